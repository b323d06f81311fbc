/*
 * Holds an account string with two mutable flags, the second defaulting to false.
 */
package com.brisavex.nim.model

import com.brisavex.base.model.entity.IEntity

data class MatchUser(val account: String,
                     var isSelfSender: Boolean,
                     var isRecommendFromServer: Boolean = false): IEntity
