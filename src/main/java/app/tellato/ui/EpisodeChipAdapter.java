/*
 * Shows a list of episode chips with one index highlighted. convert colours the chip at
 * selectedIndex with cc_app and shows its avi view, while every other chip gets cc_white with avi
 * gone. setItemChecked changes the index and rebinds every row, so both the old and the new chip
 * repaint.
 */
package app.tellato.ui;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velrelin.extra.base.Channel;
import com.velrelin.sp.R;

import java.util.List;

import quickadapter.QuickItemAdapter;

public final class EpisodeChipAdapter extends QuickItemAdapter {

    public int selectedIndex = 0;

    public EpisodeChipAdapter(List<Channel> list) {
        super(R.layout.sp_item_c_eposide, list);
    }

    public void convert(@NonNull BaseViewHolder holder, Channel item) {
        holder.setText(R.id.tv_episode, item.getTitle());
        // The check compares by reference, so a row is highlighted only when it holds the very
        // object stored at selectedIndex.
        if (data.get(selectedIndex) == item) {
            holder.setTextColor(R.id.tv_episode, ContextCompat.getColor(getContext(), R.color.cc_app));
            holder.setVisible(R.id.avi, true);
        } else {
            holder.setTextColor(R.id.tv_episode, ContextCompat.getColor(getContext(), R.color.cc_white));
            holder.setGone(R.id.avi, true);
        }
    }

    public void setItemChecked(int index) {
        this.selectedIndex = index;
        notifyDataSetChanged();
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, Object item) {
        convert(holder, (Channel) item);
    }
}
