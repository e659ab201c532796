// Stand-in for Google Mobile Ads' RewardedInterstitialAd (not served). There is no ad to give: a
// load reports onAdFailedToLoad on the main thread, unless a test called fillNextLoad() first.
// fillNextLoad(), shown and dismiss() are test hooks; the real SDK has none of them.
package com.google.android.gms.ads.rewardedinterstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedInterstitialAd {
    static boolean fillNext;

    FullScreenContentCallback callback;
    /** Test hook: true once show() was called. */
    public boolean shown;

    public static void load(Context context, String adUnitId, AdRequest request,
                            RewardedInterstitialAdLoadCallback loadCallback) {
        boolean fill = fillNext;
        fillNext = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fill) {
                loadCallback.onAdLoaded(new RewardedInterstitialAd());
            } else {
                loadCallback.onAdFailedToLoad(new LoadAdError(3, "No fill."));
            }
        });
    }

    /** Test hook: the next load gives an ad. */
    public static void fillNextLoad() {
        fillNext = true;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        shown = true;
        callback.onAdShowedFullScreenContent();
    }

    /** Test hook: the user closes the shown ad. */
    public void dismiss() {
        callback.onAdDismissedFullScreenContent();
    }
}
