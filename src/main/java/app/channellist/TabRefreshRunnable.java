/*
 * Last step of TabSetupRunnable: plays currentEpisode of the episode fragment reached through that
 * setup runnable.
 */
package app.channellist;

public final class TabRefreshRunnable implements Runnable {
   public final TabSetupRunnable owner;

   public TabRefreshRunnable(TabSetupRunnable owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      ShortPlayEpisodeFragment.playEpisode(this.owner.owner, this.owner.owner.currentEpisode);
   }
}
