/*
 * Posted by ChannelDataCallback on the first load: releases all video players, then plays position
 * 0 of the list fragment reached through that callback's owner.
 */
package app.channellist;

import com.shuyu.gsyvideoplayer.GSYVideoManager;

public final class ReloadFirstRunnable implements Runnable
{
    public final ChannelDataCallback owner;
    
    public ReloadFirstRunnable(ChannelDataCallback owner) {
        this.owner = owner;
    }
    
    @Override
    public final void run() {
        GSYVideoManager.releaseAllVideos();
        ShortPlayListFragment.play(this.owner.owner, 0);
    }
}
