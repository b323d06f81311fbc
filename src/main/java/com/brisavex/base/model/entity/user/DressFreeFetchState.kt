/*
 * Holds a type and status code for one uid, with no derived logic.
 */
package com.brisavex.base.model.entity.user

import com.brisavex.base.model.entity.IEntity

data class DressFreeFetchState(
    val type: Int,
    val status: Int,
    val uid: Long
): IEntity
