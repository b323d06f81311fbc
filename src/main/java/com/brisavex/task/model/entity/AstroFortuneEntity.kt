/*
 * Holds one sign's daily fortune: per-area integer scores, lucky items and text commentary. Only
 * fortuneId must be supplied; other fields default to empty or zero.
 */
package com.brisavex.task.model.entity

import androidx.annotation.Keep
import com.brisavex.base.model.entity.IEntity
import sign2.SignManager

@Keep
data class AstroFortuneEntity(
    val fortuneId: Long, // 运势ID
    val astroName: String = "", // 星座名字
    val astroPhoto: String = "", // 星座图片
    val date: String = "", // 运势时间
    val astroStart: String = "", // 日期开始
    val astroEnd: String = "", // 日期结束
    val healthFortune: Int = 0, // 健康运势
    val loveFortune: Int = 0, // 爱情运势
    val todayFortune: Int = 0, // 今日运势
    val wealthFortune: Int = 0, // 财富运势
    val workFortune: Int = 0, // 事业运势
    val luckNumber: Int = 0, //幸运数字
    val luckColor: String = "", // 幸运颜色
    val luckAstro: String = "", // 幸运星座
    val comment: String = "", // 运势点评
    val astroFortuneInfo: String = "" // 运势详情

) : IEntity {

    /**
     * Read from SignManager on every access rather than stored, so it is left out of equals,
     * hashCode, copy and toString, and can change between reads of one instance.
     */
    val isSigned: Boolean
    get() = SignManager.hasSignedToday()
}
