/*
 * Tracks paging of the channel list pager to steer preloading and playback. A drag records the
 * page it began on, scroll callbacks compare each position against it to set the direction, and
 * scroll-state changes pause preloading while the pager moves and resume it once idle, both at the
 * owner's currentPosition. When a different page is selected, all videos are released and play of
 * that page is posted 50 ms later.
 */
package app.channellist;

import androidx.viewpager2.widget.ViewPager2;

import com.shuyu.gsyvideoplayer.GSYVideoManager;

public final class ChannelPageListener extends ViewPager2.OnPageChangeCallback {
   /**
    * Page that was current when the latest drag began; stays 0 until the first drag.
    */
   public int lastPosition;
   public boolean scrollingLeft;
   public final ShortPlayListFragment owner;

   public ChannelPageListener(ShortPlayListFragment owner) {
      this.owner = owner;
   }

   @Override
   public void onPageScrollStateChanged(int state) {
      ShortPlayListFragment owner = this.owner;
      if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
         this.lastPosition = owner.pager.getCurrentItem();
      }

      if (state == ViewPager2.SCROLL_STATE_IDLE) {
         owner.playerHelper.resumePreload(owner.currentPosition, this.scrollingLeft);
      } else {
         owner.playerHelper.pausePreload(owner.currentPosition, this.scrollingLeft);
      }

   }

   @Override
   public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      // With lastPosition 5, position 4 sets scrollingLeft true and position 6 sets it false;
      // position 5 keeps the previous value.
      if (position != this.lastPosition) {
         boolean left = false;
         if (position < this.lastPosition) {
            left = true;
         }

         this.scrollingLeft = left;
      }

   }

   @Override
   public void onPageSelected(int position) {
      ShortPlayListFragment owner = this.owner;
      // Only the exact fourth-from-last page asks for more, e.g. position 16 of 20 channels.
      if (position == owner.channels.size() - 4) {
         ShortPlayListFragment.loadMore(owner);
      }

      // Selecting the page already playing does not release or restart it.
      if (position != owner.currentPosition) {
         GSYVideoManager.releaseAllVideos();
         owner.pager.postDelayed(new PageSelectRunnable(this, position), 50L);
      }

   }
}
