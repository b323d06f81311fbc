/*
 * Renders a custom "soul ask" chat item and runs its dice duel when the recipient accepts it. The
 * sender of an outgoing ask sees a status label, while the other side sees an accept button. On a
 * click, the handler marks the ask accepted and rolls a die that cannot equal the asker's number.
 * It then adds both dice messages to the adapter and, after a delay, adds a tip naming the winner.
 * If the current user won and the screen is still active, it also opens a question dialog.
 */
package com.brisavex.nim.adapter

import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.collection.UmengEvent
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.toInt
import com.brisavex.nim.R
import com.brisavex.nim.manager.MessageManager
import com.brisavex.nim.model.attachment.CustomAttachment
import com.brisavex.nim.message.attachment.DiceAttachment
import com.brisavex.view.ss.SuperTextView
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import chat.dialog.ChatDialogs
import kotlin.jvm.internal.Ref
import kotlin.random.Random

class MsgSoulAskHolder(val adapter: ChatMessageAdapter) : MsgBaseHolder(adapter) {

    override fun onBindChildView(childView: View, msg: IMMessage, position: Int) {
        // Any attachment that is not a CustomAttachment leaves the item unbound.
        val attachment = msg.attachment as? CustomAttachment ?: return
        val tvWait = childView.findViewById<TextView>(R.id.tvWaitAccept)
        val tvAccept = childView.findViewById<SuperTextView>(R.id.tvSendAccept)

        // Only an outgoing message from the current account gets the waiting label; every other
        // case gets the accept button.
        val isMine = msg.fromAccount == UserManager.getNeteaseAccid2()
        // The transferred attachment status serves as the "accepted" flag, and the click handler
        // below is what sets it.
        val isOnSend = msg.attachStatus == AttachStatusEnum.transferred
        val isMineSend = isMine && msg.direct == MsgDirectionEnum.Out

        if (isMineSend) {
            tvWait.isVisible = true
            tvWait.text = if (isOnSend) "已接受" else "等待接受"
            tvAccept.isVisible = false
        } else {
            tvWait.isVisible = false
            tvAccept.isVisible = true
            tvAccept.setSuperDisable(isOnSend)
            tvAccept.text = if (isOnSend) "已接受" else "接受"

            // The listener is attached only while the ask is not yet accepted.
            if (isOnSend.not()) tvAccept.setOnClickListener {
                UmengEvent.IMSoulReceive.click()

                // A soulNum of zero or less makes the click do nothing, and the message stays
                // unaccepted.
                val soulNum = (attachment.getParam("soulNum")).toInt()
                //我自己发起的 才是发送者 （点击的是接收者,需要登入掷骰子 ）
                if (soulNum > 0) {
                    // The message is marked accepted and refreshed before the dice are added, so
                    // the button turns disabled at once.
                    msg.attachStatus = AttachStatusEnum.transferred
                    adapter.refreshMessage(msg)

                    //摇骰子消息
                    val myNum = Ref.IntRef().also { it.element = soulNum }
                    // The loop rerolls 1 to 6 until the roll differs from soulNum, so there is no
                    // tie; for example, soulNum 4 with rolls 4 then 2 gives myNum 2.
                    while (myNum.element == soulNum) {
                        myNum.element = Random.nextInt(1, 7)
                    }
                    val myDiceMessage = MessageManager.createCustomMessage(msg.sessionId, msg.sessionType, DiceAttachment(myNum.element), "你收到一个骰子").apply {
                        // The remote extension ties this roll to the ask message and to the
                        // asker's number.
                        this.remoteExtension = mapOf("soulMsgId" to msg.uuid, "soulDiceNum" to soulNum)
                    }
                    adapter.appendMessage(myDiceMessage)

                    // The asker's die is built to look like an incoming message from the session
                    // peer, then handed to resendMessage.
                    val soulDiceMessage = MessageManager.createCustomMessage(msg.sessionId, msg.sessionType, DiceAttachment(soulNum), "你收到一个骰子").apply {
                        this.fromAccount = msg.sessionId
                        this.direct = MsgDirectionEnum.In
                    }
                    adapter.resendMessage(soulDiceMessage, true)
                    adapter.scrollToLatest()

                    // After 1.5 seconds the result tip is added; with myNum 2 and soulNum 4, win
                    // is false and the asker's nick is named.
                    CommUtil.runOnMainThreadDelayed(1500) {
                        val win = myNum.element > soulNum
                        val winNick = if (win) UserManager.getNickName2() else msg.fromNick
                        // The tip carries type 706 and winAccId, which is the current account on a
                        // win and the session id otherwise.
                        val tip = MessageManager.createTipMessage(msg.sessionId, msg.sessionType, "${winNick}获胜，等待${winNick}提问", mapOf("winAccId" to if (win) UserManager.getNeteaseAccid2() else msg.sessionId, "type" to 706))
                        adapter.appendMessage(tip)

                        //获胜者操作弹窗
                        if (win && activity.isResumedAndAlive) {
                            ChatDialogs.showSoulQuestionDelayed(msg.sessionId, false)
                        }
                    }

                }
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.nim_item_msg_soul_ask

}
