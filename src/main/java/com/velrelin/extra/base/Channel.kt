package com.velrelin.extra.base

import java.util.Locale
import kotlin.random.Random

data class Channel (
    var id:Long=0,
    var title:String="",//频道名称
    var imageUrl:String="",//图标地址
    var bannerImage:String = "",//横向图标
    var description:String="",//影片介绍
    var focus:String="", //影片焦点
    var typeId:Long=0,
    var typeId1:Long=0,
    var score:Float=0f, //影片评分
    var videoCount:Int=0, //影片集数
    var latestOrder:Int=0, //影片最新集数
    var vodClass:String="", //影片类型
    var director:String="", //影片导演
    var mainCharactor:String="", //影片主要演员
    var playUrl:String="",//影片地址
    var duration:String="",
    var remarks:String="",
    var channelType:Int=0, //频道类型
    var channelCat:String="",
    var sort:Int = 0, //排序
    var year:String="",
    var region:String="",
    var sourceName:String="",
    var historyEpisode:Int=0,
    var historyEpisodeIntro:String="",
    var historyPosition:Long=0,
    var historyDuration:Long=0,
    var isFavior:Boolean=false,
    var isChecked:Boolean=false,
    var isVault:Boolean=false,
    var updateTime:String="",
    var episode:List<Channel> = listOf(),
    var sources:List<ChannelStreamTitle> = listOf()
) {

    fun createChannel(macChannel: MacChannel, sourceName:String,playDes:String,playTitle:String,sort:Int,channelType:Int): Channel {
        val channel = Channel()
        channel.id = macChannel.vodId!!.toLong()
            channel.sources = parseSources(macChannel.vodPlayUrl, macChannel.vodPlayFrom,playDes,playTitle,sort)
        channel.title = macChannel.vodName!!
        channel.imageUrl = macChannel.vodPic!!
        channel.description = macChannel.vodBlurb!!
        channel.focus = macChannel.vodSub!!
        channel.typeId = macChannel.typeId!!.toLong()
        channel.typeId1 = macChannel.typeId1!!.toLong()
        // 随机生成 4.0 到 10.0 之间的评分
        val score = String.format(Locale.ROOT, "%.1f", Random.nextFloat() * 6 + 4)
        channel.score = score.toFloat()
        channel.videoCount = macChannel.vodTotal!!
        channel.latestOrder = channel.sources.getOrNull(0)?.streams?.size ?: 0
        channel.year = macChannel.vodYear!!
        channel.vodClass = macChannel.vodClass!!
        channel.director = macChannel.vodDirector!!
        channel.mainCharactor = macChannel.vodActor!!
        channel.duration = macChannel.vodDuration!!
        channel.remarks = macChannel.vodRemarks!!
        channel.channelType = channelType
        channel.channelCat = macChannel.typeName!!
        channel.region = macChannel.vodArea!!
        channel.sourceName = sourceName
        return channel
    }
    fun parseSources(source: String?, origin: String?,playDes:String,playTitle:String,sort:Int): List<ChannelStreamTitle> {
        var list = ArrayList<ChannelStreamTitle>()
        if(source!!.length > 0 && origin!!.length > 0) {
             list = ArrayList<ChannelStreamTitle>()
            val playarray = source.split("\$\$\$")
            val playdesArray = origin.split("\$\$\$")
            for (index in 0..playarray.size -1){ // 所有播放渠道
                if(playDes == playdesArray[index]){
                    val playPathList = playarray[index].split("#") //同源子渠道即多集剧集
                    var episode = 0
                    val streamList = ArrayList<Channel>()
                    for (playPathStr in playPathList) { //集
                        if (playPathStr.isNotEmpty() && playPathStr.contains("$")) { //跳过空项和没有播放地址的项
                            val playPathArray = playPathStr.split("$")
                            val stream = Channel()
                            stream.title = playPathArray[0].replace("第","").replace("期","").replace("集","").replace(".","")
                            stream.sort = episode
                            stream.playUrl = playPathArray[1]
                                streamList.add(stream)
                        }
                        episode++
                    }
                    list.add(ChannelStreamTitle(playTitle,sort,streamList))
                }
            }
            if(list.size>1){
                list.sortByDescending { s->s.sort }
            }
        }
        return list
    }
}
