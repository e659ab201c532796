/*
 * Supplies short-play listings to the shared TQShortPlay framework by querying a remote video-list
 * API over HTTP and turning each JSON reply into Channel objects. Search and full listing build a
 * paged URL, fetch it through NetworkRequest.get, parse the body with Gson into MacVodData, and
 * map each entry through Channel.createChannel with this source's fixed title, description and
 * sort values. Detail lookup fetches by id and maps only the first entry. When the ResultNet code
 * is not 200, each method returns an empty SPPage or Channel.
 */
package com.velrelin.extra.tqshortplay

import com.google.gson.Gson
import com.velrelin.extra.base.Channel
import com.velrelin.extra.base.MacVodData
import com.velrelin.extra.base.ResultNet
import com.velrelin.extra.base.SPEnums
import com.velrelin.extra.base.SPPage
import com.velrelin.extra.base.TQShortPlay
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.net.URLEncoder

object MPDSPZY : TQShortPlay() {

    /**
     * Passed to every createChannel call here, and getSPName returns it, so changing it renames
     * the source.
     */
    var PLAY_FORM_DES = "miaopartydj"
    var PLAY_FORM_TITLE = "miaopartydj"
    /**
     * Sort value handed to createChannel for each channel of this source.
     */
    var PLAY_FORM_SORT = 5



    override fun getSPUrl(): String {
        return "https://dj.iqiyiba.com"
    }

    override fun getSPName(): String {
        return PLAY_FORM_DES
    }

    override suspend fun searchSP(keywords: String, page: Int): SPPage {
        // The page number goes straight into pg, and the keyword is URL-encoded as UTF-8, so a
        // query of two words becomes one parameter with a + between them.
        val questUrl = "${getSPUrl()}/api.php/provide/vod?ac=videolist&t=37&pg=$page&wd=${keywords?.let { URLEncoder.encode(it, "UTF-8") }}"
        var videoPage = SPPage()
        var result = NetworkRequest.get(questUrl)
        if (result.code == 200) {
            val vodChannel = ArrayList<Channel>()
            // result.data is turned back into a string and parsed as MacVodData; a null list
            // leaves vodChannel empty but the paging fields below are still set.
            val dramaResult  = Gson().fromJson(result.data.toString(), MacVodData::class.java)
            dramaResult.list?.forEach { drama ->
                val dramaChannel = Channel().createChannel(
                    drama,
                    PLAY_FORM_TITLE,
                    PLAY_FORM_DES,
                    PLAY_FORM_TITLE,
                    PLAY_FORM_SORT,
                    SPEnums.SHORTPLAY.type
                )
                // Channels whose category text contains this keyword are dropped after mapping, so
                // a page can hold fewer items than the server sent.
                if (!dramaChannel.channelCat.contains("伦理")){
                    vodChannel.add(dramaChannel)
                }
            }
            videoPage.list = vodChannel
            // Paging values are copied from the reply as-is and must be present, since !! requires
            // them to be non-null.
            videoPage.totalPage = dramaResult.pageCount!!
            videoPage.currentPage = dramaResult.page!!
            videoPage.size = dramaResult.total!!
        }
        return videoPage
    }

    override suspend fun getSPChannelDetailInfo(url: String): Channel {
        // The host is written inline here rather than taken from getSPUrl, and url is inserted
        // unencoded as the ids parameter.
        val questUrl = "https://dj.iqiyiba.com/api.php/provide/vod?ac=videolist&ids=$url"
        var result = NetworkRequest.get(questUrl)
        var channel = Channel()
        if (result.code == 200) {
            val dramaResult  = Gson().fromJson(result.data.toString(), MacVodData::class.java)
            // Only the first listed entry is mapped, so the reply must hold at least one item; the
            // category filter used in listings is not applied here.
            channel = Channel().createChannel(
                dramaResult.list!![0],
                PLAY_FORM_TITLE,
                PLAY_FORM_DES,
                PLAY_FORM_TITLE,
                PLAY_FORM_SORT,
                SPEnums.SHORTPLAY.type
            )
        }
        return channel
    }

    override suspend fun getSPAllDataList(page: Int): SPPage {
        // Same request as searchSP without the wd keyword, so the filtering and paging below match
        // it.
        val questUrl = "${getSPUrl()}/api.php/provide/vod?ac=videolist&t=37&pg=$page"
        var videoPage = SPPage()
        var result = NetworkRequest.get(questUrl)
        if (result.code == 200) {
            val vodChannel = ArrayList<Channel>()
            val dramaResult  = Gson().fromJson(result.data.toString(), MacVodData::class.java)
            dramaResult.list?.forEach { drama ->
                val dramaChannel = Channel().createChannel(
                    drama,
                    PLAY_FORM_TITLE,
                    PLAY_FORM_DES,
                    PLAY_FORM_TITLE,
                    PLAY_FORM_SORT,
                    SPEnums.SHORTPLAY.type
                )

                if (!dramaChannel.channelCat.contains("伦理")) {
                    vodChannel.add(dramaChannel)
                }
            }
            videoPage.list = vodChannel
            videoPage.totalPage = dramaResult.pageCount!!
            videoPage.currentPage = dramaResult.page!!
            videoPage.size = dramaResult.total!!
        }
        return videoPage
    }

    /**
     * 网络请求工具类
     */
    object NetworkRequest {
        /**
         * One client shared by both helpers, so their calls share its connection pool.
         */
        private val client = OkHttpClient()

        /**
         * Runs the blocking execute on the IO dispatcher; a successful reply's body becomes the
         * success data, or an empty string when there is no body.
         */
        suspend fun get(url: String): ResultNet = withContext(Dispatchers.IO) {
            val request = Request.Builder()
                .url(url)
                .build()

            val response = client.newCall(request).execute()
            if (response.isSuccessful) {
                ResultNet.success(response.body?.string() ?: "")
            } else {
                // Unsuccessful responses are closed before only their status code is reported.
                response.close()
                ResultNet.fail("Request failed with code: ${response.code}")
            }
        }

        /**
         * Sends json as the body with a UTF-8 JSON media type and reports the outcome the same way
         * as get.
         */
        suspend fun post(url: String, json: String): ResultNet = withContext(Dispatchers.IO) {
            val requestBody = json.toRequestBody(
                "application/json; charset=utf-8".toMediaType()
            )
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
