/*
 * Holds a single integer `have` field that stays zero unless set.
 */
package com.brisavex.match.entity

import androidx.annotation.Keep
import com.brisavex.base.model.entity.IEntity

@Keep
class PlaneHaveEntity : IEntity {
    var have: Int = 0
}
