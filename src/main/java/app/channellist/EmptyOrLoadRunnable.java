package app.channellist;


import app.ui.loadsir.EmptyCallback;
import app.ui.loadsir.ErrorCallback;
import com.kingja.loadsir.core.LoadService;

public final class EmptyOrLoadRunnable implements Runnable {
   public final int action;
   public final ShortPlayEpisodeFragment owner;

   public EmptyOrLoadRunnable(ShortPlayEpisodeFragment owner, int action) {
      this.action = action;
      this.owner = owner;
   }

   @Override
   public final void run() {
      // Action 0 shows the empty view if a load service exists. Any other action shows the error
      // view.
      switch(this.action) {
      case 0:
         LoadService holder = this.owner.loadService;
         if (holder != null) {
            holder.layout.showCallback(EmptyCallback.class);
         }
         break;
      default:
         this.owner.loadService.layout.showCallback(ErrorCallback.class);
      }

   }
}
