/*
 * Shows a bottom input panel in one of two modes: greeting when no question is given, or answering
 * a question that is typed out on screen. bind sets up every click handler and a keyboard
 * observer. The spacer VHeight is set to the last known keyboard height, or 300dp before any
 * height is known, and goes back to 0 when the keyboard hides. The first time the keyboard shows,
 * callback.onSubmit fires, the button text changes and its bottom margin drops to 0. The button
 * passes the typed text to onSend for logged-in users.
 */
package com.brisavex.match.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.brisavex.library.ResourceHelper
import com.brisavex.base.library.ResultCallback
import app.ui.BaseActivity
import com.brisavex.base.model.UserManager
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.KeyboardUtil
import com.brisavex.match.R
import kotlinx.android.synthetic.main.match_view_customer_answer.view.*

class MatchAnswerView @kotlin.jvm.JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    // 0:打招呼  1:答题
    private var answerType = 0

    // Holds the last positive height the observer reported, so it stays 0 until the keyboard has
    // shown once.
    private var keyboardHeight = 0

    // Set on the first keyboard show so that onSubmit and the button restyling run only once for
    // this view.
    private var isSSubmit = false

    // onSubmit fires on the first keyboard show, and onSend receives the text when the button is
    // tapped.
    abstract class AnswerCallback {
        abstract fun onSubmit()
        abstract fun onSend(text: String?)
    }

    init {
        inflate(context, R.layout.match_view_customer_answer, this)
    }

    fun bind(question: String?, selected: Boolean, callback: AnswerCallback?) {
        // For example, a null or "" question gives 0 (greeting), and "abc" gives 1.
        answerType =
            if (question != null && question.isNotEmpty()) 1
            else 0
        viDressSelf.setBgImageHidden(true)
        viDressSelf.setHeaderHeight(1)
        viDressSelf.loadUserDress(UserManager.getUserInfo())

        // Keeps the panel raised by the spacer while it hides v1 and the keyboard.
        v1.setOnClickListener {
            val lp = VHeight.layoutParams
            lp.height = if (keyboardHeight > 0) keyboardHeight else ResourceHelper.dp(300f)
            VHeight.layoutParams = lp
            v1.visibility = GONE

            //隐藏软键盘
            ResourceHelper.currentActivity()?.let { it.hideKeyboard(etAnswer) }
        }
        // Sizes the spacer in the same way but leaves the keyboard up.
        etAnswer.setOnClickListener {
            //压上软键盘
            val lp = VHeight.layoutParams
            lp.height = if (keyboardHeight > 0) keyboardHeight else ResourceHelper.dp(300f)
            VHeight.layoutParams = lp
        }
        tvOk.setOnClickListener {
            // txt holds the text length, not the text, so empty input stops here with a toast and
            // sends nothing.
            val txt = etAnswer.text.toString().length
            if (txt == 0) {
                CommUtil.showToast("请输入内容")
                return@setOnClickListener
            }

            // The view's context must be a BaseActivity, because this cast throws otherwise.
            KeyboardUtil.attach(context as BaseActivity)
            if (CommUtil.isLoggedIn()) {
                //不论哪种 都是发送消息
                callback?.onSend(if (etAnswer.text.isNullOrEmpty()) "你好呀~" else etAnswer.text.toString())
            }
        }

        // Greeting mode only changes the button label, so the question views stay as the layout
        // defines them.
        if (answerType == 0) {
            tvOk.text = "打招呼"
        } else if (answerType == 1) {
            //答题默认样式
            tvQuestion.visibility = View.VISIBLE
            ivNext.visibility = View.VISIBLE
            // The question is typed out one character at a time, and ivNext stays visible until
            // onTypingEnd hides it.
            tvQuestion.setDynamicText(question)
            tvQuestion.dynamicStyle = SuperTextView.DynamicStyle.TYPEWRITING
            tvQuestion.startDynamic()
            tvQuestion.isSelected = selected
            tvQuestion.setOnDynamicListener(object : SuperTextView.DynamicListener {
                override fun onTypingEnd() {
                    ivNext.visibility = View.GONE
                }

                override fun onTypingProgress(charCount: Int) {

                }
            })
            ivNext.isSelected = selected
            etAnswer.visibility = View.VISIBLE
            tvOk.text = "回答"
            // Switching to NORMAL and restarting shows the whole question at once.
            ivNext.setOnClickListener {
                tvQuestion.dynamicStyle = SuperTextView.DynamicStyle.NORMAL
                tvQuestion.startDynamic()
                ivNext.visibility = View.GONE
            }
            tvQuestion.setOnClickListener {
                // The guard lets a tap skip the typing only while it is running, so later taps do
                // not restart the text.
                if (ivNext.visibility == View.VISIBLE) {
                    tvQuestion.dynamicStyle = SuperTextView.DynamicStyle.NORMAL
                    tvQuestion.startDynamic()
                    ivNext.visibility = View.GONE
                }
            }
        }
        // The result is (shown, height).
        KeyboardUtil.observeKeyboard(object : ResultCallback<Pair<Boolean, Int>> {
            override fun onResult(result: Pair<Boolean, Int>) {
                val isShow = result.first
                // Only positive heights are stored, so a hide event that reports 0 keeps the saved
                // height.
                if (result.second > 0) {
                    keyboardHeight = result.second
                }
                if (isShow && !isSSubmit) {
                    callback?.onSubmit()
                    isSSubmit = true
                    tvOk.text = "发送"
                    // Only greeting mode gets this hint, and answer mode keeps the layout's hint.
                    if (answerType == 0) {
                        etAnswer.hint = "输入打招呼内容..."
                    }
                    (tvOk.layoutParams as FrameLayout.LayoutParams).apply {
                        bottomMargin = ResourceHelper.dp(0f)
                    }.let(tvOk::setLayoutParams)
                }
                if (!isShow) {
                    // On hide the spacer goes back to 0, so the panel drops down again.
                    VHeight.layoutParams.apply {
                        height = 0
                    }.let(VHeight::setLayoutParams)
                }
            }
        })
    }
}
