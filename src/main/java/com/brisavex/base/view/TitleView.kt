/*
 * Builds a title bar from a bound layout: a left back button, a title, a close button and an
 * optional right action area. Most properties push their value into the bound views from their
 * setters, and several setters also change other properties, such as titleMode setting both colors
 * and rightText revealing the right area. The init block reads the TitleView styleable attributes
 * and runs them through those setters in a fixed order, so later setters override earlier ones. By
 * default, left clicks trigger the activity's back press and the close button finishes the
 * activity.
 */
package com.brisavex.base.view

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.ui.binding2.TitleBinding
import com.brisavex.base.R
import com.brisavex.base.library.AppHelper
import com.brisavex.base.library.ResultCallback

/**
 * 自定义标题栏
 * 标题样式 titleMode：-1 白色，其他值为黑色
 * 左侧默认返回上一页，关闭按钮结束当前 Activity
 */
class TitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * This property is declared before init, so every setter called from init finds the views
     * ready. The property initializers below assign their backing fields directly and never run
     * the custom setters.
     */
    private val binding: TitleBinding = TitleBinding.inflate(LayoutInflater.from(context), this)

    // 标题
    var title: CharSequence? = null
        set(value) {
            field = value
            binding.tvTitleText.text = value
        }

    // 标题大小
    var titleSize: Float
        get() = binding.tvTitleText.textSize
        set(value) {
            // The value is in pixels. Zero or a negative value is ignored, so the attribute
            // default of 0 keeps the layout's own text size.
            if (value > 0) binding.tvTitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, value)
        }

    // 标题颜色
    var titleColor = Color.TRANSPARENT
        set(value) {
            field = value
            // Color.TRANSPARENT (0) means unset, so a color of 0 from attributes leaves the layout
            // color in place; fully transparent text cannot be chosen through this property.
            if (value != Color.TRANSPARENT) binding.tvTitleText.setTextColor(value)
        }

    // 标题是否加粗
    var titleBold = false
        set(value) {
            field = value
            // Passing a null family applies the default typeface in the chosen style, replacing
            // any typeface the layout set.
            binding.tvTitleText.setTypeface(null, if (value) Typeface.BOLD else Typeface.NORMAL)
        }

    // 标题样式 ，白色和黑色
    var titleMode = -2
        set(value) {
            field = value
            // Only -1 selects white; every other value, including the default -2, sets black on
            // both the left text and the title. Because init applies titleMode after titleColor,
            // the mode's color replaces a titleColor attribute, while the leftTextColor attribute
            // is applied later and wins over the mode.
            if (value == -1) {
                leftTextColor = Color.WHITE
                titleColor = Color.WHITE
            } else { // 针对其他值都设置为黑色的模式
                leftTextColor = Color.BLACK
                titleColor = Color.BLACK
            }
        }

    // 是否显示关闭 标题图标
    var closeShow = false
        set(value) {
            field = value
            binding.btnTitleClose.visibility = if (value) View.VISIBLE else View.GONE
        }

    // 左侧文字点击事件
    var leftClick: ResultCallback<Void?>? = null
        set(onResultCallback) {
            field = onResultCallback
            if (onResultCallback != null) {
                // The callback always receives null.
                binding.btnTitleBack.setOnClickListener { onResultCallback.onResult(null) }
            } else {
                binding.btnTitleBack.setOnClickListener(null)
            }
        }

    // 是否隐藏左侧文字
    var leftHidden = false
        set(value) {
            field = value
            binding.btnTitleBack.visibility = if (value) GONE else VISIBLE
        }

    // 左侧文字图标
    var leftIconRes = 0
        set(value) {
            field = value
            // Only positive resource ids are applied; setting 0 stores the value but keeps the
            // current icon.
            if (field > 0) {
                binding.btnTitleBack.setCompoundDrawablesWithIntrinsicBounds(
                    value, 0, 0, 0
                )
            }
        }

    // 左侧文字
    var leftText: String? = null
        set(value) {
            field = value
            // Null or blank strings are stored but leave the button's current text unchanged.
            if (!value.isNullOrBlank()) {
                binding.btnTitleBack.text = field
            }
        }

    // 左侧文字颜色
    private var leftTextColor = 0
        set(value) {
            // Private and set only by titleMode and by the leftTextColor attribute; 0 keeps the
            // current color.
            field = value
            if (value != Color.TRANSPARENT) binding.btnTitleBack.setTextColor(value)
        }

    // 是否隐藏右侧
    var rightHidden = true
        set(value) {
            field = value
            // The default of true keeps the action area hidden until rightText or rightIconRes
            // reveals it or the attribute turns it off.
            binding.llAction.visibility = if (value) GONE else VISIBLE
        }

    // 是否显示右侧背景
    var rightBgDrawable: Drawable? = null
        set(value) {
            field = value
            // Null clears the background and uses an 8dp end margin, while a drawable gets 16dp;
            // at density 3 that is 24px versus 48px. The margin changes only when the layout
            // params are MarginLayoutParams, and requestLayout applies it.
            if (null == value) {
                binding.llAction.setBackgroundResource(0)
                // 设置默认 right边距
                val layoutParams =
                    binding.llAction.layoutParams as? MarginLayoutParams
                layoutParams?.marginEnd = dpToPx(8f)
                binding.llAction.requestLayout()
            } else {
                binding.llAction.background = field
                // 设置默认 right边距
                val layoutParams =
                    binding.llAction.layoutParams as? MarginLayoutParams
                layoutParams?.marginEnd = dpToPx(16f)
                binding.llAction.requestLayout()
            }
        }

    // 右侧背景
    var rightBgRes = 0
        set(value) {
            field = value
            // Only positive ids are applied; this touches neither rightBgDrawable nor the end
            // margin.
            if (field > 0) binding.llAction.setBackgroundResource(value)
        }

    // 右侧文字图标
    var rightIconRes = 0
        set(value) {
            // A positive icon also reveals the right area. The 4dp gap between text and icon is
            // added only if rightText is already non-blank and no padding exists, so rightText
            // must be set first, as init does. A value of 0 is stored but keeps the current icon.
            if (value > 0) {
                if (rightHidden) rightHidden = false
                if (!rightText.isNullOrBlank() && binding.tvAction.compoundDrawablePadding <= 0) {
                    // 文字和图标的边距，默认4dp
                    binding.tvAction.compoundDrawablePadding = dpToPx(4f)
                }
                binding.tvAction.setCompoundDrawablesWithIntrinsicBounds(
                    value, 0, 0, 0
                )
            }
            field = value
        }

    // 右侧文字颜色
    var rightTextColor = 0
        set(value) {
            field = value
            if (value != Color.TRANSPARENT) binding.tvAction.setTextColor(value)
        }

    // 右侧文字
    var rightText: CharSequence? = null
        set(value) {
            field = value
            // Any non-null value, even an empty one, reveals the right area; null leaves both the
            // text and the visibility as they are.
            if (value != null) {
                if (rightHidden) rightHidden = false
                binding.tvAction.text = field
            }
        }

    // 右侧文字点击事件
    var rightClick: ResultCallback<Void?>? = null
        set(onResultCallback) {
            field = onResultCallback
            if (onResultCallback != null) {
                // The whole llAction container is the click target, not just the text.
                binding.llAction.setOnClickListener {
                    onResultCallback.onResult(null)
                }
            } else {
                binding.llAction.setOnClickListener(null)
            }
        }

    /**
     * 获得右侧按钮
     *
     * @return 右侧按钮容器
     */
    val rightButton: View get() = binding.llAction

    /** Setter-call forms of [title], [leftClick] and [rightClick] for Kotlin callers (clicks as a lambda or a callback). */
    @JvmName("setTitleText")
    fun setTitle(title: CharSequence?) {
        // JvmName keeps this from clashing with the JVM setter generated for the title property,
        // which has the same signature.
        this.title = title
    }

    /**
     * Renamed for the same reason: the leftClick property's generated setter has the same erased
     * signature.
     */
    @JvmName("setLeftClickCallback")
    @Suppress("UNCHECKED_CAST")
    fun setLeftClick(click: ResultCallback<out Void?>?) {
        // The cast is unchecked; the view only ever passes null to onResult, which any Void?
        // callback accepts.
        leftClick = click as ResultCallback<Void?>?
    }

    @JvmName("setRightClickCallback")
    @Suppress("UNCHECKED_CAST")
    fun setRightClick(click: ResultCallback<out Void?>?) {
        rightClick = click as ResultCallback<Void?>?
    }

    /**
     * In the layout editor the conversion is done here from display density with +0.5 rounding:
     * 50dp at density 2.75 gives 137.5 + 0.5 = 138px.
     */
    fun dpToPx(dpValue: Float): Int {
        return if (isInEditMode) {
            (dpValue * context.resources.displayMetrics.density + 0.5f).toInt()
        } else AppHelper.dp2px(dpValue)
    }

    /**
     * The assignment order here is significant: titleMode after titleColor, leftTextColor after
     * titleMode, and rightText before rightIcon.
     */
    init {
        minimumHeight = dpToPx(50f)
        // Only attrs is passed, so defStyleAttr is not consulted for these attributes.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.TitleView)
        title = typedArray.getString(R.styleable.TitleView_title)
        titleSize = typedArray.getDimension(R.styleable.TitleView_titleSize, 0f)
        titleColor = typedArray.getColor(R.styleable.TitleView_titleColor, 0)
        titleBold = typedArray.getBoolean(R.styleable.TitleView_titleBold, false)
        leftHidden = typedArray.getBoolean(R.styleable.TitleView_leftHidden, false)
        titleMode =
            typedArray.getInt(R.styleable.TitleView_titleMode, -2)
        val leftIcon = typedArray.getResourceId(R.styleable.TitleView_leftIcon, 0)
        if (leftIcon > 0) {
            leftIconRes = leftIcon
        }
        leftText = typedArray.getString(R.styleable.TitleView_leftText)
        leftTextColor = typedArray.getColor(R.styleable.TitleView_leftTextColor, 0)
        // The default is true here as well, so the area shows only if this is false or if
        // rightText or rightIcon from attributes reveals it below.
        rightHidden = typedArray.getBoolean(R.styleable.TitleView_rightHidden, true)
        rightTextColor = typedArray.getColor(R.styleable.TitleView_rightTextColor, 0)
        // When rightHasBg is false, the background is cleared and the 8dp margin is used. When it
        // is true, the background and margin change only if a rightBackground drawable is given.
        val rightHasBg = typedArray.getBoolean(R.styleable.TitleView_rightHasBg, true)
        if (rightHasBg) {
            val rightBg = typedArray.getDrawable(R.styleable.TitleView_rightBackground)
            if (rightBg != null) {
                rightBgDrawable = rightBg
            }
        } else {
            rightBgDrawable = null
        }
        rightText = typedArray.getString(R.styleable.TitleView_rightText)
        rightIconRes = typedArray.getResourceId(R.styleable.TitleView_rightIcon, 0)
        // This is the default left action; assigning leftClick replaces it. If findActivity yields
        // null, the click does nothing.
        leftClick = ResultCallback {
            AppHelper.findActivity(context)?.onBackPressed()
        }
        binding.btnTitleClose.setOnClickListener {
            AppHelper.findActivity(context)?.finish()
        }
        // Recycled only after every attribute has been read; the TypedArray must not be touched
        // afterwards.
        typedArray.recycle()
    }
}
