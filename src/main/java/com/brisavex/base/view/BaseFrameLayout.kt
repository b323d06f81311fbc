package com.brisavex.base.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * frameLayout 基类
 *
 */
abstract class BaseFrameLayout @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /** 设置参数 */
    abstract fun setParams(vararg args: Any?)
}
