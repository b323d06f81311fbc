package com.brisavex.party.model.entity

import androidx.annotation.Keep
import com.brisavex.base.model.entity.IEntity
import java.util.ArrayList

/**@Description
 * 开房建议
 */
@Keep
data class DanceSuggest(
    val openDances: ArrayList<PartyRoomEntity>,//正在开的热舞列表
    val suggestDances: ArrayList<PartyRoomEntity>,//推荐热舞列表
) : IEntity
