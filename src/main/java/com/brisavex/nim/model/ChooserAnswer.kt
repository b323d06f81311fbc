/*
 * Answer text plus gift id, scene id and an optional list of gift ids.
 */
package com.brisavex.nim.model

import androidx.annotation.Keep
import com.brisavex.base.model.entity.IEntity

@Keep
class ChooserAnswer(
    var giftIds: ArrayList<Long>? = null,
    var answer: String = "",
    var gift: Long = 0,
    var sceneId: Long = 0,

) : IEntity
