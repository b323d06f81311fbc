/*
 * Immutable description of one screen item, where screen, clickUrl and pagePath may be null.
 */
package com.brisavex.main.model.entity

import androidx.annotation.Keep

import com.brisavex.base.model.entity.IEntity

@Keep
data class ScreenItem (
    val screen: String?,
    val clickFlag: Int,
    val clickUrl: String?,
    val pagePath: String?,
    val type: Int,
    val id: Long
) : IEntity
