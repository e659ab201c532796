/*
 * Holds one record from a JSON payload as a Gson-mapped Kotlin object: each property is bound to
 * its snake_case JSON key through @SerializedName, so the Kotlin property name can change without
 * changing the wire format, while editing an annotation string changes which key is read or
 * written. Every property is nullable and defaults to null, so Kotlin emits a no-argument
 * constructor that Gson can use, and any key missing from the input leaves its property null. The
 * class has no logic of its own, and nothing in it ties one field to another.
 */
package com.velrelin.extra.base

import com.google.gson.annotations.SerializedName

/**
 * Because this is a data class, equals, hashCode, toString and copy cover every constructor
 * property, and all of them are var, so changing a field after the object is stored in a
 * hash-based set or used as a map key breaks later lookups. Gson reads the Int properties from
 * JSON numbers or quoted numeric strings; a value such as 1.5 or one outside the Int range makes
 * parsing fail instead of yielding null. vodPicScreenshot is typed Any?, so Gson fills it with
 * whatever the JSON holds there: a String, a List, a Map or a Double.
 */
data class MacChannel(
    @SerializedName("vod_id")
    var vodId:Int? = null,
    @SerializedName("type_id")
    var typeId:Int? = null,
    @SerializedName("type_id_1")
    var typeId1:Int? = null,
    @SerializedName("group_id")
    var groupId:Int? = null,
    @SerializedName("vod_name")
    var vodName:String? = null,
    @SerializedName("vod_sub")
    var vodSub:String? = null,
    @SerializedName("vod_en")
    var vodEn:String? = null,
    @SerializedName("vod_status")
    var vodStatus:Int? = null,
    @SerializedName("vod_letter")
    var vodLetter:String? = null,
    @SerializedName("vod_color")
    var vodColor:String? = null,
    @SerializedName("vod_tag")
    var vodTag:String? = null,
    @SerializedName("vod_class")
    var vodClass:String? = null,
    @SerializedName("vod_pic")
    var vodPic:String? = null,
    @SerializedName("vod_pic_thumb")
    var vodPicThumb:String? = null,
    @SerializedName("vod_pic_slide")
    var vodPicSlide:String? = null,
    @SerializedName("vod_pic_screenshot")
    var vodPicScreenshot:Any? = null,
    @SerializedName("vod_actor")
    var vodActor:String? = null,
    @SerializedName("vod_director")
    var vodDirector:String? = null,
    @SerializedName("vod_writer")
    var vodWriter:String? = null,
    @SerializedName("vod_behind")
    var vodBehind:String? = null,
    @SerializedName("vod_blurb")
    var vodBlurb:String? = null,
    @SerializedName("vod_remarks")
    var vodRemarks:String? = null,
    @SerializedName("vod_pubdate")
    var vodPubdate:String? = null,
    @SerializedName("vod_total")
    var vodTotal:Int? = null,
    @SerializedName("vod_serial")
    var vodSerial:String? = null,
    @SerializedName("vod_tv")
    var vodTv:String? = null,
    @SerializedName("vod_weekday")
    var vodWeekday:String? = null,
    @SerializedName("vod_area")
    var vodArea:String? = null,
    @SerializedName("vod_lang")
    var vodLang:String? = null,
    @SerializedName("vod_year")
    var vodYear:String? = null,
    @SerializedName("vod_version")
    var vodVersion:String? = null,
    @SerializedName("vod_state")
    var vodState:String? = null,
    @SerializedName("vod_author")
    var vodAuthor:String? = null,
    @SerializedName("vod_jumpurl")
    var vodJumpurl:String? = null,
    @SerializedName("vod_tpl")
    var vodTpl:String? = null,
    @SerializedName("vod_tpl_play")
    var vodTplPlay:String? = null,
    @SerializedName("vod_tpl_down")
    var vodTplDown:String? = null,
    @SerializedName("vod_isend")
    var vodIsend:Int? = null,
    @SerializedName("vod_lock")
    var vodLock:Int? = null,
    @SerializedName("vod_level")
    var vodLevel:Int? = null,
    @SerializedName("vod_copyright")
    var vodCopyright:Int? = null,
    @SerializedName("vod_points")
    var vodPoints:Int? = null,
    @SerializedName("vod_points_play")
    var vodPointsPlay:Int? = null,
    @SerializedName("vod_points_down")
    var vodPointsDown:Int? = null,
    @SerializedName("vod_hits")
    var vodHits:Int? = null,
    @SerializedName("vod_hits_day")
    var vodHitsDay:Int? = null,
    @SerializedName("vod_hits_week")
    var vodHitsWeek:Int? = null,
    @SerializedName("vod_hits_month")
    var vodHitsMonth:Int? = null,
    @SerializedName("vod_duration")
    var vodDuration:String? = null,
    @SerializedName("vod_up")
    var vodUp:Int? = null,
    @SerializedName("vod_down")
    var vodDown:Int? = null,
    @SerializedName("vod_score")
    var vodScore:String? = null,
    @SerializedName("vod_score_all")
    var vodScoreAll:Int? = null,
    @SerializedName("vod_score_num")
    var vodScoreNum:Int? = null,
    @SerializedName("vod_time")
    var vodTime:String? = null,
    @SerializedName("vod_time_add")
    var vodTimeAdd:Int? = null,
    @SerializedName("vod_time_hits")
    var vodTimeHits:Int? = null,
    @SerializedName("vod_time_make")
    var vodTimeMake:Int? = null,
    @SerializedName("vod_trysee")
    var vodTrysee:Int? = null,
    @SerializedName("vod_douban_id")
    var vodDoubanId:Int? = null,
    @SerializedName("vod_douban_score")
    var vodDoubanScore:String? = null,
    @SerializedName("vod_reurl")
    var vodReurl:String? = null,
    @SerializedName("vod_rel_vod")
    var vodRelVod:String? = null,
    @SerializedName("vod_rel_art")
    var vodRelArt:String? = null,
    @SerializedName("vod_pwd")
    var vodPwd:String? = null,
    @SerializedName("vod_pwd_url")
    var vodPwdUrl:String? = null,
    @SerializedName("vod_pwd_play")
    var vodPwdPlay:String? = null,
    @SerializedName("vod_pwd_play_url")
    var vodPwdPlayUrl:String? = null,
    @SerializedName("vod_pwd_down")
    var vodPwdDown:String? = null,
    @SerializedName("vod_pwd_down_url")
    var vodPwdDownUrl:String? = null,
    @SerializedName("vod_content")
    var vodContent:String? = null,
    @SerializedName("vod_play_from")
    var vodPlayFrom:String? = null,
    @SerializedName("vod_play_server")
    var vodPlayServer:String? = null,
    @SerializedName("vod_play_note")
    var vodPlayNote:String? = null,
    @SerializedName("vod_play_url")
    var vodPlayUrl:String? = null,
    @SerializedName("vod_down_from")
    var vodDownFrom:String? = null,
    @SerializedName("vod_down_server")
    var vodDownServer:String? = null,
    @SerializedName("vod_down_note")
    var vodDownNote:String? = null,
    @SerializedName("vod_down_url")
    var vodDownUrl:String? = null,
    @SerializedName("vod_plot")
    var vodPlot:Int? = null,
    @SerializedName("vod_plot_name")
    var vodPlotName:String? = null,
    @SerializedName("vod_plot_detail")
    var vodPlotDetail:String? = null,
    @SerializedName("type_name")
    var typeName:String? = null,
)
