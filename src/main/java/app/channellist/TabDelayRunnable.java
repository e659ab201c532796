/*
 * Releases all video players, then posts TabPageRunnable 50 ms later on the episode pager, which
 * plays currentEpisode as read at that later time.
 */
package app.channellist;

import com.shuyu.gsyvideoplayer.GSYVideoManager;

public final class TabDelayRunnable implements Runnable {
   public final ShortPlayEpisodeFragment owner;

   public TabDelayRunnable(ShortPlayEpisodeFragment owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      GSYVideoManager.releaseAllVideos();
      this.owner.pager.postDelayed(new TabPageRunnable(this), 50L);
   }
}
