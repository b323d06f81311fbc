@file:JvmName("JsonUtilsKt")

package com.brisavex.base.util

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.ToNumberPolicy
import com.google.gson.reflect.TypeToken
import org.json.JSONObject
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Json 相关工具方法集合。
 */

// 共享的 Gson 实例
val gDefault: Gson = Gson()

/**
 * 共享的 Gson 实例
 */
fun getGson(): Gson = gDefault

/**
 * 对象 -> JSON
 */
fun Any?.toJson(): String {
    // A null value gives "" rather than "null", and fromJson treats "" as null, so a round trip
    // yields null.
    return if (this == null) "" else gDefault.toJson(this)
}

/**
 * 对象 -> JSON (the same as [Any.toJson], for callers that pass the object)
 */
@JvmName("valueToJson")
fun toJson(value: Any?): String = value.toJson()

/**
 * JSON -> 指定类
 */
fun <T> String?.fromJson(clazz: Class<T>): T? {
    return if (this.isNullOrBlank()) null else gDefault.fromJson(this, clazz)
}

/**
 * JSON -> JSONObject
 */
fun String?.toJsonObject(): JSONObject? {
    return if (this.isNullOrBlank()) null else JSONObject(this)
}

/**
 * JSON -> Map
 */
fun String?.fromMap(): Map<*, *>? {
    // Gson parses JSON numbers in the map as Double, so 1 comes back as 1.0.
    return if (this.isNullOrBlank()) null else gDefault.fromJson(this, MutableMap::class.java)
}

// Whole numbers in a parsed map come back as Long, not Double, so ids and times keep their digits.
private val mapGson: Gson = GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create()

/**
 * JSON 对象 -> Map；空串或无法解析时返回 null
 */
fun String?.toMap(): Map<String, Any?>? {
    if (this.isNullOrBlank()) return null
    return try {
        mapGson.fromJson<Map<String, Any?>>(this, object : TypeToken<Map<String, Any?>>() {}.type)
    } catch (e: Exception) {
        null
    }
}

/**
 * JSON 对象 -> Map，同 [String.toMap]
 */
@JvmName("parseMap")
fun toMap(json: String?): Map<String, Any?>? = json.toMap()

/**
 * JSON -> 对象（支持泛型）
 */
fun <T> String?.fromJsonWithType(type: Type?): T? {
    return if (this.isNullOrBlank() || type == null) null else gDefault.fromJson(this, type)
}

/**
 * 获取实体泛型
 */
fun Any.getGenericType(): Type? {
    try {
        // Only the first generic interface is checked. The superclass is used only when the class
        // implements no interfaces.
        val genericType = if (this::class.java.genericInterfaces.isEmpty()) {
            this::class.java.genericSuperclass
        } else {
            this::class.java.genericInterfaces[0]
        }

        if (genericType == null) return null

        // Returns the first type argument, for example String for a subclass of Callback<String>.
        return if (ParameterizedType::class.java.isAssignableFrom(genericType.javaClass)) {
            (genericType as ParameterizedType).actualTypeArguments[0]
        } else {
            null
        }
    } catch (e: Exception) {
    }
    return null
}
