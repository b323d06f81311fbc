/*
 * Plain data holder for an answer string, optional gift ids, one gift value and a scene id.
 */
package com.brisavex.match.entity

import androidx.annotation.Keep
import com.brisavex.base.model.entity.IEntity
import java.util.ArrayList

@Keep
class ChooserAnswer(
        var giftIds: ArrayList<Long>? = null,
        var answer: String = "",
        var gift: Long = 0,
        var sceneId: Long = 0) : IEntity
