/*
 * Wraps a mutable list of PersonAuditEntity records as one IEntity.
 */
package com.brisavex.user.model.entity

import com.brisavex.base.model.entity.IEntity

data class PersonAuditList(
    val list: MutableList<PersonAuditEntity>
) : IEntity
