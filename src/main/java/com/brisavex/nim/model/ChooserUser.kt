/*
 * A user shown for selection: uid, nickname and avatar, plus selected state and a selectable flag
 * defaulting to true.
 */
package com.brisavex.nim.model

import androidx.annotation.Keep
import com.brisavex.base.model.entity.IEntity

@Keep
class ChooserUser(
    /** 用户uid */
    var id: Long = 0,
    /** 昵称 */
    var name: String = "",
    /** 头像 */
    var photo: String = "",
    /** 是否选择 */
    var isSelect: Boolean = false,
    /** 是否可以被选中 */
    var isCanSelect: Boolean = true
) : IEntity
