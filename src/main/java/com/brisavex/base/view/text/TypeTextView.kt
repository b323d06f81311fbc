/*
 * Reveals text one character at a time by reposting a Runnable every 80 ms, with each run showing
 * a longer prefix of fullText. It calls the TypingCallback once the whole text is shown. start
 * uses the text and style set beforehand, while startTyping types whatever the view shows now.
 */
package com.brisavex.base.view.text

import android.content.Context
import android.util.AttributeSet

/**
 * 打字机效果的TextView：文字逐字显示
 *
 * - [setDynamicText] + [setDynamicStyle] + [start]：逐字显示给定的文字
 * - [startTyping]：逐字显示控件当前的文字（布局或setText设置的）
 * 打完后回调 [TypingCallback.onTypeFinished]
 */
class TypeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : androidx.appcompat.widget.AppCompatTextView(context, attrs, defStyleAttr) {

    enum class DynamicStyle {
        /** 直接显示全部文字 */
        NONE,

        /** 逐字显示 */
        TYPEWRITING
    }

    /** 打字过程回调 */
    abstract class TypingCallback {
        abstract fun onTypeFinished()
    }

    /** 打字完成的监听 */
    abstract class OnTypeListener {
        abstract fun onTypeDone()
    }

    private var dynamicText: CharSequence = ""
    private var dynamicStyle = DynamicStyle.NONE
    private var typingCallback: TypingCallback? = null
    private var typedLength = 0
    private var fullText: CharSequence = ""

    /** 每个字的间隔(ms) */
    private val typeInterval = 80L

    private val typeRunnable = object : Runnable {
        override fun run() {
            // Each run shows one more character: "abc" appears as "a", "ab", "abc", and a fourth
            // run 80 ms later calls onTypeFinished. Empty text calls it on the first run.
            if (typedLength >= fullText.length) {
                typingCallback?.onTypeFinished()
                return
            }
            typedLength++
            text = fullText.subSequence(0, typedLength)
            postDelayed(this, typeInterval)
        }
    }

    fun setDynamicText(text: CharSequence?) {
        dynamicText = text ?: ""
    }

    fun setDynamicStyle(style: DynamicStyle) {
        dynamicStyle = style
    }

    fun setTypingCallback(callback: TypingCallback?) {
        typingCallback = callback
    }

    /**
     * 按 [setDynamicStyle] 的方式显示 [setDynamicText] 的文字
     */
    fun start() {
        if (dynamicStyle == DynamicStyle.TYPEWRITING) {
            type(dynamicText)
        } else {
            // This cancels any typing in progress so it cannot overwrite the text set here.
            removeCallbacks(typeRunnable)
            text = dynamicText
            typingCallback?.onTypeFinished()
        }
    }

    /**
     * 逐字显示控件当前的文字
     */
    fun startTyping() {
        type(text)
    }

    private fun type(content: CharSequence) {
        // Restarting drops the pending run before the counters are reset.
        removeCallbacks(typeRunnable)
        fullText = content
        typedLength = 0
        text = ""
        post(typeRunnable)
    }

    override fun onDetachedFromWindow() {
        // A detached view stops typing without calling onTypeFinished.
        removeCallbacks(typeRunnable)
        super.onDetachedFromWindow()
    }
}
