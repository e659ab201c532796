/*
 * Supplies one TextView per saved tag to the flow layout, inflated from sp_item_s_tag with the
 * fragment's tagFlow as parent but not attached, so the flow layout adds it itself.
 */
package app.channellist;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.velrelin.sp.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public final class SearchTagAdapter extends TagAdapter<String> {
   public final SearchFragment owner;

   public SearchTagAdapter(SearchFragment owner, List<String> tags) {
      super(tags);
      this.owner = owner;
   }

   @Override
   public View getView(FlowLayout parent, int position, String tag) {
      SearchFragment owner = this.owner;
      // The owner's activity and tagFlow must be set before the flow layout asks for views.
      TextView view = (TextView)LayoutInflater.from(owner.activity).inflate(R.layout.sp_item_s_tag, owner.tagFlow, false);
      view.setText(tag);
      return view;
   }
}
