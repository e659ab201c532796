package app.channellist;

import com.velrelin.sp.R;
import com.blankj.utilcode.util.ToastUtils;
import com.velrelin.sp.c.adapter.IEpisodeAutoNextListener;

public final class AutoNextListener implements IEpisodeAutoNextListener {
   public final ShortPlayEpisodeFragment owner;

   public AutoNextListener(ShortPlayEpisodeFragment owner) {
      this.owner = owner;
   }

   @Override
   public final void onAutoNext() {
      ShortPlayEpisodeFragment owner = this.owner;
      // At the last episode, e.g. currentEpisode 9 of 10 episodes, next is 10. ss_sp_end is then
      // shown instead of advancing.
      int next = owner.currentEpisode + 1;
      if (next >= owner.episodes.size()) {
         ToastUtils.showShort(R.string.ss_sp_end);
      } else {
         owner.currentEpisode = next;
         owner.pager.post(new TabReloadRunnable(this));
      }
   }
}
