/*
 * Shows a popup above a chat message with actions to add its image to favourite emojis, revoke,
 * delete, copy or forward it. show() stores the message and any sticker or image URL, sets each
 * row's visibility, then measures the popup and positions it. Each click handler dismisses the
 * popup first and then acts on the stored message. Revoking is limited to the sender's own
 * messages within two minutes, or to Lv7 family members in family and reception rooms.
 */
package chat.dialog

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import app.api2.NimChatCache
import app.api2.SocialApi
import app.popup.BasePopupWindow
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.AccountFormatter
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.entity.Result
import com.brisavex.base.module.FamilyManager
import com.brisavex.base.util.CommUtil
import com.brisavex.nim.InviteActivity
import com.brisavex.nim.R
import com.brisavex.nim.emoticon.EmojiInfo
import com.brisavex.nim.emoticon.EmoticonManager
import com.brisavex.nim.message.attachment.StickerAttachment
import com.brisavex.nim.proxy.ChatProxy
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment
import com.netease.nimlib.sdk.msg.attachment.VideoAttachment
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage

/**
 * 聊天消息操作弹窗：添加表情、撤回、删除、复制、转发
 */
class ChatActionPopup(private val activity: Activity, private val chatProxy: ChatProxy) :
    BasePopupWindow(activity, View.inflate(activity, R.layout.nim_dialog_chat_action, null), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) {
    /**
     * Set by every show() call and read later by the click handlers. Before the first show() it is
     * null, and copy, delete and revoke then return without doing anything.
     */
    private var message: IMMessage? = null
    /**
     * URL of the message's sticker or image attachment, or null. show() resets it each time, so a
     * previous message's URL never carries over.
     */
    private var stickerUrl: String? = null
    private lateinit var addEmojiView: View
    private lateinit var revokeView: View
    private lateinit var deleteView: View
    private lateinit var copyView: View
    private lateinit var forwardView: View

    /**
     * Binds the five rows once. Each handler reads message only when clicked, so show() must run
     * before a row can act.
     */
    override fun initContentView(contentView: View?) {
        if (contentView == null) return
        addEmojiView = contentView.findViewById(R.id.tvAddEmoji)
        revokeView = contentView.findViewById(R.id.tvRevoke)
        deleteView = contentView.findViewById(R.id.tvDelete)
        copyView = contentView.findViewById(R.id.tvCopy)
        forwardView = contentView.findViewById(R.id.tvForward)
        addEmojiView!!.setOnClickListener { addEmoji() }
        revokeView!!.setOnClickListener { revokeMessage() }
        deleteView!!.setOnClickListener { deleteMessage() }
        copyView!!.setOnClickListener { copyContent() }
        forwardView!!.setOnClickListener {
            dismiss()
            InviteActivity.startForward(activity, message!!)
        }
    }

    /**
     * Posts only when a URL was captured. On success the returned emojiId and that URL are
     * registered together as a favourite; a failed result does nothing.
     */
    private fun addEmoji() {
        dismiss()
        val url = stickerUrl
        if (!url.isNullOrEmpty())
            SocialApi.insertEmoji(url, object : BaseResultObserver<Result<EmojiInfo>>() {
                override fun onResult2(data: Result<EmojiInfo>) {
                    if (data.isSuccess) {
                        CommUtil.showToast("表情添加成功")
                        // The captured url is read here rather than the stored stickerUrl, so a
                        // show() for another message before the response arrives cannot pair this
                        // emojiId with a different URL.
                        EmoticonManager.addFavors(listOf(data.data!!.emojiId), listOf(url))
                    }
                }
            })
    }

    private fun copyContent() {
        dismiss()
        val msg = message ?: return
        AppHelper.copyToClipboard(msg.content, "content", "已复制到剪贴板")
    }

    private fun deleteMessage() {
        dismiss()
        val msg = message ?: return
        chatProxy.removeMessage(msg)
    }

    private fun revokeMessage() {
        dismiss()
        val msg = message ?: return
        chatProxy.revokeMessage2(msg)
    }

    /**
     * The delete row's visibility is never changed here, so it shows for every message. For
     * example, a text message shows copy and forward, and an image shows forward and possibly
     * add-emoji.
     */
    fun show(attachView: View, message: IMMessage) {
        this.message = message
        stickerUrl = null
        val attachment = message.attachment
        val isSticker = attachment is StickerAttachment
        if (attachment is StickerAttachment) {
            stickerUrl = attachment.url
        }
        val isImage = attachment is ImageAttachment
        if (attachment is ImageAttachment) {
            stickerUrl = attachment.url
        }
        val url = stickerUrl
        // A blank URL, or one that is already a favourite, hides add-emoji.
        val canAddEmoji = !url.isNullOrBlank() &&
                !EmoticonManager.isFavorEmoticon(url)
        // Add-emoji also needs the message type to be custom or image.
        val showAddEmoji = (message.msgType == MsgTypeEnum.custom || message.msgType == MsgTypeEnum.image) && canAddEmoji
        val canRevoke = canRevoke(message)
        val canCopy = message.msgType == MsgTypeEnum.text
        val canForward = message.msgType == MsgTypeEnum.text || isImage ||
                attachment is VideoAttachment || isSticker
        addEmojiView?.visibility = if (showAddEmoji) View.VISIBLE else View.GONE
        revokeView?.visibility = if (canRevoke) View.VISIBLE else View.GONE
        copyView?.visibility = if (canCopy) View.VISIBLE else View.GONE
        forwardView?.visibility = if (canForward) View.VISIBLE else View.GONE
        // measure(0, 0) passes unspecified specs, so measuredWidth and measuredHeight are known
        // before showing. The offsets on the next line depend on them.
        contentView.measure(0, 0)
        // x centres the popup on the anchor: an anchor 300 px wide and a popup 200 px wide give x
        // = 50. y lifts the popup by its own height plus the anchor's height, so it sits above the
        // anchor instead of below it.
        this.showAsDropDown(attachView, (attachView.width - contentView.measuredWidth) / 2, -contentView.measuredHeight - attachView.measuredHeight)
    }

    private fun canRevoke(message: IMMessage): Boolean {
        // The window is 2 * 60 * 1000 = 120000 ms. A message sent 90 s ago passes this check, and
        // one sent 150 s ago returns false.
        if (System.currentTimeMillis() - message.time > 2 * 60 * 1000L) {
            return false// 2分钟内可撤销
        }
        when (message.msgType) {
            MsgTypeEnum.text, MsgTypeEnum.audio, MsgTypeEnum.video, MsgTypeEnum.avchat, MsgTypeEnum.image -> {
                // 都支持
            }

            else -> {
                // Other message types pass only when they carry a sticker attachment.
                if (message.attachment !is StickerAttachment) {
                    return false
                }
            }
        }
        // For outgoing messages, the current uid must equal the uid parsed from fromAccount.
        if (message.direct == MsgDirectionEnum.Out) {
            // 自己的消息撤回
            return UserManager.getUid2() == AccountFormatter.toUid(message.fromAccount)
        } else {
            // 有Lv7权限的家族成员可以撤回家族房间和接待房间的消息
            if (NimChatCache.isKindFourOrSeven(chatProxy.getChatType())) {
                // For incoming messages, revoking needs one of the isKindFourOrSeven chat types
                // and a family for the current user.
                val familyManager = FamilyManager.instance
                if (familyManager.hasFamily()) {
                    // In the selected family's own room, the user needs Lv7 permission.
                    if (message.sessionId == familyManager.selectedFamily?.roomId) {
                        if (familyManager.currentFamily!!.selfMember?.hasLv7Permission() != true) {
                            return false
                        }
                    } else if (message.sessionId == familyManager.currentReception?.roomId.toString()) {
                        if (familyManager.currentFamilyId != familyManager.currentReception?.familyId) {
                            return false
                        }
                        if (familyManager.currentFamily!!.selfMember?.hasLv7Permission() != true) {
                            return false
                        }
                    } else {
                        return false
                    }
                    return true
                }
            }
        }
        // Reached for incoming messages outside those chat types, or when the user has no family.
        return false
    }
}
