package app.channellist

import app.history.ApiResult
import com.blankj.utilcode.util.LogUtils
import com.velrelin.extra.base.Channel
import com.velrelin.extra.base.TQShortPlay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlin.jvm.internal.Ref

/**
 * Searches one source for [key] and adds its channels to [allChannels]. Emits the collected
 * channels once this source found any, or once every source came back empty.
 */
suspend fun sourceSearchCollector(
    repository: TQShortPlay,
    key: String,
    allChannels: ArrayList<Channel>,
    totalPages: Ref.IntRef,
    emptyResultCount: Ref.IntRef,
    results: MutableSharedFlow<ApiResult<Pair<List<Channel>, Int>>>,
    totalErrors: Ref.IntRef,
) {
    try {
        // Only the first page is searched for each source.
        val data = repository.searchSP(key, 1)
        // allChannels is shared by all sources, so each emit carries every channel gathered so
        // far.
        allChannels.addAll(data.list)

        // Keeps the largest page count seen; for example, sources with 3 and 5 pages give 5.
        totalPages.element = maxOf(totalPages.element, data.totalPage)

        if (data.list.isEmpty()) {
            // A source that throws counts in totalErrors, not here, so one failure keeps the empty
            // result from being emitted.
            emptyResultCount.element++
        }

        val result = ApiResult<Pair<List<Channel>, Int>>()
            .success(allChannels to totalPages.element)

        if (data.list.isNotEmpty()) {
            results.emit(result)
            return
        }

        // All sources came back empty: report the (empty) result once
        if (emptyResultCount.element == JarSourceManager.sources.size) {
            results.emit(result)
        }

    } catch (e: Exception) {
        e.printStackTrace()
        LogUtils.dTag("TqShortPlayJarManager", "Error searching source - ${e.message}")
        totalErrors.element++
        val errorResult = ApiResult<Pair<List<Channel>, Int>>()
            .fail("Error searching source: ${e.message}")
        results.emit(errorResult)
    }
}
