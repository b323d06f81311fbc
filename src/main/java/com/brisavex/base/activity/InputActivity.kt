/*
 * Collects one line of text and returns it through start's callback. start sends type and default
 * as extras, and it calls back only for RESULT_OK with a non-blank "text" extra. For type 1 the
 * text is first saved through UserManager.updateUserInfo, and the screen closes only when that
 * returns an entity. Other types return the text at once.
 */
package com.brisavex.base.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import app.ui.binding2.InputInfoBinding
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.UserManager
import app.ui.BaseActivity

class InputActivity : BaseActivity() {

    companion object {

        fun start(activity: BaseActivity, type: Int = 0, default: String = "", callback: ResultCallback<String>) {
            val intent = Intent(activity, InputActivity::class.java)
            intent.putExtra("type", type)
            intent.putExtra("default", default)
            activity.launchActivityForResult(intent) { pair ->
                val result = (pair.first as Number).toInt()
                val data = pair.second as Intent?
                val nickname = data?.getStringExtra("text")
                if (result == Activity.RESULT_OK && nickname != null && nickname.isNotBlank()) {
                    callback.onResult(nickname)
                }
            }
        }
    }

    private lateinit var binding: InputInfoBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        applyStatusBarColor(Color.WHITE)

        binding = InputInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // type:默认 1:修改昵称  2:自定义标签
        val type = intent.getIntExtra("type", 0)
        val default = intent.getStringExtra("default") ?: ""

        // The limit starts at 8, and type 2 lowers it to 6. The when must run before the counter
        // and the filter read maxCount.
        var maxCount = 8
        if (default.isNotBlank()) {
            binding.etInput.setText(default)
        } else {
            // An empty default starts with the right button disabled; afterTextChanged enables it
            // once any text exists.
            binding.titleView.rightButton.isEnabled = false
        }

        when (type) {
            1 -> {
                binding.titleView.title = "更改昵称"
                binding.etInput.hint = "输入昵称..."
            }
            2 -> {
                maxCount = 6
                binding.titleView.title = "自定义标签"
                binding.etInput.hint = "输入标签..."
                binding.titleView.rightText = "添加"
            }
            else -> {

            }
        }

        // Until the first edit the counter reflects default's length; afterTextChanged keeps it
        // current after that.
        binding.tvCountHint.text = "${default.length}/$maxCount"

        binding.etInput.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxCount))

        binding.etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                val currentCount = s?.length ?: 0
                binding.tvCountHint.text = "${currentCount}/$maxCount"
                // The button follows length, not blankness, so spaces alone enable it; the click
                // handler below still ignores blank content.
                binding.titleView.rightButton.isEnabled = currentCount > 0

            }
        })

        binding.titleView.rightClick = ResultCallback<Void?> {
            val content = binding.etInput.text.toString()
            // Blank input, such as only spaces, is ignored without closing the screen or setting a
            // result.
            if (content.isBlank()) return@ResultCallback

            if (type == 1) {
                showLoading()
                // Loading stays up until the callback. A null entity only dismisses it, leaving
                // the screen open so the user can try again.
                UserManager.updateUserInfo(nickName = content) { entity ->
                    dismissLoading()
                    if (entity != null) {
                        showToast("修改成功")
                        // The text goes into the activity's own intent, which is sent back as the
                        // result data that start reads.
                        intent.putExtra("text", content)
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    }
                }
            } else {
                intent.putExtra("text", content)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
    }
}
