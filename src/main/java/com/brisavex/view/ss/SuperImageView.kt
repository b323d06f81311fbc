/*
 * An AppCompatImageView whose shape styling is handled by a ShapeHelper, which it also tells about
 * selection changes. The init block passes the attributes to the helper and only then sets
 * initialized; setSelected checks that flag before touching the helper. The level properties, the
 * setters and isSuperDisabled only call the ShapeHelper.HasShapeHelper defaults.
 */
package com.brisavex.view.ss

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatImageView
import widget.shape.ShapeHelper

class SuperImageView @JvmOverloads constructor(context: Context, val attrs: AttributeSet? = null, defStyleAttr: Int = 0, override val helper: ShapeHelper = ShapeHelper()) : AppCompatImageView(context, attrs, defStyleAttr), ShapeHelper.HasShapeHelper {
    /**
     * Stays false until the init block finishes. Both helper and this field are assigned only
     * after the superclass constructor returns, so a setSelected call made from that constructor
     * must skip the helper.
     */
    private var initialized: Boolean = false
    init {
        helper.loadAttributes(this, attrs)
        initialized = true
    }

    override fun setSelected(selected: Boolean) {
        // Only an actual change is passed on: a second setSelected(true) updates neither the view
        // nor the helper.
        if (super.isSelected() != selected) {
            super.setSelected(selected)
            if (initialized) {
                helper.setSelected(selected)
            }
        }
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
