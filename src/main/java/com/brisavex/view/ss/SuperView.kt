/*
 * A plain View whose shape styling is handled by a ShapeHelper, receiving its AttributeSet once at
 * construction. It adds no measuring or selection logic of its own. Each level property and setter
 * only calls the ShapeHelper.HasShapeHelper default.
 */
package com.brisavex.view.ss

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import widget.shape.ShapeHelper

class SuperView @JvmOverloads constructor(context: Context, val attrs: AttributeSet? = null, defStyleAttr: Int = 0, override val helper: ShapeHelper = ShapeHelper()) : View(context, attrs, defStyleAttr), ShapeHelper.HasShapeHelper {
    init {
        // Runs after View's constructor has returned, so the helper gets the built view; attrs is
        // null when the view is made in code.
        helper.loadAttributes(this, attrs)
    }

    /**
     * These overrides, and the setters after them, only call super, which resolves to the
     * interface defaults because View declares none of these members.
     */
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
}
