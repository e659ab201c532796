/*
 * Second step of TabDelayRunnable: plays the episode fragment's currentEpisode, read when this
 * runs, reaching the fragment through that runnable.
 */
package app.channellist;

public final class TabPageRunnable implements Runnable {
   public final TabDelayRunnable owner;

   public TabPageRunnable(TabDelayRunnable owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      ShortPlayEpisodeFragment.playEpisode(this.owner.owner, this.owner.owner.currentEpisode);
   }
}
