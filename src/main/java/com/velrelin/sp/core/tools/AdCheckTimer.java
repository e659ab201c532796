/*
 * A countdown that asks the RewardAdManager to load a new ad once it finishes; ticks do nothing,
 * and the failed-load handler creates and starts it.
 */
package com.velrelin.sp.core.tools;

import com.blankj.utilcode.util.LogUtils;

public final class AdCheckTimer extends IdleCountdownTimer {

    public final RewardAdManager manager;

    public AdCheckTimer(RewardAdManager manager, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.manager = manager;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public final void onFinish() {
        LogUtils.dTag("tq", "start ad check");
        manager.loadAd();
    }
}
