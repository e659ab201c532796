/*
 * Holds one page of channel results with page counters and URLs.
 */
package com.velrelin.extra.base

data class SPPage(
    var list: List<Channel> = listOf(),
    var currentPage: Int = 1,
    var totalPage: Int = 1,
    var currentUrl: String = "",
    var nextUrl: String = "",
    var size: Int = 0
)
