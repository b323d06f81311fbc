/*
 * Shows a static help screen for the love ring, opened through start(context); it inflates a fixed
 * layout, sets a white status bar and holds no state.
 */
package com.brisavex.user.love

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import com.brisavex.user.R

import app.ui.BaseActivity

class LoveRingQuestionActivity : BaseActivity() {

    companion object {
        fun start(context: Context) {
            context.startActivity(
                Intent(
                    context,
                    LoveRingQuestionActivity::class.java
                )
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.user_activity_love_ring_question)
        // The layout must contain an ImageView with id ivBack, or this call throws during
        // onCreate; tapping it simply finishes the screen.
        findViewById<ImageView>(R.id.ivBack).setOnClickListener { onBackClick(it) }
        applyStatusBarColor(Color.WHITE)
    }

    private fun onBackClick(view: View) {
        finish()
    }
}
