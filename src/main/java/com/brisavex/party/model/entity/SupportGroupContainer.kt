/*
 * Pairs one nullable yesterday entry with a nullable list of today's support-group entries.
 */
package com.brisavex.party.model.entity

import androidx.annotation.Keep

import com.brisavex.base.model.entity.IEntity

@Keep
data class SupportGroupContainer(
    val yesterday: SupportGroupItem?,
    val today: List<SupportGroupItem>?
) : IEntity
