/*
 * Keeps one shared manager that loads a rewarded interstitial ad for a stored Activity. init must
 * run first, because loadAd passes that Activity to the load call. RewardedLoadCallback then
 * stores the loaded ad in rewardedAd, or schedules a retry through retryTimer and counts attempts
 * in retryCount.
 */
package com.velrelin.sp.core.tools;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.LogUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;

public final class RewardAdManager implements OnUserEarnedRewardListener {

    public static RewardAdManager instance;
    public int retryCount;
    public AdCheckTimer retryTimer;
    public Activity activity;

    public static RewardAdManager getInstance() {
        if (instance == null) {
            instance = new RewardAdManager();
            instance.retryCount = 0;
        }
        return instance;
    }

    public RewardedInterstitialAd rewardedAd;

    public void init(Activity activity) {
        this.activity = activity;
        this.loadAd();
    }

    public AdSize getAdSize(Activity activity, FrameLayout adContainer) {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainer.getWidth();

        // If the ad hasn't been laid out, default to the full screen width
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to density-independent width. For example, an unlaid container on a
        // 1080-pixel screen with density 2.75 gives 1080 / 2.75 = 392.7, truncated to 392.
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
    }

    public final void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        // The callback receives this manager so the load result can update its fields.
        RewardedInterstitialAd.load(activity, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", adRequest,
                new RewardedLoadCallback(this));
    }

    @Override
    public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
        LogUtils.dTag("tq", "onUserEarnedReward");
    }
}
