/*
 * Shows one of four backgrounds read from XML attributes, chosen by an integer level, and can clip
 * the view to a rounded rectangle. The attributes are read once at construction, and setBgLevel
 * then swaps the background directly.
 */
package com.brisavex.base.view.text

import android.content.Context
import android.graphics.Outline
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import com.brisavex.base.R

/**
 * 根据等级展示不同背景的TextView
 */
class MultiBgTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0) : androidx.appcompat.widget.AppCompatTextView(context, attrs, defStyleAttr) {
    private var firstBackground: Drawable? = null
    private var secondBackground: Drawable? = null
    private var thirdBackground: Drawable? = null
    private var fourthBackground: Drawable? = null
    private var cornerRadius = 0f

    init {
        val typeArray = context.obtainStyledAttributes(attrs, R.styleable.MultiBgTextView)
        firstBackground = typeArray.getDrawable(R.styleable.MultiBgTextView_text_bg_first)
        secondBackground = typeArray.getDrawable(R.styleable.MultiBgTextView_text_bg_second)
        thirdBackground = typeArray.getDrawable(R.styleable.MultiBgTextView_text_bg_third)
        fourthBackground = typeArray.getDrawable(R.styleable.MultiBgTextView_text_bg_fourth)
        cornerRadius = typeArray.getDimension(R.styleable.MultiBgTextView_text_corner, 0f)
        typeArray.recycle()
        // A radius of 0, the default when the attribute is absent, leaves the view unclipped; the
        // outline reads width and height when the system asks for it, so it follows later size
        // changes.
        if (cornerRadius > 0) {
            clipToOutline = true
            outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View, outline: Outline) {
                    outline.setRoundRect(0, 0, width, height, cornerRadius)
                }
            }
        }
        // Level 0 is only applied when the first drawable exists, so without it the background
        // from XML stays.
        if (firstBackground != null) {
            setBgLevel(0)
        }
    }

    fun setBgLevel(level: Int) {
        // Levels 0, 1 and 2 pick the first three drawables; any other value, including negatives
        // such as -1, picks the fourth, and a missing drawable clears the background.
        val drawable = when (level) {
            0 -> {
                firstBackground
            }
            1 -> {
                secondBackground
            }
            2 -> {
                thirdBackground
            }
            else -> {
                fourthBackground
            }
        }
        background = drawable
    }

    companion object {}
}
