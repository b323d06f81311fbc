/*
 * Collects a real name and an ID card number, enables the next button only while the name is
 * non-empty and the ID is 15 or 18 characters long, then checks the ID's characters on click and
 * passes both values to VerifyIdResultActivity. Both text watchers apply the same enable rule to
 * the current contents of both fields, so the button stays correct whichever field was edited
 * last. An event handler keyed by FundRedDots.getFirstId() finishes this screen, and
 * VerifyIdResultActivity posts that same id when it is left.
 */
package com.brisavex.shop

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.ui.BaseActivity
import app.ui.binding.VerifyIdCardBinding
import com.brisavex.base.library.AppHelper
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.StringUtil
import com.brisavex.fund.R
import fund.state.FundRedDots

class VerifyIdCardActivity : BaseActivity() {
    /**
     * Assigned in onCreate before any listener is attached; every watcher and click handler reads
     * both fields through it.
     */
    private lateinit var binding: VerifyIdCardBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = VerifyIdCardBinding.inflate(layoutInflater)
        setContentView(binding.root)

        applyStatusBarColor(AppHelper.getColor(R.color.gray_f7))
        setupInputWatchers()
        // VerifyIdResultActivity.onBackPressed posts a notification under this same id; the
        // handler registered here responds by closing this form.
        registerEventDelegate(FundRedDots.getFirstId()) { _, any ->
            onPermissionResult(any)
        }
    }

    /**
     * Ignores the event payload and finishes the screen whatever it contains.
     */
    private fun onPermissionResult(any: Array<out Any>) {
        finish()
    }

    private fun setupInputWatchers() {
        // The ID length rule is repeated here so that editing the name cannot enable the button
        // for a bad ID; for example, name "A" with a 16-character ID keeps the button disabled.
        binding.etRealName.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // 检查两个输入框是否都有内容
                if (!binding.etRealName.text.isNullOrEmpty() &&
                    !binding.etRealID.text.isNullOrEmpty() && (binding.etRealID.text.length==15
                            || binding.etRealID.text.length ==18)
                ) {
                    // gray_22 text marks the enabled state and white text marks the disabled one,
                    // in both watchers.
                    binding.tvNext.setTextColor(AppHelper.getColor(R.color.gray_22))
                    binding.tvNext.isEnabled = true
                } else {
                    binding.tvNext.setTextColor(AppHelper.getColor(R.color.white))
                    binding.tvNext.isEnabled = false
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // 空实现
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // 空实现
            }
        })

        // Uses the same enable rule as the name watcher in nested form, and also hides tvIDTip on
        // every edit so a tip from the last submit disappears once the ID changes.
        binding.etRealID.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // 检查两个输入框是否都有内容
                if (!binding.etRealName.text.isNullOrEmpty() &&
                    !binding.etRealID.text.isNullOrEmpty()
                ) {
                    if (binding.etRealID.text.length == 15
                        || binding.etRealID.text.length == 18
                    ) {
                        binding.tvNext.setTextColor(AppHelper.getColor(R.color.gray_22))
                        binding.tvNext.isEnabled = true
                    } else {
                        binding.tvNext.setTextColor(AppHelper.getColor(R.color.white))
                        binding.tvNext.isEnabled = false
                    }
                } else {
                    binding.tvNext.setTextColor(AppHelper.getColor(R.color.white))
                    binding.tvNext.isEnabled = false
                }
                binding.tvIDTip.visibility = View.GONE
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // 空实现
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // 空实现
            }
        })
        // Taps only reach onSubmitClick while a watcher has left the button enabled.
        binding.tvNext.setOnClickListener { onSubmitClick(it) }
    }

    /**
     * Checks length first, then characters: a wrong length shows the length tip and stops. An
     * 18-character ID needs 17 numeric leading characters and a final character that is numeric or
     * "X". A 15-character ID must be fully numeric. Only an ID that passes reaches openResultPage.
     */
    private fun onSubmitClick(v: View) {
        // Returns without doing anything when CommUtil.checkClickInterval() returns false.
        if (!CommUtil.checkClickInterval()) return
        val idCardNum = binding.etRealID.text.toString()
        // This repeats the watchers' length rule, so the tip is shown even if the button was
        // enabled with another length.
        if (idCardNum.length != 18 && idCardNum.length != 15) {
            binding.tvIDTip.visibility = View.VISIBLE
            binding.tvIDTip.text = "身份证号长度不对"
            return
        }

        if (idCardNum.length == 18) {
            var subContext = idCardNum.substring(0, 17)
            if (!StringUtil.isNumeric(subContext)) {
                binding.tvIDTip.visibility = View.VISIBLE
                binding.tvIDTip.text = "身份证号格式不对"
                return
            }
            // The comparison with "X" is case-sensitive, so a lowercase "x" passes only if
            // StringUtil.isNumeric accepts it. For example, 17 digits followed by "X" opens the
            // result page.
            subContext = idCardNum.substring(17, 18)
            if (!StringUtil.isNumeric(subContext) && subContext != "X") {
                binding.tvIDTip.visibility = View.VISIBLE
                binding.tvIDTip.text = "身份证号格式不对"
                return
            }
            openResultPage(binding.etRealName.text.toString(), idCardNum)
        } else {
            if (!StringUtil.isNumeric(idCardNum)) {
                binding.tvIDTip.visibility = View.VISIBLE
                binding.tvIDTip.text = "身份证号格式不对"
                return
            }
            openResultPage(binding.etRealName.text.toString(), idCardNum)
        }
    }

    private fun openResultPage(name: String, idCardNum: String) {
        VerifyIdResultActivity.start(this, name, idCardNum)
    }

    companion object {
        /**
         * Opens the form with no extras, so all input comes from the user.
         */
        fun start(context: Context) {
            val intent = Intent(context, VerifyIdCardActivity::class.java)
            context.startActivity(intent)
        }
    }
}
