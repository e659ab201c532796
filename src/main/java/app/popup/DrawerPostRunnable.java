package app.popup;

import android.app.Application;

import com.google.android.gms.ads.MobileAds;
import com.velrelin.sp.core.tools.RewardAdManager;
import com.velrelin.sp.core.tools.RewardedFullScreenCallback;

import startup.AdInitListener;

/**
 * Deferred ads work. Kind 20 starts the ads SDK for the application in target; kind 19 shows the
 * rewarded ad that the RewardAdManager in target holds, with its full-screen callback attached.
 */
public final class DrawerPostRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public DrawerPostRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 20) {
            MobileAds.initialize((Application) target, new AdInitListener());
        } else if (kind == 19) {
            RewardAdManager manager = (RewardAdManager) target;
            manager.rewardedAd.setFullScreenContentCallback(new RewardedFullScreenCallback(manager));
            manager.rewardedAd.show(manager.activity, manager);
        }
    }
}
