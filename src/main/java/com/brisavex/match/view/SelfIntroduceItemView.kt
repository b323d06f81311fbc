package com.brisavex.match.view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.brisavex.base.dialog.ConfirmDialog
import com.brisavex.base.util.KeyboardUtil
import com.brisavex.match.R
import kotlinx.android.synthetic.main.match_view_self_introduce.view.*

class SelfIntroduceItemView @kotlin.jvm.JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    // Each method passes this item, so a host that holds several items can tell which one changed,
    // was deleted or started or stopped recording.
    interface IntroduceCallback {
        fun onDelete(view: SelfIntroduceItemView)
        fun onTextChanged2(view: SelfIntroduceItemView)
        fun onVoiceStart(view: SelfIntroduceItemView)
        fun onVoiceStop(view: SelfIntroduceItemView)
    }

    private var contentView: View? = null

    var callback: IntroduceCallback? = null

    init {
        val inflater = LayoutInflater.from(context)
        // With a null parent the root layout attributes from the XML are not applied, so width
        // match_parent and height wrap_content are set here before addView.
        contentView = inflater.inflate(R.layout.match_view_self_introduce, null)
        val layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        contentView?.layoutParams = layoutParams
        addView(contentView)

        // Runs after addView, because the synthetic view references are looked up among this
        // view's children.
        initListeners()
    }

    private fun initListeners() {
        tvIntroduce.addTextChangedListener(object: TextWatcher{
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val text = tvIntroduce.text.toString()
                // Shows the current length against the 30-character limit, and voice recording is
                // only enabled while there is text.
                tvNumIntroduce.text = "${text.length}/30"

                introduceMyselfVoice.setRecordVoiceEnable(text.isNotEmpty())

                callback?.onTextChanged2(this@SelfIntroduceItemView)
            }

            override fun afterTextChanged(s: Editable?) {
                if (s == null) {
                    return
                }
                val len = s.length
                // Input longer than 30 characters is cut down after the change, so pasting 35
                // characters leaves the first 30. The delete fires the watcher again, so the
                // counter and host update to 30.
                if (len > 30) {
                    s.delete(30, s.length)
                }
            }
        })

        introduceMyselfVoice.setCallback(object : SessionVoiceItemView.VoiceCallback{
            override fun onStart(view: SessionVoiceItemView) {
                callback?.onVoiceStart(this@SelfIntroduceItemView)
            }

            override fun onStop(view: SessionVoiceItemView) {
                callback?.onVoiceStop(this@SelfIntroduceItemView)
            }
        })

        btnDeleteIntroduce.setOnClickListener {
            // The host is told to delete only after the user confirms, and this view does not
            // remove itself.
            ConfirmDialog(context, "确定删除这个自我介绍吗", object : ConfirmDialog.OnConfirmListener{
                override fun onConfirm() {
                    callback?.onDelete(this@SelfIntroduceItemView)
                }
            }).show()
        }
    }

    fun setIntroduce(introduce: String) {
        tvIntroduce.setText(introduce)
    }

    fun getIntroduce(): String {
        // Returns an empty string when the field has no text.
        return tvIntroduce.text?.toString() ?: ""
    }

    fun getVoiceLength(): Int {
        // Voice length and file path are stored in and read from introduceMyselfVoice.
        return introduceMyselfVoice.getVoiceLength()
    }

    fun setVoiceLength(length: Int) {
        introduceMyselfVoice.setVoiceLength(length)
    }

    fun getRecordVoiceFilePath(): String {
        return introduceMyselfVoice.getRecordVoiceFilePath()
    }

    fun setRecordVoiceFilePath(path: String) {
        introduceMyselfVoice.setRecordVoiceFilePath(path)
    }

    fun showKeyboard() {
        // Clearing focus first means requestFocus changes focus even when the field already had
        // it, and then the keyboard opens for the field.
        if (tvIntroduce.isFocused) {
            tvIntroduce.clearFocus()
        }
        tvIntroduce.requestFocus()
        KeyboardUtil.showKeyboard(context, tvIntroduce)
    }
}
