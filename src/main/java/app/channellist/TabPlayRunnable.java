package app.channellist;

public final class TabPlayRunnable implements Runnable {
   public final ChannelFragment owner;

   public TabPlayRunnable(ChannelFragment owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      ChannelFragment owner = this.owner;
      // Plays currentEpisode immediately, without stopping the player first.
      ChannelFragment.playEpisode(owner, owner.currentEpisode);
   }
}
