/*
 * Inflates an empty-state layout and, in setEmptyState, copies the isMySelf flag into the selected
 * state of three child views so their selected/unselected drawables can differ; the create button
 * is shown and wired only when a callback is passed, and tapping it reports null to that callback.
 */
package com.brisavex.user.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.brisavex.base.library.ResultCallback as Callback
import com.brisavex.loveparty.R
import kotlinx.android.synthetic.main.view_extend_card_empty.view.*

class ExtendCardEmptyView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    init {
        FrameLayout.inflate(context, R.layout.view_extend_card_empty, this)
    }

    fun setEmptyState(isMySelf: Boolean, callback: Callback<Void>?) {
        if (callback != null) {
            btnCreate.visibility = VISIBLE
            btnCreate.setOnClickListener(CreateClickListener(callback))
        }

        llNoCard.isSelected = isMySelf
        ivNoCard.isSelected = isMySelf
        ivCardWave.isSelected = isMySelf
    }

    // The click carries no data, so null is sent; the receiver only learns that create was tapped.
    private class CreateClickListener(private val callback: Callback<Void>) : View.OnClickListener {
        override fun onClick(v: View) {
            callback.onResult(null)
        }
    }
}
