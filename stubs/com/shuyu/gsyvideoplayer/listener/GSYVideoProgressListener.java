// Stand-in for GSYVideoPlayer (not served): progress reports of a playing view.
package com.shuyu.gsyvideoplayer.listener;

public interface GSYVideoProgressListener {
    /** progress and secProgress (buffered) in percent, currentPosition and duration in ms. */
    void onProgress(long progress, long secProgress, long currentPosition, long duration);
}
