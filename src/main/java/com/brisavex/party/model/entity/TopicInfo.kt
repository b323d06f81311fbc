/*
 * Immutable topic entity pairing an ID and name with a type code, kept from shrinking.
 */
package com.brisavex.party.model.entity

import androidx.annotation.Keep

import com.brisavex.model.entity.IEntity

@Keep
data class TopicInfo(
    /**
     * 话题ID
     */
    val topicId: Long,
    /**
     * 话题名称
     */
    val topicName: String,
    val type: Int
) : IEntity
