/*
 * Drag-and-drop handler for the touch heart in the choose-girl guide. On down, it records the
 * heart's home position once, stores the finger offset and hides the hints. On move, it shrinks
 * the heart above the bottom of flChooseGirl and restores full size below it; otherwise the heart
 * follows the finger. On up, it hit-tests each card and either snaps the heart onto the card and
 * checks its LikeView, or sends it home. State lives in the shared Ref holders and screenLocation,
 * so values persist between events.
 */
package com.brisavex.party

import android.animation.ObjectAnimator
import android.graphics.Color
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import com.jaren.lib.view.LikeView
import kotlin.jvm.internal.Ref

internal class HeartTouchListener(
    private val chooseGirl: ChooseGirlRunnable,
    private val homeX: Ref.FloatRef,
    private val homeY: Ref.FloatRef,
    private val touchOffsetX: Ref.FloatRef,
    private val touchOffsetY: Ref.FloatRef,
    private val screenLocation: IntArray,
    private val idleAnimator: ObjectAnimator,
    private val pulseAnimator: ObjectAnimator,
    private val scaleXState: Ref.FloatRef,
    private val scaleYState: Ref.FloatRef,
    private val girlList: Ref.ObjectRef<*>
) : View.OnTouchListener {

    override fun onTouch(view: View?, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                //记录初始位置
                if (homeX.element == 0f) {
                    // Runs only while homeX is still 0, so home is captured from the first down
                    // only; the minimum width and height are pinned to the view's current size.
                    val ivTouchHeart = chooseGirl.activity.findViewById<ImageView>(R.id.ivTouchHeart)
                    homeX.element = ivTouchHeart.getX()
                    homeY.element = ivTouchHeart.getY()
                    chooseGirl.activity.findViewById<ImageView>(R.id.ivTouchHeart)
                        .setMinimumWidth(chooseGirl.activity.findViewById<ImageView>(R.id.ivTouchHeart).width)
                    chooseGirl.activity.findViewById<ImageView>(R.id.ivTouchHeart)
                        .setMinimumHeight(chooseGirl.activity.findViewById<ImageView>(R.id.ivTouchHeart).height)
                }


                // The offset is relative to the heart view, so moves place it at raw minus offset
                // and the grab point stays under the finger.
                touchOffsetX.element = event.x
                touchOffsetY.element = event.y

                // Caches the frame's screen origin; move compares rawY against the frame's bottom
                // edge.
                chooseGirl.activity.findViewById<FrameLayout>(R.id.flChooseGirl).getLocationOnScreen(screenLocation)
                chooseGirl.activity.findViewById<RelativeLayout>(R.id.rlTouchHeart).setBackgroundColor(Color.TRANSPARENT)
                chooseGirl.activity.findViewById<ImageView>(R.id.ivTouchHeartTip).setVisibility(View.GONE)
                chooseGirl.activity.findViewById<ImageView>(R.id.ivTouchHeartArrow).setVisibility(View.GONE)
                chooseGirl.activity.findViewById<ImageView>(R.id.ivTouchHeartFinger).setVisibility(View.GONE)
                // The idle animation is cancelled, while the pulse is only paused so that up or
                // cancel can resume it.
                idleAnimator.cancel()
                pulseAnimator.pause()
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                //缩放引导
                if (scaleXState.element < 1f && event.rawY > screenLocation[1] + chooseGirl.activity.findViewById<FrameLayout>(R.id.flChooseGirl).height) {
                    scaleXState.element = 1f
                    scaleYState.element = 1f
                    chooseGirl.activity.findViewById<ImageView>(R.id.ivTouchHeart).animate().scaleX(scaleXState.element)
                        .scaleY(scaleYState.element)
                        .setDuration(200)
                        .start()
                    return true
                }
                // Above the bottom it shrinks to fixed factors, 180/510 ≈ 0.353 vertically, so the
                // x and y scales differ slightly.
                if (scaleXState.element == 1f && event.rawY < screenLocation[1] + chooseGirl.activity.findViewById<FrameLayout>(R.id.flChooseGirl).height) {
                    scaleXState.element = 0.36923078f
                    scaleYState.element = 180f / 510f
                    chooseGirl.activity.findViewById<ImageView>(R.id.ivTouchHeart).animate().scaleX(scaleXState.element)
                        .scaleY(scaleYState.element).setDuration(200)
                        .start()
                    return true
                }
                // Otherwise the heart follows the finger, keeping the grab offset taken on down.
                chooseGirl.activity.findViewById<ImageView>(R.id.ivTouchHeart).x = event.rawX - touchOffsetX.element
                chooseGirl.activity.findViewById<ImageView>(R.id.ivTouchHeart).y = event.rawY - touchOffsetY.element
            }

            MotionEvent.ACTION_UP -> {
                val screenX = event.rawX
                val screenY = event.rawY
                // -1 marks a miss; the loop overwrites it with the index of a matched card.
                chooseGirl.activity.findViewById<ImageView>(R.id.ivTouchHeart).tag = -1
                // Checks as many children of flChooseGirl as girlList has items, and the cast
                // requires girlList to hold a List.
                for (i in 0 until (girlList.element as List<*>).size) {
                    val childView = chooseGirl.activity.findViewById<FrameLayout>(R.id.flChooseGirl).getChildAt(i)
                    childView.getLocationOnScreen(screenLocation)
                    // The bounds are strict, so a release exactly on a card edge counts as a miss.
                    if (screenX > screenLocation[0] && screenX < screenLocation[0] + childView.width && screenY > screenLocation[1] && screenY < screenLocation[1] + childView.height) {
                        chooseGirl.activity.findViewById<ImageView>(R.id.ivTouchHeart).setImageResource(R.mipmap.ic_transparency)
                        chooseGirl.activity.findViewById<ImageView>(R.id.ivTouchHeart).tag = i
                        // Snaps the heart's centre onto the card's centre; a card at x 100 and
                        // width 300 with a heart of width 60 gives 100 + 120 = 220.
                        chooseGirl.activity.findViewById<ImageView>(R.id.ivTouchHeart).setX(
                            screenLocation[0] + (childView.width - chooseGirl.activity.findViewById<ImageView>(R.id.ivTouchHeart).width) / 2.0f
                        )
                        chooseGirl.activity.findViewById<ImageView>(R.id.ivTouchHeart).setY(
                            screenLocation[1] + (childView.height - chooseGirl.activity.findViewById<ImageView>(R.id.ivTouchHeart).height) / 2.0f
                        )
                        val likeView = childView.findViewById<LikeView>(R.id.ivChooseHeartMove)
                        likeView.visibility = View.VISIBLE
                        likeView.setChecked(true)
                        // The first matching card wins.
                        break
                    }
                }
                // The tag doubles as the hit-test result.
                val index: Int = chooseGirl.activity.findViewById<ImageView>(R.id.ivTouchHeart).tag as Int
                if (index == -1) {
                    // On a miss, the heart grows back and glides home over 400 ms, and the pulse
                    // resumes.
                    chooseGirl.activity.findViewById<ImageView>(R.id.ivTouchHeart).animate()
                        .scaleX(1f).scaleY(1f).x(homeX.element).y(homeY.element).setDuration(400)
                        .start()
                    pulseAnimator.resume()
                } else {
                    // On a hit, the pulse is ended instead of resumed.
                    pulseAnimator.end()
                }
                return true
            }

            MotionEvent.ACTION_CANCEL -> {
                // Cancel behaves like a missed drop.
                chooseGirl.activity.findViewById<ImageView>(R.id.ivTouchHeart).animate()
                    .scaleX(1f).scaleY(1f).x(homeX.element).y(homeY.element).setDuration(400)
                    .start()
                pulseAnimator.resume()
                return true
            }
        }
        // Moves and any other action are also consumed.
        return true
    }
}
