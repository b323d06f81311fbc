/*
 * Binds chat messages with a file attachment, such as images and videos, to a thumbnail view.
 * onBindChildView looks up the child views and picks a source: the remote url for gif extensions;
 * otherwise the stored thumbnail path, a thumbnail the subclass builds from the source file, or a
 * placeholder while a download is requested. It hands that source to loadThumbnailImage, which
 * sizes the view from the image's real dimensions, loads it, then sets margins by message
 * direction. refreshStatus then toggles the failure alert and the progress overlay. The private
 * helpers dereference the view fields, so they rely on onBindChildView having assigned them first.
 */
package com.brisavex.nim.adapter

import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView

import com.brisavex.base.library.AppHelper
import com.brisavex.base.util.BitmapUtil
import com.brisavex.nim.R
import com.brisavex.nim.manager.MessageManager
import com.brisavex.nim.view.MsgThumbImageView
import com.netease.nimlib.sdk.msg.attachment.FileAttachment
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment
import com.netease.nimlib.sdk.msg.attachment.VideoAttachment
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage

import java.io.File

import app.pintu.util.SizeUtils
import recyclerview.adapter.MsgAdapterItem

/**
 * 缩略图消息基类
 */
abstract class MsgThumbBaseHolder(adapter: ChatMessageAdapter) : MsgBaseHolder(adapter) {

    // 图片最小边长
    private val imageMinEdge = (AppHelper.getScreenWidth() * 0.2375).toInt()
    // 图片最大边长
    private val imageMaxEdge = (AppHelper.getScreenWidth() * 0.4375).toInt()

    /**
     * Protected so subclasses can use it; the video holder passes it along when opening
     * full-screen playback.
     */
    protected var thumbnail: MsgThumbImageView? = null
    private var progressCover: View? = null
    private var progressBar: ProgressBar? = null
    private var progressLabel: TextView? = null

    /**
     * 根据消息方向设置缩略图边距
     */
    private fun fixLayout() {
        // A 2dp gap on three sides and 5dp on the side facing the bubble tail, chosen below by
        // direction.
        val padding = AppHelper.dp2px(2F)
        val margin = AppHelper.dp2px(5F)
        // Precondition: thumbnail is bound and its parent uses FrameLayout params, otherwise this
        // cast throws.
        val layoutParams = thumbnail?.layoutParams as FrameLayout.LayoutParams
        // Incoming (left) messages get the 5dp margin on the left and outgoing ones on the right.
        if (isLeft) {
            layoutParams.setMargins(margin, padding, padding, padding)
        } else {
            layoutParams.setMargins(padding, padding, margin, padding)
        }
    }

    /**
     * 加载图片缩略图
     */
    private fun loadThumbnailImage(thumbPath: String?, extension: String?) {
        // Both branches size the view first, so a placeholder still takes the attachment's
        // dimensions when they are known.
        if(thumbPath != null && thumbnail != null) {
            setImageSize(thumbPath, extension)
            // Requests the image bounded to imageMaxEdge in both directions, with the round item
            // background drawable.
            thumbnail!!.loadImage(thumbPath, imageMaxEdge, imageMaxEdge, R.drawable.nim_message_item_round_bg,extension)
        }else{
            setImageSize(thumbPath, extension)
            thumbnail?.showPlaceholder(R.drawable.nim_image_default, R.drawable.nim_message_item_round_bg)
        }
        // Margins are applied after every load path, including the placeholder one.
        fixLayout()
    }

    /**
     * 刷新消息状态，包括重发按钮、进度条等
     */
    private fun refreshStatus(message: IMMessage) {
        val attachment = message.attachment as FileAttachment
        // The alert is only updated when neither a local file nor a thumbnail exists; otherwise
        // this method leaves its visibility unchanged.
        if (TextUtils.isEmpty(attachment.path) && TextUtils.isEmpty(attachment.thumbPath)) {
            if (message.attachStatus == AttachStatusEnum.fail || message.status == MsgStatusEnum.fail) {
                // Shown when either the attachment transfer or the message itself failed;
                // msgAlertView must already be bound.
                msgAlertView!!.visibility = View.VISIBLE
            } else {
                msgAlertView!!.visibility = View.GONE
            }
        }
        // Sending shows the overlay in either direction, but a transferring attachment only shows
        // it for incoming messages.
        if (message.status == MsgStatusEnum.sending || (isLeft && message.attachStatus == AttachStatusEnum.transferring)) {
            progressCover?.visibility = View.VISIBLE
            progressBar?.visibility = View.VISIBLE
            progressLabel?.visibility = View.VISIBLE
        } else {
            progressCover?.visibility = View.GONE
            progressBar?.visibility = View.GONE
            progressLabel?.visibility = View.GONE
        }
    }

    /**
     * 根据图片原始宽高设置布局宽高
     */
    private fun setImageSize(thumbPath: String?, extension: String?) {
        var size: IntArray? = null
        // For gifs the size comes from attachment metadata rather than the file, since the path
        // passed in may be a remote url; this assumes gif messages carry an ImageAttachment.
        if (extension != null && extension.endsWith("gif", true)) {
            val ml = message!!
            val img = ml.attachment as ImageAttachment
            size = intArrayOf(img.width, img.height)

        } else {
            if (thumbPath != null) {
                // Reads the dimensions of the local thumbnail file; if this yields null, the
                // attachment metadata is tried next.
                size = BitmapUtil.getImageSize(File(thumbPath))
            }
            // Only image and video messages have a metadata fallback; for other types size stays
            // null and the layout is left as is.
            if (size == null) {
                if (message!!.msgType === MsgTypeEnum.image) {
                    val img = message!!.attachment as ImageAttachment
                    size = intArrayOf(img.width, img.height)
                } else if (message!!.msgType === MsgTypeEnum.video) {
                    val video = message!!.attachment as VideoAttachment
                    size = intArrayOf(video.width, video.height)
                }
            }
        }
        if (size != null) {
            // On a 1080px-wide screen the bounds passed are 472 max and 256 min, from 0.4375 and
            // 0.2375 of the width truncated to Int.
            val sizePair = SizeUtils.fitSize(size[0].toFloat(), size[1].toFloat(), imageMaxEdge.toFloat(), imageMinEdge.toFloat())
            val params = thumbnail!!.layoutParams
            params.width = sizePair.first
            params.height = sizePair.second
            thumbnail!!.layoutParams = params
        }
    }

    /**
     * The views are looked up before the attachment check, so they are assigned even when the
     * method returns early.
     */
    override fun onBindChildView(childView: View, msg: IMMessage, position: Int) {
        thumbnail = childView.findViewById(R.id.ivMsgThumbnail)
        progressCover = childView.findViewById(R.id.llMsgThumbProgress)
        progressBar = childView.findViewById(R.id.msgProgressBar)
        progressLabel = childView.findViewById(R.id.msgProgressText)
        // Non-file attachments return here, skipping the status refresh and the scroll to the
        // latest message.
        val attachment = msg.attachment as? FileAttachment ?: return

        var path = attachment.path
        var thumbPath = attachment.thumbPath
        var url = attachment.url
        // Gif detection relies only on the attachment's extension.
        var isplayGif = BitmapUtil.isGif(attachment.extension)
        if (isplayGif) {
            //gif
            if (!url.isNullOrEmpty()) {
                // Gifs load from the remote url instead of the local thumbnail path.
                loadThumbnailImage(url,attachment.extension)
            } else {
                loadThumbnailImage(null,attachment.extension)
                // A download is requested only in the transferred or def states, so a transfer
                // already in progress or a failed one is not restarted from here.
                if (msg.attachStatus == AttachStatusEnum.transferred || msg.attachStatus == AttachStatusEnum.def) {
                    MessageManager.downloadAttachment2(msg)
                }
            }
        } else {
            //普通图片
            if (!thumbPath.isNullOrEmpty()) {
                loadThumbnailImage(thumbPath,attachment.extension)
            } else if (!path.isNullOrEmpty()) {
                // No stored thumbnail exists, so the subclass derives one from the full source
                // file.
                var tempPath = thumbFromSourceFile(path)
                loadThumbnailImage(tempPath,attachment.extension)
            } else {
                loadThumbnailImage(null,attachment.extension)
                if (msg.attachStatus == AttachStatusEnum.transferred || msg.attachStatus == AttachStatusEnum.def) {
                    MessageManager.downloadAttachment2(msg)
                }
            }
        }
        // 刷新发送/下载状态
        refreshStatus(msg)
        //当前最后一条消息滚动到底部
        if ((adapter as MsgAdapterItem).getItemDataCount() == position + 1) {
            (adapter as? ChatMessageAdapter)?.scrollToLatest()
        }
    }

    /**
     * Returns the path of a thumbnail produced from the source file at path.
     */
    protected abstract fun thumbFromSourceFile(path: String): String
}
