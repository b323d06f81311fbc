/*
 * Shows messages of unrecognised types with a fixed layout.
 */
package com.brisavex.nim.adapter

import com.brisavex.nim.R

/**
 * 未知消息
 */
class MsgUnknowHolder(adapter: ChatMessageAdapter) : MsgBaseHolder(adapter) {

    override fun getLayoutId(): Int {
        return R.layout.nim_item_msg_unknown
    }
}
