/*
 * Plays the list fragment's channel at a position fixed when the task is built;
 * ChannelPageListener posts it 50 ms after releasing all videos on a page change.
 */
package app.channellist;

public final class PageSelectRunnable implements Runnable {
   public final int position;
   public final ChannelPageListener owner;

   public PageSelectRunnable(ChannelPageListener owner, int position) {
      this.owner = owner;
      this.position = position;
   }

   @Override
   public final void run() {
      ShortPlayListFragment.play(this.owner.owner, this.position);
   }
}
