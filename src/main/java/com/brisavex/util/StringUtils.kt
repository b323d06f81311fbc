package com.brisavex.util

import com.brisavex.base.util.StringUtil
import java.io.File

/**
 * Checks on the texts, links and paths the screens handle, and the sized image links built from
 * them (through StringUtil.resizeImageUrl).
 */
class StringUtils private constructor() {

    companion object {

        /** The same checks, for callers that reach them through an instance. */
        @JvmField
        val helper: Companion = this

        @JvmField
        val instance: Companion = this

        @JvmStatic
        fun isEmpty(text: CharSequence?): Boolean = text == null || text.isEmpty()

        @JvmStatic
        fun isNotEmpty(text: CharSequence?): Boolean = !isEmpty(text)

        @JvmStatic
        fun isBlank(text: CharSequence?): Boolean = text == null || text.isBlank()

        @JvmStatic
        fun isNotBlank(text: CharSequence?): Boolean = !isBlank(text)

        /** True when the text holds more than white space. */
        @JvmStatic
        fun hasContent(text: CharSequence?): Boolean = isNotBlank(text)

        @JvmStatic
        fun isValid(text: CharSequence?): Boolean = isNotBlank(text)

        @JvmStatic
        fun isAnyEmpty(vararg texts: CharSequence?): Boolean = texts.any { isEmpty(it) }

        @JvmStatic
        fun isUrl(text: String?): Boolean =
            text != null && (text.startsWith("http://", true) || text.startsWith("https://", true))

        @JvmStatic
        fun isWebUrl(text: String?): Boolean = isUrl(text)

        @JvmStatic
        fun isGif(path: String?): Boolean =
            path != null && path.substringBefore('?').endsWith(".gif", true)

        @JvmStatic
        fun isGifUrl(url: String?): Boolean = isGif(url)

        /** A link, or a file that exists on this device. */
        @JvmStatic
        fun isValidPath(path: String?): Boolean =
            !isBlank(path) && (isUrl(path) || File(path!!).exists())

        /** An account id: digits and letters only. */
        @JvmStatic
        fun isValidAccount(account: String?): Boolean =
            !isBlank(account) && account!!.all { it.isLetterOrDigit() }

        @JvmStatic
        fun matchesAny(text: String?, candidates: Array<String>): Boolean =
            text != null && candidates.any { it == text }

        @JvmStatic
        fun resizeImageUrl(url: String?, width: Int): String = StringUtil.resizeImageUrl(url, width, width)

        @JvmStatic
        fun resizeImageUrl(url: String?, width: Int, height: Int): String =
            StringUtil.resizeImageUrl(url, width, height)

        @JvmStatic
        fun thumbnailUrl(url: String?, width: Int, height: Int): String = StringUtil.resizeImageUrl(url, width, height)

        @JvmStatic
        fun addZoomParam(url: String?, width: Int, height: Int): String = StringUtil.resizeImageUrl(url, width, height)

        @JvmStatic
        fun buildImageUrl(url: String?, width: Int, height: Int): String = StringUtil.resizeImageUrl(url, width, height)
    }

    /** The emptiness checks under the name the older party screens use. */
    object StringUtilsHelper {
        @JvmStatic
        fun isEmpty(text: CharSequence?): Boolean = Companion.isEmpty(text)

        @JvmStatic
        fun isNotEmpty(text: CharSequence?): Boolean = Companion.isNotEmpty(text)
    }
}
