/*
 * Data holder for a start and end integer pair, both zero by default.
 */
package com.brisavex.match.entity

import androidx.annotation.Keep
import com.brisavex.base.model.entity.IEntity

@Keep
class MatchWeightUploadEntity(var start: Int = 0, var end: Int = 0) : IEntity
