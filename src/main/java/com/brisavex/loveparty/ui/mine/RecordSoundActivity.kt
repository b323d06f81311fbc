package com.brisavex.loveparty.ui.mine

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import app.ui.BaseActivity
import com.brisavex.base.view.voice.AudioRecordingView
import com.brisavex.loveparty.R

/**
 * Records one voice clip and hands it back to the caller (opened for a result): result code 2041
 * with the clip's local path in "stringValue" and its length in milliseconds in "intValue".
 */
class RecordSoundActivity : BaseActivity() {

    companion object {
        /** [title] heads the screen; [audioPath] is an earlier clip of the caller, if any. */
        @JvmStatic
        fun start(activity: Activity, title: String?, audioPath: String?) {
            val intent = Intent(activity, RecordSoundActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("stringValue", audioPath)
            activity.startActivityForResult(intent, 2041)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_record_sound)
        val helper = setToolbar(findViewById<Toolbar>(R.id.toolbar))
        helper.setTitle(intent.getStringExtra("title") ?: "")
        helper.enableBack()

        val recordingView = findViewById<AudioRecordingView>(R.id.recordingView)
        recordingView.hiddenStart = false
        // The view reports every state change with an empty path; only a finished clip has one.
        recordingView.callback = com.brisavex.base.library.ResultCallback { result ->
            val path = result?.second
            if (!path.isNullOrEmpty()) {
                val data = Intent()
                data.putExtra("stringValue", path)
                data.putExtra("intValue", result.first)
                setResult(2041, data)
                finish()
            }
        }
    }
}
