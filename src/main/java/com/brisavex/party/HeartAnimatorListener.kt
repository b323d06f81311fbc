/*
 * Runs when the heart's curved flight ends. It reveals and checks the LikeView on the second child
 * of flChooseGirl, then queues ShowGuideEndRunnable after 2000 ms. It reaches the activity by
 * walking back through HeartPathRunnable, HeartPlacementRunnable and ChooseGirlRunnable.
 */
package com.brisavex.party

import android.animation.Animator
import android.view.View
import android.widget.FrameLayout
import com.brisavex.base.util.CommUtil
import com.jaren.lib.view.LikeView

class HeartAnimatorListener internal constructor(
    internal val heartPath: HeartPathRunnable,
) : Animator.AnimatorListener {

    override fun onAnimationStart(animator: Animator) = Unit

    override fun onAnimationEnd(animator: Animator) {
        val activity = heartPath.heartPlacement.chooseGirl.activity
        val flChooseGirl = activity.findViewById<FrameLayout>(R.id.flChooseGirl)
        // Index 1 is the same card whose ivPhoto HeartPlacementRunnable used as the flight's end
        // point.
        val flChild = flChooseGirl.getChildAt(1)
        val ivChooseHeartMove = flChild.findViewById<LikeView>(R.id.ivChooseHeartMove)
        ivChooseHeartMove.visibility = View.VISIBLE
        ivChooseHeartMove.setChecked(true)
        // Passing this listener lets the runnable walk the same chain back to the activity.
        CommUtil.runOnMainThreadDelayed(2000, ShowGuideEndRunnable(this))
    }

    override fun onAnimationCancel(animator: Animator) = Unit

    override fun onAnimationRepeat(animator: Animator) = Unit
}
