package app.tellato.ui;

import androidx.annotation.Nullable;

import com.velrelin.extra.base.Channel;
import com.velrelin.sp.R;

import java.util.List;

/**
 * History grid: the favourites grid's rows, checks and edit mode on the history row layout.
 */
public final class HistoryAdapter extends FavouriteAdapter {

    public HistoryAdapter(@Nullable List<Channel> data) {
        super(R.layout.sp_item_sp_his, data);
    }
}
