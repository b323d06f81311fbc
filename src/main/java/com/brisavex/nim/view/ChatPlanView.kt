/*
 * Manages a floating chat button. Tapping the tip tab slides the button in, and tapping the button
 * fans out hello and help buttons that open dialogs whose messages go to callback.onMessage. A
 * delayed hide runnable is reposted by each tip, hello and help tap, and by chat taps that pass
 * the check. When it fires, it collapses the panel and slides the button back out to where the tip
 * shows. The show flag records whether the panel is fanned out and gates hidePanel. A rightward
 * drag on the button also pushes it back, and the swiped flag it sets is read by the click
 * listener.
 */
package com.brisavex.nim.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.FrameLayout
import app.binding2.ChatPlanBinding
import app.ui.BaseActivity
import chat.dialog.TextInputDialog
import com.brisavex.base.library.AppHelper
import com.brisavex.base.util.CommUtil
import com.brisavex.nim.dialog.ChatHelloDialog

@SuppressLint("ClickableViewAccessibility")
class ChatPlanView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    /**
     * Passing this as the parent attaches the inflated views directly to this FrameLayout.
     */
    private val binding = ChatPlanBinding.inflate(LayoutInflater.from(context), this)
    var chatHelloDialog: ChatHelloDialog? = null
    var chatHelpDialog: TextInputDialog? = null
    var callback: StubPresenter? = null
    var message: String = ""
    var show = false
    /**
     * The view must be created with a BaseActivity context, or this cast throws
     * ClassCastException.
     */
    private val activity = context as BaseActivity
    /**
     * 30000 ms, so the button slides away after 30 seconds without a rescheduling tap.
     */
    private val delay = 30000L
    private var hideRunnable: Runnable? = null
    /**
     * Set by the touch listener and read by the click listener, so a drag is not also treated as a
     * tap.
     */
    private var swiped: Boolean = false
    private var downX = 0f
    private var downY = 0f
    private var startX = 0f
    private var startY = 0f
    private var moveX = 0f
    private var moveY = 0f

    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // After a period without interaction, slide the chat button aside and show the tip again
        hideRunnable ?: run {
            hideRunnable = Runnable {
                // The runnable acts only while the button is out, meaning the tip is not visible.
                // This makes a late run after a swipe a no-op.
                if (binding.tip.visibility != VISIBLE) {
                    hidePanel(false)
                    binding.chat.animate().translationX(AppHelper.dp2px(112f).toFloat()).withEndAction {
                        binding.tip.visibility = VISIBLE
                    }.setDuration(200).start()
                }
            }
        }
        binding.tip.setOnClickListener {
            // Cancelling before reposting keeps only one pending hide, so each tap restarts the
            // full 30 seconds.
            CommUtil.cancelMainThreadTask(hideRunnable)
            CommUtil.runOnMainThreadDelayed(delay, hideRunnable!!)
            binding.tip.visibility = GONE
            binding.chat.visibility = VISIBLE
            // The button moves 122dp left from rest, and the panel fans out only after the slide
            // finishes.
            binding.chat.animate().translationX(-AppHelper.dp2px(122f).toFloat()).withEndAction {
                showPanel()
            }.setDuration(200).start()
        }
        binding.chat.setOnClickListener {
            // The click is acted on only when the operation-limit check for this key passes and
            // the last gesture was not a swipe.
            if (CommUtil.checkOperationLimit("nim_ivChat", 500, false) && !swiped) {
                CommUtil.cancelMainThreadTask(hideRunnable)
                CommUtil.runOnMainThreadDelayed(delay, hideRunnable!!)
                if (!show) {
                    binding.cancel.visibility = VISIBLE
                    showPanel()
                } else {
                    hidePanel()
                }
            }
        }
        binding.cancel.setOnClickListener {
            hidePanel()
        }
        // A swipe to the right of more than 30px moves the chat button back to the edge
        binding.chat.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    downX = event.rawX
                    downY = event.rawY
                    startX = binding.chat.x
                    startY = binding.chat.y
                }
                MotionEvent.ACTION_MOVE -> {
                    moveX = event.rawX
                    moveY = event.rawY
                    // Only rightward motion moves the button, and y stays pinned. For example,
                    // down at rawX 100 and move to 140 gives x = startX + 40 and swiped = true,
                    // since 40 > 30, so the panel closes without animation.
                    if(moveX - downX > 0) {
                        binding.chat.x = startX + moveX - downX
                    }
                    binding.chat.y = startY
                    swiped = event.rawX - downX > 30
                    if (swiped) {
                        hidePanel(false)
                    }
                }
                MotionEvent.ACTION_UP -> {
                    // This is recomputed from the release point, so dragging back to within 30px
                    // clears swiped.
                    swiped = (event.rawX - downX > 30)
                    if (swiped) {
                        // Setting x changed translationX, so this animates the button to the same
                        // 112dp resting spot the runnable uses.
                        binding.chat.animate().translationX(AppHelper.dp2px(112f).toFloat()).withEndAction {
                            binding.tip.visibility = VISIBLE
                        }.setDuration(200).start()
                    }
                }
            }
            // The listener's result comes from this container's onTouchEvent, not the button's
            // own.
            super.onTouchEvent(event)
        }
        binding.hello.setOnClickListener {
            CommUtil.cancelMainThreadTask(hideRunnable)
            CommUtil.runOnMainThreadDelayed(delay, hideRunnable!!)
            binding.hello.visibility = INVISIBLE
            binding.help.visibility = INVISIBLE
            hidePanel()
            if (chatHelloDialog == null) {
                ChatHelloDialog().show(activity.supportFragmentManager) {
                    // The dialog reports "dismiss" to hide this whole view and "open" to show it
                    // again. Any other string is passed on as a chat message.
                    if (it == "dismiss") {
                        this@ChatPlanView.visibility = GONE
                    } else if (it == "open") {
                        this@ChatPlanView.visibility = VISIBLE
                    } else {
                        callback?.onMessage(it)
                    }
                }
            }
            chatHelloDialog?.showAllowingStateLoss(activity.supportFragmentManager)
        }
        binding.help.setOnClickListener {
            CommUtil.cancelMainThreadTask(hideRunnable)
            CommUtil.runOnMainThreadDelayed(delay, hideRunnable!!)
            binding.hello.visibility = INVISIBLE
            binding.help.visibility = INVISIBLE
            hidePanel()
            if (chatHelpDialog == null) {
                TextInputDialog(activity).showInput {
                    // Text entered in the input dialog is forwarded as a message.
                    callback?.onMessage(it)
                }
            }
            chatHelpDialog?.show()
        }
    }

    /**
     * The help button fans to (-60dp, -64dp) and hello to (-80dp, -15dp) over 300 ms.
     */
    private fun showPanel() {
        binding.help.visibility = VISIBLE
        binding.hello.visibility = VISIBLE
        show = true
        binding.help.animate().translationX(-AppHelper.dp2px(60f).toFloat()).translationY(AppHelper.dp2px(-64f).toFloat()).setDuration(300).start()
        binding.hello.animate().translationX(-AppHelper.dp2px(80f).toFloat()).translationY(AppHelper.dp2px(-15f).toFloat()).setDuration(300).start()
    }

    private fun hidePanel(anim: Boolean = true) {
        // This makes repeated calls from timer, swipe and taps no-ops once the panel is closed.
        if (!show) return
        binding.cancel.visibility = GONE
        show = false
        if (!anim) {
            // Without animation the buttons vanish at once, but they still slide back to 0 so the
            // next showPanel starts from the origin.
            binding.hello.visibility = INVISIBLE
            binding.help.visibility = INVISIBLE
        }
        binding.help.animate().translationX(0F).translationY(0F).setDuration(300).withEndAction {
            binding.hello.visibility = INVISIBLE
            binding.help.visibility = INVISIBLE
        }.start()
        binding.hello.animate().translationX(0F).translationY(0F).setDuration(300).start()
    }

}
