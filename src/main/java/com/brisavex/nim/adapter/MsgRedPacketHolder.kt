/*
 * Binds a chat row that shows a red packet message. It picks the normal or the bomb layout from
 * the attachment's type. Tapping the row either opens the detail screen or a claim dialog,
 * depending on needToDetail. The dialog callbacks change the attachment's state, write the
 * returned entity back into the message, refresh the row, and send a tip message into the same
 * session. The show methods rely on the binding field that onBindChildView assigns, so they can
 * only run after it.
 */
package com.brisavex.nim.adapter

import android.view.View
import com.brisavex.base.library.AppHelper
import com.brisavex.base.components.MediaManager
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.entity.user.HongbaoEntity
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.toJson
import com.brisavex.nim.R
import com.brisavex.nim.hongbao.HongbaoDetailActivity
import com.brisavex.nim.manager.MessageManager
import com.brisavex.nim.model.attachment.RedPacketAttachment
import com.brisavex.nim.model.attachment.RedPacketTipAttachment
import com.brisavex.nim.proxy.UserInfoProxy
import com.netease.nimlib.sdk.msg.model.IMMessage
import app.binding2.HongbaoBombBinding
import app.gift.DroppingParams
import app.gift.GiftAnimationManager
import app.gift.ParamsTask
import chat.dialog.BombRedPacketDialog
import chat.dialog.RedPacketDialog

class MsgRedPacketHolder(adapter: ChatMessageAdapter) : MsgBaseHolder(adapter) {
    /**
     * Reassigned on every bind, so it always refers to the view that was bound most recently.
     */
    private lateinit var binding: HongbaoBombBinding
    
    /**
     * 发送红包存根提示消息
     */
    internal fun sendPacketTipMessage(message: IMMessage, entity: HongbaoEntity) {
        // The owner's accid comes from the entity, and the receiver is always the current user.
        // Both flags are stored as ints, with 1 for bomb or bomb-hit and 0 otherwise.
        val attachment = RedPacketTipAttachment()
        attachment.packetType = if (entity.isBomb) 1 else 0
        attachment.setOwnerAccId(entity.getOwner().neteaseAccid)
        attachment.setReceiverAccid(UserManager.getNeteaseAccid2())
        attachment.setBoomState(if (entity.isMySelfReceiveBomb) 1 else 0)

        val customMessage = MessageManager.createCustomMessage(message.sessionId, message.sessionType,
            attachment, null, false)
        // The tip is a new custom message in the original message's session and type, handed to
        // the adapter to send.
        msgAdapter.resendMessage(customMessage)
    }

    /**
     * Keeps a reference to the dialog so that onReceived can close it before the detail screen
     * opens.
     */
    private class NormalReceiveCallback(private val attachment: RedPacketAttachment,
                                        private val holder: MsgRedPacketHolder,
                                        private val message: IMMessage,
                                        private val dialog: RedPacketDialog):
        RedPacketDialog.RedPacketCallback {
        /**
         * Any result shown without a claim marks the packet expired, whatever the entity says, and
         * saves that state.
         */
        override fun onResultShown(entity: HongbaoEntity) {
            attachment.setExpireState()
            holder.updateLocalMessage(message, attachment, entity)
        }

        /**
         * The order is: close the dialog, set the received state, save it, post the tip, then open
         * the details.
         */
        override fun onReceived(entity: HongbaoEntity) {
            dialog.dismiss()
            MediaManager.preload("assets://sound/hongbao_succ.mp3")
            attachment.setReceivedState()
            // 更新本地消息
            holder.updateLocalMessage(message, attachment, entity)
            // 发送消息领取提示
            holder.sendPacketTipMessage(message, entity)

            // Reuses the dismiss path, so a successful claim also lands on the detail screen.
            onDismiss()
        }

        override fun onDismiss() {
            HongbaoDetailActivity.start(holder.activity, attachment.packetId)
        }
    }

    /**
     * Has no dialog reference, so a claim here does not close the bomb dialog itself.
     */
    private class BombReceiveCallback(private val attachment: RedPacketAttachment,
                                        private val holder: MsgRedPacketHolder,
                                        private val message: IMMessage):
        RedPacketDialog.RedPacketCallback {
        override fun onResultShown(entity: HongbaoEntity) {
            // Saves only on a real transition. For example, completed with unreceived becomes full
            // and is saved. A later result with the attachment already full skips the first
            // branch.
            var needUpdate = false
            if (entity.isReceiveCompleted && attachment.isUnReceivedState) {
                attachment.setFullState()
                needUpdate = true
            } else if (entity.isOtherState && !attachment.isExpiredState) {
                attachment.setExpireState()
                needUpdate = true
            }
            if (needUpdate) {
                holder.updateLocalMessage(message, attachment, entity)
            }
        }

        override fun onReceived(entity: HongbaoEntity) {
            attachment.setReceivedState()
            // 更新本地消息
            holder.updateLocalMessage(message, attachment, entity)
            // 发送消息领取提示
            holder.sendPacketTipMessage(message, entity)

            // Both the sound and the drop GIF below depend on whether the current user hit the
            // bomb.
            MediaManager.preload(if (entity.isMySelfReceiveBomb)
                "assets://sound/hongbao_bomb.mp3" else "assets://sound/hongbao_succ.mp3")

            // 播放礼物交互
            val params = DroppingParams()
            params.animType = 2
            params.config = DroppingParams.createConfig(2, if (entity.isMySelfReceiveBomb)
                "http://media.example/3108e8b26a6a415f88113690c005fc4f.gif"
            else "http://media.example/e0d11f12122d4a94adefdc93b30f7f7b.gif")
            // The detail screen opens once the drop animation has run its time, rather than
            // directly from the claim.
            CommUtil.runOnMainThreadDelayed(params.config!!.totalTime) { onDismiss() }
            // The delayed detail task is scheduled before playback starts. Its delay is taken from
            // the same config that is passed here.
            GiftAnimationManager.playAnimation(params)
        }

        override fun onDismiss() {
            HongbaoDetailActivity.start(holder.activity, attachment.packetId)
        }
    }

    /**
     * Stores the entity as JSON inside the attachment, sets the attachment back onto the message,
     * then asks the adapter to refresh that message so the row shows the new state.
     */
    internal fun updateLocalMessage(message: IMMessage, attachment: RedPacketAttachment, entity: HongbaoEntity) {
        attachment.setEntity(toJson(entity))
        message.attachment = attachment
        msgAdapter.refreshMessage(message)
    }

    override fun onBindChildView(childView: View, msg: IMMessage, position: Int) {
        binding = HongbaoBombBinding.bind(childView)
        // A message whose attachment is not a red packet leaves the row exactly as it was bound.
        val attachment = msg.attachment as? RedPacketAttachment ?: return

        if (attachment.isBombType) {
            showBombPacket(msg, attachment)
        } else {
            showNormalPacket(msg, attachment)
        }
    }

    private fun showNormalPacket(message: IMMessage, attachment: RedPacketAttachment) {
        binding.normalArea.visibility = View.VISIBLE
        binding.bombArea.visibility = View.GONE

        // INVISIBLE keeps the space these views take up in the layout, while the mask below uses
        // GONE.
        binding.hongbaoCircle.visibility = if (attachment.isUnReceivedState) View.VISIBLE else View.INVISIBLE
        binding.hongbaoTop.visibility = if (attachment.isUnReceivedState) View.VISIBLE else View.INVISIBLE

        binding.hongbaoMask.visibility = if (attachment.isOtherState) View.VISIBLE else View.GONE

        // Any state that is neither unreceived nor received falls into the last branch.
        binding.hongbaoAction.text = when {
            attachment.isUnReceivedState -> "点击查看>"
            attachment.isReceivedState -> "已领取>"
            else -> "红包已过期>"
        }

        // The action text is yellow only while the packet is unreceived. Every other state uses
        // white.
        binding.hongbaoAction.setTextColor(AppHelper.getColor(if (attachment.isUnReceivedState)
            R.color.yellow_fddb01 else R.color.white))

        // Blank or null content hides the text but keeps its space.
        if (attachment.content.isNullOrBlank()) {
            binding.hongbaoContent.visibility = View.INVISIBLE
        } else {
            binding.hongbaoContent.visibility = View.VISIBLE
            binding.hongbaoContent.text = attachment.content
        }

        // The click reads the attachment's current state, so a claim that changes the state also
        // changes what the next tap does.
        binding.normalArea.setOnClickListener {
            if (attachment.needToDetail()) {
                // 跳转至详情
                HongbaoDetailActivity.start(activity, attachment.packetId)
            } else {
                showNormalDialog(message, attachment)
            }
        }
    }

    private fun showNormalDialog(message: IMMessage, attachment: RedPacketAttachment) {
        // The dialog is passed into its own callback so the callback can close it after a claim.
        val dialog = RedPacketDialog(activity)
        dialog.show(attachment, attachment.hongbaoEntity,
            NormalReceiveCallback(attachment, this, message, dialog))
    }

    private fun showBombPacket(message: IMMessage, attachment: RedPacketAttachment) {
        binding.normalArea.visibility = View.GONE
        binding.bombArea.visibility = View.VISIBLE
        // Avatar and nickname come from the sender fields of the base holder.
        AppHelper.loadImageWithPlaceholder(fromAvatar, binding.avatar)
        val name = UserInfoProxy.getDisplayName(message.fromAccount, fromNickname)

        binding.bombTitle.text = String.format("%s的炸弹红包", name)
        // Every state except unreceived shows the selected look. The mask below follows the same
        // split.
        if (attachment.isUnReceivedState) {
            binding.bombState.isSelected = false
        } else {
            binding.bombState.isSelected = true
        }
        binding.bombContent.text = attachment.bombContent
        binding.bombMask.visibility = if (attachment.isUnReceivedState) View.GONE else View.VISIBLE
        binding.bombArea.setOnClickListener {
            if (attachment.needToDetail()) {
                // 跳转至详情
                HongbaoDetailActivity.start(activity, attachment.packetId)
            } else {
                showBombDialog(message, attachment)
            }
        }
    }

    private fun showBombDialog(message: IMMessage, attachment: RedPacketAttachment) {
        // The bomb dialog gets the sender's avatar and nickname, plus the attachment.
        BombRedPacketDialog(activity).show(fromAvatar, fromNickname, attachment,
            BombReceiveCallback(attachment, this, message))
    }

    /**
     * The layout holds both areas, and each bind hides one of them.
     */
    override fun getLayoutId() = R.layout.nim_item_msg_red_packet
}
