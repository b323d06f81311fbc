/*
 * Per-friend hide switch, where hide is 0 for off and 1 for on.
 */
package com.brisavex.user.model.entity

import com.brisavex.base.model.entity.IEntity

data class HideSateEntity(
    val friendUid: Long = 0,
    val hide: Int = 0//0:关闭，1:开启
) : IEntity
