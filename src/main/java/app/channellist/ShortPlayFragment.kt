/*
 * Shows paged results in a three-column grid with pull-to-refresh and load-more. The refresh and
 * load-more listeners are ChannelListCallbacks instances, and refresh and loadMore call loadData.
 * loadData sets pageNumber and runs pageLoader on the IO dispatcher. handleResult then applies a
 * finished page using the same pageNumber and the shared items list. onLoadView must run before
 * handleResult, because handleResult uses the lateinit refresh layout and adapter.
 */
package app.channellist

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.loadsir.ErrorCallback
import app.ui.loadsir.LoadingCallback
import app.history.ApiResult
import app.tellato.ui.ResultAdapter
import app.tabs.ExitFragment
import com.velrelin.extra.base.SPPage
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.velrelin.sp.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 *
 * 短剧
 */
class ShortPlayFragment : ExitFragment() {

    lateinit var titleView: TextView
    private lateinit var recyclerView: RecyclerView
    private lateinit var refreshLayout: SmartRefreshLayout

    private lateinit var adapter: ResultAdapter
    /**
     * Zero until the first load. loadData(false) resets it to 1 and loadData(true) adds one, so it
     * holds the page most recently requested.
     */
    private var pageNumber = 0
    /**
     * The same list object is given to ResultAdapter in onLoadView, and handleResult clears and
     * extends it in place rather than replacing it.
     */
    var items: MutableList<Any> = ArrayList()
    private lateinit var searchLayout: LinearLayout

    /**
     * Re-runs the initial load, showing the loading view again and starting from page 1.
     */
    override fun onReload() {
        lazyInit()
    }

    override fun getLayoutId(): Int {
        return R.layout.sp_frag_star
    }

    override fun lazyInit() {
        // 首先显示加载页面
        loadService?.layout?.showCallback(LoadingCallback::class.java)
        loadData(false)
    }

    override fun onLoadView(savedInstanceState: Bundle?, rootView: View) {
        titleView = rootView.findViewById(R.id.tvs_title)
        recyclerView = rootView.findViewById(R.id.recyclerView)
        refreshLayout = rootView.findViewById(R.id.smartRefreshLayout)
        searchLayout = rootView.findViewById(R.id.layout_search)
        setLS(refreshLayout)
        titleView.setText(R.string.ss_scontent_sp)
        recyclerView.setLayoutManager(GridLayoutManager(activity, 3))
        adapter = ResultAdapter(items)
        recyclerView.setAdapter(adapter)
        // Each listener below gets its own ChannelListCallbacks instance wrapping this fragment.
        adapter.setOnItemClickListener(ChannelListCallbacks(this))
        searchLayout.setOnClickListener(SearchOpenListener(this))
        refreshLayout.setRefreshHeader(ClassicsHeader(getActivity()))
        refreshLayout.setRefreshFooter(ClassicsFooter(activity))
        //等同于refreshLayout.setOnRefreshListener();
        refreshLayout.setOnRefreshListener(ChannelListCallbacks(this))
        //等同于refreshLayout.setOnLoadMoreListener()
        refreshLayout.setOnLoadMoreListener(ChannelListCallbacks(this))
    }


    private fun loadData(nextPage: Boolean) {
        if (nextPage) {
            pageNumber++
        } else {
            pageNumber = 1
        }
        // Copied into a local so the coroutine passes the page number as it was at this call. For
        // example, loadMore while on page 2 sends 3.
        val page = pageNumber
        // Runs pageLoader on the IO dispatcher, off the main thread.
        CoroutineScope(Dispatchers.IO).launch {
            pageLoader(page, ChannelListCallbacks(this@ShortPlayFragment))
        }
    }

    /**
     * Page 1 replaces the items and any later page is appended; the last page ends load-more. A
     * failed page 1 shows the error view, a failed later page only stops the footer.
     */
    fun handleResult(result: ApiResult<*>) {
        // Stops the refresh spinner for every outcome, failures included.
        refreshLayout.finishRefresh()
        if (result.code == 200) {
            showContent()
            // result.data must be an SPPage here, otherwise the cast throws ClassCastException.
            val page = result.data as SPPage
            if (pageNumber == 1) items.clear()
            items.addAll(page.list)
            adapter.notifyDataSetChanged()
            // For example, pageNumber 3 with totalPage 3 turns off further load-more, while
            // pageNumber 2 of 3 only closes the footer.
            if (pageNumber >= page.totalPage) refreshLayout.finishLoadMoreWithNoMoreData() else refreshLayout.finishLoadMore()
        } else if (pageNumber == 1) {
            loadService?.layout?.showCallback(ErrorCallback::class.java)
        } else {
            refreshLayout.finishLoadMore(false)
        }
    }

    /**
     * Returns true when any element is a Map whose "channelType" value equals targetEntry. Other
     * elements are skipped, and an empty list gives false.
     */
    private fun hasEntry(list: List<*>, targetEntry: String): Boolean {
        for (element in list) {
            if (element is Map<*, *> && element.containsKey("channelType")) {
                if (targetEntry == element.get("channelType")) {
                    return true
                }
            }
        }
        return false
    }

    fun refresh() {
        loadData(false)
    }

    fun loadMore() {
        loadData(true)
    }
}
