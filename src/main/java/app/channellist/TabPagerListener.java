/*
 * Tracks paging of the episode pager the same way ChannelPageListener does for channels, keyed on
 * the owner's currentEpisode and without a load-more step. A drag records its start page, scroll
 * callbacks derive the direction from it, and state changes pause preloading while moving and
 * resume it when idle. Selecting a different page releases all videos and posts its playback 50 ms
 * later.
 */
package app.channellist;

import androidx.viewpager2.widget.ViewPager2;

import com.shuyu.gsyvideoplayer.GSYVideoManager;

public final class TabPagerListener extends ViewPager2.OnPageChangeCallback {
   /**
    * Page that was current when the latest drag began; 0 until the first drag.
    */
   public int lastPosition;
   public boolean scrollingLeft;
   public final ShortPlayEpisodeFragment owner;

   public TabPagerListener(ShortPlayEpisodeFragment owner) {
      this.owner = owner;
   }

   @Override
   public void onPageScrollStateChanged(int state) {
      ShortPlayEpisodeFragment owner = this.owner;
      if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
         this.lastPosition = owner.pager.getCurrentItem();
      }

      if (state == ViewPager2.SCROLL_STATE_IDLE) {
         owner.playerHelper.resumePreload(owner.currentEpisode, this.scrollingLeft);
      } else {
         owner.playerHelper.pausePreload(owner.currentEpisode, this.scrollingLeft);
      }

   }

   @Override
   public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      // With lastPosition 3, position 2 sets scrollingLeft true and position 4 sets it false;
      // position 3 leaves the flag as it was.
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
      ShortPlayEpisodeFragment owner = this.owner;
      // Reselecting the episode already playing does not restart it.
      if (position != owner.currentEpisode) {
         GSYVideoManager.releaseAllVideos();
         owner.pager.postDelayed(new TabPageSelectRunnable(this, position), 50L);
      }

   }
}
