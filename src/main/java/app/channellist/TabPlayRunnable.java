/*
 * Plays the episode fragment's currentEpisode as read when the task runs, without releasing other
 * players first.
 */
package app.channellist;

public final class TabPlayRunnable implements Runnable {
   public final ShortPlayEpisodeFragment owner;

   public TabPlayRunnable(ShortPlayEpisodeFragment owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      ShortPlayEpisodeFragment owner = this.owner;
      ShortPlayEpisodeFragment.playEpisode(owner, owner.currentEpisode);
   }
}
