package app.channellist;

import player.PlayerManager;

public final class TabDelayRunnable implements Runnable {
   public final ChannelFragment owner;

   public TabDelayRunnable(ChannelFragment owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      // Stops the player now, and TabPageRunnable plays the episode 50 ms later.
      PlayerManager.stop();
      this.owner.pager.postDelayed(new TabPageRunnable(this), 50L);
   }
}
