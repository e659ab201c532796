/*
 * Routes taps on the search screen back into SearchFragment. A hot-tag tap fills the input and
 * starts a search through the fragment's fields. A result tap stops any running search and opens
 * that channel's episodes.
 */
package app.channellist

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.velrelin.extra.base.Channel
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagFlowLayout

class SearchClickListener(val fragment: SearchFragment) : OnItemClickListener,
    TagFlowLayout.OnTagClickListener {

    override fun onTagClick(view: View, position: Int, parent: FlowLayout): Boolean {
        // Tag taps are ignored once a search has run. keyword and searched are set before
        // search(), which reads keyword with !!.
        if (!fragment.searched) {
            fragment.searchInput.setText(fragment.hotTags[position])
            fragment.searchInput.setSelection(fragment.hotTags[position].length)
            fragment.keyword = fragment.hotTags[position]
            fragment.searched = true
            fragment.search()
        }
        return true
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Cancelled first so the background search job stops before the episode screen opens.
        JarSourceManager.searchJob?.cancel()
        val frag = ShortPlayEpisodeFragment.newInstance(fragment.results[position] as Channel, -1)
        fragment.start(frag)
    }
}
