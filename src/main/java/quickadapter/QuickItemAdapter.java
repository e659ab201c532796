package quickadapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * Base of the app's list adapters: a BaseQuickAdapter whose rows are read through the data field
 * and whose one item-click slot is onItemClickListener, read at tap time.
 */
public abstract class QuickItemAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {

    public List data;

    public OnItemClickListener onItemClickListener;

    public QuickItemAdapter(int layoutResId, List data) {
        super(layoutResId, data);
        this.data = getData();
    }

    /**
     * Shows the given list in place of the current one.
     */
    public void setChannels(List channels) {
        setNewInstance(channels);
    }

    @Override
    public void setNewInstance(List list) {
        super.setNewInstance(list);
        data = getData();
    }

    @Override
    protected void bindViewClickListener(@NonNull BaseViewHolder holder, int viewType) {
        super.bindViewClickListener(holder, viewType);
        holder.itemView.setOnClickListener(v -> {
            int position = holder.getAdapterPosition() - getHeaderLayoutCount();
            if (onItemClickListener != null && position >= 0) {
                onItemClickListener.onItemClick(this, v, position);
            }
        });
    }
}
