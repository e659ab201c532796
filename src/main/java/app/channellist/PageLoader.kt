package app.channellist

import app.history.ApiResult
import com.velrelin.extra.base.SPPage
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
                val result = ApiResult<SPPage>().fail("Current source is error")
                withContext(Dispatchers.Main) {
                    delegate.onResult(result)
                }
                return
            }

            val page = repository.getSPAllDataList(type)

            if (page.list.isEmpty()) {
                // Thrown so an empty list takes the retry path; a second empty list reports
                // "Error: Channel list is empty".
                throw Exception("Channel list is empty")
            } else {
                val result = ApiResult<SPPage>().success(page)
                withContext(Dispatchers.Main) {
                    delegate.onResult(result)
                }
                return
            }
        } catch (e: Exception) {
            e.printStackTrace()
            attempt++
            if (attempt == 2) {
                val result = ApiResult<SPPage>().fail("Error: ${e.message}")
                withContext(Dispatchers.Main) {
                    delegate.onResult(result)
                }
                return
            }
            // Reached only after the first failure, so no wait follows the last attempt.
            delay(1000)
        }
    }
}
