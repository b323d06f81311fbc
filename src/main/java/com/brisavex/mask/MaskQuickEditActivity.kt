/*
 * Provides the screen for writing a new quick phrase or editing an existing one. start opens it
 * empty, and startWithContent passes an id and text through intent extras, which onCreate reads
 * back. Saving calls replyToQuick when an id is present and postQuickMessage otherwise. Either
 * success callback caches the returned list in MaskProxy, posts a notification and closes. Back
 * navigation compares the field against the opening text to decide whether to confirm leaving.
 */
package com.brisavex.mask

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import app.ui.BaseActivity
import com.brisavex.base.components.NotificationCenter
import com.brisavex.base.library.AppHelper
import com.brisavex.base.util.KeyboardUtil
import com.brisavex.mask.model.entity.QuickList
import com.brisavex.mask.viewmodel.QuickViewModel
import com.brisavex.party.R
import com.brisavex.mask.proxy.MaskProxy as PartyRoomManage
import home.state.PartySettings
import party.binding.QuickEditBinding

class MaskQuickEditActivity : BaseActivity() {

    private lateinit var binding: QuickEditBinding
    private val viewModel: QuickViewModel by viewModels()

    /**
     * The text the screen opened with, or empty for a new phrase; onBackPressed compares against
     * it to detect unsaved edits.
     */
    private var initialContent: String = ""

    companion object Launcher {
        fun start(context: Context) {
            context.startActivity(Intent(context, MaskQuickEditActivity::class.java))
        }

        /**
         * A non-blank id makes saving take the update path instead of creating a new phrase.
         */
        fun startWithContent(context: Context, id: String, content: String) {
            val intent = Intent(context, MaskQuickEditActivity::class.java)
            intent.putExtra("id", id)
            intent.putExtra("content", content)
            context.startActivity(intent)
        }
    }

    override fun onPreCreate() {
        KeyboardUtil.attach(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = QuickEditBinding.inflate(layoutInflater)
        setContentView(binding.root)
        applyStatusBarColor(AppHelper.getColor(R.color.gray_f7))
        // Missing extras become empty strings, so a screen opened through start gets id "" and
        // always takes the create branch.
        val id = intent.getStringExtra("id").orEmpty()
        initialContent = intent.getStringExtra("content").orEmpty()
        if (initialContent.isNotBlank()) {
            binding.etInput.setText(initialContent)
        }
        bindViews(id)
    }

    private fun bindViews(id: String) {

        binding.titleView.setRightClick {
            // Input made only of spaces counts as blank, so it is rejected before any request is
            // made.
            if (binding.etInput.text.toString().isBlank()) {
                showToast("请输入内容")
                return@setRightClick
            }
            if (id.isNotBlank()) {
                viewModel.replyToQuick(id, binding.etInput.text.toString()) { list: QuickList ->
                    showToast("修改成功")
                    // The cached entities are replaced with the list the callback delivers before
                    // listeners are notified and the screen closes.
                    PartyRoomManage.setQuickEntities(list.list)
                    NotificationCenter.getInstance().postNotification(PartySettings.getFourteenthIdValue())
                    finish()
                }
            } else {
                viewModel.postQuickMessage(binding.etInput.text.toString()) { list: QuickList ->
                    showToast("上传成功")
                    PartyRoomManage.setQuickEntities(list.list)
                    NotificationCenter.getInstance().postNotification(PartySettings.getFourteenthIdValue())
                    finish()
                }
            }
        }

        binding.checkbox.setOnClickListener {
            showKeyboard(binding.etInput)
        }
        binding.etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // For example, 12 characters shows " 12/500".
                binding.tvNumber.text = " ${binding.etInput.text.length}/500"
            }

        })

        KeyboardUtil.observeKeyboard {
            // llEmpty is shown while the pair's first value is true and hidden otherwise.
            if (it.first) {
                binding.llEmpty.visibility = View.VISIBLE
            } else {
                binding.llEmpty.visibility = View.GONE
            }
        }

    }

    override fun onBackPressed() {
        // A new phrase with typed text asks for confirmation. An edit whose text still equals the
        // original goes straight back. An edit cleared to empty also asks, because the text now
        // differs.
        if ((binding.etInput.text.isNotBlank() && initialContent.isBlank()) ||
            (initialContent.isNotBlank() && binding.etInput.text.toString() != initialContent)
        ) {
            showConfirmDialog("退出", "取消", "快捷短语未保存，是否退出") { shouldExit ->
                if (shouldExit) {
                    // The screen closes only when the dialog callback receives true; otherwise it
                    // stays open.
                    finish()
                }
            }
        } else {
            super.onBackPressed()
        }
    }
}
