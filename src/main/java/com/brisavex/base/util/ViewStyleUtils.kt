/*
 * Provides colour and background helpers for Views: colour parsing with fallbacks, alpha scaling,
 * rounded or gradient GradientDrawable creation, and a grayscale layer toggle.
 * createGradientDrawable converts its corner and stroke sizes from dp through AppHelper.
 * setGradientBackground passes its arguments straight to createGradientDrawable and sets the
 * result as the View's background. withAlpha scales the existing alpha channel rather than
 * replacing it, and both colour parsers turn a failure into a fixed fallback colour.
 */
package com.brisavex.base.util

import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.annotation.FloatRange
import app.util.FloatToIntRounder
import com.brisavex.base.library.AppHelper

/**
 * View 样式相关工具：颜色、渐变背景、灰度效果
 */
object ViewStyleUtils {

    /**
     * 获取带透明度的颜色值。
     * @param color 颜色整型值，如 0xFF112233。
     * @param alpha 透明度比例，取值范围 [0.0, 1.0]。
     * @return 带透明度的颜色整型值。
     */
    fun withAlpha(color: Int, @FloatRange(from = 0.0, to = 1.0) alpha: Float): Int {
        // The existing alpha is multiplied, not replaced: 0x80112233 (alpha 128) with alpha 0.5
        // gives 64, and the RGB part stays the same.
        val newAlpha = FloatToIntRounder.round(android.graphics.Color.alpha(color) * alpha)
        return android.graphics.Color.argb(
            newAlpha,
            android.graphics.Color.red(color),
            android.graphics.Color.green(color),
            android.graphics.Color.blue(color)
        )
    }

    /**
     * 解析颜色字符串并设置透明度。
     * @param color 颜色字符串，如 "#RRGGBB" 或 "#AARRGGBB"。
     * @param alpha 透明度比例，取值范围 [0.0, 1.0]。
     * @return 带透明度的颜色整型值。
     */
    fun parseColorWithAlpha(color: String?, alpha: Float): Int {
        return try {
            withAlpha(android.graphics.Color.parseColor(color), alpha)
        } catch (e: Exception) {
            // A null or unparseable string falls back to black at 30% of full alpha, whatever
            // alpha was requested.
            withAlpha(-0x1000000, 0.3f)
        }
    }

    /**
     * 根据参数创建 GradientDrawable（带圆角、描边、渐变支持）
     */
    fun createGradientDrawable(
        cornerRadius: Float,
        strokeWidth: Float = -1f,
        strokeColor: Int = Color.WHITE,
        angle: Int = -1,
        colors: IntArray = intArrayOf(Color.TRANSPARENT),
    ): GradientDrawable {
        val gradientDrawable = GradientDrawable()
        gradientDrawable.shape = GradientDrawable.RECTANGLE
        gradientDrawable.cornerRadius = AppHelper.dp2px(cornerRadius).toFloat()

        // A stroke width of -1 marks "no stroke"; any stroke colour, including opaque white, is drawn.
        if (strokeWidth != -1f) {
            gradientDrawable.setStroke(AppHelper.dp2px(strokeWidth), strokeColor)
        }
        // A single colour becomes a solid fill and angle is ignored; two or more colours become
        // gradient stops.
        if (colors.size == 1) {
            gradientDrawable.setColor(colors[0])
        } else {
            gradientDrawable.colors = colors
            if (angle != -1) {
                // The angle is bucketed by 45 degrees and wraps every 360: 90 and 100 both give 2
                // (BOTTOM_TOP), and 405 gives 1 (BL_TR). Angles from -44 to -2 truncate to 0
                // (LEFT_RIGHT). -45 and below give a negative bucket and land on TOP_BOTTOM, while
                // -1 leaves the drawable's own orientation.
                val orientation = when ((angle / 45) % 8) {
                    0 -> GradientDrawable.Orientation.LEFT_RIGHT
                    1 -> GradientDrawable.Orientation.BL_TR
                    2 -> GradientDrawable.Orientation.BOTTOM_TOP
                    3 -> GradientDrawable.Orientation.BR_TL
                    4 -> GradientDrawable.Orientation.RIGHT_LEFT
                    5 -> GradientDrawable.Orientation.TR_BL
                    6 -> GradientDrawable.Orientation.TOP_BOTTOM
                    7 -> GradientDrawable.Orientation.TL_BR
                    else -> GradientDrawable.Orientation.TOP_BOTTOM
                }
                gradientDrawable.orientation = orientation
            }
        }
        return gradientDrawable
    }

    /**
     * 设置 View 的灰度背景效果。
     * @param v 需要设置灰度效果的 View。
     * @param isGray 是否设置为灰度效果。
     */
    fun setGrayscale(v: View, isGray: Boolean) {
        if (isGray) {
            val cm = ColorMatrix()
            cm.setSaturation(0F)
            val colorFilter = ColorMatrixColorFilter(cm)
            val paint = Paint()
            paint.colorFilter = colorFilter
            // A zero-saturation matrix on the hardware layer's paint draws the whole View,
            // children included, in gray; passing false drops the layer and its filter.
            v.setLayerType(View.LAYER_TYPE_HARDWARE, paint)
        } else {
            v.setLayerType(View.LAYER_TYPE_NONE, null)
        }
    }

    /**
     * 安全解析颜色字符串。
     * @param colorString 待解析的颜色字符串。
     * @return 解析后的颜色整型值。
     */
    fun parseColorSafe(colorString: String?): Int {
        var colorString = colorString
        // Input that StringUtil.isBlank accepts, or the text "null", becomes "#000000", and a
        // missing leading # is added, so "ff0000" parses as red. Anything Color.parseColor still
        // rejects falls back to black.
        if (StringUtil.isBlank(
                colorString,
            ) || colorString.equals("null", ignoreCase = true)
        ) colorString = "#000000"
        if (colorString!![0] != '#') colorString = "#$colorString"
        return try {
            Color.parseColor(colorString)
        } catch (e: Exception) {
            Color.BLACK
        }
    }

    /**
     * 设置 View 的渐变背景
     * @param gradientColors 颜色列表，至少包含一种颜色；默认为透明色。
     * @param v 需要设置背景的 View。
     * @param radius 圆角半径。
     * @param width 描边宽度。
     * @param colorStroke 描边颜色。
     * @param angle 渐变方向角度（以 45 度为单位）
     */
    fun setGradientBackground(
        v: View,
        radius: Float,
        width: Float = -1f,
        colorStroke: Int = Color.WHITE,
        angle: Int = -1,
        gradientColors: IntArray = intArrayOf(Color.TRANSPARENT),
    ) {

        v.background = createGradientDrawable(radius, width, colorStroke, angle, gradientColors)
    }
}
