/*
 * Pairs official tags grouped by ExtendCategory with the user's own tags; both hold the same Tag
 * type.
 */
package com.brisavex.user.model.entity

import androidx.annotation.Keep

import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.model.entity.IEntity

@Keep
data class ExtendCardTag(val officialTags: List<ExtendCategory>,
                         val userTags: List<UserInfoEntity.ExtendCard.Tag>) : IEntity
