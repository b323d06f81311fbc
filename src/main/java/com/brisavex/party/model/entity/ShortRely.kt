/*
 * Wraps one non-null phrase string as a data entity.
 */
package com.brisavex.party.model.entity

import androidx.annotation.Keep

import com.brisavex.model.entity.IEntity

@Keep
data class ShortRely(val phrase: String) : IEntity
