/*
 * One sensitive word paired with its numeric id.
 */
package com.brisavex.base.model.entity

import androidx.annotation.Keep

@Keep
data class SensitiveWord(
    val sensitiveId: Long,
    val word: String
) : IEntity
