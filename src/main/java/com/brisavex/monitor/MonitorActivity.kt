/*
 * Shows the requests held by MonitorRecords as one scrolling block of text, read once when the
 * page opens, so it does not refresh while it stays open.
 */
package com.brisavex.monitor

import android.os.Bundle
import android.widget.ScrollView
import android.widget.TextView
import app.ui.BaseActivity
import com.brisavex.monitor.module.MonitorRecords

/**
 * 监控页：列出监控模块记录的最近网络请求
 */
class MonitorActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val text = TextView(this)
        // 12dp in pixels; at density 3 this is 36.
        val padding = (12 * resources.displayMetrics.density).toInt()
        text.setPadding(padding, padding, padding, padding)
        text.textSize = 12f
        val records = MonitorRecords.list()
        text.text = if (records.isEmpty()) "暂无网络请求记录" else records.joinToString("\n\n")
        setContentView(ScrollView(this).apply { addView(text) })
    }
}
