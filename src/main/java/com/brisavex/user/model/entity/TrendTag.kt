/*
 * Describes one topic tag by id, type and name, with an optional author. Every other field has a
 * default, so an instance can be built from just those three values.
 */
package com.brisavex.user.model.entity

import androidx.annotation.Keep

import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.model.entity.IEntity

@Keep
data class TrendTag(val tagId: Long,
                    val tagType: Int,
                    val tagName: String,
                    val createTimestamp: Long = -1,
                    val essence: Int = 0,
                    val hot: Int = 0,
                    val index: Int = -1,
                    val parentId: Long = -1,
                    val photo: String = "",
                    val status: Int = 1,
                    val author: UserInfoEntity? = null) : IEntity {
    /**
     * Only a positive id counts as valid, so a tagId of 0 or -1 returns false.
     */
    fun isValid() = tagId > 0

    override fun toString(): String {
        return "TrendTag(tagId=$tagId, tagType=$tagType, tagName=$tagName, createTimestamp=$createTimestamp, essence=$essence, hot=$hot, index=$index, parentId=$parentId, photo=$photo, status=$status, author=$author)"
    }
}
