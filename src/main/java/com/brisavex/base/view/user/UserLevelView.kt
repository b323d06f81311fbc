/*
 * Shows a user's level as centred white text "LV<n>" over a background image chosen by level band,
 * in a regular form at 12sp or a small form at 10sp. setLevel and setSmallLevel each store their
 * argument in their own field. getLevel and getSmallLevel therefore report the last value passed
 * to the matching setter, even after the other setter has redrawn the view.
 */
package com.brisavex.base.view.user

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import com.brisavex.base.R

class UserLevelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context,attrs,defStyleAttr) {

    private var currentLevel: Int = 0//当前等级
    private var currentSmallLevel: Int = 0//当前小等级

    init {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        setTextColor(Color.WHITE)
        gravity = Gravity.CENTER
    }

    /**
     * 显示等级图片
     * level：等级级别
     */
    fun setLevel(level: Int){
        currentLevel = level
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        setBackgroundResource(getGradeIcon(level))
        // Text and background come from the same argument, so level 37 shows "LV37" over the
        // second band's image.
        text = java.lang.String.format("LV%d", level)
    }

    /**
     * 显示小等级图片
     * level：等级级别
     */
    fun setSmallLevel(level: Int){
        currentSmallLevel = level
        // The 10sp size persists until a later setLevel call restores 12sp.
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
        setBackgroundResource(getSmallGradeIcon(level))
        text = java.lang.String.format("LV%d", level)
    }

    fun getLevel(): Int {
        return currentLevel
    }

    fun getSmallLevel(): Int {
        return currentSmallLevel
    }

    /**
     * 获取对应用户等级的等级图标
     * grade：等级级别
     */
    private fun getGradeIcon(grade: Int): Int {
        // Bands are 20 levels wide with the upper bound excluded: 20 maps to the first icon, 21 to
        // the second and 120 to the sixth. Zero, negative values and anything from 121 up fall
        // back to the first icon.
        return when{
            grade in 1 until 21 -> R.mipmap.ic_grade_lv1
            grade in 21 until 41 -> R.mipmap.ic_grade_lv2
            grade in 41 until 61 -> R.mipmap.ic_grade_lv3
            grade in 61 until 81 -> R.mipmap.ic_grade_lv4
            grade in 81 until 101 -> R.mipmap.ic_grade_lv5
            grade in 101 until 121 -> R.mipmap.ic_grade_lv6
            else -> R.mipmap.ic_grade_lv1
        }

    }

    /**
     * 获取小等级资源
     */
    private fun getSmallGradeIcon(grade: Int): Int {
        // Uses the same band edges as getGradeIcon but picks the small images, so a change to one
        // table's edges needs the same change in the other.
        return when {
            grade in 1 until 21 -> R.mipmap.ic_grade_level1_small
            grade in 21 until 41 -> R.mipmap.ic_grade_level2_small
            grade in 41 until 61 -> R.mipmap.ic_grade_level3_small
            grade in 61 until 81 -> R.mipmap.ic_grade_level4_small
            grade in 81 until 101 -> R.mipmap.ic_grade_level5_small
            grade in 101 until 121 -> R.mipmap.ic_grade_level6_small
            else -> R.mipmap.ic_grade_level1_small
        }
    }


}
