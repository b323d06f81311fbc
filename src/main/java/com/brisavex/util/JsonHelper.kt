package com.brisavex.util

import com.brisavex.base.util.getGson

/**
 * Object to JSON and back with the app's shared Gson.
 */
class JsonHelper private constructor() {

    companion object {
        /** The helper itself, for Java callers that reach it as `JsonHelper.INSTANCE`. */
        @JvmField
        val INSTANCE: Companion = this

        /** The helper itself, for callers that reach it as `JsonHelper.instance`. */
        @JvmField
        val instance: Companion = this

        /** A null value gives "". */
        fun toJson(value: Any?): String = if (value == null) "" else getGson().toJson(value)

        /** Blank or null text gives null. */
        fun <T> fromJson(json: String?, clazz: Class<T>): T? =
            if (json.isNullOrBlank()) null else getGson().fromJson(json, clazz)
    }
}
