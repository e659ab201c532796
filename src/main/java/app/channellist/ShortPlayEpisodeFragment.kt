/*
 * Plays the episodes of one channel in a vertical ViewPager2, with one player per page.
 * newInstance stores the channel as JSON in the arguments. onLoadView rebuilds it and sets up the
 * pager at the requested episode. If there are episodes it posts the first play; if there are none
 * it shows loading and fetches the detail through onReload. startPlay finds the attached holder
 * for a page, resumes or starts its player, and records that episode in the channel's history.
 * Playback pauses when the fragment is hidden, and it resumes shortly after the fragment is shown
 * again.
 */
package app.channellist

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.ui.loadsir.LoadingCallback
import event.ChannelUpdateEvent
import app.tellato.ui.EpisodeHolder
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import preload.PreloadManager as PlayerHelper
import app.player.listener.ListenerAdapter
import app.tellato.ui.EpisodeListAdapter
import base.DefaultFragment
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.velrelin.extra.base.Channel
import com.velrelin.sp.R
import com.velrelin.sp.c.EpisodeClickListener
import com.velrelin.sp.core.tools.ChannelStore
import org.greenrobot.eventbus.EventBus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ShortPlayEpisodeFragment : DefaultFragment() {

    lateinit var pager: ViewPager2
    lateinit var adapter: EpisodeListAdapter
    lateinit var recyclerView: RecyclerView
    lateinit var channel: Channel
    lateinit var playerHelper: PlayerHelper
    var wasPaused = false

    companion object {
        @JvmStatic
        fun newInstance(
            channel: Channel,
            position: Int
        ): ShortPlayEpisodeFragment {
            val fragment = ShortPlayEpisodeFragment()
            val bundle = Bundle()
            // A channel with no episode list takes the streams of its first source, if that source
            // has any. This changes the passed channel object itself. Otherwise the list stays
            // empty, and onLoadView fetches the detail.
            if (channel.episode.isEmpty()) {
                val sources = channel.sources
                if (sources.isNotEmpty()) {
                    val firstSource = sources[0]
                    val streams = firstSource.streams
                    if (streams != null && streams.isNotEmpty()) {
                        channel.episode = streams
                    }
                }
            }
            // The channel goes into the arguments as Gson JSON, and onLoadView parses it back into
            // a new Channel object.
            bundle.putString("channel", GsonUtils.getGson().toJson(channel))
            bundle.putInt("position", position)
            fragment.arguments = bundle
            return fragment
        }

        @JvmStatic
        fun playEpisode(fragment: ShortPlayEpisodeFragment, i: Int) {
            fragment.startPlay(i)
        }
    }

    @JvmField
    var episodes: List<Channel> = listOf()

    @JvmField
    var currentEpisode: Int = 0

    /**
     * Only pages whose views are currently attached to the RecyclerView are searched. If pos has
     * no holder among them, the loop ends without playing or saving anything. Each child's tag
     * must be an EpisodeHolder, or the cast throws.
     */
    private fun startPlay(pos: Int) {
        pager.setCurrentItem(pos, false)
        for (i in 0 until recyclerView.childCount) {
            val childView = recyclerView.getChildAt(i)
            val viewHolder = childView.tag as EpisodeHolder

            if (viewHolder.position == pos) {
                currentEpisode = pos;
                val player = viewHolder.player
                // A paused player seeks back to the holder's lastTime and resumes. Any other state
                // sets up the episode's URL with an empty title and starts from the beginning.
                if (player.currentState == StandardGSYVideoPlayer.CURRENT_STATE_PAUSE) {
                    player.setSeekOnStart(viewHolder.lastTime)
                    player.onVideoResume()
                } else {
                    player.setUp(
                        episodes[currentEpisode].playUrl,
                        true,
                        ""
                    )
                    player.startPlayLogic()
                }
                wasPaused = false;
                viewHolder.backView.setOnClickListener {
                    delegate.pop();
                }
                viewHolder.selectLayout.setOnClickListener(EpisodeClickListener(this))

                // The index is written into the history copy of the channel. The saved-library
                // copy is updated only when a channel with this id already exists there.
                channel.historyEpisode = currentEpisode
                ChannelStore.setHisSPChannels(channel)
                if (ChannelStore.existsById(channel.id))
                    ChannelStore.updateChannelVault(channel)
                break;
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.sp_frag_sp_episode
    }

    override fun onDestroy() {
        super.onDestroy()
        playerHelper.release()
        GSYVideoManager.releaseAllVideos()
    }

    override fun onLoadView(savedInstanceState: Bundle?, view: View) {
        playerHelper = PlayerHelper.getInstance(activity)

        pager = view.findViewById(R.id.view_pager2)
        // The arguments must have been set by newInstance; a missing bundle throws here.
        val args = arguments!!
        val json = args.getString("channel")
        channel = GsonUtils.getGson().fromJson(json, Channel::class.java)
        currentEpisode = args.getInt("position")
        // A position of -1 is treated as the first episode.
        if (currentEpisode == -1) {
            currentEpisode = 0
        }

        episodes = channel.episode
        adapter = EpisodeListAdapter(channel, episodes)
        pager.offscreenPageLimit = 3
        pager.adapter = adapter
        pager.overScrollMode = View.OVER_SCROLL_NEVER
        pager.orientation = ViewPager2.ORIENTATION_VERTICAL
        pager.setCurrentItem(currentEpisode)

        pager.registerOnPageChangeCallback(TabPagerListener(this))

        // 获取 ViewPager2 中的 RecyclerView
        recyclerView = pager.getChildAt(0) as RecyclerView

        adapter.setAutoNextListener(
            AutoNextListener(this)
        )

        if (episodes.isNotEmpty()) {
            pager.post(TabDelayRunnable(this))
        } else {
            setLS(pager)
            onReload()
        }
    }


    override fun onSupportInvisible() {
        super.onSupportInvisible()
        // Pauses whichever player the global manager currently tracks. wasPaused lets
        // onSupportVisible resume playback later.
        GSYVideoManager.instance().listener()?.let { GSYVideoManager.instance().listener().onVideoPause() }
        wasPaused = true
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        if (episodes.isNotEmpty() && wasPaused) {
            pager.postDelayed(TabPlayRunnable(this), 200)
        }
        // 发送 EventBus 事件
        EventBus.getDefault().post(ChannelUpdateEvent("SHOW_ADS"))
        KeyboardUtils.hideSoftInput(activity)
    }

    /** Episode picked in the selector: the page listener stops the player and plays it. */
    fun setEpisodeClick(position: Int) {
        pager.setCurrentItem(position, false)
    }

    fun onChannelLoaded() {
        showContent()
    }

    /** Shows loading and fetches the detail: the first load, and the retry after a failed one. */
    override fun onReload() {
        loadService.layout.showCallback(LoadingCallback::class.java)
        CoroutineScope(Dispatchers.IO).launch {
            channelDetailLoader(channel.id.toString(), ListenerAdapter(this@ShortPlayEpisodeFragment, 17))
        }
    }


}
