package app.player.listener;

import android.view.Display;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.Q_2;
import androidx.core.view.accessibility.AccessibilityManagerCompat$TouchExplorationStateChangeListener;
import androidx.core.view.accessibility.AccessibilityViewCommand;
import androidx.core.view.z_2;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.n_2;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.b_2;
import com.google.android.exoplayer2.decoder.DecoderOutputBuffer$Owner;
import com.google.android.exoplayer2.decoder.f_2;
import com.google.android.exoplayer2.extractor.BinarySearchSeeker$SeekTimestampConverter;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.h_2;
import com.google.android.exoplayer2.extractor.mp4.l_2;
import com.google.android.exoplayer2.extractor.mp4.s_2;
import com.google.android.exoplayer2.extractor.q_2;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.ProgressiveMediaExtractor;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.text.cea.j_2;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.util.E_2;
import com.google.android.exoplayer2.util.ListenerSet$Event;
import com.google.android.exoplayer2.video.VideoFrameReleaseHelper$DisplayHelper;
import com.google.android.exoplayer2.video.VideoSize;
import com.google.android.exoplayer2.video.p_2;
import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.android.material.search.SearchBar;
import com.google.common.base.Function;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.velrelin.extra.base.Channel;
import com.velrelin.extra.base.ChannelStreamTitle;
import com.velrelin.sp.R$color;
import com.velrelin.sp.R$string;
import com.velrelin.sp.c.PlayerController;
import com.velrelin.sp.c.Popu_Episode;
import com.velrelin.sp.c.adapter.Ada_SP$IAutoNextListener;
import com.velrelin.sp.c.inter.IGCDCallback;

import java.util.List;
import java.util.WeakHashMap;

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

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.internal.Util;

import textfield.EndIconDelegate;

/**
 * One class implements many callback interfaces. Methods with several uses branch on kind, and
 * target must match the type each branch casts to.
 */
public final class ListenerAdapter implements EventListener.Factory, AccessibilityViewCommand,
        ListenerSet$Event, BinarySearchSeeker$SeekTimestampConverter,
        Function, ProgressiveMediaExtractor.Factory,
        DecoderOutputBuffer$Owner, VideoFrameReleaseHelper$DisplayHelper.Listener,
        AccessibilityManagerCompat$TouchExplorationStateChangeListener,
        Ada_SP$IAutoNextListener, IGCDCallback,
        OnItemClickListener, GSYVideoProgressListener, Popu_Episode.ISPEpisodeListener {
    public final Object target;
    public final int kind;

    public ListenerAdapter(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Object apply(Object o) {
        s_2 descriptor = (s_2) o;
        ((l_2) target).getClass();
        return descriptor;
    }

    @Override
    public void invoke(Object o) {
        int selector = this.kind;
        Player.Listener listener = (Player.Listener) o;
        // Kinds 2 to 8 map to fixed callbacks; any other kind, including 0 or 1, treats target as
        // a VideoSize.
        switch (selector) {
            case 2:
                listener.onMediaMetadataChanged((MediaMetadata) target);
                break;
            case 3:
                listener.onTrackSelectionParametersChanged((TrackSelectionParameters) target);
                break;
            case 4:
                listener.onCues((List) target);
                break;
            case 5:
                listener.onCues((CueGroup) target);
                break;
            case 6:
                listener.onMediaMetadataChanged(((com.google.android.exoplayer2.D_2) target).b.Z);
                break;
            case 7:
                listener.onMetadata((Metadata) target);
                break;
            case 8:
                listener.onDeviceInfoChanged((DeviceInfo) target);
                break;
            default:
                listener.onVideoSizeChanged((VideoSize) target);
                break;
        }
    }

    @Override
    public void onTouchExplorationStateChanged(boolean enabled) {
        Object obj = target;

        // Kind 15 expects a SearchBar; any other kind expects an EndIconDelegate.
        switch (kind) {

            case 15: {
                int flag = SearchBar.w0;
                ((SearchBar) obj).setFocusableInTouchMode(enabled);
                break;
            }

            default:
                EndIconDelegate delegate = (EndIconDelegate) obj;
                TextView edit = delegate.editText;

                // Applies only to a field with input type 0: mode 2 while touch exploration is on,
                // else 1.
                if (edit != null && edit.getInputType() == 0) {
                    int newMode = enabled ? 2 : 1;
                    WeakHashMap map = Q_2.a;
                    z_2.s(delegate.iconView, newMode);
                }
                break;
        }
    }

    @Override
    public boolean d(View view) {
        return ((BottomSheetDragHandleView) target).c();
    }

    @Override
    public void e(f_2 decoderOutputBuffer) {
        com.google.android.exoplayer2.text.cea.i_2 textOutputBuffer = (com.google.android.exoplayer2.text.cea.i_2) decoderOutputBuffer;
        j_2 simpleSubtitleDecoder = (j_2) target;

        simpleSubtitleDecoder.getClass();

        // c and f are reset before the buffer is added back to b.
        textOutputBuffer.c = 0;
        textOutputBuffer.f = null;

        simpleSubtitleDecoder.b.add(textOutputBuffer);
    }

    @Override
    public void a(long position) {
        // Kind 22 stores the position on a ShortVideoHolder; any other kind assumes an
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
    public long g(long timeUs) {
        q_2 extractor = (q_2) target;
        long positionIndex = extractor.j;

        // For example, e = 44100 and timeUs = 500000 give 22050, which is passed to E_2.k with 0
        // and j - 1.
        long scaledTime = timeUs * extractor.e / 1000000L;
        long converted = E_2.k(scaledTime, 0L, positionIndex - 1L);

        return converted;
    }

    @Override
    public void f(Display display) {
        p_2 displayHelper = (p_2) target;
        displayHelper.getClass();
        long deltaNs = 0;
        if (display != null) {
            // At 60 Hz this gives 16666666 ns, and l becomes 80% of it, 13333332 ns.
            long frameIntervalNanos = (long) (1000000000.0 / display.getRefreshRate());
            displayHelper.k = frameIntervalNanos;
            long maxFrameDelayNanos = (frameIntervalNanos * 80) / 100;
            deltaNs = maxFrameDelayNanos;
        } else {
            String tag = "VideoFrameReleaseHelper";
            String message = "Unable to query display refresh rate";
            com.google.android.exoplayer2.util.d_2.E(tag, message);
            // With no display, both fields get -9223372036854775807, which is Long.MIN_VALUE + 1.
            displayHelper.k = -9223372036854775807L;
            deltaNs = -9223372036854775807L;
        }
        displayHelper.l = deltaNs;
    }

    @Override
    public EventListener create(Call call) {
        return Util.b((EventListener) target, call);
    }

    @Override
    public com.google.android.exoplayer2.source.c_2 c() {
        ExtractorsFactory ext = (ExtractorsFactory) target;
        return new com.google.android.exoplayer2.source.c_2((h_2) ext);
    }

    @Override
    public void onNext(Channel channel, int currentPosition) {
        ShortPlayListFragment fragment = (ShortPlayListFragment) target;
        // The parent must be a DefaultFragment; a null or other parent throws.
        DefaultFragment parent = (DefaultFragment) fragment.getParentFragment();
        // The episode screen is started before currentPosition is saved.
        parent.navigator.start(ShortPlayEpisodeFragment.newInstance(channel, 1));
        fragment.currentPosition = currentPosition;
    }

    @Override
    public void b(int resultIndex) {
        switch (kind) {
            case 19: {
                FavourFragment fragment = (FavourFragment) target;
                String cd = fragment.editText.getText().toString();
                String edit = fragment.getString(R$string.ss_edi);
                // When editText reads ss_edi, a tap opens that row's episode. Otherwise the row's
                // checked state and the delete text are updated.
                if (cd.equals(edit)) {
                    ShortPlayEpisodeFragment episodeFragment = ShortPlayEpisodeFragment.newInstance((Channel) fragment.channels.get(resultIndex), ((Channel) fragment.channels.get(resultIndex)).getHistoryEpisode());
                    fragment.start(episodeFragment);
                    return;
                }
                fragment.adapter.setCheckedSingleData(resultIndex);
                int len = fragment.countChecked();
                // With nothing checked, the delete text is plain ss_del, not clickable, in
                // cc_white_50. For example, 3 checked shows ss_del followed by "(3)".
                if (len == 0) {
                    fragment.deleteText.setText(R$string.ss_del);
                    fragment.deleteText.setClickable(false);
                    TextView text = fragment.deleteText;
                    FragmentActivity act = fragment.activity;
                    int colorc = R$color.cc_white_50;
                    int color = ContextCompat.getColor(act, colorc);
                    text.setTextColor(color);
                } else {
                    String del = fragment.getString(R$string.ss_del);
                    String delete = del + "(" + len + ")";
                    fragment.deleteText.setText(delete);
                    fragment.deleteText.setClickable(true);
                    TextView view = fragment.deleteText;
                    FragmentActivity activity = fragment.activity;
                    int c = R$color.cc_i_75;
                    int id = ContextCompat.getColor(activity, c);
                    view.setTextColor(id);
                }
                break;
            }

            // Same flow as kind 19, for a HistoryFragment.
            case 20: {
                HistoryFragment fragment = (HistoryFragment) target;
                String cd = fragment.editText.getText().toString();
                String edit = fragment.getString(R$string.ss_edi);
                if (cd.equals(edit)) {
                    ShortPlayEpisodeFragment episodeFragment = ShortPlayEpisodeFragment.newInstance((Channel) fragment.channels.get(resultIndex), ((Channel) fragment.channels.get(resultIndex)).getHistoryEpisode());
                    fragment.start(episodeFragment);
                    return;
                }
                fragment.adapter.setCheckedSingleData(resultIndex);
                int len = fragment.countChecked();
                if (len == 0) {
                    fragment.deleteText.setText(R$string.ss_del);
                    fragment.deleteText.setClickable(false);
                    TextView textView = fragment.deleteText;
                    FragmentActivity activity = fragment.activity;
                    int id = R$color.cc_white_50;
                    int color = ContextCompat.getColor(activity, id);
                    textView.setTextColor(color);
                } else {
                    String del = fragment.getString(R$string.ss_del);
                    String delete = del + "(" + len + ")";
                    fragment.deleteText.setText(delete);
                    fragment.deleteText.setClickable(true);
                    TextView text = fragment.deleteText;
                    FragmentActivity act = fragment.activity;
                    int index = R$color.cc_i_75;
                    int color = ContextCompat.getColor(act, index);
                    text.setTextColor(color);
                }
                break;
            }

            default:
                Popu_Episode popu = (Popu_Episode) target;
                popu.adapter.setItemChecked(resultIndex);
                // The listener is optional; the popup is dismissed either way after the item is
                // checked.
                if (popu.listener != null) {
                    popu.listener.onResult(resultIndex);
                }
                popu.dismiss();
                break;
        }
    }

    @Override
    public void onResult(int resultCode) {
        PlayerController holder = (PlayerController) target;
        // The result is posted to the host handler and handled later, not during this call.
        holder.host.handler.post(new b_2(resultCode, 2, holder));
    }

    @Override
    public void onResult(ApiResult apiResult) {
        ShortPlayEpisodeFragment episodeFragment = (ShortPlayEpisodeFragment) target;
        episodeFragment.getClass();
        // Any code other than 200 hands an EmptyOrLoadRunnable of kind 1 to n_2.a and stops.
        if (apiResult.code != 200) {
            EmptyOrLoadRunnable runnable2 = new EmptyOrLoadRunnable(episodeFragment, 1);
            n_2.a(runnable2);
            return;
        }
        boolean visible = episodeFragment.supportFragment.isSupportVisible();
        // A 200 result is dropped while the fragment is not visible, even when it carries no data.
        if (!visible) {
            return;
        }
        Object data = apiResult.data;
        Channel channel = (Channel) data;
        if (channel != null) {
            episodeFragment.onChannelLoaded();
            episodeFragment.channel = channel;
            List<ChannelStreamTitle> sources = channel.getSources();
            boolean empty = sources.isEmpty();
            if (empty) {
                return;
            }
            // Only the first source's streams are used; each takes the channel's type before
            // becoming the episode list.
            List<Channel> streams = sources.get(0).getStreams();
            if (streams != null) {
                boolean publish = streams.isEmpty();
                if (!publish) {
                    for (int i = 0; i < streams.size(); i++) {
                        Channel c = streams.get(i);
                        int chType = episodeFragment.channel.getChannelType();
                        c.setChannelType(chType);
                    }
                    Channel egg = episodeFragment.channel;
                    egg.setEpisode(streams);
                    List<Channel> ebb = episodeFragment.channel.getEpisode();
                    episodeFragment.episodes = ebb;
                    // Tabs are set up only when the first source has a non-empty stream list.
                    TabSetupRunnable tabs = new TabSetupRunnable(episodeFragment);
                    n_2.a(tabs);
                }
            }
            return;
        }
        // A 200 result with null data hands an EmptyOrLoadRunnable of kind 0 to n_2.a.
        EmptyOrLoadRunnable runnable3 = new EmptyOrLoadRunnable(episodeFragment, 0);
        n_2.a(runnable3);
    }
}
