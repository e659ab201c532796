package app.channellist;

import player.PlayerManager;

public final class ReloadFirstRunnable implements Runnable
{
    public final ChannelDataCallback owner;
    
    public ReloadFirstRunnable(ChannelDataCallback owner) {
        this.owner = owner;
    }
    
    @Override
    public final void run() {
        // Posted by ChannelDataCallback after the first non-empty load. It stops the player, then
        // plays page 0.
        PlayerManager.stop();
        ShortPlayListFragment.play(this.owner.owner, 0);
    }
}
