package richtext

import com.brisavex.base.util.StringUtil

/**
 * The family info's rich text: plain text with images written as
 * `<photo_name=URL,photo_scale=S>` (as FamilyModifyActivity writes it).
 */
object RichTextUtils {

    private val IMAGE_TAG = Regex("<photo_name=([^,>]*)(?:,photo_scale=([^>]*))?>")

    /** One piece of the rich text: either [text] or an image ([imageUrl] with its [scale]). */
    class Part(val text: String?, val imageUrl: String?, val scale: Float)

    /** The pieces of [content] in order; blank text between images is dropped. */
    @JvmStatic
    fun parse(content: String?): List<Part> {
        val parts = ArrayList<Part>()
        if (content.isNullOrEmpty()) return parts
        var last = 0
        for (m in IMAGE_TAG.findAll(content)) {
            val text = content.substring(last, m.range.first)
            if (text.isNotBlank()) parts.add(Part(text, null, 0f))
            val url = m.groupValues[1]
            val scale = m.groupValues.getOrNull(2)?.toFloatOrNull() ?: 0f
            if (url.isNotBlank()) parts.add(Part(null, url, scale))
            last = m.range.last + 1
        }
        val tail = content.substring(last)
        if (tail.isNotBlank()) parts.add(Part(tail, null, 0f))
        return parts
    }

    /**
     * The image addresses of [content] in order; with [original] false they are the resized
     * addresses the image server gives for lists.
     */
    @JvmStatic
    fun getImageUrls(content: String?, original: Boolean): List<String> {
        return parse(content).mapNotNull { it.imageUrl }
            .map { if (original) it else StringUtil.resizeImageUrl(it) }
    }

    /** The text of [content] without its image tags. */
    @JvmStatic
    fun getPlainText(content: String?): String {
        if (content.isNullOrEmpty()) return ""
        return IMAGE_TAG.replace(content, "")
    }
}
