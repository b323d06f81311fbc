/*
 * Hosts one task-based TrendListFragment under a title bar, both fed from the extras that start
 * puts on the intent.
 */
package com.brisavex.user.trend

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle

import app.ui.ActivityStack
import app.ui.BaseActivity
import com.brisavex.loveparty.R

import kotlinx.android.synthetic.main.activity_trend_list.*

import core.common.util.AudioPlayer

class TrendListActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_trend_list)
        setStatusBarLightMode(Color.WHITE)

        // -1 is passed on to the fragment when the extra is absent.
        val sourceId = intent.getLongExtra("taskSourceId", -1)
        val title = intent.getStringExtra("title")
        tvTitle.setText(title)

        btnBack.setOnClickListener {
            finish()
        }
        // On recreation the fragment manager restores the list already in flContainer, so adding
        // one again would put two lists there; the title and back button are still set because the
        // views are rebuilt each time.
        if (savedInstanceState != null) return
        val fragment = supportFragmentManager.beginTransaction()
        fragment.add(R.id.flContainer, TrendListFragment.newTaskInstance(sourceId))
        // Allowing state loss lets the commit go through even if state has already been saved.
        fragment.commitAllowingStateLoss()
    }

    override fun onStop() {
        super.onStop()
        // Audio started from the list is released whenever the screen stops being visible.
        AudioPlayer.release()
    }

    companion object {

        /**
         * Same replace-on-reopen rule as TopicActivity.start: a current TrendListActivity is
         * finished after the new one is launched.
         */
        fun start(context: Context, sourceId: Long, title: String) {
            val intent = Intent(context, TrendListActivity::class.java)
            intent.putExtra("taskSourceId", sourceId)
            intent.putExtra("title", title)
            context.startActivity(intent)
            if (ActivityStack.getInstance().currentActivity() is TrendListActivity) {
                ActivityStack.getInstance().finishCurrent()
            }
        }
    }
}
