/*
 * Immutable record of one party inviter; @Keep stops code shrinking from removing or renaming it.
 */
package com.brisavex.main.model.entity

import androidx.annotation.Keep

import com.brisavex.base.model.entity.IEntity

@Keep
data class PartyInviter (
    val photo: String,
    val nick_name: String,
    val dance_id: String,
    val uid: String
) : IEntity
