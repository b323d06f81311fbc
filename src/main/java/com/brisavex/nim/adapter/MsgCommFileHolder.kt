/*
 * Renders a chat row for a CommFileAttachment and handles taps on it. onBindChildView hides the
 * extension area and cancels any scaling load left on the recycled image view. For file type 28 it
 * then shows the area and loads the attachment URL twice through the activity's request manager:
 * once into the image view and once into a scaling target kept in the view's tag. The attachment
 * is stored in a field so that onItemClicked can, for the same type, log a click and open the
 * sender's extend-card dialog.
 */
package com.brisavex.nim.adapter

import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.request.target.SimpleTarget as ImageTarget
import app.binding2.DressShareBinding
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.AccountFormatter
import com.brisavex.base.model.collection.UmengEvent
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.module.AppRouter
import com.brisavex.nim.R
import com.brisavex.nim.model.attachment.CommFileAttachment
import com.brisavex.nim.proxy.UserInfoProxy
import com.netease.nimlib.sdk.msg.model.IMMessage

class MsgCommFileHolder(adapter: ChatMessageAdapter) : MsgBaseHolder(adapter) {
    /**
     * Set on each bind that finds a CommFileAttachment and read by onItemClicked.
     */
    private var attachment: CommFileAttachment? = null

    // Scales the loaded image so that it fills a 220dp wide area
    private class ScaledDrawableTarget(private val binding: DressShareBinding) :
        ImageTarget<Drawable>() {
        override fun onResourceReady(drawable: Drawable, transition: Transition<in Drawable>?) {
            val matrix = binding.ivDressImage.imageMatrix

            val width = drawable.intrinsicWidth
            // Adding 0.0f makes the division floating-point; if dp2px(220f) gives 660 and the
            // drawable is 330 wide, the scale is 2.0.
            val scale = AppHelper.dp2px(220f) / (width + 0.0f)
            // setScale replaces any scale already on the matrix, so repeated loads into the same
            // view do not compound the scale.
            matrix.setScale(scale, scale)

            binding.ivDressImage.setImageDrawable(drawable)
            binding.ivDressImage.imageMatrix = matrix
        }

        override fun onLoadCleared(placeholder: Drawable?) {}
    }

    override fun onBindChildView(childView: View, msg: IMMessage, position: Int) {
        val binding = DressShareBinding.bind(childView)
        binding.llShareExtend.visibility = View.GONE
        // The scaling target of the row's earlier bind is kept on the image view, so a recycled
        // row cancels it even when another message bound it.
        (binding.ivDressImage.tag as? ScaledDrawableTarget)?.let { activity.getRequestManager()?.clear(it) }
        binding.ivDressImage.tag = null

        // Without a CommFileAttachment the row stays with the extension area hidden and no load
        // started.
        val attachment = message?.attachment as? CommFileAttachment ?: return
        this.attachment = attachment
        if (attachment.fileType == 28) {
            binding.llShareExtend.visibility = View.VISIBLE

            val key = attachment.url
            activity.getRequestManager()?.load(key)?.into(binding.ivDressImage)
            val target = ScaledDrawableTarget(binding)
            binding.ivDressImage.tag = target
            activity.getRequestManager()?.load(key)?.into(target)
        }
    }

    /**
     * Taps act only on file type 28 rows and only while the activity is resumed and alive.
     */
    override fun onItemClicked() {
        if (!activity.isResumedAndAlive()) return
        if (attachment == null) return

        if (attachment!!.fileType == 28) {
            UmengEvent.NimOpenExtendcard.click()
            // The uid comes from the sender's account, and the dialog opens only if the callback
            // gets non-null user info with an extend card.
            UserInfoProxy.getUserInfo(
                AccountFormatter.accountToUid(message!!.fromAccount)
            ) { userInfo: UserInfoEntity? ->
                if (userInfo != null && userInfo.hasExtendCard) {
                    AppRouter.showExtendCardDialog(activity, 3, userInfo)
                }
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.nim_item_msg_common_file
}
