/*
 * Immutable topic entity whose choosing flag is derived from selectId.
 */
package com.brisavex.party.model.entity

import androidx.annotation.Keep
import com.brisavex.base.model.entity.IEntity

@Keep
data class MeetingTopic(
    val talkId: Long, val selectId: Long, val title: String, val describe: String
) : IEntity {

    /**
     * True only for a positive selectId, so 0 or a negative id reads as not choosing.
     */
    val choosing: Boolean
        get() = selectId > 0L
}
