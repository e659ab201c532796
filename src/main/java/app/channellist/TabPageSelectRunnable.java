/*
 * Plays an episode position fixed at construction; TabPagerListener posts it 50 ms after releasing
 * all videos when another page is selected.
 */
package app.channellist;

public final class TabPageSelectRunnable implements Runnable {
   public final int position;
   public final TabPagerListener owner;

   public TabPageSelectRunnable(TabPagerListener owner, int position) {
      this.owner = owner;
      this.position = position;
   }

   @Override
   public final void run() {
      ShortPlayEpisodeFragment.playEpisode(this.owner.owner, this.position);
   }
}
