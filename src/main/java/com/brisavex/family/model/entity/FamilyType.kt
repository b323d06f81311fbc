package com.brisavex.family.model.entity

import androidx.annotation.Keep
import com.brisavex.base.model.entity.IEntity

/**
 * <p>家族风格类型</p>
 *
 */
@Keep
data class FamilyType(
    val endColor : String,
    val photo : String,
    val startColor : String,
    val status : Int,
    val typeDesc : String,
    val typeId : Int,
    val typeName : String
        ) : IEntity
