/*
 * Routes callbacks from a video player, a list adapter, an auto-next feed and an API call to one
 * target object fixed at construction. For onProgress and onItemClick the kind value picks which
 * class target is cast to, while onNext always treats it as a ShortPlayListFragment and onResult
 * as a ShortPlayEpisodeFragment. Each callback writes into public fields of the target or starts a
 * fragment, so target and kind must be paired correctly when the listener is created.
 */
package app.player.listener;

import android.view.View;

import androidx.core.content.ContextCompat;
import com.blankj.utilcode.util.ThreadUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.velrelin.extra.base.Channel;
import com.velrelin.extra.base.ChannelStreamTitle;
import com.velrelin.sp.R;
import com.velrelin.sp.c.Popu_Episode;
import com.velrelin.sp.c.adapter.IFeedAutoNextListener;
import com.velrelin.sp.c.inter.IGCDCallback;

import java.util.List;

import base.DefaultFragment;

import app.channellist.EmptyOrLoadRunnable;
import app.channellist.FavourFragment;
import app.channellist.HistoryFragment;
import app.channellist.ShortPlayEpisodeFragment;
import app.channellist.ShortPlayListFragment;
import app.channellist.TabSetupRunnable;

import app.tellato.ui.EpisodeHolder;
import app.tellato.ui.ShortVideoHolder;

import app.history.ApiResult;


public final class ListenerAdapter implements
        IFeedAutoNextListener, IGCDCallback,
        OnItemClickListener, GSYVideoProgressListener {
    /**
     * Receiver of every callback; its runtime class must match what the called method casts it to,
     * or a ClassCastException is thrown.
     */
    public final Object target;
    /**
     * Read only by onProgress and onItemClick: 22 means a ShortVideoHolder for progress, 19 and 20
     * mean the favourites and history fragments for clicks, and any other value falls to the
     * default branch.
     */
    public final int kind;

    public ListenerAdapter(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onProgress(long progress, long secProgress, long position, long duration) {
        // Only position is kept, copied into the holder's lastTime, so position 45000 with
        // duration 90000 leaves lastTime at 45000; any kind other than 22 is cast to
        // EpisodeHolder.
        switch (kind) {
            case 22:
                ShortVideoHolder shortVideoHolder = (ShortVideoHolder) target;
                shortVideoHolder.lastTime = position;
                break;
            default:
                EpisodeHolder episodeHolder = (EpisodeHolder) target;
                episodeHolder.lastTime = position;
                break;
        }
    }


    @Override
    public void onNext(Channel channel, int currentPosition) {
        ShortPlayListFragment fragment = (ShortPlayListFragment) target;
        DefaultFragment parent = (DefaultFragment) fragment.getParentFragment();
        // Opens the episode page for the channel through the parent fragment's delegate, starting
        // at episode 1; the parent must be a DefaultFragment or the cast fails.
        parent.delegate.start(ShortPlayEpisodeFragment.newInstance(channel, 1));
        // Records which list item triggered the auto-advance, after the new page has been started.
        fragment.currentPosition = currentPosition;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View itemView, int resultIndex) {
        switch (kind) {
            case 19: {
                FavourFragment fragment = (FavourFragment) target;
                String label = fragment.editText.getText().toString();
                String edit = fragment.getString(R.string.ss_edi);
                // When editText shows the same text as string ss_edi, a tap opens the tapped
                // channel at its history episode instead of changing selection; resultIndex
                // indexes channels directly, so the adapter rows and that list must stay in step.
                if (label.equals(edit)) {
                    ShortPlayEpisodeFragment episodeFragment = ShortPlayEpisodeFragment.newInstance(fragment.channels.get(resultIndex), fragment.channels.get(resultIndex).getHistoryEpisode());
                    fragment.start(episodeFragment);
                    return;
                }
                // Otherwise the tapped row's checked state is updated, and the delete button is
                // relabelled from the new count.
                fragment.adapter.setCheckedSingleData(resultIndex);
                int checkedCount = fragment.countChecked();
                // With none checked the button shows plain ss_del, is not clickable and is dimmed;
                // with 3 checked it reads ss_del followed by (3) and becomes clickable.
                if (checkedCount == 0) {
                    fragment.deleteText.setText(R.string.ss_del);
                    fragment.deleteText.setClickable(false);
                    fragment.deleteText.setTextColor(ContextCompat.getColor(fragment.activity, R.color.cc_white_50));
                } else {
                    String del = fragment.getString(R.string.ss_del);
                    String delete = del + "(" + checkedCount + ")";
                    fragment.deleteText.setText(delete);
                    fragment.deleteText.setClickable(true);
                    fragment.deleteText.setTextColor(ContextCompat.getColor(fragment.activity, R.color.cc_i_75));
                }
                break;
            }

            case 20: {
                // Same flow as kind 19, applied to the history fragment's fields.
                HistoryFragment fragment = (HistoryFragment) target;
                String label = fragment.editText.getText().toString();
                String edit = fragment.getString(R.string.ss_edi);
                if (label.equals(edit)) {
                    ShortPlayEpisodeFragment episodeFragment = ShortPlayEpisodeFragment.newInstance(fragment.channels.get(resultIndex), fragment.channels.get(resultIndex).getHistoryEpisode());
                    fragment.start(episodeFragment);
                    return;
                }
                fragment.adapter.setCheckedSingleData(resultIndex);
                int checkedCount = fragment.countChecked();
                if (checkedCount == 0) {
                    fragment.deleteText.setText(R.string.ss_del);
                    fragment.deleteText.setClickable(false);
                    fragment.deleteText.setTextColor(ContextCompat.getColor(fragment.activity, R.color.cc_white_50));
                } else {
                    String del = fragment.getString(R.string.ss_del);
                    String delete = del + "(" + checkedCount + ")";
                    fragment.deleteText.setText(delete);
                    fragment.deleteText.setClickable(true);
                    fragment.deleteText.setTextColor(ContextCompat.getColor(fragment.activity, R.color.cc_i_75));
                }
                break;
            }

            default:
                // Any other kind is the episode picker popup: it marks the row, passes the index
                // to the listener if one is set, then closes.
                Popu_Episode popu = (Popu_Episode) target;
                popu.adapter.setItemChecked(resultIndex);
                if (popu.listener != null) {
                    popu.listener.onResult(resultIndex);
                }
                popu.dismiss();
                break;
        }
    }

    @Override
    public void onResult(ApiResult apiResult) {
        ShortPlayEpisodeFragment episodeFragment = (ShortPlayEpisodeFragment) target;
        // Any code other than 200 hands an EmptyOrLoadRunnable of kind 1 to the main thread and stops.
        if (apiResult.code != 200) {
            ThreadUtils.runOnUiThread(new EmptyOrLoadRunnable(episodeFragment, 1));
            return;
        }
        // A successful result is dropped while the fragment is not visible, so nothing is stored
        // or shown in that case.
        boolean visible = episodeFragment.delegate.isSupportVisible();
        if (!visible) {
            return;
        }
        Channel channel = (Channel) apiResult.data;
        if (channel != null) {
            // Runs before the channel field is replaced and before any check on the sources.
            episodeFragment.onChannelLoaded();
            episodeFragment.channel = channel;
            List<ChannelStreamTitle> sources = channel.getSources();
            // An empty source list stops here with the channel already stored; a null list from
            // getSources would throw.
            if (sources.isEmpty()) {
                return;
            }
            // Only the first source's streams become episodes; each inherits the channel's type
            // before being stored, and tab setup is posted to the main thread only when that list
            // is non-empty.
            List<Channel> streams = sources.get(0).getStreams();
            if (streams != null) {
                if (!streams.isEmpty()) {
                    for (int i = 0; i < streams.size(); i++) {
                        streams.get(i).setChannelType(episodeFragment.channel.getChannelType());
                    }
                    episodeFragment.channel.setEpisode(streams);
                    episodeFragment.episodes = episodeFragment.channel.getEpisode();
                    ThreadUtils.runOnUiThread(new TabSetupRunnable(episodeFragment));
                }
            }
            // A non-null channel never reaches the empty-state runnable, even when no episodes
            // were found.
            return;
        }
        // A 200 result with null data hands an EmptyOrLoadRunnable of kind 0 to the main thread.
        ThreadUtils.runOnUiThread(new EmptyOrLoadRunnable(episodeFragment, 0));
    }
}
