/*
 * Shows a contact screen where tapping a field copies a fixed value to the clipboard. The copy
 * goes through AppHelper, which also shows a success message.
 */
package com.brisavex.user

import android.os.Bundle
import com.brisavex.base.library.AppHelper
import user.binding.ContactUsBinding
import app.ui.BaseActivity

/**
 * @描述 联系我们
 */
class ContactUsActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ContactUsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        applyTopInset(binding.vEmpty)

        // Each listener copies a hard-coded string, not the view's text. Editing the text in the
        // layout does not change what gets copied.
        binding.tvIdSelf1.setOnClickListener { copyToClipboard("10000001") }
        binding.tvQq1.setOnClickListener { copyToClipboard("1000000002") }
        binding.tvSelf2.setOnClickListener { copyToClipboard("10000003") }
        binding.tvWeXin.setOnClickListener { copyToClipboard("example_wechat") }
        binding.tvSelf3.setOnClickListener { copyToClipboard("10000005") }
        binding.tvWeXin2.setOnClickListener { copyToClipboard("example_douyin") }
        binding.tvHttp.setOnClickListener { copyToClipboard("http://www.company.example/") }
    }

    private fun copyToClipboard(text: String) {
        // The confirmation message is the copied value followed by a success suffix, so the user
        // sees exactly what was copied.
        AppHelper.copyToClipboard(text, "Label", text + "复制成功")
    }

    /**
     * The binding is assigned at the start of onCreate. Reading it any earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ContactUsBinding
}
