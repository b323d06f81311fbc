/*
 * Pairs a uid with a targetUid and two timestamps, all defaulting to zero.
 */
package com.brisavex.base.model.entity.user

import com.brisavex.base.model.entity.IEntity

data class AttentionPerson(

    val gmtCreated: Long = 0,

    val gmtModified: Long = 0,

    val targetUid: Long = 0,

    val uid: Long = 0

) : IEntity
