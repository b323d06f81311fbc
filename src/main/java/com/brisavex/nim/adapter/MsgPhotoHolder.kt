/*
 * Handles photo messages on top of MsgThumbBaseHolder. A tap picks the image's local file URI or
 * remote URL and shows loading. It then asks MessageHistoryManager for the conversation's image
 * URLs and opens PhotoPreviewActivity at the tapped image, with the thumbnail as the shared
 * transition view.
 */
package com.brisavex.nim.adapter

import com.brisavex.base.activity.PhotoPreviewActivity
import com.brisavex.nim.R
import app.chat.history.MessageHistoryManager
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum

class MsgPhotoHolder(adapter: ChatMessageAdapter) : MsgThumbBaseHolder(adapter) {

    override fun onItemClicked() {
        val message = message!!
        val attachment = message.attachment
        if (attachment !is ImageAttachment)
            return
        val attachStatus = message.attachStatus
        val localPath = attachment.path
        // 已下载到本地时优先使用本地文件，否则使用远程地址
        val clickUrl =
            if (attachStatus == AttachStatusEnum.transferred && !localPath.isNullOrBlank()) {
                "file://$localPath"
            } else if (!attachment.url.isNullOrBlank()) {
                attachment.url
            } else {
                null
            }
        // With neither a usable local path nor a URL, the tap does nothing and no loading is
        // shown.
        clickUrl ?: return
        activity!!.showLoading()
        MessageHistoryManager.fetchImageUrls(message) { photoList ->
            if (activity != null && activity.isActivityAlive() && thumbnail != null) {
                activity!!.dismissLoading()
                // With no history list, only the tapped image is previewed, at index 0.
                if (photoList.isNullOrEmpty()) {
                    PhotoPreviewActivity.launchWithTransitions(
                        activity!!, 0, listOf(clickUrl), views = listOf(thumbnail!!)
                    )
                } else {
                    // indexOf returns -1 when the tapped URL is not in the list, and the clamp
                    // turns that into 0. For example, [a, b, c] with b tapped starts at 1, and a
                    // URL not in the list starts at 0.
                    val startPos = photoList.indexOf(clickUrl).coerceAtLeast(0)
                    PhotoPreviewActivity.launchWithTransitions(
                        activity!!, startPos, photoList, views = listOf(thumbnail!!)
                    )
                }
            }
        }
    }

    override fun getLayoutId() = R.layout.nim_item_msg_photo

    /**
     * The source path is returned unchanged, so the original file serves as its own thumbnail.
     */
    override fun thumbFromSourceFile(path: String): String {
        return path
    }

}
