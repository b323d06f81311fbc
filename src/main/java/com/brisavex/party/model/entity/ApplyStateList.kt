/*
 * Wraps the list of dance apply states, one ApplyState for each entry.
 */
package com.brisavex.party.model.entity

import androidx.annotation.Keep
import com.brisavex.base.model.entity.IEntity

@Keep
data class ApplyStateList(
    val list: List<ApplyState>//热舞申请状态信息列表
) : IEntity
