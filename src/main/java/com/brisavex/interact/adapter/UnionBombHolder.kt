/*
 * Binds a bomb red packet row in the union chat and runs the packet flow that starts from its flag
 * icon. Binding shows the sender title and sets the flag image level from the attachment state. A
 * tap opens the detail page when the packet needs it. Otherwise it opens a BombRedPacketDialog,
 * whose RedPacketCallback updates the attachment state, saves it through PartySettings and
 * refreshes the row with updateLocalMessage. After the user receives a packet, the callback also
 * posts a room tip, preloads a sound, plays a drop animation and then opens the detail page.
 */
package com.brisavex.interact.adapter

import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import app.gift.DroppingParams
import app.gift.GiftAnimationManager
import app.gift.ParamsTask
import com.brisavex.base.util.CommUtil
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
import home.state.PartySettings

class UnionBombHolder(adapter: UnionChatAdapter) : UnionChatBaseHolder(adapter) {
    override fun onBindView(itemView: View, item: PartyMessage, position: Int) {
        val tvContent: TextView = itemView.findViewById(R.id.tvContent)
        val ivBombFlag: SuperImageView = itemView.findViewById(R.id.ivBombFlag)
        tvContent.movementMethod = LinkMovementMethod.getInstance()
        // An empty text gives only the badges and the sender name.
        tvContent.text = getTitleSpan("")
        val attachment = item.value as? RedPacketAttachment
        if (attachment != null) {
            // packet state selects the level of the flag image
            val flag = when (attachment.stateType) {
                1 -> 0
                2 -> 1
                3 -> 2
                else -> 3
            }
            ivBombFlag.srcLevel = flag
            ivBombFlag.setOnClickListener {
                // The value is read again at tap time because updateLocalMessage may have replaced
                // it after this bind.
                val packet = item.value as? RedPacketAttachment ?: return@setOnClickListener
                if (packet.needToDetail()) {
                    HongbaoDetailActivity.start(activity, packet.packetId)
                } else {
                    BombRedPacketDialog(activity).show(item.avatar, item.name, packet, RedPacketCallback(packet, this, item))
                }
            }
        }
    }

    /**
     * Keeps the attachment, holder and message of the tapped row so that dialog results are
     * written back to that same message.
     */
    class RedPacketCallback(private val attachment: RedPacketAttachment, private val holder: UnionBombHolder, private val message: PartyMessage) : RedPacketDialog.RedPacketCallback {
        override fun onResultShown(entity: HongbaoEntity) {
            val needSaveDb: Boolean
            // A completed packet moves from unreceived to full, and any other state moves a packet
            // that has not yet expired to expired. In every remaining case the attachment and the
            // stored state are left as they are.
            if (entity.isReceiveCompleted && attachment.isUnReceivedState) {
                attachment.setFullState()
                needSaveDb = true
            } else if (entity.isOtherState && !attachment.isExpiredState) {
                attachment.setExpireState()
                needSaveDb = true
            } else {
                needSaveDb = false
            }
            // Storage and the row are touched only when one of the branches above changed the
            // state.
            if (needSaveDb) {
                holder.updateLocalMessage(message, attachment, entity)
            }
        }

        override fun onReceived(entity: HongbaoEntity) {
            attachment.setReceivedState()
            holder.updateLocalMessage(message, attachment, entity)
            holder.sendPacketTipMessage(entity)
            // The sound depends on whether the user hit the bomb.
            MediaManager.preload(if (entity.isMySelfReceiveBomb) "assets://sound/hongbao_bomb.mp3" else "assets://sound/hongbao_succ.mp3")
            val config = DroppingParams()
            config.animType = 2
            config.config = DroppingParams.createConfig(2, if (entity.isMySelfReceiveBomb) "http://media.example/3108e8b26a6a415f88113690c005fc4f.gif" else "http://media.example/e0d11f12122d4a94adefdc93b30f7f7b.gif")
            // When the drop animation has run its time, the detail page opens, the same as on
            // dismiss.
            CommUtil.runOnMainThreadDelayed(config.config!!.totalTime) { this@RedPacketCallback.onDismiss() }
            GiftAnimationManager.playAnimation(config)
        }

        override fun onDismiss() {
            HongbaoDetailActivity.start(holder.activity, attachment.packetId)
        }
    }

    /**
     * Posts a room message that names the current user and the packet owner, using the payout
     * wording when the user hit the bomb.
     */
    fun sendPacketTipMessage(entity: HongbaoEntity) {
        if (entity.isMySelfReceiveBomb) {
            PartyRoomManage.sendRoomMessage(-1, "【${UserManager.getNickName2()}】踩中了【${entity.owner?.nickName}】的炸弹红包，赔付全额钻石", 0, null, true)
        } else {
            PartyRoomManage.sendRoomMessage(-1, "【${UserManager.getNickName2()}】领取了【${entity.owner?.nickName}】的炸弹红包", 0, null, true)
        }
    }

    fun updateLocalMessage(message: PartyMessage, attachment: RedPacketAttachment, entity: HongbaoEntity) {
        // The state is saved under the packet id before the row refreshes, so it is stored outside
        // this message as well.
        PartySettings.setBombPacketState(attachment.packetId, attachment.stateType)
        message.value = attachment
        adapter.refreshItem(message)
    }
}
