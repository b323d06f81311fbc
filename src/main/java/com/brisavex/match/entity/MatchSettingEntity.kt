/*
 * A match setting made of a sex code and a list of weight ranges.
 */
package com.brisavex.match.entity

import androidx.annotation.Keep

import com.brisavex.base.model.entity.IEntity

import java.util.ArrayList

@Keep
class MatchSettingEntity(var sex: Int = 0, var ranges: ArrayList<MatchWeightEntity>) : IEntity
