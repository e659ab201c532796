package com.velrelin.extra.base

/**
 * 一组播放流
 */
data class ChannelStreamTitle(
    var title: String? = null, // 名称
    var sort: Int? = 0, // 排序
    var streams: List<Channel>? = listOf<Channel>()
)
