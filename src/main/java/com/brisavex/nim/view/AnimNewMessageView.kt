/*
 * Shows a short new-message notice. play adds a centred label to a black strip, slides the view
 * down, holds it, fades it out and then stops the player. Tapping the notice opens the recent
 * contact passed in the params' extras under "recentMsg", but only when that item and an Activity
 * are both found.
 */
package com.brisavex.nim.view

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import app.callback2.Callback as PlayCallback
import app.gift.DroppingParams
import com.brisavex.base.anim.player.BasePlayerView
import com.brisavex.base.library.AppHelper
import com.brisavex.nim.R
import com.brisavex.nim.adapter.RecentContactAdapter2
import com.brisavex.nim.model.RecentContactItem

class AnimNewMessageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BasePlayerView(context, attrs, defStyleAttr) {

    init {
        setBackgroundColor(Color.BLACK)
    }

    /**
     * Waits 2000 ms before a 150 ms fade to transparent and then stops, so the notice stays fully
     * visible for about two seconds after it slides in.
     */
    private fun fadeOutLater() {
        animate().alpha(0f).setDuration(150).setStartDelay(2000).withEndAction { stop() }.start()
    }

    override fun play(params: DroppingParams, callback: PlayCallback) {
        super.play(params, callback)
        val textView = TextView(context)
        textView.gravity = Gravity.CENTER
        textView.setTypeface(AppHelper.getFutureFont(), Typeface.BOLD)
        // -0x1 is 0xFFFFFFFF, which is opaque white.
        textView.setTextColor(-0x1)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        textView.text = "您有一条新消息啦～"
        textView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.nim_ic_flag_msg, 0, 0, 0)
        textView.compoundDrawablePadding = AppHelper.dp2px(4f)

        // The width wraps the text and the height is fixed at 88 dp; the label is centred in this
        // view.
        val layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, AppHelper.dp2px(88f))
        layoutParams.gravity = Gravity.CENTER
        addView(textView, layoutParams)

        // Starts 100 dp above its place and slides in over 200 ms; the fade-out is scheduled only
        // when that slide ends.
        translationY = -AppHelper.dp2px(100f).toFloat()
        animate().translationY(0f).setDuration(200).withEndAction { this@AnimNewMessageView.fadeOutLater() }
            .start()
        setOnClickListener {
            // Extras may be missing or hold another type; the as? cast then gives null and the tap
            // does nothing.
            val recentContact = params.extras?.get("recentMsg") as? RecentContactItem
            val activity: Activity? = AppHelper.findActivity(context)
            if (recentContact != null && activity != null) {
                RecentContactAdapter2.open(activity, recentContact)
            }
        }
    }
}
