/*
 * Edits a name of at most eight typed characters, prefilled from the caller's "content" extra, and
 * saves it through FamilyManager.updateFamilyInfo. Only a non-null result from that call ends the
 * screen with RESULT_OK, echoing the "position" extra and the new name under "content" back to the
 * caller that used startActivityForResult.
 */
package com.brisavex.user

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import app.ui.BaseActivity
import com.brisavex.base.module.FamilyManager

/**
 * 修改家族名（改名卡）：callers hand the current name, the backpack position and a request code;
 * a successful change returns RESULT_OK with "position", so the caller drops the used card.
 */
class EditNameActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val content = intent.getStringExtra("content")
        // Defaults to -1 when the caller passed none; it is never read here, only handed back in
        // the result.
        val position = intent.getIntExtra("position", -1)

        val etName = EditText(this).apply {
            id = R.id.etName
            setText(content)
            setSelection(text.length)
            // The filter is set after setText, so a longer prefilled name is kept as it is; the
            // cap applies to later typing.
            filters = arrayOf(InputFilter.LengthFilter(MAX_LENGTH))
        }
        val btnSave = Button(this).apply { text = "保存" }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(etName, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            addView(btnSave, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        })

        btnSave.setOnClickListener {
            val name = etName.text.toString().trim()
            if (name.isEmpty()) {
                showToast("请输入家族名")
                return@setOnClickListener
            }
            // An unchanged name closes the screen without a request or a result. The original is
            // compared untrimmed, so an original "ab " against the input "ab" still sends a
            // request.
            if (name == content) {
                finish()
                return@setOnClickListener
            }
            showLoading()
            FamilyManager.updateFamilyInfo(name = name) { changed ->
                dismissLoading()
                // A null result keeps the screen open with the typed name, so the user can try
                // again.
                if (changed == null) return@updateFamilyInfo
                setResult(RESULT_OK, Intent().putExtra("position", position).putExtra("content", name))
                finish()
            }
        }
    }

    companion object {
        private const val MAX_LENGTH = 8

        fun start(activity: Activity, content: String?, position: Int, requestCode: Int) {
            val intent = Intent(activity, EditNameActivity::class.java)
            intent.putExtra("content", content)
            intent.putExtra("position", position)
            activity.startActivityForResult(intent, requestCode)
        }
    }
}
