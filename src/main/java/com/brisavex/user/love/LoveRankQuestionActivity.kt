/*
 * Opens a static help screen from the rank page's setting button; it inflates a fixed layout with
 * a white status bar, holds no state and closes on the back icon.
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

class LoveRankQuestionActivity : BaseActivity() {
    companion object {
        fun start(context: Context) {
            context.startActivity(
                Intent(context, LoveRankQuestionActivity::class.java)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.user_activity_love_rank_question)

        // The layout must contain an ImageView with id ivBack, or this call throws while the
        // screen is created.
        findViewById<ImageView>(R.id.ivBack).setOnClickListener { onBackClick(it) }

        applyStatusBarColor(Color.WHITE)
    }

    private fun onBackClick(view: View) {
        finish()
    }
}
