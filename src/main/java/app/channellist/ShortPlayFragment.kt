package app.channellist

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.LoadingCallback
import app.history.ApiResult
import app.network.ApiResponse
import app.network.SpResourceCallback
import app.network.SpResourceLoader
import app.tellato.ui.ResultAdapter
import app.tabs.ExitFragment
import com.blankj.utilcode.util.h_2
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

    private lateinit var titleView: TextView
    private lateinit var recyclerView: RecyclerView
    private lateinit var refreshLayout: SmartRefreshLayout

    private lateinit var adapter: ResultAdapter
    private var pageNumber = 0
    private var items: MutableList<Any> = ArrayList()
    private lateinit var searchLayout: LinearLayout

    /**
     * Reloading repeats lazyInit, so the list restarts at page 1 and resources are requested
     * again.
     */
    override fun onReload() {
        lazyInit()
    }

    override fun getLayoutId(): Int {
        return R.layout.sp_frag_star
    }

    override fun lazyInit() {
        // 首先显示加载页面
        loadService?.showWithCallback(LoadingCallback::class.java)
        loadData(false)

        // This resource request runs alongside loadData and does not wait for its result.
        SpResourceLoader.getInstance().loadSPResource(
            h_2.d().packageName,
            h_2.e(),
            SpResourceCallback(ShortPlayListener(this))
        )
    }

    override fun onLoadView(savedInstanceState: Bundle?, rootView: View) {
        titleView = rootView.findViewById(R.id.tvs_title)
        recyclerView = rootView.findViewById(R.id.recyclerView)
        refreshLayout = rootView.findViewById(R.id.smartRefreshLayout)
        searchLayout = rootView.findViewById(R.id.layout_search)
        setLS(refreshLayout)
        titleView.setText(R.string.ss_scontent_sp)
        // Items are laid out in a three-column grid.
        recyclerView.setLayoutManager(GridLayoutManager(activity, 3))
        adapter = ResultAdapter(items)
        recyclerView.setAdapter(adapter)
        adapter.f = ShortPlayListener(this)
        searchLayout.setOnClickListener(ShortPlaySearchClickListener(this))
        refreshLayout.x(ClassicsHeader(getActivity()))
        refreshLayout.w(ClassicsFooter(activity))
        //等同于refreshLayout.setOnRefreshListener();
        refreshLayout.j0 = ShortPlayListener(this)
        //等同于refreshLayout.setOnLoadMoreListener()
        refreshLayout.k0 = ShortPlayListener(this)
        refreshLayout.M = refreshLayout.M || !refreshLayout.i0
    }


    /**
     * true moves to the next page and false goes back to page 1. Example: lazyInit gives 1, then
     * two loadMore calls give 2 and 3.
     */
    private fun loadData(refresh: Boolean) {
        if (refresh) {
            pageNumber++
        } else {
            pageNumber = 1
        }
        // The page number is copied so the background request keeps the value from this call even
        // if pageNumber changes later.
        val page = pageNumber
        CoroutineScope(Dispatchers.IO).launch {
            ZHAPI.loadChannels(page, { result: ApiResult, response: ApiResponse ->
                if (response.success) {
                    val data: List<*>? = result.data as List<*>?

                    if(!data.isNullOrEmpty() && hasEntry(data,"SHORTPLAY")){
                        data.forEach { item ->
                            if(item is Map<*, *>){
                                when (item["channelType"]) {
                                    else ->{}
                                }
                            }
                        }
                    }
                }
            })
        }
    }

    /**
     * Elements that are not maps, or have no channelType key, are skipped. An empty list returns
     * false.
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

    /**
     * Starts again from the first page.
     */
    fun refresh() {
        loadData(false)
    }

    /**
     * Asks for the page after the last one requested.
     */
    fun loadMore() {
        loadData(true)
    }
}
