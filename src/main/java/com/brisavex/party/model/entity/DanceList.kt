/*
 * Dance list data: entry status and title, two room lists, one room that is not running, and the
 * running dance rooms.
 */
package com.brisavex.party.model.entity

import androidx.annotation.Keep
import com.brisavex.base.model.entity.IEntity

@Keep
data class DanceList(
    val enterStatus: Int,
    val enterTitle: String,
    val commonVoices: List<PartyRoomEntity>,//房间列表
    val commonWords: List<PartyRoomEntity>,//房间列表
    val highNotRunning: PartyRoomEntity,
    val highRunning:List<PartyRoomEntity>,//热舞列表
) : IEntity
