/*
 * Feeds the home list of short dramas, with one player per row that plays the first episode of the
 * channel's first source. A bind registers a preload task for that URL, applies the shared option
 * builder to the row's player with a ShortVideoPlayCallback for the channel, and fills the title,
 * thumbnail, subtitle and episode count. Detaching the row removes the task again. setVideoData
 * treats the new list as the old one with rows added at the end.
 */
package app.tellato.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.velrelin.extra.base.Channel;
import com.velrelin.extra.base.ChannelStreamTitle;
import com.velrelin.sp.R;
import com.velrelin.sp.c.adapter.IFeedAutoNextListener;
import app.player.listener.ListenerAdapter;

import java.util.List;

import preload.PreloadManager;

public final class ShortVideoAdapter extends RecyclerView.Adapter {
    public final GSYVideoOptionBuilder playerBuilder;
    public IFeedAutoNextListener autoNextListener;

    public List<Channel> videos;

    public ShortVideoAdapter(List<Channel> videos) {
        this.videos = videos;
        this.playerBuilder = new GSYVideoOptionBuilder();
    }

    @Override
    public final int getItemCount() {
        return this.videos != null ? this.videos.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // The cast holds because onCreateViewHolder returns only ShortVideoHolder instances.
        onBindViewHolder((ShortVideoHolder) holder, position);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        onViewDetachedFromWindow((ShortVideoHolder) holder);
    }

    public void setAutoNextListener(IFeedAutoNextListener autoNextListener) {
        this.autoNextListener = autoNextListener;
    }

    public void setVideoData(List<Channel> videos) {
        // The old list's last index is read before the swap. An empty or missing old list gives
        // -1. The rows after it are the new ones.
        int oldLastIndex = this.videos != null ? this.videos.size() - 1 : -1;
        this.videos = videos;
        // Reports only the tail as inserted: 5 old rows give index 4, so a new list of 8 inserts 3
        // rows starting at 5. Existing rows are not rebound.
        notifyItemRangeInserted(oldLastIndex + 1, videos.size() - oldLastIndex - 1);
    }

    public void onBindViewHolder(@NonNull ShortVideoHolder holder, @SuppressLint("RecyclerView") int position) {
        Context context = holder.itemView.getContext();
        Channel channel = this.videos.get(position);
        List<ChannelStreamTitle> lineStreams = channel.getSources();
        // Only a channel whose first source has at least one stream is bound. Otherwise the holder
        // keeps the views, preloadUrl and position from its previous bind.
        if (lineStreams != null && lineStreams.size() != 0) {
            List<Channel> streams = lineStreams.get(0).getStreams();
            if (streams != null && streams.size() != 0) {
                // Stores the first source's streams as the channel's episodes, which the subtitle
                // and the episode count then read.
                channel.setEpisode(streams);
                holder.preloadUrl = channel.getEpisode().get(0).getPlayUrl();
                PreloadManager.getInstance(context).addPreloadTask(holder.preloadUrl, position);
                // The shared builder is reconfigured on each bind, and the callback captures this
                // channel so auto-next can report which channel finished.
                this.playerBuilder.setIsTouchWiget(false).setCacheWithPlay(true).setRotateViewAuto(false).setLockLand(false).setShowFullAnimation(true).setNeedLockFull(true).setPlayPosition(position).setNeedShowWifiTip(false).setSurfaceErrorPlay(true).setReleaseWhenLossAudio(true).setPlayPosition(position).setGSYVideoProgressListener(new ListenerAdapter(holder, 22)).setVideoAllCallBack(new ShortVideoPlayCallback(this, holder, channel)).build(holder.player);
                holder.titleView.setText(channel.getTitle());
                holder.player.getBackButton().setVisibility(View.GONE);
                // The thumbnail loads from the channel image URL, with ap23 as placeholder and
                // error image.
                Glide.with(context).load(channel.getImageUrl()).placeholder(R.drawable.ap23).error(R.drawable.ap23).into(holder.thumbView);
                // With no description, the subtitle is 第, then the first episode title, then 集.
                // Otherwise the description follows after a bar.
                if (TextUtils.isEmpty(channel.getDescription())) {
                    StringBuilder sb = new StringBuilder("第");
                    sb.append(channel.getEpisode().get(0).getTitle()).append("集");
                    holder.subtitleView.setText(sb.toString());
                } else {
                    StringBuilder sb = new StringBuilder("第");
                    sb.append(channel.getEpisode().get(0).getTitle()).append("集 | ").append(channel.getDescription());
                    holder.subtitleView.setText(sb.toString());
                }
                // Counts every stream of the first source; for example, 12 streams give 全12集.
                String episodeInfo = "观看完整短剧 · 全" + channel.getEpisode().size() + "集";
                holder.episodeView.setText(episodeInfo);
                holder.tagView.setText("短剧/永久免费");
                // Written last, and only on a complete bind. ShortVideoPlayCallback adds one to it
                // to name the next row.
                holder.position = position;
            }
        }
    }

    @NonNull
    @Override
    public ShortVideoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.sp_item_home_v, parent, false);
        return new ShortVideoHolder(itemView);
    }

    public void onViewDetachedFromWindow(@NonNull ShortVideoHolder holder) {
        // Removes the URL that the holder's last complete bind preloaded (none when no bind went
        // through).
        PreloadManager.getInstance(holder.itemView.getContext()).removePreloadTask(holder.preloadUrl);
    }
}
