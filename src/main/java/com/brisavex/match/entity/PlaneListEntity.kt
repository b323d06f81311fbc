/*
 * Wraps a nullable list of paper plane entities that stays null until assigned.
 */
package com.brisavex.match.entity

import androidx.annotation.Keep
import com.brisavex.base.model.entity.IEntity

@Keep
class PlaneListEntity : IEntity {
    var list: List<PaperPlaneEntity>? = null
}
