/*
 * Pairs an id with a pool id and a step number.
 */
package com.brisavex.base.model.entity.user

import androidx.annotation.Keep
import com.brisavex.base.model.entity.IEntity

@Keep
data class GiftStepEntity(
    val id: Long,
    val poolId: Long,
    val step: Int
) : IEntity
