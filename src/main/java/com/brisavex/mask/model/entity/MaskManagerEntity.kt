/*
 * Immutable record linking a room id, a dress photo, a user and that user's id. @Keep stops the
 * shrinker from removing or renaming it.
 */
package com.brisavex.mask.model.entity

import androidx.annotation.Keep
import com.brisavex.base.model.entity.IEntity
import com.brisavex.base.model.entity.PartyDressPhoto
import com.brisavex.base.model.entity.UserInfoEntity

@Keep
class MaskManagerEntity(val danceId: Long,
                        val partyDressPhoto: PartyDressPhoto,
                        val uid: Long, val user: UserInfoEntity) : IEntity
