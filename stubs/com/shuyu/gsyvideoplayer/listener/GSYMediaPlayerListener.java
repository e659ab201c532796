// Stand-in for GSYVideoPlayer (not served): the playing view as GSYVideoManager knows it.
package com.shuyu.gsyvideoplayer.listener;

public interface GSYMediaPlayerListener {
    void onVideoPause();

    /** Playback is stopped from outside (GSYVideoManager.releaseAllVideos): release and reset. */
    void onCompletion();
}
