/*
 * Caches the views of one row of the episode pager and carries state that the adapter and its
 * listeners share. liked is toggled by LikeClickListener and read on bind to pick the icon, and
 * rewardShown gates the ad step in EpisodePlayCallback.
 */
package app.tellato.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrelin.sp.R;
import com.velrelin.sp.c.spview.SEpisodePlayer;

public final class EpisodeHolder extends RecyclerView.ViewHolder {
    public final TextView titleView;
    public final SEpisodePlayer player;
    public final ImageView backView;
    public final LinearLayout selectLayout;
    public final LinearLayout sideLayout;
    public final ImageView loveIcon;
    public final TextView loveText;
    public final LinearLayout loveLayout;
    public final ImageView followIcon;
    public final TextView followText;
    public final LinearLayout followLayout;
    public long lastTime;
    /**
     * Written at the end of bind and read by FollowClickListener.
     */
    public int position;
    /** The URL that bind preloaded; detach removes that task. */
    public String preloadUrl;

    /**
     * EpisodePlayCallback.onPrepared sets this and auto-complete clears it, so the ad counter
     * drops only once per play-through of this holder.
     */
    public boolean rewardShown = false;
    /**
     * This lives on the holder, not on an episode, so it stays with the recycled view when the
     * holder is bound to another position.
     */
    public boolean liked = false;

    public EpisodeHolder(View itemView) {
        super(itemView);
        this.titleView = itemView.findViewById(R.id.tv_title);
        this.player = itemView.findViewById(R.id.shortplayer);
        this.backView = itemView.findViewById(R.id.iv_back);
        this.selectLayout = itemView.findViewById(R.id.layout_sel);
        this.sideLayout = itemView.findViewById(R.id.layout_side);
        this.loveIcon = itemView.findViewById(R.id.iv_love);
        this.loveText = itemView.findViewById(R.id.tv_love);
        this.loveLayout = itemView.findViewById(R.id.layout_love);
        this.followIcon = itemView.findViewById(R.id.iv_zhui);
        this.followText = itemView.findViewById(R.id.tv_zhui);
        this.followLayout = itemView.findViewById(R.id.layout_zhui);
        // Code that only has the item view can fetch this holder back from its tag.
        itemView.setTag(this);
    }
}
