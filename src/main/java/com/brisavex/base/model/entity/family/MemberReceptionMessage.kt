/*
 * One reception-group message with its author and time, held in ReceptionEntity.messages.
 */
package com.brisavex.base.model.entity.family

import androidx.annotation.Keep
import com.brisavex.base.model.entity.IEntity

@Keep
data class MemberReceptionMessage(
    var author: Long,
    var message: String,
    var time: Long) :
     IEntity
