/*
 * Profile statistics for a teacher: follower, couple and managed counts, level, badge and score.
 * Every field has a default, so records with missing fields still build.
 */
package com.brisavex.user.model.entity

import androidx.annotation.Keep
import com.brisavex.base.model.entity.IEntity

@Keep
data class MasterInfo(
    /**
     *      * 粉丝数
     */
    val attentionSize: Int = 0,
    /**
     *      * 情侣数
     */
    val cpNum: Int = 0,
    /**
     *      * 等级
     */
    val level: Int = 0,
    /**
     *      * 勋章名称
     */
    val levelPhoto: String = "",
    /**
     *      * 代播管理数
     */
    val manageNum: Int = 0,
    /**
     *      * 综合评分
     */
    val score: Float = 0f,
    val status: Int = 0,
    /**
     *      *  授课老师uid <=0不是真正的神仙老师
     */
    val uid: Int? = null,
) : IEntity {
    /**
     * True only for a non-null positive uid, as the uid note says. Null, 0 or a negative value
     * gives false.
     */
    fun isReal(): Boolean {
        return uid != null && uid > 0
    }
}
