/*
 * Entity with a name, two photo strings and a sound string, each of which may be null.
 */
package com.brisavex.party.model.entity

import androidx.annotation.Keep
import com.brisavex.base.model.entity.IEntity

@Keep
data class MasterSound(
    val name: String?,
    val photo2x: String?,
    val photo3x: String?,
    val sound: String?
) : IEntity
