/*
 * Reads the text asset rule/MatchChatAgree line by line into a buffer and shows the whole text in
 * tvInfo.
 */
package com.brisavex.match

import android.graphics.Color
import android.os.Bundle
import app.ui.BaseActivity
import kotlinx.android.synthetic.main.match_activity_chat_agree.*
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

class PlanetMatchAgreeActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.match_activity_chat_agree)
        setStatusBarColor(Color.WHITE)
        try {
            // use closes the asset stream even if reading throws partway through.
            assets.open("rule/MatchChatAgree").use {
                val read = BufferedReader(InputStreamReader(it))
                val sb = StringBuffer()
                var line: String?
                while (read.readLine().also { line = it } != null) {
                    sb.append(line)
                    // readLine strips line endings, so each line gets a newline back; the shown
                    // text therefore ends with one trailing newline.
                    sb.append("\n")
                }
                tvInfo.text = sb
            }
        } catch (e: IOException) {
            // A read failure, such as a missing asset, is only printed; tvInfo keeps its text from
            // the layout.
            e.printStackTrace()
        }
    }
}
