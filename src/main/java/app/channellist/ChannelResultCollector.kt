/*
 * Turns each search result arriving on the shared flow into a callback on the main thread.
 * Successful results are deduplicated first. A failed result is forwarded only when the shared
 * error count equals the number of loaded sources.
 */
package app.channellist

import app.history.ApiResult
import com.velrelin.extra.base.Channel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

class ChannelResultCollector(
    val totalErrors: Ref.IntRef,
    val callback: SearchResultCallback
) : FlowCollector<ApiResult<Pair<List<Channel>, Int>>> {
    val grouped=true
    override suspend fun emit(value: ApiResult<Pair<List<Channel>, Int>>) {
        if (value.code == 200) {
            val (channels, total) = value.data ?: Pair(null, null)
            val processed = if (grouped) {
                // "A B" and "AB" with the same channelType fall into one group, and only the first
                // channel of each group is kept.
                channels?.groupBy { it.title.replace(" ","") to it.channelType }
                    ?.values
                    ?.map { it.first() }
                    ?: emptyList()
            } else {
                channels ?: emptyList()
            }
            // 确保在主线程回调
            val result = ApiResult<Pair<List<Channel>, Int>>()
                .success(processed to (total ?: 0))

            withContext(Dispatchers.Main) {
                callback.onResult(result)
            }
        } else if (totalErrors.element == JarSourceManager.sources.size) {
            withContext(Dispatchers.Main) {
                callback.onResult(value)
            }
        }
    }
}
