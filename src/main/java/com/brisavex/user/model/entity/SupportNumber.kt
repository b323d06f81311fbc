/*
 * Wraps a single integer count as an IEntity.
 */
package com.brisavex.user.model.entity

import com.brisavex.base.model.entity.IEntity

data class SupportNumber(
    val number: Int
) : IEntity
