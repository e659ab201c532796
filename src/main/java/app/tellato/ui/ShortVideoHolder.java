/*
 * Caches the views of one home-feed row and carries state shared with its adapter and callback.
 * position is what auto-next counts from, and rewardShown keeps the ad counter from dropping more
 * than once per play-through.
 */
package app.tellato.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.velrelin.sp.R;
import com.velrelin.sp.c.spview.SPlayer;

public final class ShortVideoHolder extends RecyclerView.ViewHolder {
    public final TextView titleView;
    public final SPlayer player;
    public final RoundedImageView thumbView;
    public final TextView subtitleView;
    public final TextView tagView;
    public final TextView episodeView;
    public final ConstraintLayout episodeLayout;
    public long lastTime;
    public int position;
    /** The URL that the last complete bind preloaded; detach removes that task. */
    public String preloadUrl;

    /**
     * ShortVideoPlayCallback sets this on the first prepare and clears it on auto-complete.
     */
    public boolean rewardShown = false;

    public ShortVideoHolder(View itemView) {
        super(itemView);
        this.titleView = itemView.findViewById(R.id.tv_title);
        this.player = itemView.findViewById(R.id.shortplayer);
        this.thumbView = itemView.findViewById(R.id.iv_thumb);
        this.subtitleView = itemView.findViewById(R.id.tv_subtitle);
        this.tagView = itemView.findViewById(R.id.tv_tag);
        this.episodeView = itemView.findViewById(R.id.tv_episode);
        LinearLayout li = itemView.findViewById(R.id.layout_title);
        this.episodeLayout = itemView.findViewById(R.id.layout_episode);
        // Code holding only the item view can recover this holder from its tag.
        itemView.setTag(this);
    }
}
