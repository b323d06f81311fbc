/*
 * Immutable record of one saved reply text and its owner's uid.
 */
package com.brisavex.mask.model.entity

import androidx.annotation.Keep
import com.brisavex.base.model.entity.IEntity

@Keep
class QuickEntity(val replyId: Long, val uid: Long, val replyContent: String) : IEntity
