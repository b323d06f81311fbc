package com.brisavex.nim.adapter

import com.brisavex.nim.R

/**
 * 匹配答题消息（自定义消息类型31），written from its registration in ChatMessageAdapter: the
 * message row with the match answer layout.
 */
class MsgMatchAnswerHolder internal constructor(adapter: ChatMessageAdapter) : MsgBaseHolder(adapter) {

    override fun getLayoutId(): Int = R.layout.match_answer
}
