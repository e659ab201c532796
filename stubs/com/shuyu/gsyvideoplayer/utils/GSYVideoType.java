// Stand-in for GSYVideoPlayer (not served): how the video fills its view.
package com.shuyu.gsyvideoplayer.utils;

public class GSYVideoType {
    /** 4 fills the view and crops the video; any other type fits the whole video in. */
    public static final int SCREEN_TYPE_FULL = 4;
    private static int showType;

    public static void setShowType(int type) {
        showType = type;
    }

    public static int getShowType() {
        return showType;
    }
}
