/*
 * Binds each grid item as a Channel: Glide loads its image URL into the poster, and its title and
 * remarks fill the two text views.
 */
package app.tellato.ui;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velrelin.extra.base.Channel;
import com.velrelin.sp.R;

import java.util.List;

/**
 * Drama grid of the short-play tab and of the search results: poster, title and remark of each
 * Channel.
 */
public final class ResultAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {

    public ResultAdapter(List<Object> data) {
        super(R.layout.sp_item_sp_home, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, Object item) {
        // Items are typed Object, but any item that is not a Channel throws ClassCastException
        // here.
        Channel channel = (Channel) item;
        Glide.with(getContext()).load(channel.getImageUrl()).into((ImageView) holder.getView(R.id.iv_poster));
        holder.setText(R.id.tv_title, channel.getTitle());
        holder.setText(R.id.tv_remark, channel.getRemarks());
    }
}
