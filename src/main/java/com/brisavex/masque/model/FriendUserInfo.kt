/*
 * Immutable data holder for a nickname, sex and numeric uid.
 */
package com.brisavex.masque.model

import androidx.annotation.Keep
import com.brisavex.base.model.entity.IEntity

@Keep
data class FriendUserInfo(
    val nickName: String,
    val sex: Int,
    val uid: Int,
) : IEntity
