/*
 * One click-handler class serves four search-screen actions chosen by an int: 0 goes back, 1
 * clears the input and reopens the keyboard, 2 runs a search, and any other value clears the saved
 * tags. The search action sets the fragment's keyword, records it in hotTags, refreshes the tag
 * flow and its visibility, persists the list through ChannelStore, and only then calls search().
 * SearchResultCallback later clears the searched flag this action sets.
 */
package app.channellist;

import android.text.TextUtils;
import android.view.View;

import com.velrelin.sp.R;
import com.velrelin.sp.core.tools.ChannelStore;

public final class SearchActionListener implements View.OnClickListener {
   /**
    * Fixed at construction; it picks the branch in onClick.
    */
   public final int action;
   public final SearchFragment owner;

   public SearchActionListener(SearchFragment owner, int action) {
      this.action = action;
      this.owner = owner;
   }

   @Override
   public final void onClick(View view) {
      switch(this.action) {
      case 0:
         this.owner.delegate.pop();
         break;
      case 1:
         SearchFragment clearOwner = this.owner;
         // Emptying the text fires SearchTextWatcher's empty branch, which hides the result list
         // and shows the tags.
         clearOwner.showContent();
         clearOwner.searchInput.setText("");
         clearOwner.showSoftInput(clearOwner.searchInput);
         break;
      case 2:
         SearchFragment searchOwner = this.owner;
         // While the searched flag is set, a click does nothing; SearchResultCallback clears the
         // flag when a result arrives.
         if (!searchOwner.getSearched()) {
            searchOwner.showContent();
            searchOwner.hideKeyboard(searchOwner.searchInput);
            String keyword = searchOwner.searchInput.getText().toString();
            // fall back to the hint text when nothing was typed
            if (TextUtils.isEmpty(keyword)) {
               keyword = searchOwner.searchInput.getHint().toString();
               // If both the text and the hint are empty, ss_search_hint is toasted and no search
               // starts.
               if (TextUtils.isEmpty(keyword)) {
                  com.blankj.utilcode.util.ToastUtils.showShort(R.string.ss_search_hint);
                  break;
               }

               // The hint is copied into the box with the cursor at its end, e.g. a five-letter
               // hint puts the selection at index 5.
               searchOwner.setSearched(true);
               searchOwner.searchInput.setText(keyword);
               searchOwner.searchInput.setSelection(keyword.length());
            } else {
               searchOwner.setSearched(true);
            }

            // The keyword is stored before search() runs, so SearchTextWatcher compares later
            // edits against it.
            searchOwner.keyword = keyword;
            // Each search appends a new keyword to hotTags and saves the whole list.
            if (!searchOwner.hotTags.contains(keyword)) searchOwner.hotTags.add(keyword);
            searchOwner.tagAdapter.notifyDataChanged();
            searchOwner.updateTagVisibility();
            ChannelStore.setHSPTitles(searchOwner.hotTags);
            searchOwner.search();
         }
         break;
      // Every value other than 0, 1 and 2 empties the tags and persists the empty list.
      default:
         SearchFragment tagOwner = this.owner;
         tagOwner.hotTags.clear();
         tagOwner.tagAdapter.notifyDataChanged();
         tagOwner.updateTagVisibility();
         ChannelStore.setHSPTitles(tagOwner.hotTags);
      }

   }
}
