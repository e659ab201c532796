package app.channellist;

import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.velrelin.extra.base.Channel;
import com.velrelin.sp.core.tools.ChannelStore;

import java.util.List;

import base.DefaultFragment;

/**
 * Confirm action of the delete dialog on the history and favourites screens: removes the selected
 * channels from the screen's table, then leaves edit mode.
 */
public final class DeleteConfirmListener implements OnConfirmListener {

    public final DefaultFragment owner;

    public final List<Channel> selected;

    public DeleteConfirmListener(DefaultFragment owner, List<Channel> selected) {
        this.owner = owner;
        this.selected = selected;
    }

    @Override
    public void onConfirm() {
        // Action 1 of the screen's listener leaves edit mode, as the edit label does in edit mode.
        if (owner instanceof HistoryFragment) {
            ChannelStore.removeMoreHisSPChannel(selected);
            new HistoryActionListener((HistoryFragment) owner, 1).onClick(null);
        } else {
            ChannelStore.removeMoreVaultSPChannel(selected);
            new FavourActionListener((FavourFragment) owner, 1).onClick(null);
        }
    }
}
