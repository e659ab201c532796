/*
 * Plays the list fragment's currentPosition as read when the task runs, without releasing other
 * players first.
 */
package app.channellist;

public final class ScrollToCurrentRunnable implements Runnable {
   public final ShortPlayListFragment owner;

   public ScrollToCurrentRunnable(ShortPlayListFragment owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      ShortPlayListFragment owner = this.owner;
      ShortPlayListFragment.play(owner, owner.currentPosition);
   }
}
