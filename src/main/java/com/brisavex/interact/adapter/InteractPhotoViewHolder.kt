/*
 * Binds an image message from an ImageAttachment: it loads a local-first source into the photo
 * view and, on tap, opens a full-screen preview of the best available original. Both paths rank
 * the same four fields, in different orders.
 */
package com.brisavex.interact.adapter

import android.annotation.SuppressLint
import android.view.View
import com.gcssloop.widget.RCImageView
import com.brisavex.base.activity.PhotoPreviewActivity
import com.brisavex.base.util.StringUtil
import com.brisavex.base.util.file.FileUtil
import com.brisavex.party.R
import com.brisavex.party.model.entity.PartyMessage
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment

class InteractPhotoViewHolder(adapter: InteractChatAdapter) :
    InteractBaseHolder(adapter) {

    override fun getLayoutId(): Int {
        return R.layout.mask_item_chat_photo
    }

    @SuppressLint("CheckResult")
    override fun onBindView(contentView: View, msg: PartyMessage, position: Int) {
        val imageAttachment = msg.value as? ImageAttachment ?: return
        val previewUrl = imageAttachment.url
        val previewPath = imageAttachment.path
        val thumbUrl = imageAttachment.thumbUrl
        val thumbPath = imageAttachment.thumbPath
        val photoView = contentView.findViewById<RCImageView>(R.id.ivChatPhoto)
        // Display order favours what is cheapest to load: local thumbnail, local original, remote
        // thumbnail, then the remote url, used even if blank.
        val displayPath = when {
            !thumbPath.isNullOrBlank() -> {
                FileUtil.toFileUrl(thumbPath)
            }
            !previewPath.isNullOrBlank() -> {
                FileUtil.toFileUrl(previewPath)
            }
            !thumbUrl.isNullOrBlank() -> {
                thumbUrl
            }
            else -> previewUrl
        }

        // If activity.requestManager is null, nothing is loaded into the view.
        activity.requestManager?.load(displayPath)
            ?.placeholder(R.mipmap.ic_default_avatar_empty)
            ?.into(photoView)

        photoView.setOnClickListener {
            val activity = chatAdapter.activity
            // Preview order favours full quality: remote original, local original, local
            // thumbnail, remote thumbnail, and finally the default image resource, so the preview
            // always gets a path.
            var originPath = if (!previewUrl.isNullOrBlank()) {
                previewUrl
            } else if (!previewPath.isNullOrBlank()) {
                FileUtil.toFileUrl(previewPath)
            } else if (!thumbPath.isNullOrBlank()) {
                FileUtil.toFileUrl(thumbPath)
            } else if (!thumbUrl.isNullOrBlank()) {
                thumbUrl
            } else {
                StringUtil.getResourceUri(R.mipmap.ic_default_avatar_empty)
            }
            // Start index 0 with a one-item path list and the tapped view as the shared element.
            PhotoPreviewActivity.launchWithTransitions(
                activity,
                0,
                listOf(originPath),
                null,
                listOf(photoView)
            )
        }
    }
}
