/*
 * Holds an upload token; getPath joins domain and key directly, adding no separator.
 */
package com.brisavex.model.entity

import androidx.annotation.Keep

@Keep
data class QiniuToken(val domain: String, val attachName: String, val token: String) : IEntity {

    fun getPath(key: String) = domain + key
}
