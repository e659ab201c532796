/*
 * Toggles whether the adapter's channel is kept in ChannelStore when the follow button of an
 * episode row is tapped: a stored channel is removed, otherwise it is added. The tapped row's icon
 * and text change in place, while the other rows are rebound so updateFollowUI re-reads the store.
 */
package app.tellato.ui;

import android.view.View;

import com.velrelin.extra.base.Channel;
import com.velrelin.sp.R;
import com.velrelin.sp.core.tools.ChannelStore;

public final class FollowClickListener implements View.OnClickListener {
    public final EpisodeListAdapter adapter;
    public final EpisodeHolder holder;

    public FollowClickListener(EpisodeListAdapter adapter, EpisodeHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // A non-null result means the channel is currently followed, so this tap unfollows it.
        Channel channel = ChannelStore.getVaultSPChannel(this.adapter.channel);
        if (channel != null) {
            this.holder.followIcon.setImageResource(R.drawable.asu);
            this.holder.followText.setText(R.string.ss_zhui_u);
            // cancel follow
            ChannelStore.removeVaultSPChannel(this.adapter.channel);
        } else {
            this.holder.followIcon.setImageResource(R.drawable.asy);
            this.holder.followText.setText(R.string.ss_zhui);
            // new follow
            ChannelStore.setVaultSPChannels(this.adapter.channel);
        }
        // This holder's icon and text are set above. Every other row is rebound.
        for (int i = 0; i < this.adapter.getItemCount(); i++) {
            if (i != this.holder.position) {
                this.adapter.notifyItemChanged(i);
            }
        }
    }
}
