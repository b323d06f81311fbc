/*
 * Holds trend screen settings in two kinds of storage. trendType, trendTag and topicCircleId are
 * plain in-memory fields, so they reset when the object is created again. Every other value reads
 * and writes LocalInfo keys, except appNewTopicId, which only reads PublicPreferences. trendType
 * drives the derived flags: 2 means topic mode, 3 is the only value under which trendTag is
 * returned (otherwise it reads null even after being set), and 5 means CP show, which also
 * switches trendTabName.
 */
package com.brisavex.trend.model.entity

import com.brisavex.base.model.LocalInfo
import com.brisavex.base.model.PublicPreferences
import com.brisavex.base.model.entity.trend.TrendTag

/**
 * Description: 动态配置
 */
object TrendPreferences {

    //动态页面类型
    var trendType: Int = 0

    //Tag，仅在Tag类型(3)下返回
    var trendTag: TrendTag? = null
        get() = if (trendType == 3) field else null

    //是否CP秀模式
    val isCpShow: Boolean
        get() = trendType == 5

    //是否话题模式
    val isTopicMode: Boolean
        get() = trendType == 2

    //话题circleId
    var topicCircleId: Int = -1

    //动态标题
    val trendTabName: String
        get() = if (isCpShow) {
            "CP秀"
        } else {
            "动态"
        }

    //发布成功后的话题id
    var sendTopicId: Long
        get() = LocalInfo.getLong("trend_sp_sendTopicId", 0L)
        set(value) {
            // Every set writes straight through to LocalInfo, and every get reads the key again
            // instead of caching it.
            LocalInfo.putLong("trend_sp_sendTopicId", value)
        }

    //是否提示过CP秀
    var hasCpShowMaster: Boolean
        get() = LocalInfo.getBoolean("trend_sp_hasCpShowMaster", false)
        set(value) {
            // Defaults to false until something stores true.
            LocalInfo.putBoolean("trend_sp_hasCpShowMaster", value)
        }

    //通知 at我的关键字记忆
    var lastAtSome: String
        get() = LocalInfo.getString("trend_sp_lastAtSome")
        set(value) {
            // Read and written as raw strings, with no default passed to LocalInfo.
            LocalInfo.putString("trend_sp_lastAtSome", value)
        }

    //已读的动态id，逗号分隔
    var readCircleIds: String
        get() = LocalInfo.getString("trend_sp_readCircleIds")
        set(value) {
            // Holds the whole read history as one growing comma-joined string.
            LocalInfo.putString("trend_sp_readCircleIds", value)
        }

    /**
     * Appends without checking for duplicates, so marking the same id twice stores it twice.
     */
    fun appendReadCircleId(circleId: Long) {
        // The comma is added only when something is already stored: "" plus 12 gives "12", then 34
        // gives "12,34".
        readCircleIds = "$readCircleIds${if (readCircleIds.isNotBlank()) "," else ""}$circleId"
    }

    //最新话题id
    val appNewTopicId: Long
        get() = PublicPreferences.getLong("public_sp_appNewTopicId", 0L)

    /**
     * 是否点击过动态顶部的icon提示 - 引导新用户
     */
    val isTrendGuideNew: Boolean
        get() = LocalInfo.getBoolean("trend_sp_trendGuideNew")

    /**
     * 是否点击过发现页的动态icon提示 - 引导新用户
     */
    val isTrendFindClickGuide: Boolean
        get() = LocalInfo.getBoolean("trend_sp_trendFindClickGuide")

    /**
     * 是否已经显示过动态页的点击头像的引导 - 引导用户
     */
    var isTrendGuideTrendClickAvatar: Boolean
        get() = LocalInfo.getBoolean("trend_sp_trendGuideTrendClickAvatar", false)
        set(value) {
            // Unlike the two guide flags above, this one has a setter and an explicit false
            // default.
            LocalInfo.putBoolean("trend_sp_trendGuideTrendClickAvatar", value)
        }
}
