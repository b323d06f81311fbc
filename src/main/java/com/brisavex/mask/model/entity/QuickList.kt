/*
 * Wraps a list of QuickEntity replies as one entity.
 */
package com.brisavex.mask.model.entity

import androidx.annotation.Keep
import com.brisavex.base.model.entity.IEntity

@Keep
class QuickList(val list: List<QuickEntity>) : IEntity
