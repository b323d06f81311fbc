/*
 * Holds a user's nickname, sex code and numeric uid.
 */
package com.brisavex.masque.model

import androidx.annotation.Keep
import com.brisavex.base.model.entity.IEntity

@Keep
data class UserInfo(
  val nickName: String,
  val sex: Int,
  val uid: Int
) : IEntity
