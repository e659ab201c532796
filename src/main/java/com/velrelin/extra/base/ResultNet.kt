/*
 * Wraps a reply as a code, a message and an optional payload. The companion factories build it,
 * and the short forms default to 400 with null data for failure or to 200 with "success" for
 * success.
 */
package com.velrelin.extra.base

data class ResultNet(var code: Int, var msg: String, var data: Any?) {
    companion object {
        fun fail(code: Int, msg: String, data: Any?): ResultNet {
            return ResultNet(code, msg, data);
        }
        fun success(code: Int, msg: String, data: Any?): ResultNet {
            return ResultNet(code, msg, data);
        }
        fun fail(msg: String): ResultNet {
            return ResultNet(400, msg, null);
        }
        fun success(data: Any?): ResultNet {
            return ResultNet(200, "success", data);
        }
    }
}
