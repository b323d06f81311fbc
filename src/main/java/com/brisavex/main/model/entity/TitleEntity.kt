/*
 * Immutable pair of an integer identifier and a tag name, defaulting to 0 and empty text.
 */
package com.brisavex.main.model.entity

import androidx.annotation.Keep

import com.brisavex.base.model.entity.IEntity

@Keep
data class TitleEntity(
    val identify: Int = 0,
    val tagName: String = ""
): IEntity {
}
