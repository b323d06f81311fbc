/*
 * Shows a sticker image in a chat item and opens a full-screen preview of it when tapped. Binding
 * and clicking work out the image address the same way, so a change to one must be copied to the
 * other.
 */
package com.brisavex.nim.adapter

import android.view.View
import com.brisavex.base.activity.PhotoPreviewActivity
import com.brisavex.base.util.StringUtil
import com.brisavex.nim.R
import com.brisavex.nim.emoticon.EmoticonManager
import com.brisavex.nim.message.attachment.StickerAttachment
import com.netease.nimlib.sdk.msg.model.IMMessage
import app.binding2.StickerImageBinding

class MsgStickerHolder(adapter: ChatMessageAdapter) : MsgBaseHolder(adapter) {

    override fun getLayoutId(): Int = R.layout.nim_item_msg_sticker

    override fun onBindChildView(childView: View, msg: IMMessage, position: Int) {
        val mBinding = StickerImageBinding.bind(childView)
        val attachment = msg.attachment as? StickerAttachment ?: return
        // The address is chosen in order: the url if it is an http address, then the emoticon
        // address when both catalog and chartlet are non-blank, and otherwise the download value.
        val url = if (StringUtil.isHttpUrl(attachment.url)) attachment.url else if (StringUtil.allNotBlank(attachment.catalog, attachment.chartlet)) EmoticonManager.getEmoticonAddress(attachment.catalog, attachment.chartlet) else attachment.download
        // A null requestManager means no image is loaded.
        activity.requestManager?.load(url)?.placeholder(R.mipmap.img_load_failed)
                ?.into(mBinding.stickerImage)
    }

    override fun onItemClicked() {
        // The click assumes a message has already been bound.
        val msg = message!!
        val attachment = msg.attachment as? StickerAttachment ?: return
        val url = if (StringUtil.isHttpUrl(attachment.url)) attachment.url else if (StringUtil.allNotBlank(attachment.catalog, attachment.chartlet)) EmoticonManager.getEmoticonAddress(attachment.catalog, attachment.chartlet) else attachment.download
        // The preview opens with a one-item list, starting at index 0.
        PhotoPreviewActivity.launchWithTransitions(activity, 0, listOf(url))
    }

}
