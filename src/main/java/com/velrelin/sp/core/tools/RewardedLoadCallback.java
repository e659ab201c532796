package com.velrelin.sp.core.tools;


import androidx.annotation.NonNull;

import com.blankj.utilcode.util.LogUtils;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;

/**
 * Handles the result of one load request. A failure schedules a delayed retry through a new
 * AdCheckTimer, and a success stores the ad.
 */
public final class RewardedLoadCallback extends RewardedInterstitialAdLoadCallback {
    public final RewardAdManager manager;

    public RewardedLoadCallback(RewardAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        LogUtils.dTag("tq", "RewardedAd onAdFailedToLoad " + loadAdError.toString());
        // Handle the error.
        manager.rewardedAd = null;
        // With the count starting at 0, up to nine retries in a row are scheduled before this gives up.
        if (manager.retryCount > 8) {
            LogUtils.dTag("tq", "start ad check try more, stop");
            return;
        }

        manager.retryCount++;
        // Cancel any pending timer so that only one retry is ever waiting.
        if (manager.retryTimer != null) {
            manager.retryTimer.cancel();
            manager.retryTimer = null;
        }

        if (manager.retryTimer == null) {
            // Waits 10 s before onFinish asks the manager to load again.
            manager.retryTimer = new AdCheckTimer(manager, 10 * 1000, 30 * 1000);
        }
        manager.retryTimer.start();
    }

    @Override
    public void onAdLoaded(@NonNull RewardedInterstitialAd ad) {
        LogUtils.dTag("tq", "RewardedAd onAdLoaded");
        manager.rewardedAd = ad;
        // A success starts the failure count over, so later failures are retried again.
        manager.retryCount = 0;
        // Called when an ad is successfully received.
        if (manager.retryTimer != null) {
            manager.retryTimer.cancel();
            manager.retryTimer = null;
        }
    }
}
