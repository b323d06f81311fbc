/*
 * Tag attached to a card, with four numeric type constants. priority is derived from tagName on
 * first read and then cached. tagColor and the flags are computed from the current type, official
 * and parentIdentify values on every access.
 */
package com.brisavex.base.model.entity

import com.brisavex.base.util.ViewStyleUtils

class ExtendTag : IEntity {
    companion object {
        const val typeWant = 1
        const val typeLove = 2
        const val typeLiver = 3
        const val typeReality = 4
    }

    var type: Int = 0
    var uid: Long = 0
    var tagId: Long = 0
    var official: Int = 0
    var identify: String = ""
    var parentIdentify: String = ""
    var children: List<ExtendTag>? = null
    var priority: Int = -1
        get() {
            // -1 marks priority as not yet computed. A known tagName maps to a rank from 1 to 6,
            // and any other name maps to 0. The result is cached, so renaming the tag later does
            // not change it.
            if (field == -1) {
                field = when (tagName) {
                    "恋爱" -> 6
                    "处cp" -> 5
                    "找固聊" -> 4
                    "找同好" -> 3
                    "找陪伴" -> 2
                    "扩列" -> 1
                    else -> 0
                }
            }
            return field
        }
    var tagName: String = ""

    val tagColor: Int
        get() {
            // typeReality and any unrecognized type get the same color.
            return when (type) {
                typeWant -> ViewStyleUtils.parseColorSafe("#FBCBFF")
                typeLove -> ViewStyleUtils.parseColorSafe("#C8C8FF")
                typeLiver -> ViewStyleUtils.parseColorSafe("#FFC9C9")
                typeReality -> ViewStyleUtils.parseColorSafe("#C8F2C4")
                else -> ViewStyleUtils.parseColorSafe("#C8F2C4")
            }
        }

    val isOfficial: Boolean get() = official == 1
    /**
     * Both a blank parentIdentify and "-1" mean the tag has no parent.
     */
    val hasParent: Boolean get() = parentIdentify.isNotBlank() && parentIdentify != "-1"
}
