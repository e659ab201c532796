/*
 * Opens the favourite screen for type 0 and the history screen otherwise, through the parent
 * fragment's delegate. The parent must be a DefaultFragment, or the cast throws
 * ClassCastException.
 */
package app.channellist;

import android.view.View;

import base.DefaultFragment;

public final class NavClickListener implements View.OnClickListener {
   public final int type;
   public final MyFragment owner;

   public NavClickListener(MyFragment owner, int type) {
      this.type = type;
      this.owner = owner;
   }

   @Override
   public final void onClick(View view) {
      // Any type other than 0, not just 1, leads to the history screen.
      switch (this.type) {
         case 0:
            ((DefaultFragment)this.owner.getParentFragment()).delegate.start(new FavourFragment());
            break;
         default:
            ((DefaultFragment)this.owner.getParentFragment()).delegate.start(new HistoryFragment());
      }

   }
}
