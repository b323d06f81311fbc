package com.brisavex.base.view.text.rich

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import richtext.RichTextUtils

/**
 * Edits a rich text (see [RichTextUtils]): text blocks and images in a column. Images are added
 * with [insertImages] and removed by a long press; [editDataList] gives the content in order.
 */
class RichTextEditor @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /** One entry of the content: a [text] block or an [image] (a local path or an address). */
    class EditData(@JvmField var text: String? = null, @JvmField var image: String? = null)

    private var onImageRemoved: ((String) -> Unit)? = null

    init {
        orientation = VERTICAL
    }

    /**
     * Shows [content]; each image in it is handed to [onImageLoaded] with its scale, and an image
     * the user removes later is handed to [onImageRemoved].
     */
    fun setContent(content: String, onImageLoaded: (Pair<String, Float>?) -> Unit, onImageRemoved: (String) -> Unit) {
        this.onImageRemoved = onImageRemoved
        removeAllViews()
        for (part in RichTextUtils.parse(content)) {
            val url = part.imageUrl
            if (url != null) {
                addImage(url)
                onImageLoaded(Pair(url, part.scale))
            } else {
                addText(part.text ?: "")
            }
        }
        if (childCount == 0 || getChildAt(childCount - 1) !is EditText) {
            addText("")
        }
    }

    /** Adds [paths] as images at the end, each followed by a text block; [onInserted] gets each path. */
    fun insertImages(paths: List<String>, onInserted: (String) -> Unit) {
        for (path in paths) {
            addImage(path)
            addText("")
            onInserted(path)
        }
    }

    /** The content in order; blank text blocks are left out. */
    val editDataList: List<EditData>
        get() {
            val list = ArrayList<EditData>()
            for (i in 0 until childCount) {
                val child = getChildAt(i)
                if (child is EditText) {
                    val text = child.text.toString()
                    if (text.isNotBlank()) list.add(EditData(text = text))
                } else if (child is ImageView) {
                    val path = child.tag as? String ?: continue
                    list.add(EditData(image = path))
                }
            }
            return list
        }

    private fun addText(text: String) {
        val edit = EditText(context)
        edit.setText(text)
        edit.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
        edit.background = null
        addView(edit, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    private fun addImage(path: String) {
        val image = ImageView(context)
        image.adjustViewBounds = true
        image.scaleType = ImageView.ScaleType.FIT_CENTER
        image.tag = path
        image.setOnLongClickListener { v -> removeImage(v); true }
        addView(image, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        Glide.with(image).load(path).into(image)
    }

    private fun removeImage(view: View) {
        val path = view.tag as? String ?: return
        removeView(view)
        onImageRemoved?.invoke(path)
    }
}
