/*
 * A LinearLayout whose shape styling is handled by a ShapeHelper, and which can take its height
 * from its width. The constructor gives the view and its AttributeSet to the helper once.
 * onMeasure asks the helper for an aspect ratio on each pass and, when the ratio is positive,
 * replaces the height spec. Every level property and setter only calls the
 * ShapeHelper.HasShapeHelper default.
 */
package com.brisavex.view.ss

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import widget.shape.ShapeHelper

class SuperLinearLayout @JvmOverloads constructor(context: Context, val attrs: AttributeSet? = null, defStyleAttr: Int = 0, override val helper: ShapeHelper = ShapeHelper()) : LinearLayout(context, attrs, defStyleAttr), ShapeHelper.HasShapeHelper {
    init {
        // Runs after the LinearLayout constructor, so the helper gets the finished view; attrs is
        // null for views built in code.
        helper.loadAttributes(this, attrs)
    }

    /**
     * 宽高比大于 0 时按宽度计算固定高度
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val aspectRatio = helper.getAspectRatio()
        // The height is width divided by ratio. For example, 320 px at a ratio of 16/9 gives
        // exactly 180 px, and children are laid out against that EXACTLY spec. The incoming height
        // spec is ignored, and toInt drops any fraction.
        if (aspectRatio > 0) {
            val newHeightMeasureSpec = MeasureSpec.makeMeasureSpec((MeasureSpec.getSize(widthMeasureSpec) / aspectRatio).toInt(), MeasureSpec.EXACTLY)
            super.onMeasure(widthMeasureSpec, newHeightMeasureSpec)
        } else {
            // With no positive ratio, the parent's specs are used unchanged.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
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
}
