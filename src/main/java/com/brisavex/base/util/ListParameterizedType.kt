/*
 * Describes the reflective type List<clazz> with no owner type, so a list element class can be
 * passed wherever a Type is expected.
 */
package com.brisavex.base.util

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class ListParameterizedType(
    private val clazz: Class<*>,
) : ParameterizedType {
    
    override fun getActualTypeArguments(): Array<Type> =
        arrayOf<Type>(clazz)
    
    override fun getOwnerType(): Type? = null
    
    override fun getRawType(): Type = List::class.java
}
