/*
 * Shows one caller-supplied text on a screen with a white status bar and a back button that closes
 * it. Callers use start, which stores the text under the "describe" key that onCreate reads back.
 */
package com.brisavex.mask

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import party.binding.TaskDescribeBinding
import app.ui.BaseActivity

class MaskTaskDescribeActivity : BaseActivity() {
    private lateinit var binding: TaskDescribeBinding

    companion object {
        fun start(context: Context, describe: String) {
            val intent = Intent(context, MaskTaskDescribeActivity::class.java)
            intent.putExtra("describe", describe)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TaskDescribeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        applyStatusBarColor(Color.WHITE)
        // A missing extra falls back to an empty label instead of null.
        binding.tvDescribe.text = intent.getStringExtra("describe") ?: ""

        binding.ivBack.setOnClickListener {
            finish()
        }
    }
}
