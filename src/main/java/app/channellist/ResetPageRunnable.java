package app.channellist;

import player.PlayerManager;

public final class ResetPageRunnable implements Runnable {
   public final ShortPlayListFragment owner;

   public ResetPageRunnable(ShortPlayListFragment owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      // Stops the current player before restarting playback from page 0.
      PlayerManager.stop();
      ShortPlayListFragment.play(this.owner, 0);
   }
}
