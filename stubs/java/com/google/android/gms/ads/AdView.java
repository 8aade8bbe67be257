// Stand-in for the Google Mobile Ads SDK, which is not served here: serves no ad; every load
// reports onAdFailedToLoad so the app's no-ad paths run.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

/**
 * A banner that never fills. The failure is posted to the main looper, so a listener set right
 * after loadAd still receives it.
 */
public class AdView extends View {

    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        new Handler(Looper.getMainLooper()).post(() -> {
            // 3 is the SDK's "no fill" code.
            if (adListener != null) {
                adListener.onAdFailedToLoad(
                        new LoadAdError(3, "No ad to show.", "com.google.android.gms.ads"));
            }
        });
    }
}
