/*
 * Plain data holder for a status code, an expiry time, chat counts and a seconds total, all zero
 * by default.
 */
package com.brisavex.match.entity

import androidx.annotation.Keep
import com.brisavex.base.model.entity.IEntity

@Keep
class MatchStatusEntity(
        var status: Int = 0,
        var expireTime: Long = 0,
        var totalChatNum: Int = 0,
        var totalSeconds: Int = 0,
        var chatNum: Int = 0) : IEntity
