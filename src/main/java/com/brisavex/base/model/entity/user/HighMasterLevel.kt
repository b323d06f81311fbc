/*
 * Plain value record for one level, holding its number, name, description and string fields paired
 * as 2F and 3F variants.
 */
package com.brisavex.base.model.entity.user

import androidx.annotation.Keep

import com.brisavex.base.model.entity.IEntity

@Keep
data class HighMasterLevel(
    val level: Int,
    /** svga地址 */
    val svga: String,
    val ub2F: String,
    val ub3F: String,
    val h2F: String,
    val h3F: String,
    val is2F: String,
    val is3F: String,
    val us2F: String,
    val us3F: String,
    val desc: String,
    val name: String,
) : IEntity
