/*
 * Describes a named tag on a user, with start and end colour strings.
 */
package com.brisavex.family.model.entity

import androidx.annotation.Keep

@Keep
data class UserTag(val endColor: String, val id: Int, val startColor: String, val tagName: String, val uid: Long)
