/*
 * Shows the note passed in the "note" extra and lets the user edit and return it. While etContent
 * is disabled, a tap on tvEdit enables it and opens the keyboard. The next tap checks the text
 * and, if it is not empty, returns it under "note" with RESULT_OK. The caller receives it through
 * the request code given to start.
 */
package com.brisavex.party

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.ui.BaseActivity
import com.brisavex.loveparty.R
import com.brisavex.util.StringUtils
import kotlinx.android.synthetic.main.activity_master_note.*

class MasterNoteActivity: BaseActivity() {

    companion object {
        fun start(context: Activity, requestCode: Int, note: String) {
            val intent = Intent(context, MasterNoteActivity::class.java)
            intent.putExtra("note", note)
            context.startActivityForResult(intent, requestCode)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_master_note)
        setStatusBarLightMode(-1)
        btnBack.setOnClickListener { finish() }
        val note = intent.getStringExtra("note")
        etContent.setText(note)
        tvEdit.setOnClickListener {
            if (!etContent.isEnabled) {
                etContent.isEnabled = true
                tvEdit.text = "保存"
                // Puts the cursor after the original note so typing continues at its end.
                etContent.setSelection(note.length)
                showKeyboard(etContent)
            } else {
                val s = etContent.text.toString()
                if (StringUtils.helper.isEmpty(s)) {
                    // Empty text keeps the screen open in edit mode.
                    showToast("不能为空")
                } else {
                    // The launching intent is reused as the result data, so its "note" extra is
                    // overwritten with the edited text.
                    intent.putExtra("note", s)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            }
        }
    }
}
