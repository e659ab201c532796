package app.channellist;

public final class TabSetupRunnable implements Runnable {
   public final ChannelFragment owner;

   public TabSetupRunnable(ChannelFragment owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      ChannelFragment owner = this.owner;
      // Binds the episodes and jumps to currentEpisode, then posts playback so it runs after the
      // jump.
      owner.adapter.setVideoBeans(owner.episodes);
      owner.pager.setCurrentItem(owner.currentEpisode);
      owner.pager.post(new TabRefreshRunnable(this));
   }
}
