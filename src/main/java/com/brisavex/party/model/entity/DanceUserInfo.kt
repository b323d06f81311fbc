/*
 * Pairs a nullable current PartyRoomEntity with a nullable list of quit ones.
 */
package com.brisavex.party.model.entity

import androidx.annotation.Keep

import com.brisavex.base.model.entity.IEntity

@Keep
data class DanceUserInfo(val currentDance: PartyRoomEntity?, val quitDances: List<PartyRoomEntity>?) :
    IEntity
