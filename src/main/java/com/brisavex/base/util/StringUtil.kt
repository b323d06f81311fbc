/*
 * Groups stateless string helpers: null and blank checks, URL and URI classification, image-URL
 * resizing through an appended imageView2 query, ID-card and phone checks, MD5, Base64, AES
 * decryption and icon spans. Several helpers build on others: resizeImageUrl uses isBlank and
 * isImageUrl, getImageMimeType uses isJpegUrl and isGifUrl, and isAgeAtLeast uses isIdCardNumber
 * and the date string from DateUtil. No state is kept between calls.
 */
package com.brisavex.base.util

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.util.Base64
import com.brisavex.base.library.AppHelper
import com.brisavex.base.view.text.DrawableSpan
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale
import java.util.regex.Pattern
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/**
 * 字符串相关工具类
 */
object StringUtil {

    /**
     * A blank url gives ""; the url comes back unchanged unless it starts with "http", carries no
     * imageView2 or vframe query yet, matches one of the host patterns and ends with an image
     * extension.
     */
    fun resizeImageUrl(url: String?, width: Int = 0, size: Int = 0, quality: Int = 80): String {
        if (isBlank(url))
            return ""

        if (!url!!.startsWith("http"))
            return url

        if (url.contains("?imageView2/"))
            return url

        if (url.contains("?vframe/jpg"))
            return url

        val regex = Regex("(.*\\.photo-host\\.example)|(.*\\.media-cdn\\.example)|(.*\\.image-store\\.example)")
        if (!regex.containsMatchIn(url))
            return url

        // 是图片
        if (!isImageUrl(url))
            return url

        val sb = StringBuilder("$url?imageView2/1")
        // Square sizes are rounded in steps of 5 × factor; with a factor of 30 px, width 200 gives
        // 200/30 = 6 and (6+3)/5 = 1, so 150, while width 400 gives 13 and 16/5 = 3, so 450.
        if (width > 0 && size == width) {
            // 正方形尺寸按 5 个 10dp 为一档取整
            val factor = AppHelper.dp2px(10f)
            val multiple = (width / factor + 3) / 5
            var value = factor * 5
            if (multiple > 1)
                value *= multiple
            sb.append("/w/$value")
            sb.append("/h/$value")
        } else {
            if (width != 0)
                sb.append("/w/$width")
            if (size != 0)
                sb.append("/h/$size")
        }

        // Quality is always the last segment, for example "…jpg?imageView2/1/w/150/h/150/80".
        sb.append("/$quality")

        return sb.toString()
    }

    fun resizeImageUrlDefaultQuality(url: String?, width: Int = 0, size: Int = 0): String {
        return resizeImageUrl(url, width, size, 80)
    }

    // 根据身份证号码判断是否年龄达到多少
    fun isAgeAtLeast(cardNum: String, leastAge: Int): Boolean {
        // Digits 7 to 14 of the card number are read as year, month and day of birth. The check
        // compares years first, then months, then days, so a birthday falling on today counts as
        // reached. With leastAge 18, a year difference of 18, a month difference of 0 and a day
        // difference of -1 gives false.
        if (!isIdCardNumber(cardNum))
            return false

        // 从身份证号中获取出生日期
        val year = cardNum.substring(6, 10).toInt()
        val month = cardNum.substring(10, 12).toInt()
        val day = cardNum.substring(12, 14).toInt()
        if (year == 0 || month == 0 || day == 0)
            return false

        // Today's string must hold the year at positions 0–4, the month at 5–7 and the day at
        // 8–10.
        val today = DateUtil.getTodayDate()
        if (today.isNullOrEmpty() || today.length < 10)
            return false
        val todayYear = today.substring(0, 4).toInt()
        val todayMonth = today.substring(5, 7).toInt()
        val todayDay = today.substring(8, 10).toInt()
        if (todayYear == 0 || todayMonth == 0 || todayDay == 0)
            return false

        val ageYear = todayYear - year
        if (ageYear < leastAge)     // 年龄小于要求
            return false

        if (ageYear > leastAge)     // 年龄大于要求
            return true

        val ageMonth = todayMonth - month
        if (ageMonth < 0)           // 年龄小于要求
            return false

        if (ageMonth > 0)           // 年龄大于要求
            return true

        val ageDay = todayDay - day
        return ageDay >= 0
    }

    // 判断是否18位身份证号码
    fun isIdCardNumber(cardNum: String): Boolean {
        if (cardNum.length == 18) {
            // Seventeen digits then a digit or X; the uppercase step lets a lowercase x pass.
            val regex = Regex("^\\d{17}([0-9]|X)$")
            val card = cardNum.uppercase(Locale.ROOT)
            return regex.matches(card)
        }

        return false
    }

    // 编码base64字符串
    fun encodeBase64(text: String?): String {
        if (text.isNullOrBlank())
            return ""

        // Base64.DEFAULT wraps lines and ends with a newline, so the result is not a single-line
        // token.
        return Base64.encodeToString(text.toByteArray(), Base64.DEFAULT)
    }

    // join
    fun join(list: List<String>, with: String): String {
        // The separator goes only between elements, so an empty list gives "" and ["a","b"] with
        // "," gives "a,b".
        val sb = StringBuilder()
        for (i in list.indices) {
            if (i > 0 && i < list.size)
                sb.append(with)
            sb.append(list[i])
        }

        return sb.toString()
    }

    /**
     * aes解密字符串，失败时返回原字符串
     */
    @SuppressLint("GetInstance")
    fun decryptAes(text: String): String {
        // The key is built before the try, so a failure there propagates, while failures after it
        // (bad Base64, a rejected key, a wrong block length) are logged and the input is returned.
        val skey = SecretKeySpec(KeyProvider.getKeyForMode().toByteArray(), "AES")

        try {
            val raw = Base64.decode(text, Base64.DEFAULT)
            val cipher = Cipher.getInstance("AES/ECB/NoPadding")
            cipher.init(Cipher.DECRYPT_MODE, skey)
            val decrypted = cipher.doFinal(raw)
            return String(decrypted)
        } catch (e: Exception) {
            CommUtil.logDebug("StringUtil_Aes", e.toString())
        }
        return text
    }

    // 去除html内容
    fun removeHtmlTags(html: String?): String {
        return if (isNotBlank(html)) {
            // Removes every run from "<" to the next ">"; entities such as &amp; stay as they are.
            Pattern.compile("<[^>]+>", Pattern.CASE_INSENSITIVE).matcher(html!!)
                .replaceAll("")
        } else ""
    }

    // 根据图片url的规则，得出图片的mime类型
    fun getImageMimeType(url: String?): String {
        return when {
            isJpegUrl(url) -> "image/JPEG"
            url?.endsWith(".png", true) == true -> "image/PNG"
            isGifUrl(url) -> "image/GIF"
            else -> "image/*"
        }
    }

    // 生成图文混排
    fun buildTextWithIcon(note: String, drawable: Drawable): SpannableString {
        // The trailing "#" is the character the drawable span covers, so the icon shows after a
        // space following the note.
        val text = "$note #"

        // 图标使用原始尺寸
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        val span = DrawableSpan(drawable)
        val imageText = SpannableString(text)
        imageText.setSpan(span, text.length - 1, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        return imageText
    }

    // 字符串转md5
    fun md5(text: String?): String {
        try {
            val md: MessageDigest = MessageDigest.getInstance("MD5")
            // Null returns "" at once; the text is trimmed first, so " a" and "a" give the same
            // hash.
            md.update((text ?: return "").trim().toByteArray())
            val digest: ByteArray = md.digest()
            var unsignedByte: Int
            val sb = StringBuffer()
            for (value in digest) {
                // Signed bytes are shifted into 0–255 and padded to two hex digits, so -1 becomes
                // "ff" and 10 becomes "0a", giving 32 lowercase hex characters.
                unsignedByte = value.toInt()
                if (unsignedByte < 0) {
                    unsignedByte += 256
                }
                if (unsignedByte < 16) {
                    sb.append("0")
                }
                sb.append(Integer.toHexString(unsignedByte))
            }

            return sb.toString()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }

        return ""
    }

    // 去掉前后空格和中间空格
    fun removeWhitespace(text: String?): String? {
        // Null passes through as null.
        return text?.let { Pattern.compile("\\s*|\t|\r|\n").matcher(it).replaceAll("") }
    }

    // 检测是否是数字
    fun isNumeric(text: String): Boolean {
        // Accepts "12.5", "1.", "0" and "-0.05", but rejects "01" and ".5", since a leading zero
        // needs a decimal point after it.
        val pattern: Pattern = Pattern.compile("^(-?[1-9]\\d*\\.?\\d*)|(-?0\\.\\d*[1-9])|(-?[0])|(-?[0]\\.\\d*)$")
        return pattern.matcher(text).matches()
    }

    /**
     * 拼接数组
     *
     * @param arr  数组
     * @param with 连接字符串
     * @return join之后的字符串
     */
    fun joinArray(arr: Array<String>, with: String): String {
        val sb = StringBuilder()
        for (i in arr.indices) {
            if (i > 0 && i < arr.size)
                sb.append(with)
            sb.append(arr[i])
        }

        return sb.toString()
    }

    // 根据url判断是否是图片(png、jpg、jpeg、gif)
    fun isImageUrl(url: String): Boolean {
        // The suffix test ignores case, but a query string after the extension makes it fail.
        return url.endsWith(".png", true)
                || url.endsWith(".jpg", true)
                || url.endsWith(".jpeg", true)
                || url.endsWith(".gif", true)
    }

    // 是否android资源url格式
    fun isAndroidResourceUrl(urlOrUri: String?): Boolean {
        return if (isBlank(urlOrUri))
            false
        else urlOrUri!!.startsWith("android.resource://", true)
    }

    fun isFileUrl(urlOrUri: String?): Boolean {
        return isNotBlank(urlOrUri) && urlOrUri!!.startsWith("file://", true)
    }

    // 字符串是否为空, null或空格
    fun isBlank(text: String?): Boolean {
        return text == null || text.isBlank()
    }

    // 字符串是否为非空
    fun isNotBlank(text: String?): Boolean {
        return text != null && text.isNotBlank()
    }

    // 检测是否所有字符串都非空
    fun allNotBlank(vararg texts: String?): Boolean {
        var notBlank = true
        for (value in texts) {
            // An empty argument list returns true.
            notBlank = (notBlank && value != null && value.isNotBlank())
            if (!notBlank)
                break
        }

        return notBlank
    }

    // 检测字符串有相等的值
    fun equalsAnyOf(src: String?, vararg candidates: String?): Boolean {
        // A blank src is never equal to anything, and blank candidates are skipped.
        if (isBlank(src)) return false

        for (candidate in candidates) {
            if (isNotBlank(candidate) && src == candidate)
                return true
        }

        return false
    }

    /**
     * uri格式
     */
    fun isLocalUri(uri: String?): Boolean {
        if (isBlank(uri))
            return false

        // The scheme is compared exactly, and "rawresource" is accepted next to the two
        // ContentResolver schemes.
        val parseUri = Uri.parse(uri)
        return parseUri.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE
                || parseUri.scheme == ContentResolver.SCHEME_FILE
                || parseUri.scheme == "rawresource"
    }

    fun isHttpUrl(url: String?): Boolean {
        return url?.let {
            isNotBlank(it) && (it.startsWith("http://", true) || it.startsWith("https://", true))
        } ?: false
    }

    fun isAssetsUrl(urlOrUri: String?): Boolean {
        return if (isBlank(urlOrUri))
            false
        else urlOrUri!!.startsWith("assets://", true)
    }

    /**
     * 根据资源Id拼接uri格式链接.
     *
     * @param resId The id of resource.
     * @return The uri link of resource.
     */
    fun getResourceUri(resId: Int): String {
        return ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + AppHelper.getApplication()
            .packageName + "/" + resId
    }

    // url解码
    @Throws(UnsupportedEncodingException::class)
    fun urlDecode(text: String): String {
        // "+" decodes to a space, and a malformed % escape throws IllegalArgumentException.
        return URLDecoder.decode(text, "UTF-8")
    }

    fun isEmptyString(text: String?): Boolean {
        return text == null || text.isBlank()
    }

    fun isValidText(text: String?): Boolean {
        // Also rejects the literal text "null".
        return text != null && text.isNotBlank() && text != "null"
    }

    fun isNotEmpty(text: String?): Boolean {
        return text != null && text.isNotBlank()
    }

    fun getByteLength(name: String?): Int {
        if (name.isNullOrEmpty()) return 0

        var length = 0
        for (index in name.indices) {
            // Characters 1 to 126 count as one byte and every other character, including NUL, DEL
            // and non-ASCII, counts as two, so "ab中" gives 4.
            length += if (name[index] in 1.toChar() until 127.toChar()) 1 else 2;
        }

        return length
    }

    fun isGifUrl(urlOrUri: String?): Boolean {
        return isNotBlank(urlOrUri) && urlOrUri!!.endsWith(".gif", true)
    }

    fun isJpegUrl(urlOrUri: String?): Boolean {
        return isNotBlank(urlOrUri) && (urlOrUri!!.endsWith(".jpg", true) || urlOrUri.endsWith(
            ".jpeg",
            true
        ))
    }

    fun isPhoneLength(phoneNum: String?): Boolean {
        // Checks only the length, not whether the characters are digits.
        return if (phoneNum.isNullOrBlank()) false else phoneNum.length == 11
    }

    fun isPhoneNumber(phone: String): Boolean {
        if (phone.length != 11)
            return false

        // Requires a leading 1 followed by ten digits.
        return Regex("^1\\d{10}$").matches(phone)
    }
}
