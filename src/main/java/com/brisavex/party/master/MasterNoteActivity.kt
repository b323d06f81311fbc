/*
 * Lets the user edit a single note and hands it back to the caller. start opens this screen for a
 * result with the current note. onCreate pre-fills the field and opens the keyboard. onSaveClick
 * rejects blank text; otherwise it writes the text under "note" and finishes with RESULT_OK. Back
 * finishes without calling setResult.
 */
package com.brisavex.party.master

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import app.ui.BaseActivity
import com.brisavex.base.util.StringUtil
import com.brisavex.party.R

class MasterNoteActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.party_activity_master_note)

        applyStatusBarColor(Color.WHITE)

        // 初始化View
        findViewById<ImageButton>(R.id.btnBack).setOnClickListener { view -> onBackClick(this, view) }

        val note: String? = getIntent().getStringExtra("note")
        // A null or empty note leaves the field as the layout has it. Otherwise the cursor goes to
        // the end of the pre-filled text.
        if (note != null && note.isNotEmpty()) {
            findViewById<EditText>(R.id.etContent).setText(note)
            findViewById<EditText>(R.id.etContent).setSelection(note.length)
        }

        findViewById<TextView>(R.id.tvSave).setOnClickListener { view -> onSaveClick(this, view) }

        val editText: EditText = findViewById<EditText>(R.id.etContent)
        showKeyboard(editText)
    }

    companion object {
        private fun onBackClick(activity: MasterNoteActivity, v: View) {
            activity.finish()
        }

        private fun onSaveClick(activity: MasterNoteActivity, v: View) {
            val note: String = activity.findViewById<EditText>(R.id.etContent).getText().toString()

            // Blank input shows a toast and keeps the screen open, so no result is set.
            if (StringUtil.isBlank(note)) {
                activity.showToast("不能为空")
                return
            }

            // The launching intent is reused, so any other extras it carried go back to the
            // caller, with "note" overwritten.
            val intent: Intent = activity.getIntent()
            intent.putExtra("note", note)
            activity.setResult(Activity.RESULT_OK, intent)
            activity.finish()
        }

        /**
         * requestCode comes back to the caller's onActivityResult together with the returned
         * intent.
         */
        fun start(context: Activity, requestCode: Int, note: String) {
            val intent: Intent = Intent(context, MasterNoteActivity::class.java)
            intent.putExtra("note", note)
            context.startActivityForResult(intent, requestCode)
        }
    }
}
