/*
 * Pairs an integer type code, -1 by default, with a string payload.
 */
package com.velrelin.extra.base

data class UIInfo(
    var type: Int = -1,
    var data: String = ""
)
