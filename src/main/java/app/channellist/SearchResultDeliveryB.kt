package app.channellist

import app.history.ApiResult

/**
 * Passes a search result to [callback].
 */
suspend fun searchResultDeliveryB(callback: SearchResultCallback, result: ApiResult<Any>) {
    // Runs on the caller's context; nothing here switches to the main thread.
    callback.onResult(result)
}
