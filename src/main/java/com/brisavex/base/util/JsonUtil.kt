package com.brisavex.base.util

import java.lang.reflect.Type

/**
 * JSON through the app's Gson (gDefault): objects to text and back, and text to a plain map.
 * Blank or broken text reads as null.
 */
class JsonUtil private constructor() {

    companion object {
        /** The same helper, for callers that go through an instance. */
        val instance: Companion
            get() = this

        /** The object as JSON text; "" for null. */
        fun toJson(value: Any?): String = if (value == null) "" else gDefault.toJson(value)

        fun <T> fromJson(json: String?, type: Type): T? {
            if (json.isNullOrBlank()) return null
            return try {
                gDefault.fromJson<T>(json, type)
            } catch (e: Exception) {
                null
            }
        }

        fun <T> fromJson(json: String?, clazz: Class<T>): T? {
            if (json.isNullOrBlank()) return null
            return try {
                gDefault.fromJson(json, clazz)
            } catch (e: Exception) {
                null
            }
        }

        /** A JSON object's fields by name (numbers as Long or Double). */
        fun toMap(json: String?): Map<String, Any?>? = json.toMap()
    }
}
