/*
 * Holds one page of a video-list response as Gson binds it. @SerializedName maps JSON keys such as
 * pagecount onto the properties, and list carries that page's MacChannel entries.
 */
package com.velrelin.extra.base

import com.google.gson.annotations.SerializedName

data class MacVodData(
    @SerializedName("code") var code: Int? = null,
    @SerializedName("msg") var msg: String? = null,
    @SerializedName("page") var page: Int? = null,
    @SerializedName("pagecount") var pageCount: Int? = null,
    @SerializedName("limit") var limit: String? = null,
    @SerializedName("total") var total: Int? = null,
    @SerializedName("list") var list: List<MacChannel>? = listOf<MacChannel>()
)
