/*
 * Handles player events for one home-feed row. The first prepare lowers the stored reward-ad
 * counter and posts a SHOW_ADS event. Auto-completion re-arms that step and hands the finished
 * channel and the following position to the adapter's listener.
 */
package app.tellato.ui;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.velrelin.extra.base.Channel;
import com.velrelin.sp.core.tools.PrefKey;

import org.greenrobot.eventbus.EventBus;

import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import event.ChannelUpdateEvent;

public final class ShortVideoPlayCallback implements VideoAllCallBack {
    public final ShortVideoAdapter adapter;
    public final ShortVideoHolder holder;
    public final Channel channel;

    public ShortVideoPlayCallback(ShortVideoAdapter adapter, ShortVideoHolder holder, Channel channel) {
        this.adapter = adapter;
        this.holder = holder;
        this.channel = channel;
    }

    @Override
    public void onPrepared(String s, Object... objects) {
        if (!this.holder.rewardShown) {
            this.holder.rewardShown = true;
            // count down the stored reward-ad counter and ask for an ad
            int adCount = SPUtils.getInstance("").getInt(PrefKey.SP_ADS_PLAY_REWARD_COUNT.name(), 10);
            // Floors at zero and starts from 10 when nothing is stored: 3 becomes 2, and 0 stays
            // 0.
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
            // The next position is the row's last bound position plus one; for example, a holder
            // bound at position 3 asks for position 4.
            this.adapter.autoNextListener.onNext(this.channel, holder.position + 1);
        }
    }
}
