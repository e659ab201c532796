/*
 * Deletes all channel history and posts HIS_UPDATE_CHANNELS, then deletes all vault entries and
 * posts VAULT_UPDATE_CHANNELS on the default EventBus, so each event follows its own delete.
 */
package startup;

import com.velrelin.sp.SPAPP;
import com.velrelin.sp.core.tools.ChannelDBManager;

import org.greenrobot.eventbus.EventBus;
import event.ChannelUpdateEvent;

public final class ClearCacheTask implements Runnable {

    @Override
    public final void run() {
        ChannelDBManager.getInstance(SPAPP.instance).hisDao().deleteAllChannelHis();
        EventBus.getDefault().post(new ChannelUpdateEvent("HIS_UPDATE_CHANNELS"));
        ChannelDBManager.getInstance(SPAPP.instance).vaultDao().deleteAllChannelVault();
        EventBus.getDefault().post(new ChannelUpdateEvent("VAULT_UPDATE_CHANNELS"));
    }
}
