/*
 * Base for short-play sources: subclasses must give a name and URL, and may override the suspend
 * fetchers, which otherwise return empty lists or default objects.
 */
package com.velrelin.extra.base

abstract class TQShortPlay {

    open suspend fun getSPRecommendList(num: Int = 10, pge: Int = 0): List<Channel> {
        return listOf()
    }

    open suspend fun getSPHomeRecommendList(id: String, num: Int): List<UIInfo> {
        return listOf()
    }

    open suspend fun getSPChannelDetailInfo(id: String): Channel {
        return Channel()
    }

    /**
     * Unless overridden, this returns an empty page marked page 1 of 1.
     */
    open suspend fun getSPAllDataList(page: Int): SPPage {
        return SPPage()
    }

    open suspend fun searchSP(key: String, page: Int): SPPage {
        return SPPage()
    }

    abstract fun getSPName(): String

    abstract fun getSPUrl(): String
}
