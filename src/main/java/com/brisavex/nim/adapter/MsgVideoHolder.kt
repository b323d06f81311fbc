/*
 * Binds video messages: binding writes the duration as mm:ss, and a click opens full-screen
 * playback from the downloaded file, or else from a proxied remote url. The thumbnail hook saves a
 * frame from the local video as the thumbnail file.
 */
package com.brisavex.nim.adapter

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView

import com.brisavex.base.activity.FullscreenVideoActivity
import com.brisavex.base.util.BitmapUtil
import com.brisavex.base.util.file.FileUtil
import com.brisavex.nim.R
import com.netease.nimlib.sdk.msg.attachment.VideoAttachment
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum
import com.netease.nimlib.sdk.msg.model.IMMessage

/**
 * 视频消息
 */
class MsgVideoHolder(adapter: ChatMessageAdapter) : MsgThumbBaseHolder(adapter) {
    override fun getLayoutId(): Int {
        return R.layout.nim_item_msg_video
    }

    @SuppressLint("SetTextI18n")
    override fun onBindChildView(childView: View, msg: IMMessage, position: Int) {
        val videoAttachment = msg.attachment as VideoAttachment
        // Duration is in milliseconds; for example 125000 gives 125 s, so 2 minutes and 5 seconds,
        // shown as "02:05".
        val ms = videoAttachment.duration / 1000
        val minus = ms / 60
        // Only values below 10 are zero-padded, so 100 or more minutes print with three digits.
        val minusString = if (minus >= 10) minus.toString() else "0$minus"
        val second = ms % 60
        val secondString = if (second >= 10) second.toString() else "0$second"
        childView.findViewById<TextView>(R.id.tvTime).text = "${minusString}:${secondString}"
    }

    override fun onItemClicked() {
        val attachment = message!!.attachment as? VideoAttachment ?: return

        if(message!!.attachStatus == AttachStatusEnum.transferred
                && !attachment.path.isNullOrBlank()) {
            val videoUrl = "file://${attachment.path}"
            FullscreenVideoActivity.start4(activity, videoUrl, thumbnail)
            return
        }
        if (attachment.url.isNullOrBlank()) return
        // Plays nothing when the url is blank or the proxy returns null.
        val videoUrl = FileUtil.proxyVideoUrl(attachment.url) ?: return
        FullscreenVideoActivity.start4(activity, videoUrl, thumbnail)
    }

    override fun thumbFromSourceFile(path: String): String {
        val message = message!!
        val video = message.attachment as VideoAttachment
        val thumb = video.getThumbPathForSave()
        // Falls back to an empty string when saving the frame fails, so the caller always receives
        // a non-null path.
        val thumbPath = if (BitmapUtil.saveVideoThumbnail(path, thumb)) {
                thumb
            } else{
                ""
            }
        return thumbPath
    }

}
