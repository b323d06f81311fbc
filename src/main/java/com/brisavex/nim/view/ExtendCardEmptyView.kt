/*
 * Shows an empty-card placeholder inflated from nim_view_extend_card_empty. After construction,
 * updateView configures it: it can show a create button wired to a callback, replace the title,
 * and set three views to selected for the lover variant.
 */
package com.brisavex.nim.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.brisavex.base.library.ResultCallback
import com.brisavex.nim.R

class ExtendCardEmptyView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Inflating in init means the child views that updateView looks up exist from construction on.
     */
    init {
        inflate(context, R.layout.nim_view_extend_card_empty, this)
    }

    fun updateView(isLover: Boolean, text: String?, view: ResultCallback<Void>?) {
        // With a null callback the create button keeps the visibility set in the layout. Otherwise
        // it becomes visible, and each click passes null to onResult.
        view?.let {
            findViewById<ImageView>(R.id.btnCreate).let {
                it.visibility = View.VISIBLE
                it.setOnClickListener {
                    view.onResult(null)
                }
            }
        }
        // Null or empty text leaves the layout's title unchanged.
        if (!text.isNullOrEmpty()) {
            findViewById<TextView>(R.id.tvTitle).text = text
        }
        // isSelected follows isLover in both directions, so a later call with false clears the
        // selected state again.
        findViewById<LinearLayout>(R.id.llNoCard).isSelected = isLover
        findViewById<ImageView>(R.id.ivNoCard).isSelected = isLover
        findViewById<ImageView>(R.id.ivCardWave).isSelected = isLover
    }
}
