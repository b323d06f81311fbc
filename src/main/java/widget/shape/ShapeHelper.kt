/*
 * Reads styled attributes for one host View, keeps per-state colors, drawables, texts and levels
 * in fields, and paints the view's background, border, text, compound drawable and image from
 * them. loadAttributes must run first, because it sets mView and ends with refresh. refresh builds
 * a fresh GradientDrawable, or a ShadowDrawable, and then resolves border, fill, text and image
 * for the current disabled and selected flags and levels. Later changes go through setDisabled,
 * setSelected, setNormalColor, setBorderColor and the level setters. Host views reach these
 * through HasShapeHelper, or batch field writes with Builder and then call apply. Int.MAX_VALUE
 * marks an unset color throughout.
 */
package widget.shape

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import com.brisavex.base.R

/**
 * 背景生成工具, 可在Java/kotlin中使用
 */
class ShapeHelper {
    companion object {
        /**
         * A press shows srcPressed directly, and a release or cancel repaints from srcLevel, so the
         * image follows the current level and selection. A press on a view that is neither
         * clickable nor long-clickable is consumed so the release still arrives; otherwise the
         * event stays unconsumed, so the view's own click handling still runs.
         */
        private fun onImageTouch(helper: ShapeHelper, v: View, event: MotionEvent): Boolean {
            // The listener is installed only from refresh's ImageView branch, and only while
            // srcPressed is non-null, so the cast holds.
            if (event.action == MotionEvent.ACTION_DOWN) {
                (helper.mView as ImageView).setImageDrawable(helper.srcPressed)
            } else if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                // Re-applying through applyImageDrawable rather than a fixed drawable lets the
                // disabled image, the selected image or a level 1-3 image come back after the
                // press.
                helper.applyImageDrawable(helper.srcLevel)
            }
            return event.action == MotionEvent.ACTION_DOWN && !v.isClickable && !v.isLongClickable
        }
    }

    /**
     * Assigned only by loadAttributes. Every setter, refresh and Builder.apply dereference it, so
     * they throw UninitializedPropertyAccessException if called earlier.
     */
    private lateinit var mView: View

    /**
     * Set only through setSelected. applyBackgroundState, applyImageDrawable, applyTextDrawables
     * and applyBorderState read it, but only at level 0.
     */
    private var selected = false
    /**
     * While true, setSelected returns at once. Disabled colors, texts and drawables take
     * precedence wherever they are set.
     */
    private var disabled = false

    /**
     * Read from ss_textMarquee and acted on only in refresh, and only for TextViews.
     */
    private var textMarquee = false

    fun isTextMarquee(): Boolean {
        return textMarquee
    }

    fun isSelected(): Boolean {
        return selected
    }

    /**
     * Uniform radius in pixels. Any value above 0 makes refresh ignore the four per-corner fields.
     */
    private var corner = 0
    /**
     * The per-corner radii start at -1 and are overwritten by loadAttributes only when corner is 0
     * or less.
     */
    private var cornerTopLeft = -1
    private var cornerTopRight = -1
    private var cornerBottomLeft = -1
    private var cornerBottomRight = -1

    private var bgDefault: Drawable? = null
    private var bgSelected: Drawable? = null
    private var bgDisable: Drawable? = null
    private var bgFirst: Drawable? = null
    private var bgSecond: Drawable? = null
    private var bgThird: Drawable? = null
    /**
     * The last level passed to applyBackgroundState. refresh, setDisabled and setSelected repaint
     * from it, so a level survives state changes.
     */
    private var bgLevel = 0
    private var textNormal: String? = null
    private var textSelected: String? = null
    private var textDisable: String? = null
    private var textDrawable: Drawable? = null
    private var textDrawableFirst: Drawable? = null
    private var textDrawableSecond: Drawable? = null
    private var textDrawableThird: Drawable? = null
    private var textDrawableLevel = 0
    private var textDrawableSelected: Drawable? = null
    /**
     * Explicit bounds are used only when both width and height are above 0. Otherwise the drawable
     * keeps its intrinsic size.
     */
    private var textDrawableWidth = 0
    private var textDrawableHeight = 0
    private var srcDefault: Drawable? = null
    private var srcPressed: Drawable? = null
    private var srcSelected: Drawable? = null
    private var srcDisable: Drawable? = null
    private var srcFirst: Drawable? = null
    private var srcSecond: Drawable? = null
    private var srcThird: Drawable? = null
    /**
     * The last level passed to applyImageDrawable. The touch listener and refresh restore the
     * image from it.
     */
    private var srcLevel = 0
    /**
     * The last level passed to applyBorderState. refresh re-applies it after rebuilding
     * mBackground.
     */
    private var borderLevel = 0
    /**
     * refresh replaces this with a new instance each time. The setters mutate whichever instance
     * is current and then reassign it as the view's background.
     */
    private var mBackground:GradientDrawable = GradientDrawable()

    /** 形状: 2 为椭圆, 其它为矩形 */
    private var shape = 1
    /**
     * Read from ss_aspectRatio, with -1 when absent. This class only stores it and returns it
     * through getAspectRatio.
     */
    private var aspectRatio = -1f
    /**
     * 文本显示图标的方向: 11 左, 9 上, 12 右, 10 下
     */
    private var textDrawableDirection = 11

    fun getAspectRatio(): Float {
        return aspectRatio
    }

    // 颜色值为 Int.MAX_VALUE 时表示未设置
    /** view 普通状态的背景色 */
    @ColorInt private var colorNormal = Int.MAX_VALUE
    /** view level 1状态的背景色 */
    @ColorInt private var colorNormalFirst = Int.MAX_VALUE
    /** view level 2状态的背景色 */
    @ColorInt private var colorNormalSecond = Int.MAX_VALUE
    /** view level 3状态的背景色 */
    @ColorInt private var colorNormalThird = Int.MAX_VALUE
    /** view 按压状态的背景色(仅从属性读取, 未使用) */
    @ColorInt private var colorPressed = Int.MAX_VALUE
    /** view 不可以用状态的背景色 */
    @ColorInt private var colorDisable = Int.MAX_VALUE
    /** view 选中状态的背景色 */
    @ColorInt private var colorSelected = Int.MAX_VALUE
    /** 渐变的方向: 1 上→下, 2 右上→左下, 3 右→左, 4 右下→左上, 5 下→上, 6 左下→右上, 7 左→右, 8 左上→右下 */
    private var colorDirection = 7
    /** view 普通状态下背景渐变的开始颜色 */
    @ColorInt private var colorStart = Int.MAX_VALUE
    /** view 普通状态下背景渐变的结束颜色 */
    @ColorInt private var colorEnd = Int.MAX_VALUE
    /** view 普通状态的边框宽度 */
    private var borderWidth = 0
    /** view 普通状态的边框颜色 */
    @ColorInt private var borderColor = Int.MAX_VALUE
    /** view [isSelected] 为true时 普通状态的边框颜色 */
    @ColorInt private var borderColorSelected = Int.MAX_VALUE
    /**
     * Stroke colors for border levels 1 to 3. applyBorderState uses them without falling back to
     * borderColor.
     */
    @ColorInt private var borderColorFirst = Int.MAX_VALUE
    @ColorInt private var borderColorSecond = Int.MAX_VALUE
    @ColorInt private var borderColorThird = Int.MAX_VALUE
    /** view 背景阴影颜色起始 */
    @ColorInt private var shadowColorStart = Int.MAX_VALUE
    /** view 背景阴影颜色结束 */
    @ColorInt private var shadowColorEnd = Int.MAX_VALUE
    /** view 普通状态的阴影大小值 */
    private var shadowSize = -1

    /** view 普通状态的文本颜色 */
    @ColorInt private var textColorNormal = Int.MAX_VALUE
    /** view [isSelected] 为true时 的文本颜色 */
    @ColorInt private var textColorSelected = Int.MAX_VALUE
    /** view 不可以用状态的文本颜色 */
    @ColorInt private var textColorDisable = Int.MAX_VALUE

    /**
     * Picks the stroke color for a level and writes it onto mBackground. Level 0 uses
     * borderColorSelected when selected and set, and borderColor otherwise. Levels 1-3 use their
     * own colors. The level is recorded even when nothing is drawn. Example: borderWidth 2, level
     * 2, borderColorSecond unset leaves the previous stroke in place but stores borderLevel 2.
     */
    private fun applyBorderState(level: Int) {
        var color = borderColor
        if (level == 0) {
            if (selected && borderColorSelected != Int.MAX_VALUE) {
                color = borderColorSelected
            }
        } else if (level == 1) {
            color = borderColorFirst
        } else if (level == 2) {
            color = borderColorSecond
        } else if (level == 3) {
            color = borderColorThird
        } else {
            // Any level outside 0-3 resolves to unset, so the stroke is left unchanged.
            color = Int.MAX_VALUE
        }
        // Stored before the paint check so refresh re-applies the requested level, not the last
        // one that actually drew.
        borderLevel = level
        if (borderWidth > 0 && color != Int.MAX_VALUE) {
            mBackground.setStroke(borderWidth, color)
            // Reassigning makes the new stroke visible even when a drawable from
            // applyBackgroundState was the background.
            mView.background=mBackground
        }
    }

    /**
     * Picks the image for a level. srcDisable wins while disabled. Level 0 takes srcSelected when
     * selected, falling back to srcDefault. Levels 1-3 take their own drawable with no fallback.
     * Any other level gives null, which clears the image. On a non-ImageView it returns before
     * recording the level.
     */
    private fun applyImageDrawable(level:Int) {
        val imageView = mView as? ImageView ?: return
        var drawable:Drawable? = null
        if (disabled && srcDisable!=null){
            drawable=srcDisable
        }else if (level==0){
            drawable = if (selected) srcSelected ?: srcDefault else srcDefault
        }else if (level==1){
            drawable=srcFirst
        }else if (level==2){
            drawable=srcSecond
        }else if (level==3){
            drawable=srcThird
        }
        imageView.setImageDrawable(drawable)
        // Recorded after painting, so a release in onImageTouch and the next refresh return to
        // this level.
        this.srcLevel = level
    }

    /**
     * Rebuilds the whole appearance in a fixed order: enabled flag, fresh background, border, then
     * gradient or state fill, then text or image. Its result depends only on the fields, so it can
     * be repeated safely.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun refresh() {
        mView.isEnabled=!disabled
        // A new drawable drops any stroke, color or gradient left by earlier setters before the
        // current state is applied.
        mBackground = GradientDrawable()
        // The shadow path needs a positive size and both shadow colors. It then uses only
        // colorNormal and the uniform corner. Shape, per-corner radii, border, gradient and level
        // drawables are skipped.
        if (shadowSize > 0 && shadowColorStart != Int.MAX_VALUE && shadowColorEnd != Int.MAX_VALUE) {
            // Sets ThemeConfig.theme from this view's context just before the ShadowDrawable is
            // constructed.
            syncThemeConfig()
            var colorBg = colorNormal
            // An unset normal color becomes 0, a fully transparent fill.
            if (colorBg == Int.MAX_VALUE) colorBg = 0
            mView.background=ShadowDrawable(
                ColorStateList.valueOf(colorBg),
                corner,
                shadowColorStart,
                shadowColorEnd,
                shadowSize,
                shadowSize
            )
        } else {
            mBackground.setShape(if (shape == 2) GradientDrawable.OVAL else GradientDrawable.RECTANGLE)
            // GradientDrawable takes radii as x,y pairs in the order top-left, top-right,
            // bottom-right, bottom-left. Example: cornerTop 8 and cornerBottom 0 give
            // [8,8,8,8,0,0,0,0].
            if (corner > 0) {
                mBackground.setCornerRadius(corner.toFloat())
            } else {
                mBackground.setCornerRadii(
                    floatArrayOf(
                        cornerTopLeft.toFloat(),
                        cornerTopLeft.toFloat(), cornerTopRight.toFloat(),
                        cornerTopRight.toFloat(), cornerBottomRight.toFloat(),
                        cornerBottomRight.toFloat(), cornerBottomLeft.toFloat(),
                        cornerBottomLeft.toFloat()
                    )
                )
            }
            // The border is written before the fill. The gradient assignment or
            // applyBackgroundState below then decides the final background.
            applyBorderState(borderLevel)

            // A gradient needs both ends set. When present, it replaces the level, selected and
            // disabled fills for this refresh.
            if (colorStart != Int.MAX_VALUE && colorEnd != Int.MAX_VALUE) {
                val orientation: GradientDrawable.Orientation
                // Codes follow the colorDirection field comment. Any value outside 1-8 falls back
                // to LEFT_RIGHT, the same as the default 7.
                orientation = when (colorDirection) {
                    1 -> GradientDrawable.Orientation.TOP_BOTTOM
                    2 -> GradientDrawable.Orientation.TR_BL
                    3 -> GradientDrawable.Orientation.RIGHT_LEFT
                    4 -> GradientDrawable.Orientation.BR_TL
                    5 -> GradientDrawable.Orientation.BOTTOM_TOP
                    6 -> GradientDrawable.Orientation.BL_TR
                    7 -> GradientDrawable.Orientation.LEFT_RIGHT
                    8 -> GradientDrawable.Orientation.TL_BR
                    else -> GradientDrawable.Orientation.LEFT_RIGHT
                }
                mBackground.orientation = orientation
                mBackground.colors = intArrayOf(colorStart, colorEnd)
                mView.background=mBackground
            } else {
                // Without a gradient, the fill comes from the drawables and colors of the stored
                // background level.
                applyBackgroundState(bgLevel)
            }
        }
        if (mView is TextView) {
            if (this.textMarquee) {
                val tv = mView as TextView
                tv.setSingleLine()
                tv.ellipsize = TextUtils.TruncateAt.MARQUEE
                // -1 makes the marquee repeat without limit.
                tv.marqueeRepeatLimit = -1
            }
            // Only the disabled or normal text color is applied here, never the selected one. When
            // the matching color is unset, the view's current color stays.
            if (disabled && textColorDisable != Int.MAX_VALUE) {
                (mView as TextView).setTextColor(textColorDisable)
            } else if (!disabled && textColorNormal != Int.MAX_VALUE) {
                (mView as TextView).setTextColor(textColorNormal)
            }
            // Re-applies the compound drawable from the stored direction and level, which picks
            // textDrawableSelected at level 0 while selected.
            applyTextDrawables(textDrawableDirection, textDrawableLevel)
            if (disabled && textDisable != null) {
                (mView as TextView).text = textDisable
            } else if (!disabled && textNormal != null) {
                (mView as TextView).text = textNormal
            }
        } else if (mView is ImageView) {
            // Restores the image for the stored level, or srcDisable while disabled.
            applyImageDrawable(srcLevel)
            if (srcPressed != null) {
                // Setting the listener on each refresh replaces any touch listener previously set
                // on the view.
                mView.setOnTouchListener { v, event -> onImageTouch(this, v, event) }
            }
        }
    }

    /**
     * Copies this view's context theme into the shared ThemeConfig.theme field.
     */
    private fun syncThemeConfig() {
        ThemeConfig.theme = mView.context.theme
    }

    /**
     * Stores the flag and syncs clickable and enabled with it. For a TextView it swaps text and
     * color between the disabled and normal values, skipping unset ones. It then re-resolves the
     * image and background.
     */
    fun setDisabled(isDisable: Boolean) {
        this.disabled = isDisable
        // Re-enabling sets clickable to true even if the view was not clickable before it was
        // disabled.
        mView.isClickable=!disabled
        mView.isEnabled=!disabled
        if (mView is TextView) {
            if (isDisable) {
                if (textColorDisable != Int.MAX_VALUE) {
                    (mView as TextView).setTextColor(textColorDisable)
                }
                if (textDisable != null) {
                    (mView as TextView).text = textDisable
                }
            } else {
                if (textColorNormal != Int.MAX_VALUE) {
                    (mView as TextView).setTextColor(textColorNormal)
                }
                if (textNormal != null) {
                    (mView as TextView).text = textNormal
                }
            }
        }
        // Without srcDisable, the disabled flag does not change which image applyImageDrawable
        // picks, so the call is skipped.
        if (mView is ImageView && srcDisable != null) {
            applyImageDrawable(srcLevel)
        }
        // The background is always re-resolved, so a disabled drawable or color takes effect, or
        // a refresh restores the normal background.
        if (disabled && (colorDisable != Int.MAX_VALUE || bgDisable != null)) {
            applyBackgroundState(bgLevel)
        } else {
            refresh()
        }
    }

    /**
     * Ignored while disabled or when the value is unchanged. When a selected or normal color or
     * stroke is set, they are written onto the current mBackground, which then becomes the
     * background. Otherwise drawables decide. Example: with colorSelected and bgSelected both set,
     * selecting shows colorSelected and never bgSelected.
     */
    fun setSelected(selected: Boolean) {
        if (disabled) return
        if (selected == this.selected) return
        this.selected = selected
        var bgChanged = false
        if (this.selected) {
            if (colorSelected != Int.MAX_VALUE) {
                mBackground.setColor(colorSelected)
                bgChanged = true
            }
            if (borderWidth > 0 && borderColorSelected != Int.MAX_VALUE) {
                mBackground.setStroke(borderWidth, borderColorSelected)
                bgChanged = true
            }
            if (mView is TextView) {
                if (textSelected != null) {
                    (mView as TextView).text = textSelected
                }
                if (textColorSelected != Int.MAX_VALUE) {
                    (mView as TextView).setTextColor(textColorSelected)
                }
                // Only worth re-applying when a selected variant exists. applyTextDrawables uses
                // it only at level 0.
                if (textDrawableSelected != null) {
                    applyTextDrawables(textDrawableDirection, textDrawableLevel)
                }
            } else if (mView is ImageView) {
                // Set directly, whatever srcLevel is, and srcLevel is not updated.
                if (srcSelected != null) {
                    (mView as ImageView).setImageDrawable(srcSelected)
                }
            }
        } else {
            if (colorNormal != Int.MAX_VALUE) {
                mBackground.setColor(colorNormal)
                bgChanged = true
            }
            if (borderWidth > 0 && borderColor != Int.MAX_VALUE) {
                mBackground.setStroke(borderWidth, borderColor)
                bgChanged = true
            }
            if (mView is TextView) {
                if (textNormal != null) {
                    (mView as TextView).text = textNormal
                }
                if (textColorNormal != Int.MAX_VALUE) {
                    (mView as TextView).setTextColor(textColorNormal)
                }
                // Always re-applied on deselect, so a selected compound drawable is swapped back.
                applyTextDrawables(textDrawableDirection, textDrawableLevel)
            } else if (mView is ImageView) {
                applyImageDrawable(srcLevel)
            }
        }
        // Either color or stroke was written onto mBackground, so it is shown as it is. Otherwise
        // the state drawables below choose the background.
        if (bgChanged) {
            mView.background=mBackground
        } else {
            if (this.selected && bgSelected != null) {
                mView.background=bgSelected
            } else {
                // Covers deselection, and selection without bgSelected, through the stored level.
                applyBackgroundState(bgLevel)
            }
        }
    }

    /**
     * While disabled, the color is only stored. It takes effect the next time the background is
     * resolved, for example by refresh after re-enabling.
     */
    fun setNormalColor(@ColorInt normalColor: Int) {
        this.colorNormal = normalColor
        if (!disabled){
            applySolidColor(normalColor)
        }
    }

    /**
     * setColor turns the current mBackground into a solid fill and drops any gradient colors.
     * Shape, corners and stroke stay.
     */
    private fun applySolidColor(@ColorInt color: Int) {
        mBackground.setColor(color)
        mView.background=mBackground
    }

    /**
     * Resolves the fill in this order: disabled color or drawable while disabled; then level 0
     * using bgSelected or bgDefault with colorSelected or colorNormal; then levels 1-3 with their
     * own values. A drawable always beats a color. Example: disabled with only colorDisable set
     * paints a solid colorDisable. With only bgDisable set, that drawable is shown.
     */
    private fun applyBackgroundState(level: Int) {
        var drawable: Drawable? = null
        var color = Int.MAX_VALUE
        if (disabled && (colorDisable != Int.MAX_VALUE || bgDisable != null)) {
            color = colorDisable
            drawable = bgDisable
        } else if (level == 0) {
            drawable = if (selected) bgSelected ?: bgDefault else bgDefault
            color = if (selected && colorSelected != Int.MAX_VALUE) colorSelected else colorNormal
            // At level 0 something is always painted: transparent 0 when no drawable or color is
            // set.
            if (drawable == null && color == Int.MAX_VALUE) {
                color = 0
            }
        } else if (level == 1) {
            drawable = bgFirst
            color = colorNormalFirst
        } else if (level == 2) {
            drawable = bgSecond
            color = colorNormalSecond
        } else if (level == 3) {
            drawable = bgThird
            color = colorNormalThird
        }
        // Recorded even on the disabled path, so re-enabling returns to this level.
        bgLevel = level
        if (drawable != null) {
            mView.background=drawable
        } else if (color != Int.MAX_VALUE) {
            applySolidColor(color)
        }
    }

    /**
     * Picks the compound drawable for a level and places it on the side given by direction,
     * clearing the other three sides. When no drawable exists for the level, the view keeps its
     * current compound drawables, but direction and level are still stored. Example: width 24 with
     * height 0 uses intrinsic bounds.
     */
    private fun applyTextDrawables(direction: Int, level: Int) {
        val textView = mView as? TextView ?: return
        var drawable: Drawable? = null
        if (level == 0) {
            drawable = textDrawable
            if (selected && textDrawableSelected != null){
                drawable=textDrawableSelected
            }
        } else if (level == 1) {
            drawable = textDrawableFirst
        } else if (level == 2) {
            drawable = textDrawableSecond
        } else if (level == 3) {
            drawable = textDrawableThird
        }
        if (drawable != null) {
            // 方向: 11 左, 9 上, 12 右, 10 下
            val left = if (direction == 11) drawable else null
            val top = if (direction == 9) drawable else null
            val right = if (direction == 12) drawable else null
            val bottom = if (direction == 10) drawable else null
            if (textDrawableWidth > 0) {
                if (textDrawableHeight > 0) {
                    // setCompoundDrawables uses the drawable's existing bounds, so they are set
                    // here first.
                    drawable.setBounds(0, 0, textDrawableWidth, textDrawableHeight)
                    textView.setCompoundDrawables(left,top,right,bottom)
                } else {
                    textView.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom)
                }
            } else {
                textView.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom)
            }
        }
        // Stored even when nothing was drawn, so refresh and setTextDrawableLevel reuse them.
        textDrawableDirection = direction
        textDrawableLevel = level
    }

    /**
     * Lets a host view expose its ShapeHelper. The default members forward to the helper through
     * HasShapeHelperDefaults, so setting a level property repaints at once.
     */
    interface HasShapeHelper {
        val helper: ShapeHelper
        var bgLevel: Int
            get() = HasShapeHelperDefaults.getBgLevel(this)
            set(value) = HasShapeHelperDefaults.applyBackgroundState(this, value)
        /**
         * Reads the helper's private field directly; setting it goes through applyBorderState.
         */
        var borderLevel: Int
            get() = helper.borderLevel
            set(value) = HasShapeHelperDefaults.applyBorderState(this, value)
        var srcLevel: Int
            get() = HasShapeHelperDefaults.getSrcLevel(this)
            set(value) = HasShapeHelperDefaults.applyImageDrawable(this, value)
        /**
         * Setting the level keeps the current icon direction.
         */
        var textDrawableLevel: Int
            get() = HasShapeHelperDefaults.getTextDrawableLevel(this)
            set(value) = HasShapeHelperDefaults.setTextDrawableLevel(this, value)
        fun setBackgroundRes(resId: Int) = HasShapeHelperDefaults.setBackgroundResource(this, resId)
        fun setBorderColor(@ColorInt color: Int) = HasShapeHelperDefaults.setBorderColor(this, color)
        fun setColorNormal(@ColorInt color: Int) = HasShapeHelperDefaults.setNormalColor(this, color)
        fun setSuperDisable(disabled: Boolean) = HasShapeHelperDefaults.setDisabled(this, disabled)
        fun setSuperSelected(selected: Boolean) = HasShapeHelperDefaults.setSelected(this, selected)
        /**
         * Reads the helper's private disabled field directly.
         */
        fun isSuperDisabled(): Boolean = helper.disabled
        fun isSuperSelected(): Boolean = HasShapeHelperDefaults.isSelected(this)
        /**
         * Static forwarders that take the host and call its helper. Being nested inside
         * ShapeHelper, they can reach its private members.
         */
        object HasShapeHelperDefaults {
            fun setTextDrawableLevel(host: HasShapeHelper, level: Int) {
                val direction: Int = host.helper.textDrawableDirection
                host.helper.applyTextDrawables(direction, level)
            }
            fun getBgLevel(host: HasShapeHelper):Int {
                return host.helper.bgLevel
            }
            fun getBgLevelCompat(host: HasShapeHelper):Int {
                return host.helper.bgLevel
            }
            fun getSrcLevel(host: HasShapeHelper):Int {
                return host.helper.srcLevel
            }
            fun getTextDrawableLevel(host: HasShapeHelper):Int {
                return host.helper.textDrawableLevel
            }
            fun isSelected(host: HasShapeHelper): Boolean {
                return host.helper.isSelected()
            }
            // Replaces the background with a resource. The helper's fields are unchanged, so the
            // next refresh or state change paints over it.
            fun setBackgroundResource(host: HasShapeHelper, resId: Int) {
                host.helper.setBackgroundResource(resId)
            }
            fun applyBackgroundState(host: HasShapeHelper, level: Int) {
                host.helper.applyBackgroundState(level)
            }
            fun setBorderColor(host: HasShapeHelper, @ColorInt color: Int) {
                host.helper.setBorderColor(color)
            }
            fun applyBorderState(host: HasShapeHelper, level: Int) {
                host.helper.applyBorderState(level)
            }
            fun setNormalColor(host: HasShapeHelper, @ColorInt normalColor: Int) {
                host.helper.setNormalColor(normalColor)
            }
            fun applyImageDrawable(host: HasShapeHelper, level: Int) {
                host.helper.applyImageDrawable(level)
            }
            fun setDisabled(host: HasShapeHelper, isDisable: Boolean) {
                host.helper.setDisabled(isDisable)
            }
            fun setSelected(host: HasShapeHelper, selected: Boolean) {
                host.helper.setSelected(selected)
            }
        }
    }

    /**
     * An inner class, so each setter writes straight into the enclosing helper's fields. Nothing
     * is shown until apply runs refresh.
     */
    inner class Builder {
        /**
         * Needs loadAttributes to have run first, because refresh uses mView.
         */
        fun apply() {
            refresh()
        }

        fun setNormalColor(@ColorInt normalColor: Int): Builder {
            colorNormal = normalColor
            return this
        }

        fun setColorSelected(@ColorInt color: Int): Builder {
            colorSelected = color
            return this
        }

        /**
         * A value above 0 overrides the per-corner radii at the next refresh. 0 or less brings
         * them back.
         */
        fun setCorner(corner: Int): Builder {
            this@ShapeHelper.corner = corner
            return this
        }

        fun setTextColorNormal(@ColorInt color: Int): Builder {
            textColorNormal = color
            return this
        }

        /**
         * Only setSelected reads this value. refresh never applies the selected text color.
         */
        fun setTextColorSelected(@ColorInt color: Int): Builder {
            textColorSelected = color
            return this
        }
    }

    /**
     * Writes borderColor onto the current stroke when borderWidth is above 0. Neither borderLevel
     * nor the selected border color is consulted here.
     */
    fun setBorderColor(@ColorInt color: Int) {
        borderColor= color
        if (borderWidth > 0 && borderColor != Int.MAX_VALUE) {
            mBackground.setStroke(borderWidth, borderColor)
            mView.background=mBackground
        }
    }

    /**
     * Must be the first call, because it binds mView. With null attrs it returns before refresh,
     * and every field keeps its default. Otherwise it reads each attribute into its field,
     * recycles the array and paints once through refresh.
     */
    fun loadAttributes(view: View, attrs: AttributeSet?) {
        this.mView = view
        if (attrs == null)
            return
        val typedArray = view.context.obtainStyledAttributes(attrs, R.styleable.SuperView)
        shape = typedArray.getInt(R.styleable.SuperView_ss_shape, 1)
        aspectRatio = typedArray.getFloat(R.styleable.SuperView_ss_aspectRatio, -1f)
        disabled = typedArray.getBoolean(R.styleable.SuperView_ss_isDisable, false)
        colorNormal = typedArray.getColor(R.styleable.SuperView_ss_colorNormal, Int.MAX_VALUE)
        colorNormalFirst = typedArray.getColor(R.styleable.SuperTextView_ss_colorNormalFirst, Int.MAX_VALUE)
        colorNormalSecond = typedArray.getColor(R.styleable.SuperTextView_ss_colorNormalSecond, Int.MAX_VALUE)
        colorNormalThird = typedArray.getColor(R.styleable.SuperTextView_ss_colorNormalThird, Int.MAX_VALUE)
        colorPressed = typedArray.getColor(R.styleable.SuperView_ss_colorPressed, Int.MAX_VALUE)
        colorDisable = typedArray.getColor(R.styleable.SuperView_ss_colorDisable, Int.MAX_VALUE)
        colorSelected = typedArray.getColor(R.styleable.SuperView_ss_colorSelected, Int.MAX_VALUE)
        colorDirection = typedArray.getInt(
            R.styleable.SuperView_ss_colorDirection,
            7
        )
        colorStart = typedArray.getColor(R.styleable.SuperView_ss_colorStart, Int.MAX_VALUE)
        colorEnd = typedArray.getColor(R.styleable.SuperView_ss_colorEnd, Int.MAX_VALUE)
        // getDimensionPixelSize returns whole pixels, so border, shadow and corner fields hold
        // pixel sizes.
        borderWidth = typedArray.getDimensionPixelSize(R.styleable.SuperView_ss_borderWidth, 0)
        borderLevel = typedArray.getInteger(R.styleable.SuperView_ss_borderLevel, 0)
        borderColor = typedArray.getColor(R.styleable.SuperView_ss_borderColor, Int.MAX_VALUE)
        borderColorSelected = typedArray.getColor(R.styleable.SuperView_ss_borderColorSelected, Int.MAX_VALUE)
        borderColorFirst = typedArray.getColor(R.styleable.SuperTextView_ss_borderColorFirst, Int.MAX_VALUE)
        borderColorSecond = typedArray.getColor(R.styleable.SuperTextView_ss_borderColorSecond, Int.MAX_VALUE)
        borderColorThird = typedArray.getColor(R.styleable.SuperTextView_ss_borderColorThird, Int.MAX_VALUE)
        shadowColorStart = typedArray.getColor(R.styleable.SuperView_ss_shadowColorStart, Int.MAX_VALUE)
        shadowColorEnd = typedArray.getColor(R.styleable.SuperView_ss_shadowColorEnd, Int.MAX_VALUE)
        shadowSize = typedArray.getDimensionPixelSize(R.styleable.SuperView_ss_shadowSize, 0)
        corner = typedArray.getDimensionPixelSize(R.styleable.SuperView_ss_corner, 0)
        // When there is no uniform corner, the top/bottom pair wins, then the left/right pair,
        // then the four single corners. Example: cornerTop 8 and cornerLeft 4 give TL=TR=8,
        // BL=BR=0, and cornerLeft is ignored.
        if (corner <= 0){
            val cornerTop=typedArray.getDimensionPixelSize(R.styleable.SuperView_ss_cornerTop,0)
            val cornerBottom=typedArray.getDimensionPixelSize(R.styleable.SuperView_ss_cornerBottom,0)
            val cornerLeft=typedArray.getDimensionPixelSize(R.styleable.SuperView_ss_cornerLeft,0)
            val cornerRight=typedArray.getDimensionPixelSize(R.styleable.SuperView_ss_cornerRight,0)
            if (cornerTop > 0 || cornerBottom > 0){
                cornerTopLeft=cornerTop
                cornerTopRight=cornerTop
                cornerBottomLeft=cornerBottom
                cornerBottomRight=cornerBottom
            }else if (cornerLeft > 0 || cornerRight > 0){
                cornerTopLeft=cornerLeft
                cornerBottomLeft=cornerLeft
                cornerTopRight=cornerRight
                cornerBottomRight=cornerRight
            }else{
                cornerTopLeft = typedArray.getDimensionPixelSize(R.styleable.SuperView_ss_cornerTopLeft, 0)
                cornerTopRight = typedArray.getDimensionPixelSize(R.styleable.SuperView_ss_cornerTopRight, 0)
                cornerBottomLeft = typedArray.getDimensionPixelSize(R.styleable.SuperView_ss_cornerBottomLeft, 0)
                cornerBottomRight = typedArray.getDimensionPixelSize(R.styleable.SuperView_ss_cornerBottomRight, 0)
            }
        }
        bgLevel = typedArray.getInteger(R.styleable.SuperView_ss_bgLevel, 0)
        bgDefault = typedArray.getDrawable(R.styleable.SuperView_ss_bgDefault)
        bgSelected = typedArray.getDrawable(R.styleable.SuperView_ss_bgSelected)
        bgDisable = typedArray.getDrawable(R.styleable.SuperView_ss_bgDisable)
        bgFirst = typedArray.getDrawable(R.styleable.SuperView_ss_bgFirst)
        bgSecond = typedArray.getDrawable(R.styleable.SuperView_ss_bgSecond)
        bgThird = typedArray.getDrawable(R.styleable.SuperView_ss_bgThird)
        // Text attributes are read only for TextViews and image attributes only for ImageViews.
        // Any other view keeps the defaults for both.
        if(view is TextView){
            textNormal = typedArray.getString(R.styleable.SuperView_ss_textNormal)
            textSelected = typedArray.getString(R.styleable.SuperView_ss_textSelected)
            textDisable = typedArray.getString(R.styleable.SuperView_ss_textDisable)
            textColorNormal = typedArray.getColor(R.styleable.SuperView_ss_textColorNormal, Int.MAX_VALUE)
            textColorSelected = typedArray.getColor(R.styleable.SuperView_ss_textColorSelected, Int.MAX_VALUE)
            textColorDisable = typedArray.getColor(R.styleable.SuperView_ss_textColorDisable, Int.MAX_VALUE)
            textMarquee = typedArray.getBoolean(R.styleable.SuperView_ss_textMarquee, false)
            textDrawableDirection =
                typedArray.getInteger(R.styleable.SuperView_ss_textDrawableDirection, 11)
            textDrawableLevel = typedArray.getInteger(R.styleable.SuperView_ss_textDrawableLevel, 0)
            textDrawable = typedArray.getDrawable(R.styleable.SuperView_ss_textDrawable)
            textDrawableSelected = typedArray.getDrawable(R.styleable.SuperView_ss_textDrawableSelected)
            textDrawableFirst = typedArray.getDrawable(R.styleable.SuperView_ss_textDrawableFirst)
            textDrawableSecond = typedArray.getDrawable(R.styleable.SuperView_ss_textDrawableSecond)
            textDrawableThird = typedArray.getDrawable(R.styleable.SuperView_ss_textDrawableThird)
            textDrawableWidth = typedArray.getDimensionPixelSize(R.styleable.SuperView_ss_textDrawableWidth, 0)
            textDrawableHeight = typedArray.getDimensionPixelSize(R.styleable.SuperView_ss_textDrawableHeight, 0)
        }else if (view is ImageView){
            srcLevel = typedArray.getInteger(R.styleable.SuperView_ss_srcLevel, 0)
            srcDefault = typedArray.getDrawable(R.styleable.SuperView_ss_srcDefault)
            srcFirst = typedArray.getDrawable(R.styleable.SuperView_ss_srcFirst)
            srcSecond = typedArray.getDrawable(R.styleable.SuperView_ss_srcSecond)
            srcThird = typedArray.getDrawable(R.styleable.SuperView_ss_srcThird)
            srcSelected = typedArray.getDrawable(R.styleable.SuperView_ss_srcSelected)
            srcPressed = typedArray.getDrawable(R.styleable.SuperView_ss_srcPressed)
            srcDisable = typedArray.getDrawable(R.styleable.SuperView_ss_srcDisable)
        }
        // Every value has been copied into fields, so the array is recycled before refresh paints.
        typedArray.recycle()
        refresh()
    }

    /**
     * Reachable only through HasShapeHelperDefaults.setBackgroundResource.
     */
    private fun setBackgroundResource(resId: Int) {
        mView.setBackgroundResource(resId)
    }
}
