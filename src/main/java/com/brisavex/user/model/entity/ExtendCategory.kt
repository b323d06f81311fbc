/*
 * Groups tags under one category, keyed by a numeric type with its name string.
 */
package com.brisavex.user.model.entity

import androidx.annotation.Keep

import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.model.entity.IEntity

/**
 * ExtendCardTag.officialTags holds a list of these.
 */
@Keep
data class ExtendCategory(val type: Int,
                          val typeName: String,
                          val extendTags: List<UserInfoEntity.ExtendCard.Tag>) : IEntity
