/*
 * Shows a vertical, paged feed of channels, where each page plays the first episode of one
 * channel. Pages come from pageLoader on an IO coroutine. A refresh asks SmartPagePicker for a
 * page number, while loadMore just increments the last one. ChannelDataCallback receives the
 * result together with both flags. playAt finds the attached holder for a page, resumes or starts
 * its player, and opens the episode screen from the holder's episode area. While started, the
 * fragment listens for "SHOW_ADS" events, and it also posts one each time it becomes visible.
 */
package app.channellist

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.ui.loadsir.LoadingCallback
import event.ChannelUpdateEvent
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import preload.PreloadManager as PlayerHelper
import app.player.listener.ListenerAdapter
import app.popup.DrawerPostRunnable
import app.tellato.ui.ShortVideoAdapter
import app.tellato.ui.ShortVideoHolder
import app.tabs.ExitFragment
import base.DefaultFragment
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils
import com.velrelin.extra.base.Channel
import com.velrelin.sp.R
import com.velrelin.sp.core.tools.PrefKey
import com.velrelin.sp.core.tools.RewardAdManager
import com.velrelin.sp.core.tools.SmartPagePicker
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ShortPlayListFragment : ExitFragment() {

    lateinit var pager: ViewPager2
    lateinit var adapter: ShortVideoAdapter
    lateinit var recyclerView: RecyclerView
    @JvmField
    var currentPosition = 0
    lateinit var playerHelper: PlayerHelper
    lateinit var dataManager: SmartPagePicker
    @JvmField
    var channels: MutableList<Channel> = ArrayList()
    var pageNumber = 0
    @JvmField
    var firstLoad = true

    companion object {
        @JvmStatic
        fun play(fragment: ShortPlayListFragment, i: Int) {
            fragment.playAt(i)
        }

        @JvmStatic
        fun loadMore(fragment: ShortPlayListFragment) {
            fragment.loadData(false, true)
        }

    }

    private fun loadData(isRefresh: Boolean = false, isAppend: Boolean = false) {

        // Appending continues from the previous page, so 3 becomes 4. A refresh takes its number
        // from dataManager, which must already exist, so onLoadView has to have run first.
        pageNumber = if (isAppend) {
            pageNumber + 1
        } else {
            dataManager.nextPage()
        }
        // The page number is copied into a local before launching, so the coroutine uses this
        // request's page even if a later load changes pageNumber.
        val page = pageNumber
        CoroutineScope(Dispatchers.IO).launch {
            pageLoader(
                page,
                ChannelDataCallback(this@ShortPlayListFragment, isRefresh, isAppend)
            )
        }

    }


    private fun playAt(pos: Int) {

        // Nothing plays while the fragment is not visible to the user.
        if (!isSupportVisible) {
            return
        }

        pager.setCurrentItem(pos, false)
        for (i in 0 until recyclerView.childCount) {
            val childView = recyclerView.getChildAt(i)
            val viewHolder =
                childView.tag as ShortVideoHolder

            if (viewHolder.position == pos) {
                currentPosition = pos
                val player = viewHolder.player
                if (player.currentState == StandardGSYVideoPlayer.CURRENT_STATE_PAUSE) {
                    player.setSeekOnStart(viewHolder.lastTime)
                    player.onVideoResume()
                } else {
                    // A fresh start plays the channel's first episode and passes that episode's
                    // title to the player.
                    player.setUp(
                        channels[currentPosition].episode[0].playUrl,
                        true,
                        channels[currentPosition].episode[0].title
                    )
                    player.startPlayLogic()
                }
                // Tapping the episode area opens the episode screen at index 0 through the
                // parent's delegate. The parent fragment must therefore be a DefaultFragment.
                viewHolder.episodeLayout.setOnClickListener { // 处理点击事件
                    (parentFragment as DefaultFragment).delegate.start(ShortPlayEpisodeFragment.newInstance(channels[pos], 0))
                }
                break
            }
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.sp_frag_sp
    }

    override fun lazyInit() {
        onReload()
    }

    override fun onReload() {
        val loadService = this.loadService
        // loadService may still be null here; in that case only the data load runs.
        if (loadService != null) {
            loadService.layout.showCallback(LoadingCallback::class.java)
        }
        loadData(isRefresh = true, isAppend = false)
    }

    override fun onDestroy() {
        super.onDestroy()
        playerHelper.release()
    }

    override fun onLoadView(savedInstanceState: Bundle?, view: View) {
        pager = view.findViewById(R.id.viewPager)
        setLS(pager)

        playerHelper = PlayerHelper.getInstance(activity)
        adapter = ShortVideoAdapter(channels)
        // Four offscreen pages on each side stay attached, so playAt can find more holders among
        // the RecyclerView's children.
        pager.offscreenPageLimit = 4
        pager.adapter = adapter
        pager.overScrollMode = View.OVER_SCROLL_NEVER
        pager.orientation = ViewPager2.ORIENTATION_VERTICAL

        pager.registerOnPageChangeCallback(ChannelPageListener(this))

        adapter.setAutoNextListener(
            ListenerAdapter(this, 16)
        )

        // 获取 ViewPager2 中的 RecyclerView
        recyclerView = pager.getChildAt(0) as RecyclerView
        // The posted runnable runs after onLoadView returns, and dataManager is created by then.
        pager.post(ResetPageRunnable(this))
        dataManager = SmartPagePicker(activity)


    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ChannelUpdateEvent) {
        when (event.message) {
            "SHOW_ADS" -> {
                RewardAdManager.getInstance().apply {
                    // The ad prompt needs a stored count of 0 or less and a loaded rewarded ad.
                    // The count defaults to 10 when unset, so nothing shows until a lower count is
                    // stored. When both hold, a toast appears, and DrawerPostRunnable runs on the
                    // UI thread three seconds later.
                    val base_count: Int = SPUtils.getInstance("").getInt(PrefKey.SP_ADS_PLAY_REWARD_COUNT.name, 10);
                    LogUtils.dTag("tq", "ads base-count:  ${base_count}  mRewardedAd:  ${rewardedAd}")
                    if (base_count > 0 || rewardedAd == null) {
                        return
                    }
                    ToastUtils.showShort(R.string.ss_reward_hint)
                    // 使用 Handler 延迟 3 秒执行
                    ThreadUtils.runOnUiThreadDelayed(DrawerPostRunnable(this, 19), 3000)
                }
            }

            else -> {
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Registration is paired with onStop, so events arrive only between onStart and onStop.
        // That includes the event this fragment posts in onSupportVisible.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }


    override fun onSupportInvisible() {
        super.onSupportInvisible()
        GSYVideoManager.instance().listener()?.let { GSYVideoManager.instance().listener().onVideoPause() }
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        KeyboardUtils.hideSoftInput(activity)
        if (channels.isNotEmpty()) {
            pager.postDelayed(ScrollToCurrentRunnable(this), 200)
        }
        // 发送 EventBus 事件
        EventBus.getDefault().post(ChannelUpdateEvent("SHOW_ADS"))
    }
}
