/*
 * One greeting text with its record id; both default to empty or zero.
 */
package com.brisavex.nim.model

import androidx.annotation.Keep
import com.brisavex.base.model.entity.IEntity

@Keep
class HelloItem(
    /** 打招呼语 */
    var content: String = "",
    /** 打招呼id */
    var recordId: Long = 0
) : IEntity
