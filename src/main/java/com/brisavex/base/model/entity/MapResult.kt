/*
 * A result whose data is an untyped string-keyed map; hasContent needs success and a non-empty
 * map.
 */
package com.brisavex.base.model.entity

/**
 * 数据为不定字段Map的结果
 */
open class MapResult : BaseResult() {

    val hasContent get() = isSuccess && !data.isNullOrEmpty()
    var data: Map<String, Any>? = null
}
