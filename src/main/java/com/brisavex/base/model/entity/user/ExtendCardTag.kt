/*
 * Groups ExtendTag lists two ways: official tags nested under ExtendCategory, and user tags as a
 * flat list.
 */
package com.brisavex.base.model.entity.user

import androidx.annotation.Keep
import com.brisavex.base.model.entity.ExtendTag
import com.brisavex.base.model.entity.IEntity

@Keep
data class ExtendCardTag(
    val officialTags: List<ExtendCategory>,
    val userTags: List<ExtendTag>
): IEntity
