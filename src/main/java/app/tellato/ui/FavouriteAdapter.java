/*
 * Lists saved channels with a poster, title, remark and progress line, plus a check overlay used
 * in edit mode. convert draws each row from its Channel and from the adapter's editMode flag. The
 * three mutators change either the items' checked flags or editMode and then rebind all rows, so
 * the check icons and overlay visibility follow the current data.
 */
package app.tellato.ui;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.velrelin.extra.base.Channel;
import com.velrelin.sp.R;

import java.util.List;

import quickadapter.QuickItemAdapter;

public class FavouriteAdapter extends QuickItemAdapter {

    public boolean editMode = false;

    public FavouriteAdapter(@Nullable List<Channel> data) {
        super(R.layout.sp_item_sp_favour, data);
    }

    /**
     * Lets a subclass reuse this binding with another layout, which must contain the same view
     * ids.
     */
    protected FavouriteAdapter(int layoutResId, @Nullable List<Channel> data) {
        super(layoutResId, data);
    }

    public void convert(@NonNull BaseViewHolder holder, Channel item) {
        // The poster and the check overlay both get the dp_170 height, so the overlay covers the
        // whole poster.
        int posterHeight = getContext().getResources().getDimensionPixelSize(R.dimen.dp_170);
        RoundedImageView imgView = holder.getView(R.id.iv_poster);
        ViewGroup.LayoutParams params = imgView.getLayoutParams();
        params.height = posterHeight;
        imgView.setLayoutParams(params);
        ConstraintLayout checkLayout = holder.getView(R.id.layout_check);
        ViewGroup.LayoutParams checkParams = checkLayout.getLayoutParams();
        checkParams.height = posterHeight;
        checkLayout.setLayoutParams(checkParams);
        // Disk caching is off, so the poster loads from its URL again whenever it is not held in
        // memory. ap23 shows while loading and on error.
        Glide.with(getContext()).load(item.getImageUrl()).diskCacheStrategy(DiskCacheStrategy.NONE)
            .placeholder(R.drawable.ap23).error(R.drawable.ap23).transform(new CenterCrop())
            .into((RoundedImageView) holder.getView(R.id.iv_poster));
        holder.setText(R.id.tv_title, item.getTitle());
        holder.setText(R.id.tv_remark, item.getRemarks());
        StringBuilder sb = new StringBuilder();
        // History is shown one-based: a stored history episode of 0 with a latest order of 20
        // gives 1/20集.
        sb.append(item.getHistoryEpisode() + 1).append("/").append(item.getLatestOrder()).append("集");
        holder.setText(R.id.tv_subtitle, sb.toString());
        if (editMode) {
            holder.setVisible(R.id.layout_check, true);
        } else {
            holder.setGone(R.id.layout_check, true);
        }
        if (item.isChecked()) {
            holder.setImageResource(R.id.checkBox, R.drawable.aspcp);
        } else {
            holder.setImageResource(R.id.checkBox, R.drawable.aspcn);
        }
    }

    public void setCheckedAllData(boolean isCheck) {
        for (Channel item : (List<Channel>) data) {
            item.setChecked(isCheck);
        }
        notifyDataSetChanged();
    }

    public void setCheckedSingleData(int index) {
        ((Channel) data.get(index)).setChecked(!((Channel) data.get(index)).isChecked());
        notifyDataSetChanged();
    }

    public void updateEditState(boolean isCheck) {
        editMode = isCheck;
        notifyDataSetChanged();
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, Object item) {
        convert(holder, (Channel) item);
    }
}
