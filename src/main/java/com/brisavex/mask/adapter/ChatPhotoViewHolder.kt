/*
 * Shows an image attachment as a thumbnail and opens a full preview when it is tapped. The
 * displayed image prefers local files over remote ones and thumbnails over the full image. The
 * preview instead tries the remote full image first.
 */
package com.brisavex.mask.adapter

import android.view.View
import com.gcssloop.widget.RCImageView
import com.brisavex.base.activity.PhotoPreviewActivity
import com.brisavex.base.util.StringUtil
import com.brisavex.base.util.file.FileUtil
import com.brisavex.party.R
import com.brisavex.party.model.entity.PartyMessage
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment

class ChatPhotoViewHolder(val adapter: ChatMessageAdapter) : ChatBaseHolder(adapter) {

    override fun getLayoutId(): Int {
        return R.layout.mask_item_chat_photo
    }

    override fun onBindView(contentView: View, msg: PartyMessage, position: Int) {
        // A value that is not an ImageAttachment ends the bind, leaving the previous image and
        // click listener in place.
        val attachment = msg.value as? ImageAttachment ?: return
        val imageUrl = attachment.url
        val imagePath = attachment.path
        val thumbUrl = attachment.thumbUrl
        val thumbPath = attachment.thumbPath

        val ivChatPhoto = contentView.findViewById<RCImageView>(R.id.ivChatPhoto)
        // Display order: local thumbnail, local full image, remote thumbnail, then the remote full
        // image, which may itself be null.
        val url = when {
            !thumbPath.isNullOrBlank() -> FileUtil.toFileUrl(thumbPath)
            !imagePath.isNullOrBlank() -> FileUtil.toFileUrl(imagePath)
            !thumbUrl.isNullOrBlank() -> thumbUrl
            else -> imageUrl
        }
        activity?.imageLoader?.load(url)
            ?.placeholder(R.mipmap.ic_default_avatar_empty)
            ?.into(ivChatPhoto)
        // The listener is replaced on every bind, so it captures this message's paths rather than
        // those of a recycled row.
        ivChatPhoto.setOnClickListener {
            // Preview order differs from display: remote full image, local full image, local
            // thumbnail, remote thumbnail, and finally the placeholder as a resource URL, so the
            // list never holds null.
            val path = when {
                !imageUrl.isNullOrBlank() -> imageUrl
                !imagePath.isNullOrBlank() -> FileUtil.toFileUrl(imagePath)
                !thumbPath.isNullOrBlank() -> FileUtil.toFileUrl(thumbPath)
                !thumbUrl.isNullOrBlank() -> thumbUrl
                else -> StringUtil.getResourceUrl(R.mipmap.ic_default_avatar_empty)
            }
            // Opens the preview at index 0 of a single-item list, passing the thumbnail view
            // alongside it.
            PhotoPreviewActivity.show(adapter.hostActivity, 0, listOf(path), views = listOf(ivChatPhoto))
        }
    }
}
