/*
 * Adapts one site's vod API into a short-play source. Search, full listing and detail calls build
 * query URLs on getSPUrl(), fetch them through the nested NetworkRequest on the IO dispatcher,
 * parse the body with Gson into MacVodData and turn each entry into a Channel tagged with the
 * PLAY_FORM_* values. The listing calls drop entries whose category contains "伦理" and copy the
 * paging counts into an SPPage. A result whose code is not 200 gives an empty SPPage or a blank
 * Channel rather than an error.
 */
package com.velrelin.extra.tqshortplay

import com.google.gson.Gson
import com.velrelin.extra.base.Channel
import com.velrelin.extra.base.MacVodData
import com.velrelin.extra.base.ResultNet
import com.velrelin.extra.base.SPEnums
import com.velrelin.extra.base.SPPage
import com.velrelin.extra.base.TQShortPlay
import com.velrelin.extra.base.UIInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.net.URLEncoder

object WWSPZY : TQShortPlay() {

    /**
     * These three values label every Channel built here, and PLAY_FORM_DES is also the source name
     * returned by getSPName, so changing it at runtime renames the source.
     */
    var PLAY_FORM_DES = "wwm3u8"
    var PLAY_FORM_TITLE = "wwm3u8"
    var PLAY_FORM_SORT = 4

    override fun getSPUrl(): String {
        return "https://wwzy.tv"
    }

    override fun getSPName(): String {
        return PLAY_FORM_DES
    }

    override suspend fun searchSP(keywords: String, page: Int): SPPage {
        // This URL is built before the local page below shadows the parameter, so pg takes the Int
        // page number. URLEncoder uses form encoding, so the keywords "a b" become wd=a+b; t=1 is
        // sent on every search.
        val searchShortPlayUrl = "${getSPUrl()}/api.php/provide/vod?ac=videolist&t=1&pg=$page&wd=${URLEncoder.encode(keywords, "UTF-8")}"
        val page = SPPage()
        val result = NetworkRequest.get(searchShortPlayUrl)
        // Any code other than 200 returns the SPPage with its default fields.
        if (result.code == 200) {
            val channels = ArrayList<Channel>()
            val gson = Gson()
            val macVodData = gson.fromJson(result.data.toString(), MacVodData::class.java)
            macVodData.list?.forEach {
                val channel = Channel().createChannel(it, PLAY_FORM_TITLE, PLAY_FORM_DES, PLAY_FORM_TITLE, PLAY_FORM_SORT, SPEnums.SHORTPLAY.type)
                // The filter runs after the Channel is built, so the page list can hold fewer
                // entries than the reply's list while size still reports the reply's total.
                if (!channel.channelCat.contains("伦理")) {
                    channels.add(channel)
                }
            }
            page.list = channels
            // A 200 reply that lacks pageCount, page or total throws NullPointerException here
            // instead of returning a page.
            page.totalPage = macVodData.pageCount!!
            page.currentPage = macVodData.page!!
            page.size = macVodData.total!!
        }
        return page
    }

    override suspend fun getSPHomeRecommendList(url: String, type: Int): List<UIInfo> {
        // Ignores url and type and always returns an empty list.
        return ArrayList()
    }

    override suspend fun getSPChannelDetailInfo(ids:String): Channel {
        var channel = Channel()
        // The ids value goes into the query as given, without encoding.
        val url = "${getSPUrl()}/api.php/provide/vod?ac=videolist&ids=$ids"
        val result = NetworkRequest.get(url)
        if (result.code == 200) {
            val macVodData = Gson().fromJson(result.data.toString(), MacVodData::class.java)
            // No list or an empty one, such as for unknown ids, keeps the blank Channel.
            macVodData.list?.firstOrNull()?.let { channel = Channel().createChannel(it,PLAY_FORM_TITLE,PLAY_FORM_DES,PLAY_FORM_TITLE,PLAY_FORM_SORT, SPEnums.SHORTPLAY.type) }
        }
        return channel
    }

    override suspend fun getSPAllDataList(page: Int): SPPage {
        // Uses the same query and filtering as searchSP but without wd, so it pages through every
        // t=1 entry.
        val searchShortPlayUrl = "${getSPUrl()}/api.php/provide/vod?ac=videolist&t=1&pg=$page"
        val page = SPPage()
        val result = NetworkRequest.get(searchShortPlayUrl)
        if (result.code == 200) {
            val channels = ArrayList<Channel>()
            val gson = Gson()
            val macVodData = gson.fromJson(result.data.toString(), MacVodData::class.java)
            macVodData.list?.forEach {
                val channel = Channel().createChannel(it, PLAY_FORM_TITLE, PLAY_FORM_DES, PLAY_FORM_TITLE, PLAY_FORM_SORT, SPEnums.SHORTPLAY.type)
                if (!channel.channelCat.contains("伦理")) {
                    channels.add(channel)
                }
            }
            page.list = channels
            page.totalPage = macVodData.pageCount!!
            page.currentPage = macVodData.page!!
            page.size = macVodData.total!!
        }
        return page
    }

    object NetworkRequest {
        private val client = OkHttpClient()

        suspend fun get(url: String): ResultNet {
            // execute() blocks, so the call is moved to the IO dispatcher; an IOException from it
            // is not caught here and reaches the caller.
            return withContext(Dispatchers.IO) {
                val request = Request.Builder().url(url).build()
                val response = client.newCall(request).execute()
                if (response.isSuccessful) {
                    // A missing body becomes an empty string; string() reads the whole body and
                    // closes the response.
                    ResultNet.success(response.body?.string() ?: "")
                } else {
                    // Only the failure path closes the response explicitly, since its body is
                    // never read.
                    response.close()
                    ResultNet.fail("Request failed with code: ${response.code}")
                }
            }
        }

        suspend fun post(url: String, json: String): ResultNet {
            return withContext(Dispatchers.IO) {
                // The body is sent as JSON text with a UTF-8 charset; the result handling matches
                // get.
                val requestBody = json.toRequestBody("application/json; charset=utf-8".toMediaType())
                val request = Request.Builder()
                    .url(url)
                    .post(requestBody)
                    .build()
                val response = client.newCall(request).execute()
                if (response.isSuccessful) {
                    ResultNet.success(response.body?.string() ?: "")
                } else {
                    response.close()
                    ResultNet.fail("Request failed with code: ${response.code}")
                }
            }
        }
    }
}
