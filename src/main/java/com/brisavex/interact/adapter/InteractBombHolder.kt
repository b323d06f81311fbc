/*
 * Shows a bomb red-packet message as a single image whose level follows the packet state. Tapping
 * it either opens the packet detail page or shows the receive dialog, with a callback tied to the
 * tapped attachment. When the dialog reports a result, the callback moves the attachment to a new
 * state. It then records that state by packet id, refreshes the item through the adapter and,
 * after a receive, posts a local tip, preloads a sound and plays a drop animation. The detail page
 * opens once the animation time has passed.
 */
package com.brisavex.interact.adapter

import android.view.View
import android.view.ViewGroup
import chat.dialog.BombRedPacketDialog
import chat.dialog.RedPacketDialog
import com.brisavex.base.components.MediaManager
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.entity.user.HongbaoEntity
import com.brisavex.nim.hongbao.HongbaoDetailActivity
import com.brisavex.nim.model.attachment.RedPacketAttachment
import com.brisavex.party.R
import com.brisavex.party.model.entity.PartyMessage
import com.brisavex.mask.proxy.MaskProxy as PartyRoomManage
import com.brisavex.view.ss.SuperImageView
import app.gift.DroppingParams
import app.gift.GiftAnimationManager
import app.gift.ParamsTask
import com.brisavex.base.util.CommUtil
import home.state.PartySettings

class InteractBombHolder(adapter: InteractChatAdapter) : InteractBaseHolder(adapter) {

    override fun getLayoutId(): Int {
        return R.layout.party_item_room_bomb
    }

    /**********************************************************************************************************************************************
     * 拆炸弹：１.补发炸弹提示语；２.更新全局消息状态；３.播放音效特效；
     **********************************************************************************************************************************************/

    //补发炸弹提示语
    private fun sendPacketTipMessage(entity: HongbaoEntity) {
        // The tip wording depends on isMySelfReceiveBomb; both variants are sent with onlyLocal =
        // true.
        if (entity.isMySelfReceiveBomb) {
            PartyRoomManage.sendTipMessage(-1, "【" + UserManager.getNickName2()
                    + "】踩中了【" + entity.owner?.nickName
                    + "】的炸弹红包，赔付全额钻石", onlyLocal = true)
        } else {
            PartyRoomManage.sendTipMessage(-1, "【" + UserManager.getNickName2()
                    + "】领取了【" + entity.owner?.nickName + "】的炸弹红包", onlyLocal = true)
        }
    }

    //更新全局消息状态
    private fun updateLocalMessage(attachment: RedPacketAttachment, entity: HongbaoEntity) {
        // The state is first stored by packet id in PartySettings, independent of any view.
        PartySettings.setBombPacketState(entity.packetId, attachment.stateType)
        val local = message
        // The holder's message field may now belong to another item, so its value is replaced only
        // when the packet ids match.
        if (local != null && (local.value as? RedPacketAttachment)?.packetId == attachment.packetId) {
            local.value = attachment
        }
        // The adapter is asked to refresh even when the message was not replaced.
        chatAdapter.refreshItem(local)
    }

    override fun onBindView(contentView: View, msg: PartyMessage, i: Int) {
        val flContent = contentView as? ViewGroup ?: return
        // The content layout's first child must be a SuperImageView; otherwise nothing is bound
        // and no click listener is set.
        val ivBomb = flContent.getChildAt(0) as? SuperImageView ?: return
        val attachment = msg.value as? RedPacketAttachment
        attachment ?: return
        // stateType 1, 2 and 3 map to levels 0, 1 and 2; any other value, for example 0 or 4, maps
        // to level 3.
        when (attachment.stateType) {
            1 -> ivBomb.srcLevel = 0
            2 -> ivBomb.srcLevel = 1
            3 -> ivBomb.srcLevel = 2
            else -> ivBomb.srcLevel = 3
        }
        ivBomb.setOnClickListener {
            // The attachment is read again from the message field when clicked, so a state written
            // by updateLocalMessage is used instead of the one seen at bind time.
            if (message == null) return@setOnClickListener
            val currentAttachment = message!!.value as? RedPacketAttachment
            if (currentAttachment == null) {
                return@setOnClickListener
            }
            // Packets that only need their details go straight to the detail page; the rest open
            // the dialog.
            if (currentAttachment.needToDetail()) {
                HongbaoDetailActivity.start(activity, currentAttachment.packetId)
            } else {
                BombRedPacketDialog(activity).show(msg.avatar, msg.name, currentAttachment, BombReceiveCallback(currentAttachment, this))
            }
        }
    }

    /**
     * Holds the attachment the dialog was opened for and mutates it in place before the holder
     * stores and refreshes it.
     */
    private class BombReceiveCallback(val attachment: RedPacketAttachment,
                                      val holder: InteractBombHolder) : RedPacketDialog.RedPacketCallback {

        override fun onResultShown(entity: HongbaoEntity) {
            var needUpdate = false
            // A state is changed only when it differs from the current one: completed while still
            // unreceived becomes full, and any other state becomes expired unless already expired.
            if (entity.isReceiveCompleted && attachment.isUnReceivedState) {//已领完
                attachment.setFullState()
                needUpdate = true
            } else if (entity.isOtherState && !attachment.isExpiredState) {
                attachment.setExpireState()
                needUpdate = true
            }
            if (needUpdate) {
                holder.updateLocalMessage(attachment, entity)
            }
        }

        override fun onReceived(entity: HongbaoEntity) {
            // The state is set to received before updateLocalMessage, so the stored state and the
            // refreshed item both show it.
            attachment.setReceivedState()
            holder.updateLocalMessage(attachment, entity)
            holder.sendPacketTipMessage(entity)
            // The sound is chosen by whether the current user hit the bomb.
            MediaManager.preload(if (entity.isMySelfReceiveBomb) "assets://sound/hongbao_bomb.mp3" else "assets://sound/hongbao_succ.mp3")
            //播放特效
            val params = DroppingParams()
            // Once the drop animation has run its time, onDismiss opens the packet detail page.
            params.status = 2
            params.config = DroppingParams.createConfig(2, if (entity.isMySelfReceiveBomb) "http://media.example/3108e8b26a6a415f88113690c005fc4f.gif" else "http://media.example/e0d11f12122d4a94adefdc93b30f7f7b.gif")
            // The delayed onDismiss is scheduled before the animation starts; config is read with
            // !!, so createConfig must return a config.
            CommUtil.runOnMainThreadDelayed(params.config!!.totalTime) { onDismiss() }
            GiftAnimationManager.playAnimation(params)
        }

        override fun onDismiss() {
            // Uses the holder's activity, so convert must already have run on that holder.
            HongbaoDetailActivity.start(holder.activity, attachment.packetId)
        }
    }
}
