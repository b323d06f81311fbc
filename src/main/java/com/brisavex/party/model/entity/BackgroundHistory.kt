/*
 * Wraps the background history as a list of RoomBackground entries.
 */
package com.brisavex.party.model.entity

import androidx.annotation.Keep
import com.brisavex.base.model.entity.IEntity
import com.brisavex.base.model.entity.user.RoomBackground

@Keep
data class BackgroundHistory(
    val list: List<RoomBackground>
) : IEntity
