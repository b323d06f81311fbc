/*
 * Shows a palette message's image. A tap opens PaletteAnswerActivity with the prompt and URL taken
 * from the attachment during binding.
 */
package com.brisavex.nim.adapter

import android.view.View
import app.binding2.PaletteBinding
import com.brisavex.nim.R
import com.brisavex.nim.message.attachment.PaletteAttachment
import com.brisavex.nim.palette.PaletteAnswerActivity
import com.netease.nimlib.sdk.msg.model.IMMessage

class MsgPaletteHolder(adapter: ChatMessageAdapter) : MsgBaseHolder(adapter) {

    /**
     * Kept between bind and click because onItemClicked has no access to the message.
     */
    private var prompt: String? = null

    private var url: String? = null

    override fun onBindChildView(childView: View, msg: IMMessage, position: Int) {
        val binding = PaletteBinding.bind(childView)
        val attachment = msg.attachment as? PaletteAttachment ?: return
        prompt = attachment.prompt
        url = attachment.url
        // Nothing is loaded when requestManager is null.
        activity.requestManager?.load(url)?.into(binding.image)
        setBackground(childView)
    }

    override fun getLayoutId() = R.layout.nim_item_msg_palette

    override fun onItemClicked() {
        PaletteAnswerActivity.start(activity, prompt, url)
    }

}
