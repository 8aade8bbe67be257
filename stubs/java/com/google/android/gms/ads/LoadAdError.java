// Stand-in for the Google Mobile Ads SDK, which is not served here: serves no ad; every load
// reports onAdFailedToLoad so the app's no-ad paths run.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
