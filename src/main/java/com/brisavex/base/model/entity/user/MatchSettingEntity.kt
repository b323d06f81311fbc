/*
 * Match preference: a sex code plus the weight ranges to match within.
 */
package com.brisavex.base.model.entity.user

import androidx.annotation.Keep
import com.brisavex.base.model.entity.IEntity

@Keep
class MatchSettingEntity(
    var sex: Int = 0,
    var ranges: ArrayList<MatchWeightEntity>
) : IEntity
