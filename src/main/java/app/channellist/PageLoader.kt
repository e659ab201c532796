package app.channellist

import app.history.ApiResult
import com.velrelin.extra.base.SPPage
import app.history.ApiResult as SPResult
import com.velrelin.sp.c.inter.IGASPDataCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Loads the page of the given type from the current source and passes the result to [delegate]
 * on the main thread. Tries up to two times, waiting one second between attempts.
 */
suspend fun pageLoader(type: Int, delegate: IGASPDataCallback) {

    // Two attempts in all; only exceptions, including an empty list, lead to a retry.
    var attempt = 0
    while (attempt < 2) {
        try {
            val repository = JarSourceManager.getFirstSource()
            // With no source there is no retry, and failure is reported at once.
            if (repository == null) {
                val result = ApiResult<SPPage>().fail("Current source is error") as SPResult<SPPage>
                withContext(Dispatchers.Main) {
                    delegate.onResult(result)
                }
                return
            }

            val net = repository.getSPAllDataList(type)

            if (net.list.isEmpty()) {
                // Thrown so an empty list takes the retry path; a second empty list reports
                // "Error: Channel list is empty".
                throw Exception("Channel list is empty")
            } else {
                val mode = ApiResult<SPPage>().success(net) as SPResult<SPPage>
                withContext(Dispatchers.Main) {
                    delegate.onResult(mode)
                }
                return
            }
        } catch (e: Exception) {
            e.printStackTrace()
            attempt++
            if (attempt == 2) {
                val mode = ApiResult<SPPage>().fail("Error: ${e.message}") as SPResult<SPPage>
                withContext(Dispatchers.Main) {
                    delegate.onResult(mode)
                }
                return
            }
            // Reached only after the first failure, so no wait follows the last attempt.
            delay(1000)
        }
    }
}
