package app.channellist

import app.history.ApiResult
import com.velrelin.extra.base.Channel
import com.velrelin.extra.base.TQShortPlay
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class SourceLoadTask(
    val tag: String,
    val sources: ArrayList<Channel>,
    val loadedCount: Ref.IntRef,
    val pendingCount: Ref.IntRef,
    val flow: MutableSharedFlow<ApiResult<Pair<List<Channel>, Int>>>,
    val sourceCount: Ref.IntRef,
    val callback: SearchResultCallback
) {
    suspend fun load(scope: CoroutineScope) {
        JarSourceManager.sources.forEach { source ->
            scope.async {
                sourceSearchCollector(
                    source,
                    tag,
                    sources,
                    loadedCount,
                    pendingCount,
                    flow,
                    sourceCount
                )
            }

        }
        scope.launch {
            flow.collect(ChannelResultCollector(sourceCount,callback))  // 启动搜索结果收集
        }

    }

}
