package app.channellist;

import com.velrelin.sp.R;
import com.velrelin.sp.c.adapter.Ada_SPEpisode.IAutoNextListener;

public final class AutoNextListener implements IAutoNextListener {
   public final ChannelFragment owner;

   public AutoNextListener(ChannelFragment owner) {
      this.owner = owner;
   }

   @Override
   public final void onAutoNext() {
      ChannelFragment owner = this.owner;
      // At the last episode, e.g. currentEpisode 9 of 10 episodes, next is 10. u_2.a is then
      // called with ss_sp_end instead of advancing.
      int next = owner.currentEpisode + 1;
      if (next >= this.owner.episodes.size()) {
         com.blankj.utilcode.util.u_2.a(R.string.ss_sp_end);
      } else {
         owner.currentEpisode = next;
         this.owner.pager.post(new TabReloadRunnable(this));
      }
   }
}
