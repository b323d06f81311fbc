/*
 * Shows a finger-guessing message as an image. An unplayed message runs an animation and then
 * switches to its final gesture, while a played one shows the gesture at once. Playing is recorded
 * as "isPlayed" in the message's local extension and saved through MessageManager, so later binds
 * skip the animation.
 */
package com.brisavex.nim.adapter

import android.graphics.drawable.AnimationDrawable
import android.view.View
import android.widget.ImageView
import com.brisavex.base.components.DrawableResolver
import com.brisavex.nim.R
import com.brisavex.nim.manager.MessageManager
import com.brisavex.nim.message.attachment.FingerAttachment
import com.netease.nimlib.sdk.msg.model.IMMessage
import app.binding2.ImageBinding

class MsgFingerHolder(adapter: ChatMessageAdapter) : MsgBaseHolder(adapter) {


    private fun setResult(view: ImageView, fingerNum: Int) {
        // Works on the holder's message property rather than the bound msg, and when that is null
        // neither the image nor the flag changes.
        message?.let {
            view.setImageResource(DrawableResolver.getFingerId(fingerNum))
            // Reuses any existing extension so its other keys are kept.
            val map = it.localExtension ?: HashMap<String, Any>()
            map["isPlayed"] = true
            it.localExtension = map
            MessageManager.updateMessage(it)
        }
    }

    override fun onBindChildView(childView: View, msg: IMMessage, position: Int) {
        val binding = ImageBinding.bind(childView)
        val fingerImage = binding.image
        val attachment = msg.attachment as? FingerAttachment ?: return

        val fingerNum = attachment.fingerNum
        val localExtension = msg.localExtension
        // A null extension or a missing key counts as not yet played.
        val isPlayed = if (localExtension != null && localExtension.containsKey("isPlayed")) {
            localExtension["isPlayed"] as Boolean
        } else {
            false
        }
        if (isPlayed) {
            setResult(fingerImage, fingerNum)
        } else {
            fingerImage.setImageResource(R.drawable.nim_anim_list_finger)
            val animationDrawable = fingerImage.drawable as? AnimationDrawable
            if (animationDrawable != null) {
                animationDrawable.start()
                // show the final gesture once the animation has had time to play
                fingerImage.postDelayed({
                    setResult(fingerImage, fingerNum)
                }, 1800L)
            } else {
                // A drawable that is not an AnimationDrawable cannot animate, so the result is
                // shown at once.
                setResult(fingerImage, fingerNum)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.nim_item_msg_finger
    }
}
