/*
 * Builds a centred loading indicator whose kind and colour come from the LoadingView XML
 * attributes. The style number picks either a 200dp GujiLoadingView, started at once, or an
 * indeterminate ProgressBar drawn by a SpinKit sprite tinted with loadingColor. Detaching from the
 * window, or a GONE visibility change, stops the sprite.
 */
package com.brisavex.base.view

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import com.github.ybq.android.spinkit.sprite.Sprite
import com.github.ybq.android.spinkit.style.Circle
import com.github.ybq.android.spinkit.style.CubeGrid
import com.github.ybq.android.spinkit.style.FadingCircle
import com.github.ybq.android.spinkit.style.FoldingCube
import com.github.ybq.android.spinkit.style.RotatingPlane
import com.github.ybq.android.spinkit.style.ThreeBounce
import com.github.ybq.android.spinkit.style.WanderingCubes
import com.github.ybq.android.spinkit.style.Wave
import com.brisavex.base.R
import com.brisavex.base.library.AppHelper
import com.brisavex.base.view.animation.GujiLoadingView

class LoadingView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {
    private var sprite: Sprite? = null
    private var drawable: AnimationDrawable? = null
    /**
     * Used as the default when the loadingColor attribute is absent.
     */
    private var loadingColor = AppHelper.getColor(R.color.colorPrimaryDark)

    init {
        gravity = Gravity.CENTER
        val ta = context.obtainStyledAttributes(attrs, R.styleable.LoadingView, 0, 0)
        val style = ta.getInt(R.styleable.LoadingView_loading_style, 0)
        loadingColor = ta.getColor(R.styleable.LoadingView_loadingColor, loadingColor)
        // Recycled before applyStyle, which needs only the two values already read.
        ta.recycle()
        applyStyle(style)
    }

    private fun addDefaultLoader() {
        val loadView = GujiLoadingView(context)
        val size = AppHelper.dp2px(200f)
        addView(loadView, LayoutParams(size, size))
        loadView.startAnimation()
    }

    private fun applySprite(sprite: Sprite) {
        this.sprite = sprite
        val progressBar = ProgressBar(context)
        addView(progressBar)
        val padding = AppHelper.dp2px(10f)
        progressBar.setPadding(padding, padding, padding, padding)
        sprite.color = loadingColor
        // The sprite becomes the bar's indeterminate drawable, so the ProgressBar drives its
        // animation, inset by the 10dp padding.
        progressBar.indeterminateDrawable = sprite
    }

    private fun applyStyle(style: Int) {
        // Styles 0 and 8 both use the default loader; any number outside 0 to 9 adds nothing and
        // leaves the layout empty.
        when (style) {
            0 -> addDefaultLoader()
            1 -> applySprite(Wave())
            2 -> applySprite(FoldingCube())
            3 -> applySprite(FadingCircle())
            4 -> applySprite(ThreeBounce())
            5 -> applySprite(WanderingCubes())
            6 -> applySprite(RotatingPlane())
            7 -> applySprite(CubeGrid())
            8 -> addDefaultLoader()
            9 -> applySprite(Circle())
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        sprite?.stop()
        drawable?.stop()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // The visibility passed here may belong to an ancestor, so hiding a parent with GONE also
        // stops the sprite, while INVISIBLE does not.
        if (visibility == GONE) {
            sprite?.stop()
            drawable?.stop()
        }
    }

    /**
     * Goes through setVisibility, which leads to onVisibilityChanged and stops the sprite.
     */
    fun hide() {
        visibility = GONE
    }
}
