/*
 * Shows a drawing and its prompt full screen. start packs the prompt and image URL into the intent
 * under the keys "prompt" and "url", and onCreate reads them back by those same keys, so both
 * sides must change together.
 */
package com.brisavex.nim.palette

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import app.ui.BaseActivity
import com.brisavex.nim.R

/**
 * 你画我猜的答案: the drawing sent in the chat with its prompt, shown when the bubble is tapped.
 */
class PaletteAnswerActivity : BaseActivity() {

    companion object {
        @JvmStatic
        fun start(activity: Activity, prompt: String?, url: String?) {
            val intent = Intent(activity, PaletteAnswerActivity::class.java)
            intent.putExtra("prompt", prompt)
            intent.putExtra("url", url)
            activity.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.nim_activity_palette_answer)
        findViewById<android.view.View>(R.id.ivBack).setOnClickListener { finish() }
        // A missing prompt shows as empty text rather than null.
        findViewById<TextView>(R.id.tvPalettePrompt).text = intent.getStringExtra("prompt") ?: ""
        // When requestManager is null, no load is made and the image view stays as the layout
        // leaves it.
        requestManager?.load(intent.getStringExtra("url"))?.into(findViewById<ImageView>(R.id.ivPalette))
    }
}
