/*
 * Pairs a contact uid with the full user info of an online user.
 */
package com.brisavex.user.model.entity

import androidx.annotation.Keep
import com.brisavex.base.model.entity.IEntity
import com.brisavex.base.model.entity.UserInfoEntity

@Keep
data class OnlineUser(
    val contactUid: Long,
    val user: UserInfoEntity,
) : IEntity
