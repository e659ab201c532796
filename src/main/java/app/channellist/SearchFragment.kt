/*
 * Shows hot tags until a query runs, then clears and refills a three-column result grid.
 * onLoadView binds the views, wires listeners that share this fragment's public fields, and loads
 * a banner ad. search() swaps the hot layout for the results, shows the loading callback and
 * starts a background SourceLoadTask. The task's job is stored in JarSourceManager.searchJob, so a
 * new search or a result tap in SearchClickListener can cancel it first.
 */
package app.channellist

import app.tellato.ui.ResultAdapter
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.DefaultFragment
import app.history.ApiResult
import app.ui.loadsir.LoadingCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.BaseAdView
import com.velrelin.extra.base.Channel
import com.velrelin.sp.R
import com.velrelin.sp.core.tools.ChannelStore
import com.velrelin.sp.core.tools.RewardAdManager
import com.zhy.view.flowlayout.TagFlowLayout
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

open class SearchFragment : DefaultFragment() {

    lateinit var tagAdapter: SearchTagAdapter

    lateinit var resultAdapter: ResultAdapter

    lateinit var loadingView: View

    lateinit var searchInput: EditText

    lateinit var backButton: ImageView

    lateinit var searchButton: TextView

    lateinit var clearButton: ImageView

    lateinit var hotLayout: NestedScrollView

    lateinit var resultList: RecyclerView

    lateinit var tagLayout: ConstraintLayout

    lateinit var tagFlow: TagFlowLayout

    lateinit var deleteButton: ImageView

    lateinit var adContainer: FrameLayout

    /**
     * search() reads this with !!, so it must be non-null before any search call, including
     * onReload.
     */
    @JvmField
    var keyword: String? = null

    /**
     * While true, hot-tag taps in SearchClickListener are ignored.
     */
    var searched = false

    /**
     * onLoadView replaces this with ChannelStore's list, which the tag adapter and tag clicks then
     * share by index.
     */
    @JvmField
    var hotTags: MutableList<String> = mutableListOf()

    /**
     * The same list instance backs resultAdapter and is cleared in place by search().
     * SearchClickListener indexes it by tapped position.
     */
    var results: MutableList<Any> = mutableListOf()

    /**
     * Retry re-runs the current keyword, which must still be non-null.
     */
    final override fun onReload() {
        searched = true
        search()
    }

    final override fun getLayoutId(): Int {
        return R.layout.sp_frag_sp_s
    }

    fun updateTagVisibility() {
        if (hotTags.isNotEmpty()) {
            tagLayout.visibility = View.VISIBLE
        } else {
            tagLayout.visibility = View.GONE
        }
    }

    fun search() {
        // The load service is attached to loadingView on the first search only, so onLoadView must
        // have run before this.
        if (loadService == null) setLS(loadingView)

        hotLayout.visibility = View.INVISIBLE
        resultList.visibility = View.VISIBLE
        loadService?.let { it.layout.showCallback(LoadingCallback::class.java) }
        // Cleared in place and handed back to the adapter so the old grid empties before new
        // results arrive.
        results.clear()
        resultAdapter.setNewData(results)
        resultAdapter.notifyDataSetChanged()

        // An earlier job still running would otherwise keep loading for an outdated keyword.
        JarSourceManager.searchJob?.cancel()

        // Query every source in the background; results are replayed once per source
        val searchKeyword = keyword!!
        val callback = SearchResultCallback(this)
        val resultFlow = MutableSharedFlow<ApiResult<Pair<List<Channel>, Int>>>(replay = JarSourceManager.sources.size)
        // These Ref.IntRef holders and the merged list are mutable state handed to SourceLoadTask,
        // so the task can change the counts in place during one search.
        val totalPages = Ref.IntRef()
        val merged = ArrayList<Channel>()
        val totalErrors = Ref.IntRef()
        val emptyResultCount = Ref.IntRef()
        // The job lives in JarSourceManager.searchJob rather than the fragment, so the next search or a
        // result tap can cancel it.
        JarSourceManager.searchJob = CoroutineScope(Dispatchers.IO).launch {
            SourceLoadTask(searchKeyword, merged, totalPages, emptyResultCount, resultFlow, totalErrors, callback).load(this)
        }
    }

    override fun onLoadView(saveInstanceState: Bundle?, rootView: View) {
        loadingView = rootView.findViewById(R.id.loading)
        searchInput = rootView.findViewById(R.id.tv_search_title)
        backButton = rootView.findViewById(R.id.iv_back)
        searchButton = rootView.findViewById(R.id.tv_search)
        clearButton = rootView.findViewById(R.id.iv_clear)
        hotLayout = rootView.findViewById(R.id.l_s_hot)
        resultList = rootView.findViewById(R.id.rv_s_result)
        tagLayout = rootView.findViewById(R.id.l_tag)
        tagFlow = rootView.findViewById(R.id.f_tag)
        deleteButton = rootView.findViewById(R.id.iv_delete)
        adContainer = rootView.findViewById(R.id.container_ad)

        // Arguments must come from newInstance; without them the !! throws.
        val title = arguments!!.getString("title")
        searchInput.hint = title

        backButton.setOnClickListener(SearchActionListener(this, 0))
        searchInput.addTextChangedListener(SearchTextWatcher(this))
        // The search button starts hidden when the input is empty.
        if (TextUtils.isEmpty(searchInput.text)) {
            searchButton.visibility = View.INVISIBLE
        } else {
            searchButton.visibility = View.VISIBLE
        }

        clearButton.setOnClickListener(SearchActionListener(this, 1))
        searchButton.setOnClickListener(SearchActionListener(this, 2))
        // Loaded before the tag adapter is built, so the adapter and the tag click listener read
        // the same list.
        hotTags = ChannelStore.getHSPTitles()

        resultList.layoutManager = GridLayoutManager(activity, 3)
        resultAdapter = ResultAdapter(results)
        resultList.adapter = resultAdapter
        resultAdapter.setOnItemClickListener(SearchClickListener(this))

        tagAdapter = SearchTagAdapter(this, hotTags)
        tagFlow.adapter = tagAdapter
        tagFlow.setOnTagClickListener(SearchClickListener(this))
        updateTagVisibility()

        deleteButton.setOnClickListener(SearchActionListener(this, 3))

        val adView: BaseAdView = AdView(activity)
        adView.setAdSize(RewardAdManager.getInstance().getAdSize(activity, adContainer))
        adView.adUnitId = "ca-app-pub-0000000000000000/0000000000"
        // Clearing first keeps a single ad view in the container if the view is loaded again.
        adContainer.removeAllViews()
        adContainer.addView(adView)
        adView.loadAd(AdRequest.Builder().build())
    }

    companion object {
        fun newInstance(title: String?): SearchFragment {

            val args = Bundle()

            val fragment = SearchFragment()
            // Stored under "title", which onLoadView reads back as the input hint.
            args.putString("title", title)
            fragment.arguments = args
            return fragment
        }
    }
}
