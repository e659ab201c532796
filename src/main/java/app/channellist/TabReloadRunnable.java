/*
 * Posted by AutoNextListener after it advances currentEpisode: releases all video players, then
 * plays the new currentEpisode.
 */
package app.channellist;

import com.shuyu.gsyvideoplayer.GSYVideoManager;

public final class TabReloadRunnable implements Runnable {
   public final AutoNextListener owner;

   public TabReloadRunnable(AutoNextListener owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      GSYVideoManager.releaseAllVideos();
      ShortPlayEpisodeFragment.playEpisode(this.owner.owner, this.owner.owner.currentEpisode);
   }
}
