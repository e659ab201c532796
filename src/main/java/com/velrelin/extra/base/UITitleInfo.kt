/*
 * Pairs a title with a string payload, both empty by default.
 */
package com.velrelin.extra.base

data class UITitleInfo(
    var title: String = "",
    var data: String = ""
)
