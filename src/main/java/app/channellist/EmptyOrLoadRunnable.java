package app.channellist;

import com.kingja.loadsir.core.LoadLayout;

import callback.EmptyCallback;
import loading.BindingHolder;

public final class EmptyOrLoadRunnable implements Runnable {
   public final int action;
   public final ChannelFragment owner;

   public EmptyOrLoadRunnable(ChannelFragment owner, int action) {
      this.action = action;
      this.owner = owner;
   }

   @Override
   public final void run() {
      // Action 0 shows the empty view if a load service exists. Any other action shows the network
      // status.
      switch(this.action) {
      case 0:
         BindingHolder holder = this.owner.loadService;
         if (holder != null) {
            ((LoadLayout)holder.loadLayout).a(EmptyCallback.class);
         }
         break;
      default:
         this.owner.showNetworkStatus();
      }

   }
}
