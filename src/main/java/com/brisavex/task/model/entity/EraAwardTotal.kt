/*
 * Groups one recharge's award entries with its type and price.
 */
package com.brisavex.task.model.entity

import androidx.annotation.Keep
import com.brisavex.base.model.entity.IEntity

@Keep
data class EraAwardTotal(
  val rechargeId: Long = 0L,
  val type: Int = 0,
  val price: Int = 0,
  val list: List<EraAwardEntity>
) : IEntity
