package app.channellist;

import player.PlayerManager;

public final class TabReloadRunnable implements Runnable {
   public final AutoNextListener owner;

   public TabReloadRunnable(AutoNextListener owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      // Reads currentEpisode at run time, after AutoNextListener has already advanced it.
      PlayerManager.stop();
      ChannelFragment.playEpisode(this.owner.owner, this.owner.owner.currentEpisode);
   }
}
