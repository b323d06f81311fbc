/*
 * Holds one planet's optional user and the scale range chosen for its animation; hasVillager is
 * fixed when the Planet is built.
 */
package com.brisavex.match.model

import androidx.annotation.Keep
import com.brisavex.base.model.entity.IEntity
import com.brisavex.base.model.entity.UserInfoEntity

@Keep
class Planet(
    var entity: UserInfoEntity? = null,
    var minScale: Float = 0f,
    var maxScale: Float = 0f
) : IEntity{

    val hasVillager: Boolean = entity != null
}
