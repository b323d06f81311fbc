package com.brisavex.party.model.entity

import androidx.annotation.Keep

import com.brisavex.model.entity.IEntity
import com.brisavex.util.StringUtils

@Keep
data class RoleTag(
        val color: String,
        val tagId: Long,
        var tagName: String?,
        var tag_name: String
) : IEntity {
    // Prefers tagName when it is set, otherwise falls back to tag_name
    var name: String = ""
        get() {
            // The name property is declared in the class body, so equals, hashCode, copy and
            // toString ignore it and compare only the constructor fields.
            return if (StringUtils.isNotEmpty(tagName)) {
                tagName!!
            } else {
                tag_name
            }
        }
        set
}
