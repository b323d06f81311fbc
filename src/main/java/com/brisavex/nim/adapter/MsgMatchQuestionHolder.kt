/*
 * Renders a matched-question chat item in one of two layouts. A message with a CustomAttachment
 * shows only the answer area: its text param becomes the answer, and the title appears only when
 * isQuestion is set. Any other message shows both areas: the question comes from the TAG_QUESTION
 * remote extension and the answer from the message content. In that layout the titles swap
 * according to the message direction.
 */
package com.brisavex.nim.adapter

import android.view.View
import androidx.core.view.isVisible
import app.binding2.QuestionAnswerBinding
import com.brisavex.nim.R
import com.brisavex.nim.model.attachment.CustomAttachment
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum
import com.netease.nimlib.sdk.msg.model.IMMessage

/**
 * 跟对方匹配到的问题
 */
class MsgMatchQuestionHolder internal constructor(adapter: ChatMessageAdapter) : MsgBaseHolder(adapter) {

    override fun getLayoutId(): Int = R.layout.nim_item_msg_match_question

    override fun onBindChildView(childView: View, msg: IMMessage, position: Int) {
        val binding = QuestionAnswerBinding.bind(childView)
        val attachment = msg.attachment
        val customAttachment = attachment as? CustomAttachment
        // The question area is shown only for messages without a CustomAttachment.
        binding.questionLayout.isVisible = customAttachment == null

        if (customAttachment != null) {
            // Only a Boolean true counts; the string "true" or a missing param hides the title.
            val isQuestion = customAttachment.getParam("isQuestion") == true
            // A missing text param renders as "null" through the string template.
            val content = "${customAttachment.getParam("text")}"
            binding.answerTitle.isVisible = isQuestion
            if (isQuestion) {
                binding.answerTitle.text = "我的问题："
            }
            binding.answer.text = content
        } else {
            val isOut = msg.direct == MsgDirectionEnum.Out
            binding.answerTitle.isVisible = true
            // An outgoing message labels the question as the other party's and the answer as mine;
            // incoming reverses both.
            binding.questionTitle.text = if (isOut) "Ta的问题：" else "我的问题："
            binding.answerTitle.text = if (isOut) "我的回答：" else "Ta的回答："
            // A missing extension map or key gives null, shown as "null" on the next line.
            val question = msg.remoteExtension?.get(TAG_QUESTION)
            binding.question.text = "$question"
            binding.answer.text = msg.content
        }
    }

    companion object {
        const val TAG_QUESTION = "matchQuestion"
    }
}
