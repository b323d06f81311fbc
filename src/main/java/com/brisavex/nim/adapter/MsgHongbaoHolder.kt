/*
 * Renders a chat message carrying a HongbaoAttachment as a red-packet bubble and handles taps on
 * it. onBindView looks up the views on each bind. It then sets which of the bomb, circle, top and
 * mask overlays show and picks the action label from the attachment's state: unreceived, received,
 * or otherwise expired. Finally it fills the content text. A tap opens HongbaoDetailActivity or a
 * reused HongbaoDialog, whose callbacks write the new state and the serialized entity back into
 * the attachment. They then persist the message through MessageManager.updateMessage and redraw
 * the item with refreshItem.
 */
package com.brisavex.nim.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.brisavex.library.ResourceHelper
import com.brisavex.base.components.SoundComponent
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.entity.user.HongbaoEntity
import com.brisavex.base.util.JsonUtil
import com.brisavex.base.util.StringUtil
import com.brisavex.nim.R
import com.brisavex.nim.dialog.HongbaoDialog
import com.brisavex.nim.hongbao.HongbaoDetailActivity
import com.brisavex.nim.manager.MessageManager
import com.brisavex.nim.model.attachment.HongbaoAttachment
import com.brisavex.nim.model.attachment.HongbaoTipAttachment
import com.netease.nimlib.sdk.msg.model.IMMessage

class MsgHongbaoHolder(adapter: MsgAdapter) : MsgBaseHolder(adapter) {

    /**
     * Created on the first tap that needs it, then reused for later taps on this holder.
     */
    private var hongbaoDialog: HongbaoDialog? = null

    private lateinit var mTop: ImageView
    private lateinit var mCircle: ImageView
    private lateinit var mBomb: ImageView
    private lateinit var mContent: TextView
    private lateinit var mMask: View
    private lateinit var mAction: TextView

    override fun getLayoutId(): Int {
        return R.layout.nim_item_msg_hongbao
    }

    /**
     * The view fields are assigned here before showStatus, initAction and initContent read them;
     * attachments of any other type leave the item untouched.
     */
    override fun onBindView(view: View, msg: IMMessage, position: Int) {
        val attachment = msg.attachment
        if (attachment is HongbaoAttachment) {
            mTop = view.findViewById(R.id.ivHongbaoTop)
            mCircle = view.findViewById(R.id.ivHongbaoCircle)
            mBomb = view.findViewById(R.id.ivHongbaoBomb)
            mContent = view.findViewById(R.id.tvHongbaoContent)
            mMask = view.findViewById(R.id.rlHongbaoMask)
            mAction = view.findViewById(R.id.tvHongbaoAction)

            // Unreceived is tested before received, and every other state falls to the expired
            // branch, the only one that shows the mask.
            if (attachment.isUnReceived){
                if (attachment.isBomb){
                    // Bomb packets show the bomb and top images; plain packets show the circle and
                    // top instead.
                    showStatus(true, false, true, false)
                } else {
                    showStatus(false, true, true, false)
                }
                initAction("点击查看>", R.color.yellow_fddb01)
            } else if (attachment.isReceived){
                showStatus(false, false, false, false)
                initAction("已领取>", R.color.white)
            } else {
                showStatus(false, false, false, true)
                initAction("红包已过期>", R.color.white)
            }

            initContent(attachment)
        }
    }

    private fun initAction(action: String, colorId: Int){
        mAction.text = action
        mAction.setTextColor(ResourceHelper.instance.getColor(colorId))
    }

    /**
     * Bomb packets ignore content: boomNum 7 and totalCoin 100 give "炸弹尾数：7" and "红包金币：100" on two
     * lines. A null content becomes empty and hides the text.
     */
    private fun initContent(attachment: HongbaoAttachment) {
        val text = if (attachment.isBomb) {
            String.format("炸弹尾数：%d\n红包金币：%d", attachment.boomNum, attachment.totalCoin)
        } else attachment.content ?: ""

        if (StringUtil.instance.isNotBlank(text)) {
            mContent.text = text
            mContent.visibility = View.VISIBLE
        } else {
            mContent.visibility = View.INVISIBLE
        }
    }

    /**
     * message is force-unwrapped, so a tap expects the holder to have been bound.
     */
    override fun onItemClicked() {
        val attachment = message!!.attachment
        if (attachment is HongbaoAttachment) {
            // needToDetail sends the user to the detail screen, and HongbaoDialog is shown only
            // when it is false.
            if (attachment.needToDetail()) {
                HongbaoDetailActivity.start(activity, attachment.packetId)
            } else {
                showHongbaoDialog(attachment)
            }
        }
    }

    private fun showHongbaoDialog(attachment: HongbaoAttachment) {
        if (hongbaoDialog == null) {
            hongbaoDialog = HongbaoDialog(activity!!)
        }
        // The callback closes over this attachment and this holder's message, so its updates land
        // on the tapped item.
        hongbaoDialog!!.show(attachment, attachment.hongbaoEntity, object : HongbaoDialog.Callback {
            // Updates the attachment to expired with the returned entity and saves the message.
            // After refreshItem, the next bind takes the expired branch.
            override fun onExpired(hongbao: HongbaoEntity) {
                attachment.setStateToExpired()
                val entityJson = JsonUtil.instance.toJson(hongbao)
                attachment.entity = entityJson
                message!!.attachment = attachment
                MessageManager.updateMessage(message!!)
                refreshItem()
            }

            // isMySelfReceiveBomb chooses the bomb sound over the success sound. The tip is sent
            // before the original message is marked received and saved.
            override fun onReceived(hongbaoEntity: HongbaoEntity) {
                //5.播放音效 6.发送领取红包成功的Tip消息 7.更新当前消息 8.详情
                if (hongbaoEntity.isMySelfReceiveBomb){
                    SoundComponent.instance.play("assets://sound/hongbao_bomb.mp3")
                } else {
                    SoundComponent.instance.play("assets://sound/hongbao_succ.mp3")
                }
                sendHongbaoTipMessage(hongbaoEntity)
                attachment.setStateToReceived()
                val entityJson = JsonUtil.instance.toJson(hongbaoEntity)
                attachment.entity = entityJson
                message!!.attachment = attachment
                MessageManager.updateMessage(message!!)
                refreshItem()
                // The dialog is dismissed before onDetail opens HongbaoDetailActivity for this
                // packetId.
                hongbaoDialog!!.dismiss()
                onDetail()
            }

            override fun onDetail() {
                HongbaoDetailActivity.start(activity, attachment.packetId)
            }
        })
    }

    /**
     * 发送领取tip
     */
    private fun sendHongbaoTipMessage(hongbaoEntity: HongbaoEntity) {
        // packetType is 1 for a bomb packet, and boomState is 1 when the current user hit the
        // bomb. The receiver is the current user's accid, and the tip goes to the same session as
        // the packet message.
        val attachment = HongbaoTipAttachment()
        attachment.setPacketType(if (hongbaoEntity.isBomb) 1 else 0)
        attachment.setOwnerAccId(hongbaoEntity.owner.neteaseAccid)
        attachment.setReceiverAccid(UserManager.instance.accid)
        attachment.setBoomState(if (hongbaoEntity.isMySelfReceiveBomb) 1 else 0)
        msgAdapter.addMessage(
            MessageManager.createCustomMessage(message!!.sessionId, message!!.sessionType, attachment)
        )
    }

    /**
     * Hidden images use INVISIBLE and keep their layout space, while a hidden mask uses GONE and
     * takes none.
     */
    private fun showStatus(showBomb: Boolean, showCircle: Boolean, showTop: Boolean, showMask: Boolean){
        mBomb.visibility = if (showBomb) View.VISIBLE else View.INVISIBLE
        mCircle.visibility = if (showCircle) View.VISIBLE else View.INVISIBLE
        mTop.visibility = if (showTop) View.VISIBLE else View.INVISIBLE
        mMask.visibility = if (showMask) View.VISIBLE else View.GONE
    }
}
