/*
 * Forwards a finished API result, unchanged, to the given callback's onResult.
 */
package app.channellist

import app.history.ApiResult
import com.velrelin.sp.c.inter.IGASPDataCallback

//deliverDataWithCoroutine
suspend fun deliverDataCoroutineA(callback: IGASPDataCallback, result: ApiResult<*>) {
    callback.onResult(result)
}
