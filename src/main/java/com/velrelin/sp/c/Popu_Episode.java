/*
 * Bottom sheet that shows a channel's poster, title and episode count above a five-column grid of
 * its episodes, with the given position checked and scrolled into view. The popup library takes
 * the layout from getImplLayoutId and the height from getPopupHeight, and calls onCreate once the
 * views exist. onCreate binds the channel data and sends grid taps to the listener set through
 * setSPEpisodeListener. A tap reports the tapped index and closes the sheet; with no listener set,
 * it only closes the sheet.
 */
package com.velrelin.sp.c;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.tellato.ui.EpisodeChipAdapter;

import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.lxj.xpopup.core.BottomPopupView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.velrelin.extra.base.Channel;
import com.velrelin.sp.R;

import java.util.List;

public class Popu_Episode extends BottomPopupView {

    public final Channel channel;
    public final int position;
    public static final int DEFAULT_INDEX = 0;

    public EpisodeChipAdapter adapter;
    public ISPEpisodeListener listener;


    public Popu_Episode(@NonNull Activity activity, Channel channel, int position) {
        super(activity);
        this.channel = channel;
        this.position = position;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.sp_popu_episode;
    }

    @Override
    public int getPopupHeight() {
        // 65% of the real screen height, -1 when no window service is available
        WindowManager windowManager = (WindowManager) Utils.getApp().getSystemService(Context.WINDOW_SERVICE);
        int screenHeight;
        if (windowManager == null) {
            screenHeight = -1;
        } else {
            Point point = new Point();
            windowManager.getDefaultDisplay().getRealSize(point);
            screenHeight = point.y;
        }
        // For example, a real height of 2400 px gives 1560; with no window service, -1 × 0.65
        // truncates to 0.
        return (int) (screenHeight * 0.65);
    }

    @Override
    public final void onCreate() {

        RoundedImageView iv_poster = findViewById(R.id.iv_poster);
        TextView tv_title = findViewById(R.id.tv_title);
        TextView tv_episode_count = findViewById(R.id.tv_episode_count);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);

        String imageUrl = channel.getImageUrl();
        // Disk caching is off, so the poster is not kept on disk between openings; ap23 shows
        // while loading and ap42 if loading fails.
        Glide.with(getContext())
                .load(imageUrl)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.drawable.ap23)
                .error(R.drawable.ap42)
                .transform(new CenterCrop()).into(iv_poster);

        tv_title.setText(channel.getTitle());
        // The count is the size of the episode list, so a 30-item list gives "共30集".
        tv_episode_count.setText("已完结" + "  " + "共" + channel.getEpisode().size() + "集");

        List<Channel> episodes = channel.getEpisode();
        adapter = new EpisodeChipAdapter(episodes);
        // Checked before the adapter is attached, so the first bind already shows the current
        // episode.
        adapter.setItemChecked(position);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 5));
        recyclerView.setAdapter(adapter);

        // Posted so the scroll runs after the grid has been laid out; with five columns, position
        // 12 sits in the third row.
        recyclerView.post(() -> {
            recyclerView.scrollToPosition(position);
        });

        // The position parameter shadows the position field; the listener gets the tapped index.
        adapter.onItemClickListener = (quickAdapter, view, position) -> {
            if (listener != null) listener.onResult(position);
            dismiss();
        };

    }

    public interface ISPEpisodeListener {
        void onResult(int position);
    }

    public void setSPEpisodeListener(ISPEpisodeListener listener) {
        this.listener = listener;
    }

}
