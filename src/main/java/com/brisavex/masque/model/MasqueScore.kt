/*
 * Holds one score record for an owner, with a derived completion flag.
 */
package com.brisavex.masque.model

import androidx.annotation.Keep
import com.brisavex.base.model.entity.IEntity

@Keep
data class MasqueScore(
  val nId: Long,
  val endTime: Long,
  val isAction: Int,
  val message: String?,
  val nickName: String,
  val ownerUid: Int,
  val photo: String,
  val score: Float,
  val scoreId: Int,
  val title: String
) : IEntity {
  /**
   * Only isAction 1 counts; every other value reads false.
   */
  val done: Boolean
    get() = isAction == 1
}
