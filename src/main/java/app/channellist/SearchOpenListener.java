/*
 * Opens the search screen from the parent fragment, handing SearchFragment's factory the title
 * view's current text. The parent must be a DefaultFragment, or the cast fails.
 */
package app.channellist;

import android.view.View;

import base.DefaultFragment;

public final class SearchOpenListener implements View.OnClickListener {
   public final ShortPlayFragment fragment;

   public SearchOpenListener(ShortPlayFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onClick(View view) {
      ShortPlayFragment fragment = this.fragment;
      ((DefaultFragment)fragment.getParentFragment()).start(SearchFragment.Companion.newInstance(fragment.titleView.getText().toString()));
   }
}
