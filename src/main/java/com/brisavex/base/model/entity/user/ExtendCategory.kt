/*
 * Names one tag category by type code and typeName, and holds the ExtendTag entries listed under
 * it.
 */
package com.brisavex.base.model.entity.user

import androidx.annotation.Keep
import com.brisavex.base.model.entity.ExtendTag
import com.brisavex.base.model.entity.IEntity

@Keep
data class ExtendCategory(
    val type: Int,
    val typeName: String,
    val extendTags: List<ExtendTag>
): IEntity
