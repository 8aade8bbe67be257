// Stand-in for the Google Mobile Ads SDK, which is not served here: serves no ad; every load
// reports onAdFailedToLoad so the app's no-ad paths run.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
