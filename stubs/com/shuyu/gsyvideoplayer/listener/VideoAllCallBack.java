// Stand-in for GSYVideoPlayer (not served): play callbacks of a view. objects[0] is the title,
// objects[1] the view.
package com.shuyu.gsyvideoplayer.listener;

public interface VideoAllCallBack {
    void onStartPrepared(String url, Object... objects);

    void onPrepared(String url, Object... objects);

    void onAutoComplete(String url, Object... objects);
}
