/*
 * An open AppCompatTextView whose shape styling is handled by a ShapeHelper, and which can keep
 * marquee text scrolling when the helper enables it. The init block passes the attributes to the
 * helper and then sets initialized, and setSelected, setText and isFocused each check that flag
 * before asking the helper anything. With marquee on, non-blank text schedules a selection and
 * isFocused reports true, meeting TextView's rule that a marquee scrolls only when the view is
 * selected or focused. The other overrides only call the HasShapeHelper defaults.
 */
package com.brisavex.view.ss

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatTextView
import widget.shape.ShapeHelper

open class SuperTextView @JvmOverloads constructor(context: Context, val attrs: AttributeSet? = null, defStyleAttr: Int = 0, override val helper: ShapeHelper = ShapeHelper()) : AppCompatTextView(context, attrs, defStyleAttr), ShapeHelper.HasShapeHelper {
    /**
     * False while the superclass constructor runs, because TextView's constructor already calls
     * setText before helper is assigned.
     */
    private var initialized: Boolean = false
    init {
        helper.loadAttributes(this, attrs)
        initialized = true
    }

    override fun setSelected(selected: Boolean) {
        // Only a real change reaches the view and the helper.
        if (super.isSelected() != selected) {
            super.setSelected(selected)
            if (initialized) {
                helper.setSelected(selected)
            }
        }
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        super.setText(text, type)
        if (initialized && helper.isTextMarquee()) {
            // Null or blank text selects nothing, and nothing here ever clears the selection. The
            // posted call runs later from the view's queue and goes through setSelected above, so
            // the helper is told as well.
            if (text != null && !text.isBlank()) {
                post { setSelected(true) }
            }
        }
    }

    override fun isFocused(): Boolean {
        // Before init ends, only real focus counts.
        return super.isFocused() || (initialized && helper.isTextMarquee())
    }

    override var bgLevel: Int
        get() = super.bgLevel
        set(value) {
            super.bgLevel = value
        }

    override var borderLevel: Int
        get() = super.borderLevel
        set(value) {
            super.borderLevel = value
        }

    override var srcLevel: Int
        get() = super.srcLevel
        set(value) {
            super.srcLevel = value
        }
    override var textDrawableLevel: Int
        get() = super.textDrawableLevel
        set(value) {
            super.textDrawableLevel = value
        }

    /**
     * 设置背景资源
     */
    override fun setBackgroundRes(resId: Int) {
        super.setBackgroundRes(resId)
    }

    /**
     * 设置边框颜色
     */
    override fun setBorderColor(@ColorInt color: Int) {
        super.setBorderColor(color)
    }

    /**
     * 设置常态颜色
     */
    override fun setColorNormal(@ColorInt color: Int) {
        super.setColorNormal(color)
    }

    /**
     * 设置禁用状态
     */
    override fun setSuperDisable(disabled: Boolean) {
        super.setSuperDisable(disabled)
    }

    /**
     * 设置选中状态
     */
    override fun setSuperSelected(selected: Boolean) {
        super.setSuperSelected(selected)
    }

    /**
     * 获取禁用状态
     */
    override fun isSuperDisabled(): Boolean {
        return super.isSuperDisabled()
    }
}
