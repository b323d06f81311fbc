/*
 * Data holder for one paper plane: an optional author, content, time and several id fields. Status
 * and selectedUid are vals and cannot be reassigned after construction; every other field can.
 */
package com.brisavex.match.entity

import androidx.annotation.Keep
import com.brisavex.base.model.entity.IEntity
import com.brisavex.base.model.entity.UserInfoEntity

@Keep
class PaperPlaneEntity(
        var author: UserInfoEntity? = null,
        var content: String = "",
        var overTime: Long = 0,
        var uid: Long = 0,
        var recordId: Long = 0,
        val status: Int = 0,
        val selectedUid: Long = 0,
        var planeId: Long = 0) : IEntity
