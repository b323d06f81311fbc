/*
 * Shows the guide's last step after the heart lands by making flGuide and flStep5 visible and
 * switching btnNext to the end image. It reaches the activity through the listener chain back to
 * ChooseGirlRunnable.
 */
package com.brisavex.party

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton

internal class ShowGuideEndRunnable(
    private val heartAnimator: HeartAnimatorListener,
) : Runnable {

    override fun run() {
        val activity = heartAnimator.heartPath.heartPlacement.chooseGirl.activity
        val flGuide = activity.findViewById<FrameLayout>(R.id.flGuide)
        flGuide.visibility = View.VISIBLE
        val flStep5 = activity.findViewById<FrameLayout>(R.id.flStep5)
        flStep5.visibility = View.VISIBLE
        val btnNext = activity.findViewById<ImageButton>(R.id.btnNext)
        btnNext.setImageResource(R.mipmap.party_guide_btn_end)
    }
}
