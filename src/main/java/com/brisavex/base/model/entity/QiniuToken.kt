/*
 * Holds an upload token for a domain; getPath appends the key with no separator added.
 */
package com.brisavex.base.model.entity

import androidx.annotation.Keep

//七牛token
@Keep
data class QiniuToken(
    val domain: String,
    val attachName: String,
    val token: String
) : IEntity {
    /**
     * 根据资源key获取七牛资源域名全路径 返回字符串
     */
    fun getPath(key: String): String {
        return "$domain$key"
    }
}
