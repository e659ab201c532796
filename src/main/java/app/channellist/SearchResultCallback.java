/*
 * Handles a search response. The searched flag is cleared first, so SearchActionListener accepts a
 * new search. On code 200 the first item of the result pair becomes the fragment's results and
 * either the empty view or the refreshed list is shown; any other code shows the error view.
 */
package app.channellist;

import androidx.annotation.NonNull;

import com.velrelin.sp.c.inter.IGSPSRCallback;

import java.util.List;

import kotlin.Pair;
import app.history.ApiResult;
import app.ui.loadsir.EmptyCallback;
import app.ui.loadsir.ErrorCallback;
import com.kingja.loadsir.core.LoadService;

public final class SearchResultCallback implements IGSPSRCallback {
   public final SearchFragment owner;

   public SearchResultCallback(SearchFragment owner) {
      this.owner = owner;
   }

   @Override
   public void onResult(@NonNull ApiResult result) {
      SearchFragment owner = this.owner;
      // Cleared before the code check, so a failed search also lets the user search again.
      owner.setSearched(false);
      if (result.code == 200) {
         // result.data must be a Pair whose first item is a List; the second item is never read.
         Pair pair = (Pair)result.data;
         List list = (List)pair.getFirst();
         owner.setResults(list);
         if (list.isEmpty()) {
            LoadService holder = owner.loadService;
            if (holder != null) {
               holder.layout.showCallback(EmptyCallback.class);
            }
            return;
         }

         // The content view is shown before the adapter gets the new list and is told to redraw.
         owner.showContent();
         owner.getResultAdapter().setNewData(owner.getResults());
         owner.getResultAdapter().notifyDataSetChanged();
      } else {
         LoadService holder = owner.loadService;
         if (holder != null) {
            holder.layout.showCallback(ErrorCallback.class);
         }
      }

   }
}
