/*
 * Carries a barrage's sender id, name, photo, text and type.
 */
package com.brisavex.base.model.entity

import androidx.annotation.Keep

@Keep
data class BarrageEntity(val uid: Long?, val nickName: String?, val userPhoto: String?, val barrageContent: String?, val type: Int)
