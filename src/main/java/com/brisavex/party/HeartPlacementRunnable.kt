/*
 * Sets up the guide's heart flight. It finds the centred positions over the first guest's first
 * child and over ivPhoto on the second choose-girl card. It places ivBoyHeart at the start at zero
 * scale and pops it in with an overshoot. It then hands both points and a control point to
 * HeartPathRunnable.
 */
package com.brisavex.party

import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

internal class HeartPlacementRunnable(
    val chooseGirl: ChooseGirlRunnable,
) : Runnable {

    override fun run() {
        val activity = chooseGirl.activity
        val gvGuests = activity.findViewById<LinearLayout>(R.id.gvGuests)
        val gvGuest = gvGuests.getChildAt(0)
        val gvGuestLayout = gvGuest as ViewGroup
        val layout = gvGuestLayout.getChildAt(0)
        val loc = IntArray(2)
        layout.getLocationOnScreen(loc)
        val boyHeart = activity.findViewById<ImageView>(R.id.ivBoyHeart)

        // Centres the heart over the layout using integer division; loc 40, width 120 and heart 60
        // give 40 + 30 = 70.
        val startX = (loc[0] + (layout.width - boyHeart.width) / 2).toFloat()
        val startY = (loc[1] + (layout.height - boyHeart.height) / 2).toFloat()
        val flChooseGirl = activity.findViewById<FrameLayout>(R.id.flChooseGirl)
        val flChild = flChooseGirl.getChildAt(1)
        val ivPhoto = flChild.findViewById<View>(R.id.ivPhoto)
        // This call overwrites loc, so the start coordinates must be taken before it.
        ivPhoto.getLocationOnScreen(loc)

        val endX = (loc[0] + (ivPhoto.width - boyHeart.width) / 2).toFloat()
        val endY = (loc[1] + (ivPhoto.height - boyHeart.height) / 2).toFloat()
        // The control x sits midway between the ends, and the control y is the fixed 10 passed
        // below.
        val controlX = (startX + endX) / 2

        boyHeart.x = startX
        boyHeart.y = startY
        // Starting at zero scale lets the overshoot animation grow the heart in place at the start
        // point.
        boyHeart.scaleX = 0f
        boyHeart.scaleY = 0f
        activity.findViewById<ImageView>(R.id.ivBoyHeart)
            .animate()
            .scaleX(1f)
            .scaleY(1f)
            .setDuration(1000)
            .setStartDelay(500)
            .setInterpolator(OvershootInterpolator())

            .withEndAction(HeartPathRunnable(this, startX, controlX, endX, startY, 10, endY))
            .start()
    }
}
