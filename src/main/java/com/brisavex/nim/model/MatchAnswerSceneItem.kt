/*
 * Describes one question whose options arrive as a serialized string; itemA and itemB read their
 * keys from a map lazily parsed from it.
 */
package com.brisavex.nim.model

import com.brisavex.base.model.entity.IEntity
import com.brisavex.base.util.toMap

/**
 * 邂逅 面具答题
 */
data class MatchAnswerSceneItem(
    val id: Long,
    val type: Int,
    val uid: Long,
    val item: String?,
    val desc: String?,
    val descVoice: String?,
    val answer: String?,
) : IEntity {

    /**
     * 解析后的 问题Item[itemA,itemB]
     */
    private var items: Map<*, *>? = null
        get() {
            // Parses again while the cached map is null or empty, so an empty result is re-parsed
            // on every read.
            if (field.isNullOrEmpty()) {
                field = item.toMap()
            }
            return field
        }

    /**
     * Empty string when the key is missing or nothing was parsed.
     */
    val itemA: String
        get() = items?.get("itemA")?.toString() ?: ""

    val itemB: String
        get() = items?.get("itemB")?.toString() ?: ""
}
