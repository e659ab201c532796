// Stand-in for GSYVideoPlayer (not served): which engine the views play with.
package com.shuyu.gsyvideoplayer.player;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;

public class PlayerFactory {
    /**
     * Defaults to Exo2PlayerManager here; the library defaults to its IjkPlayerManager.
     */
    private static Class<? extends Exo2PlayerManager> playManager = Exo2PlayerManager.class;

    public static void setPlayManager(Class<? extends Exo2PlayerManager> manager) {
        playManager = manager;
    }

    public static Exo2PlayerManager getPlayManager() {
        try {
            return playManager.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
