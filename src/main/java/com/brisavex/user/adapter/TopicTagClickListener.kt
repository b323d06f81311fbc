/*
 * Opens TopicActivity through its launcher for the TrendTag captured at bind time, started from
 * the activity that built the listener.
 */
package com.brisavex.user.adapter

import android.view.View
import app.ui.BaseActivity
import com.brisavex.user.model.entity.TrendTag
import com.brisavex.user.trend.TopicActivity

class TopicTagClickListener(
    private val activity: BaseActivity,
    private val tag: TrendTag
) : View.OnClickListener {

    override fun onClick(v: View?) {
        TopicActivity.launcher.start(activity, tag)
    }

}
