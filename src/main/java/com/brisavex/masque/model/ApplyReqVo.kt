/*
 * Holds age, sex and city and turns them into a map of string values, rebuilt on each read.
 */
package com.brisavex.masque.model

import androidx.annotation.Keep
import com.brisavex.base.model.entity.IEntity

@Keep
class ApplyReqVo(
    var age: Int = 0,
    var sex: Int = 0,
    var city: String = ""
) : IEntity {
    val params: Map<String, String>
        get() = mapOf("age" to age.toString(), "sex" to sex.toString(), "city" to city)
}
