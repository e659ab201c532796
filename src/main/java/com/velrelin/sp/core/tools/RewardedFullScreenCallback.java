package com.velrelin.sp.core.tools;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * An ad is used once. Whether it was dismissed or failed to show, both paths drop it and request
 * the next one.
 */
public final class RewardedFullScreenCallback extends FullScreenContentCallback {

    public final RewardAdManager manager;

    public RewardedFullScreenCallback(RewardAdManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        // Called when fullscreen content is dismissed.
        LogUtils.dTag("tq", "Ad dismissed fullscreen content.");
        // Cleared before loadAd so the spent ad cannot be shown again while the new one loads.
        manager.rewardedAd = null;
        SPStaticUtils.put(PrefKey.SP_ADS_PLAY_REWARD_COUNT.name(), 10);
        manager.loadAd();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // Called when fullscreen content failed to show.
        LogUtils.dTag("tq", "Ad failed to show fullscreen content.");
        manager.rewardedAd = null;
        SPStaticUtils.put(PrefKey.SP_ADS_PLAY_REWARD_COUNT.name(), 10);
        manager.loadAd();
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        // Called when fullscreen content is shown.
        LogUtils.dTag("tq", "Ad showed fullscreen content.");
    }

    @Override
    public final void onAdImpression() {
        // Called when an impression is recorded for an ad.
        LogUtils.dTag("tq", "Ad recorded an impression.");
    }

    @Override
    public final void onAdClicked() {
        // Called when ad is clicked.
        LogUtils.dTag("tq", "Ad was clicked.");
    }
}
