/*
 * Holds one audit record: a type code, name, ID-card number and uid.
 */
package com.brisavex.user.model.entity

import com.brisavex.base.model.entity.IEntity

data class PersonAuditEntity(
    val type: Int,
    val userName: String,
    val idCardNo: String,
    val uid: Long
) : IEntity
