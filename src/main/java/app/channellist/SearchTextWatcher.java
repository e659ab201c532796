/*
 * Reacts to each edit of the search box; only onTextChanged acts. Empty text hides the clear and
 * search buttons and the result list and shows the tags. Non-empty text shows both buttons and
 * then either keeps the results, when the text matches the last keyword, or hides them and shows
 * the tags.
 */
package app.channellist;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

public final class SearchTextWatcher implements TextWatcher {
   public final SearchFragment owner;

   public SearchTextWatcher(SearchFragment owner) {
      this.owner = owner;
   }

   @Override
   public void afterTextChanged(Editable editable) {
   }

   @Override
   public void beforeTextChanged(CharSequence text, int start, int count, int after) {
   }

   @Override
   public void onTextChanged(CharSequence text, int start, int before, int count) {
      boolean empty = TextUtils.isEmpty(text.toString());
      SearchFragment owner = this.owner;
      if (empty) {
         owner.clearButton.setVisibility(View.INVISIBLE);
         // Results are GONE here but only INVISIBLE in the mismatch branch below, which keeps
         // their space in the layout.
         owner.resultList.setVisibility(View.GONE);
         owner.hotLayout.setVisibility(View.VISIBLE);
         owner.searchButton.setVisibility(View.INVISIBLE);
      } else {
         owner.clearButton.setVisibility(View.VISIBLE);
         owner.searchButton.setVisibility(View.VISIBLE);
         boolean sameKeyword;
         // With keyword "abc", typing "abcd" counts as different and hides the results; text
         // "abc", or no keyword yet, counts as the same and is stored as the keyword.
         if (!TextUtils.isEmpty(owner.keyword) && !owner.keyword.equals(text.toString())) {
            sameKeyword = false;
         } else {
            sameKeyword = true;
         }

         if (sameKeyword) {
            owner.keyword = text.toString();
         } else {
            owner.resultList.setVisibility(View.INVISIBLE);
            owner.hotLayout.setVisibility(View.VISIBLE);
         }
      }

   }
}
