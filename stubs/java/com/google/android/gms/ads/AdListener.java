// Stand-in for the Google Mobile Ads SDK, which is not served here: serves no ad; every load
// reports onAdFailedToLoad so the app's no-ad paths run.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError adError) {
    }

    public void onAdOpened() {
    }

    public void onAdClicked() {
    }

    public void onAdClosed() {
    }
}
