/*
 * Starts one async sourceSearchCollector per loaded source. All of them share the channel list,
 * the counters and the flow. It then launches a collector that passes each emitted result through
 * ChannelResultCollector to the callback. load returns once these coroutines are started, without
 * waiting for them.
 */
package app.channellist

import app.history.ApiResult
import com.velrelin.extra.base.Channel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class SourceLoadTask(
    val tag: String,
    val allChannels: ArrayList<Channel>,
    val totalPages: Ref.IntRef,
    val emptyResultCount: Ref.IntRef,
    val flow: MutableSharedFlow<ApiResult<Pair<List<Channel>, Int>>>,
    val totalErrors: Ref.IntRef,
    val callback: SearchResultCallback
) {
    suspend fun load(scope: CoroutineScope) {
        JarSourceManager.sources.forEach { source ->
            scope.async {
                sourceSearchCollector(
                    source,
                    tag,
                    allChannels,
                    totalPages,
                    emptyResultCount,
                    flow,
                    totalErrors
                )
            }

        }
        scope.launch {
            flow.collect(ChannelResultCollector(totalErrors,callback))  // 启动搜索结果收集
        }

    }

}
