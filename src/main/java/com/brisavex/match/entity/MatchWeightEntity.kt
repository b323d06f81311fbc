/*
 * A weight range with start and end bounds, both zero by default.
 */
package com.brisavex.match.entity

import androidx.annotation.Keep

import com.brisavex.base.model.entity.IEntity

@Keep
class MatchWeightEntity(var startWeight: Int = 0, var endWeight: Int = 0) : IEntity
