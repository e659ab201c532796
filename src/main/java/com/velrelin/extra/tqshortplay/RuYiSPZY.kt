/*
 * Turns a video catalogue HTTP API into short-play pages and channel details for the TQShortPlay
 * contract. Search, full listing and detail each build a query URL on getSPUrl, fetch it through
 * the nested NetworkRequest, and parse the JSON reply with Gson into MacVodData. Each parsed entry
 * becomes a Channel through createChannel, tagged with the PLAY_FORM_* values and the short-play
 * type. NetworkRequest runs blocking OkHttp calls on the IO dispatcher and wraps the status or
 * body in ResultNet.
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

object RuYiSPZY : TQShortPlay() {

    /**
     * These three values are passed to every createChannel call below, so changing them at runtime
     * changes how later channels are tagged.
     */
    var PLAY_FORM_DES: String = "rym3u8"
    var PLAY_FORM_TITLE: String = "ry"
    var PLAY_FORM_SORT: Int = 8

    override fun getSPUrl(): String {
        // The system property sp.catalogue.url points the source at another catalogue server.
        return System.getProperty("sp.catalogue.url", "https://cj.rycjapi.com")
    }

    override fun getSPName(): String {
        return PLAY_FORM_TITLE
    }

    override suspend fun searchSP(keywords: String, page: Int): SPPage {
        // Keywords are URL-encoded as UTF-8, so spaces and non-ASCII text are sent safely, while
        // page is appended as given.
        val questUrl = this.getSPUrl() + "/api.php/provide/vod?ac=videolist&t=46&pg=" + page + "&wd=" + URLEncoder.encode(keywords, "UTF-8")
        val videoPage = SPPage()
        val result = NetworkRequest.get(questUrl)
        // Any other result skips parsing and returns an SPPage left at its defaults.
        if (result.code == 200) {
            val gson = Gson()
            val channelList = ArrayList<Channel>()
            val macVodData = gson.fromJson(result.data.toString(), MacVodData::class.java)
            macVodData.list?.forEach {
                val channel = Channel().createChannel(it, PLAY_FORM_TITLE, PLAY_FORM_DES, PLAY_FORM_TITLE, PLAY_FORM_SORT, SPEnums.SHORTPLAY.type)
                // Channels whose category contains 伦理 are dropped after the page is fetched, so a
                // page can hold fewer items than the reply while the totals below still come from
                // the server.
                if (!channel.channelCat.contains("伦理")) {
                    channelList.add(channel)
                }
            }
            videoPage.list = channelList
            // The reply must carry pageCount, page and total; if any is null, the !! throws and
            // the call fails.
            videoPage.totalPage = macVodData.pageCount!!
            videoPage.currentPage = macVodData.page!!
            videoPage.size = macVodData.total!!
        }
        return videoPage
    }

    /**
     * 获取首页展示列表
     */
    override suspend fun getSPHomeRecommendList(url: String, type: Int): List<UIInfo> {
        // Always returns an empty list, whatever url and type are.
        return ArrayList<UIInfo>()
    }

    /**
     * 获取详情页
     */
    override suspend fun getSPChannelDetailInfo(url: String): Channel {
        // The url argument is used as the ids value without encoding.
        val questUrl = this.getSPUrl() + "/api.php/provide/vod?ac=videolist&ids=" + url
        val result = NetworkRequest.get(questUrl)
        if (result.code == 200) {
            val gson = Gson()
            val macVodData = gson.fromJson(result.data.toString(), MacVodData::class.java)
            // Only the first match is used; a null or empty list gives the default Channel below.
            macVodData.list?.firstOrNull()?.let { return Channel().createChannel(it, PLAY_FORM_TITLE, PLAY_FORM_DES, PLAY_FORM_TITLE, PLAY_FORM_SORT, SPEnums.SHORTPLAY.type) }
        }
        return Channel()
    }

    /**
     * 获取全部列表数据
     */
    override suspend fun getSPAllDataList(page: Int): SPPage {
        // Same query as searchSP but without a keyword, and with the same category filter below.
        val questUrl = getSPUrl() + "/api.php/provide/vod?ac=videolist&t=46&pg=" + page
        val videoPage = SPPage()
        val result = NetworkRequest.get(questUrl)
        if (result.code == 200) {
            val gson = Gson()
            val channelList = ArrayList<Channel>()
            val macVodData = gson.fromJson(result.data.toString(), MacVodData::class.java)
            macVodData.list?.forEach {
                val channel = Channel().createChannel(it, PLAY_FORM_TITLE, PLAY_FORM_DES, PLAY_FORM_TITLE, PLAY_FORM_SORT, SPEnums.SHORTPLAY.type)
                if (!channel.channelCat.contains("伦理")) {
                    channelList.add(channel)
                }
            }
            videoPage.list = channelList
            videoPage.totalPage = macVodData.pageCount!!
            videoPage.currentPage = macVodData.page!!
            videoPage.size = macVodData.total!!
        }
        return videoPage
    }

    object NetworkRequest {

        /**
         * One client serves both get and post, so connections can be reused across requests.
         */
        private val client = OkHttpClient()

        suspend fun get(url: String): ResultNet {
            // execute blocks the thread, so the call is moved onto the IO dispatcher instead of
            // the caller's.
            return withContext(Dispatchers.IO) {
                val request = Request.Builder()
                    .url(url)
                    .build()

                val response = client.newCall(request).execute()

                if (response.isSuccessful) {
                    // A missing body becomes an empty string.
                    ResultNet.success(response.body?.string() ?: "")
                } else {
                    // The failed response is closed to release its connection; its status code
                    // stays readable afterwards.
                    response.close()
                    ResultNet.fail("Request failed with code: ${response.code}")
                }
            }
        }

        suspend fun post(url: String, json: String): ResultNet {
            return withContext(Dispatchers.IO) {
                // The json string is sent as the request body with a UTF-8 JSON media type.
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
