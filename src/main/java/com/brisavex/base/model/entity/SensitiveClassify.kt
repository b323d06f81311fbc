/*
 * Groups sensitive words with a status, a type and a version string.
 */
package com.brisavex.base.model.entity

import androidx.annotation.Keep

@Keep
data class SensitiveClassify(
    val status: Int,
    val sensitiveVersion: String,
    val type: Int,
    val sensitiveInfo: List<SensitiveWord>
) : IEntity
