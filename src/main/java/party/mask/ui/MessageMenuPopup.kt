/*
 * Builds a popup menu for one chat message whose copy and revoke entries appear only when allowed.
 * Copy puts the chat text on the clipboard. Revoke sends a custom message naming the message and
 * both users, passes the same fields to the view listener if one is set, and dismisses the popup.
 */
package party.mask.ui

import android.view.View
import app.ui.BaseActivity
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.UserManager
import com.brisavex.party.R
import com.brisavex.party.model.entity.PartyMessage
import com.brisavex.mask.proxy.MaskProxy as PartyRoomManage
import app.popup.BasePopupWindow

/**
 * 消息弹出菜单：复制消息、撤回消息。
 */
internal class MessageMenuPopup(
    private val message: PartyMessage,
    private val canRevoke: Boolean,
    activity: BaseActivity,
    rootView: View
) : BasePopupWindow(activity, rootView, -2, -2) {

    // The base constructor calls initContentView before this class's properties are set, so the
    // menu is built from init instead.
    override fun initContentView(view: View) {}

    init {
        initView(contentView)
    }

    private fun initView(view: View) {
        val copyText = message.chatText
        // Null or blank text leaves the copy entry untouched and without a click handler.
        if (!copyText.isNullOrBlank()) {
            val copyView = view.findViewById<View>(R.id.tvCopy)
            copyView.visibility = View.VISIBLE
            copyView.setOnClickListener { copyMessageText(copyText, this, it) }
        }
        // Revoke appears only when the caller passes canRevoke true; this class makes no check of
        // its own.
        if (canRevoke) {
            val revokeView = view.findViewById<View>(R.id.tvRevoke)
            revokeView.visibility = View.VISIBLE
            revokeView.setOnClickListener { revokeMessage(message, this, it) }
        }
    }

    companion object {
        /**
         * Type code that revokeMessage passes to sendCustomMessage.
         */
        private const val CUSTOM_MSG_TYPE_REVOKE = 3115

        private fun copyMessageText(text: String, popup: MessageMenuPopup, view: View) {
            AppHelper.copyToClipboard(text, toastMessage = "已复制到粘贴板")
            popup.dismiss()
        }

        private fun revokeMessage(message: PartyMessage, popup: MessageMenuPopup, view: View) {
            val partyMgr = PartyRoomManage
            val userMgr = UserManager
            // fromUid and fromName describe the current user; targetUid and targetName come from
            // the message being revoked.
            val custom = mapOf(
                "messageId" to message.messageId,
                "fromUid" to userMgr.getUid2(),
                "fromName" to userMgr.getUserInfo().nickName,
                "targetUid" to message.uid,
                "targetName" to message.name
            )
            partyMgr.sendCustomMessage(CUSTOM_MSG_TYPE_REVOKE, custom)
            // The same fields also go to the view listener, skipped when it is null.
            partyMgr.getViewListener()?.onTargetedMessage(
                message.messageId,
                userMgr.getUid2(),
                userMgr.getUserInfo().nickName,
                message.uid,
                message.name
            )
            popup.dismiss()
        }
    }
}
