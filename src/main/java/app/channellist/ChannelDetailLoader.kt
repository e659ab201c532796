package app.channellist

import app.history.ApiResult
import com.velrelin.sp.c.inter.IGCDCallback
import com.velrelin.extra.base.Channel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Fetches the detail info of the channel with the given id from the current source and passes
 * the result to [callback] on the main thread.
 */
suspend fun channelDetailLoader(id: String, callback: IGCDCallback) {
    try {
        val repository = JarSourceManager.getFirstSource()
        // With no source, the callback gets a fail result and no fetch is made.
        if (repository == null) {
            val result = ApiResult<Channel>().fail("Current source is error")
            withContext(Dispatchers.Main) {
                callback.onResult(result)
            }
            return
        }

        val detail = repository.getSPChannelDetailInfo(id)
        val result = ApiResult<Channel>().success(detail)
        withContext(Dispatchers.Main) {
            callback.onResult(result)
        }

    } catch (e: Exception) {
        e.printStackTrace()
        // Any exception from the fetch reaches callback as a fail result with its message, and
        // there is no retry.
        val result = ApiResult<Channel>().fail("Error: ${e.message}")
        withContext(Dispatchers.Main) {
            callback.onResult(result)
        }
    }
}
