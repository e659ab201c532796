// Stand-in for GSYVideoPlayer (not served): knows the one view that plays.
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;

public class GSYVideoManager {
    private static GSYVideoManager instance;
    private GSYMediaPlayerListener listener;

    public static synchronized GSYVideoManager instance() {
        if (instance == null) {
            instance = new GSYVideoManager();
        }
        return instance;
    }

    /** The view that plays (or last played), or null. */
    public GSYMediaPlayerListener listener() {
        return listener;
    }

    public void setListener(GSYMediaPlayerListener listener) {
        this.listener = listener;
    }

    /** Stops the view that plays: it releases its player and shows its normal state. */
    public static void releaseAllVideos() {
        GSYMediaPlayerListener old = instance().listener;
        instance().listener = null;
        if (old != null) {
            old.onCompletion();
        }
    }
}
