/*
 * Loads the episode list into the adapter, moves the pager to currentEpisode, and then posts
 * TabRefreshRunnable to play that episode.
 */
package app.channellist;

public final class TabSetupRunnable implements Runnable {
   public final ShortPlayEpisodeFragment owner;

   public TabSetupRunnable(ShortPlayEpisodeFragment owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      ShortPlayEpisodeFragment owner = this.owner;
      owner.adapter.setVideoBeans(owner.episodes);
      owner.pager.setCurrentItem(owner.currentEpisode);
      // Play runs on a later turn of the message loop, after setCurrentItem has returned.
      owner.pager.post(new TabRefreshRunnable(this));
   }
}
