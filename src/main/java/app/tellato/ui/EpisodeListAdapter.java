/*
 * Feeds a vertical list of the episodes of one channel, with one full-size player per row. Each
 * bind registers a preload task for the episode URL, configures the shared option builder and
 * applies it to the row's player, fills the title and a random like count, and wires tap, like and
 * follow listeners that share the same holder. Detaching the row removes the preload task again.
 * The follow state lives in ChannelStore, and FollowClickListener rebinds the other rows so each
 * one re-reads it through updateFollowUI.
 */
package app.tellato.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.velrelin.extra.base.Channel;
import com.velrelin.sp.R;
import com.velrelin.sp.c.adapter.IEpisodeAutoNextListener;
import com.velrelin.sp.core.tools.ChannelStore;
import app.player.listener.ListenerAdapter;

import java.util.List;
import java.util.Random;

import preload.PreloadManager;

public final class EpisodeListAdapter extends RecyclerView.Adapter {
    public final GSYVideoOptionBuilder playerBuilder;
    public IEpisodeAutoNextListener autoNextListener;

    public List<Channel> videos;

    public final String title;
    public final Channel channel;
    public final Random random;

    public EpisodeListAdapter(Channel channel, List<Channel> videos) {
        this.videos = videos;
        this.playerBuilder = new GSYVideoOptionBuilder();
        // these getters are called but their values are not kept
        channel.getDescription();
        channel.getLatestOrder();
        channel.getVideoCount();
        channel.getVodClass();
        channel.getImageUrl();
        this.title = channel.getTitle();
        this.channel = channel;
        this.random = new Random();
    }

    /**
     * Hides the follow button once the channel is found in ChannelStore and shows it otherwise, so
     * each bind reflects the currently stored state.
     */
    private void updateFollowUI(EpisodeHolder holder) {
        Channel channel = ChannelStore.getVaultSPChannel(this.channel);
        holder.followLayout.setVisibility(channel != null ? View.GONE : View.VISIBLE);
    }

    @Override
    public final int getItemCount() {
        return this.videos != null ? this.videos.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns only EpisodeHolder instances.
        onBindViewHolder((EpisodeHolder) holder, position);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        onViewDetachedFromWindow((EpisodeHolder) holder);
    }

    public void setAutoNextListener(IEpisodeAutoNextListener autoNextListener) {
        this.autoNextListener = autoNextListener;
    }

    /**
     * Replaces the whole list and rebinds every row, unlike ShortVideoAdapter, which reports only
     * appended rows.
     */
    public void setVideoBeans(List<Channel> videos) {
        this.videos = videos;
        notifyDataSetChanged();
    }

    public void onBindViewHolder(@NonNull EpisodeHolder holder, int position) {
        Context context = holder.itemView.getContext();
        Channel video = this.videos.get(position);
        PreloadManager.getInstance(context).addPreloadTask(video.getPlayUrl(), position);
        holder.preloadUrl = video.getPlayUrl();
        // One builder serves every row, so the URL, play position and both callbacks are set again
        // on each bind before build applies them to this holder's player.
        this.playerBuilder
                .setIsTouchWiget(false)
                .setUrl(video.getPlayUrl())
                .setCacheWithPlay(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setShowFullAnimation(true)
                .setNeedLockFull(true)
                .setNeedShowWifiTip(false)
                .setPlayPosition(position)
                .setSurfaceErrorPlay(true)
                .setReleaseWhenLossAudio(true)
                .setGSYVideoProgressListener(new ListenerAdapter(holder, 23))
                .setVideoAllCallBack(new EpisodePlayCallback(this, holder))
                .build(holder.player);
        // The title reads as 第, then the episode title, then 集, two spaces and the channel title.
        StringBuilder title = new StringBuilder().append("第").append(this.videos.get(position).getTitle()).append("集  ").append(this.title);
        holder.titleView.setText(title.toString());

        holder.player.getBackButton().setVisibility(View.GONE);
        holder.player.setTapClickListener(new EpisodeTapListener(this, holder));
        // Draws a fresh value in [10, 100) rounded to one decimal on each bind. For example,
        // nextDouble 0.5 gives 55.0, times 10 is 550, and rounded back down this shows 55.0k. The
        // number changes whenever the row is rebound.
        String loveText = Math.round((this.random.nextDouble() * 90.0 + 10.0) * 10.0) / 10.0 + "k";
        holder.loveText.setText(loveText);
        holder.loveIcon.setImageResource(holder.liked ? R.drawable.aelv : R.drawable.aelvu);
        holder.loveLayout.setOnClickListener(new LikeClickListener(this, holder));
        updateFollowUI(holder);
        holder.followLayout.setOnClickListener(new FollowClickListener(this, holder));
        // Stored last so FollowClickListener knows which row it already updated and skips it.
        holder.position = position;
    }

    @NonNull
    @Override
    public EpisodeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sp_item_episode_v, parent, false);
        return new EpisodeHolder(view);
    }

    public void onViewDetachedFromWindow(@NonNull EpisodeHolder episodeHolder) {
        // Uses the URL from the holder's last bind, which a new list of episodes does not change.
        PreloadManager.getInstance(episodeHolder.itemView.getContext()).removePreloadTask(episodeHolder.preloadUrl);
    }
}
