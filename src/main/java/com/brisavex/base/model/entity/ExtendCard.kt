/*
 * Card entity whose tag lists are stored as JSON strings and decoded lazily into myTags and
 * friendTags on first read. allTypeTags groups myTags by tag type and caches the result. copy
 * writes the current lists back into the JSON fields. Each cache is filled once, so later edits to
 * the JSON strings are not seen by the decoded lists.
 */
package com.brisavex.base.model.entity

import com.brisavex.base.util.ListParameterizedType
import com.brisavex.base.util.gson
import com.brisavex.base.util.toJson

class ExtendCard : IEntity {
    var circleId: Long = 0

    var cardId: Long = 0
    var uid: Long = 0
    var cardInfo: String? = null
    var myTagsJson: String? = null
    var friendTagsJson: String? = null
    var socialInfo: String? = null
    var status: Int = 0
    var myTags: List<ExtendTag>? = null
        get() {
            // Decoding happens only while the cached list is null. After the first read,
            // myTagsJson is ignored unless myTags is set back to null.
            if (field == null && !myTagsJson.isNullOrBlank()) {
                field = gson.fromJson(myTagsJson, ListParameterizedType(ExtendTag::class.java))
            }
            return field
        }
    var friendTags: List<ExtendTag>? = null
        get() {
            if (field == null && !friendTagsJson.isNullOrBlank()) {
                field = gson.fromJson(friendTagsJson, ListParameterizedType(ExtendTag::class.java))
            }
            return field
        }
    // myTags grouped by tag type, built once and cached
    var allTypeTags: Map<Int, List<ExtendTag>>? = null
        get() {
            // The insertion-ordered map keeps types in first-seen order; for tag types 2, 1, 2 the
            // keys are [2, 1] and key 2 holds two tags. A null myTags caches an empty map.
            if (field == null) {
                val map: LinkedHashMap<Int, ArrayList<ExtendTag>> = LinkedHashMap()
                myTags?.forEach { item ->
                    if (map[item.type] == null) {
                        map[item.type] = ArrayList()
                    }
                    map[item.type]!!.add(item)
                }
                return map.also { field = it }
            }
            return field
        }

    /**
     * Empty or null lists leave the existing JSON untouched instead of clearing it.
     */
    fun copy() {
        if (!myTags.isNullOrEmpty()) {
            myTagsJson = toJson(myTags)
        }
        if (!friendTags.isNullOrEmpty()) {
            friendTagsJson = toJson(friendTags)
        }
    }

    val isReal: Boolean get() = cardId > 0

    /**
     * A real card counts as enabled unless its status equals 90.
     */
    val isEnable: Boolean get() = cardId > 0 && status != 90

    /**
     * Filters afresh on every call instead of reading allTypeTags, and returns null when myTags is
     * null.
     */
    fun getTagsByType(type: Int): List<ExtendTag>? {
        return myTags?.filter { it.type == type }
    }
}
