package com.brisavex.base.model.entity

import androidx.annotation.Keep

/**
 * API
 */
@Keep
data class HostEntity(
    val name: String,
    val apiHost: String,
    val webHost: String,
    val webApi: String,
    val wsHost: String
) : IEntity
