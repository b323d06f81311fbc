/*
 * Forwards every frame of a ValueAnimator to PartyOverlay.startBezierAnimator, passing the stored
 * values, the shared Ref holders and both the stored and current animator.
 */
package party.image

import android.animation.ValueAnimator
import android.view.View
import kotlin.jvm.internal.Ref

class AnimatorUpdater(
    val overlay: PartyOverlay,
    val any: View,
    val y1: Float,
    val x1: Ref.IntRef,
    val y0: Ref.FloatRef,
    val y2: Float,
    val x2: Ref.IntRef,
    val y3: Ref.FloatRef,
    val animator: ValueAnimator
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        PartyOverlay.startBezierAnimator(overlay, any, y1, x1, y0, y2, x2, y3, animator, animation)
    }
}
