/*
 * Releases all video players and then plays position 0 of the list fragment, which it holds
 * directly rather than through a callback.
 */
package app.channellist;

import com.shuyu.gsyvideoplayer.GSYVideoManager;

public final class ResetPageRunnable implements Runnable {
   public final ShortPlayListFragment owner;

   public ResetPageRunnable(ShortPlayListFragment owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      GSYVideoManager.releaseAllVideos();
      ShortPlayListFragment.play(this.owner, 0);
   }
}
