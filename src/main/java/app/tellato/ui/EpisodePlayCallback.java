/*
 * Reacts to player events for one episode row. The first prepare after binding, or after a
 * completed play, lowers the stored reward-ad counter and posts a SHOW_ADS event. Auto-completion
 * re-arms that step and asks the adapter's listener to move to the next episode.
 */
package app.tellato.ui;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.velrelin.sp.core.tools.PrefKey;

import org.greenrobot.eventbus.EventBus;

import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import event.ChannelUpdateEvent;

public final class EpisodePlayCallback implements VideoAllCallBack {
    public final EpisodeHolder holder;
    public final EpisodeListAdapter adapter;

    public EpisodePlayCallback(EpisodeListAdapter adapter, EpisodeHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onPrepared(String s, Object... objects) {
        if (!this.holder.rewardShown) {
            this.holder.rewardShown = true;
            // count down the stored reward-ad counter and ask for an ad
            int adCount = SPUtils.getInstance("").getInt(PrefKey.SP_ADS_PLAY_REWARD_COUNT.name(), 10);
            // Counts down but never below zero, and uses 10 when nothing is stored: 10 becomes 9,
            // 1 becomes 0, and 0 stays 0.
            adCount = (adCount <= 0) ? 0 : (adCount - 1);
            SPStaticUtils.put(PrefKey.SP_ADS_PLAY_REWARD_COUNT.name(), adCount);
            EventBus.getDefault().post(new ChannelUpdateEvent("SHOW_ADS"));
        }
    }

    @Override
    public void onStartPrepared(String s, Object... objects) {
    }

    @Override
    public void onAutoComplete(String s, Object... objects) {
        holder.rewardShown = false;
        if (this.adapter.autoNextListener != null) {
            this.adapter.autoNextListener.onAutoNext();
        }
    }
}
