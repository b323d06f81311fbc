/*
 * Carries one planeId value that stays zero until assigned.
 */
package com.brisavex.match.entity

import androidx.annotation.Keep
import com.brisavex.base.model.entity.IEntity

@Keep
class PlaneSendEntity : IEntity {
    var planeId: Long = 0
}
