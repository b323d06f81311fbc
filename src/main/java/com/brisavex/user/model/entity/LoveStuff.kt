/*
 * Data record for one item, with a mutable attachment holding its completion details.
 */
package com.brisavex.user.model.entity

import androidx.annotation.Keep
import com.brisavex.base.model.entity.IEntity

/**
 *
 * @desc:  相恋件
 */
@Keep
data class LoveStuff(
    var complete: LoveStuffAttach?,//相恋件完成信息
    val describe: String,
    val icon: String,
    val loveId: Long,
    val status: Int,
    val title: String
) : IEntity {
    /**
     * Completion needs a non-blank photo; a null attachment or a blank photo gives false.
     */
    fun isComplete() = !complete?.photo.isNullOrBlank()
}
