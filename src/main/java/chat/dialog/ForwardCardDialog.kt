/*
 * Confirms forwarding a user's card into a chat session. setSession fills in the destination's
 * avatar and name and the card user's, then shows the dialog. The send button builds a user-card
 * custom message, sends it and dismisses. When that session is the one currently open, it also
 * posts the message to NotificationCenter, and it then finishes the host activity.
 */
package chat.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.api2.NimChatCache
import app.binding2.PersonCardForwardDialogBinding
import app.ui.BaseActivity
import com.brisavex.base.components.NotificationCenter
import com.brisavex.base.dialog.BaseDialog
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.nim.R
import com.brisavex.nim.manager.MessageManager
import com.brisavex.nim.manager.TeamManager
import com.brisavex.nim.model.attachment.CustomAttachment
import com.brisavex.nim.proxy.UserInfoProxy
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum

class ForwardCardDialog(private val activity: BaseActivity) : BaseDialog(activity) {

    private lateinit var binding: PersonCardForwardDialogBinding
    private var userInfo: UserInfoEntity? = null
    private var sessionId: String = ""
    /**
     * Stays P2P until setSession overwrites it together with sessionId.
     */
    private var sessionType = SessionTypeEnum.P2P

    override fun createContentView(context: Context?): View {
        binding = PersonCardForwardDialogBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    override fun bindView(view: View) {
        binding.cancelText.setOnClickListener {
            dismiss()
        }
        binding.sendText.setOnClickListener {
            // Does nothing until setSession has set userInfo, so the send button has no effect
            // before then.
            userInfo?.let {
                val message = MessageManager.createCustomMessage(sessionId, sessionType, CustomAttachment.createUserAttachment(it))
                MessageManager.sendMessage2(message)
                dismiss()
                // The message is posted under the getUnreadKind17 key only when the cached current
                // session id equals this dialog's target.
                if(NimChatCache.getCurrentSessionId() == sessionId) {
                    NotificationCenter.getInstance().postNotification(NimChatCache.getUnreadKind17(), message)
                }
                activity.finish()
            }
        }
    }

    fun setSession(sessionId: String, sessionType: SessionTypeEnum, targetUser: UserInfoEntity) {
        // If the dialog's context is not a BaseActivity, no field is set and the dialog is not
        // shown.
        if (this.context !is BaseActivity) {
            return
        }
        this.sessionId = sessionId
        this.sessionType = sessionType
        this.userInfo = targetUser
        if (sessionType == SessionTypeEnum.P2P) {
            // For P2P the session id is the peer's account id, which is used to look up the avatar
            // and display name.
            var friendAccId = sessionId
            AppHelper.loadAvatar(UserInfoProxy.instance.getAvatar(friendAccId), binding.forwardAvatarImage)
            binding.forwardNameText.text = UserInfoProxy.instance.getDisplayName(friendAccId)
        } else if (sessionType == SessionTypeEnum.Team) {
            // Team details arrive through a callback. A null team leaves the destination avatar
            // and name unset, and session types other than P2P and Team match neither branch.
            TeamManager.fetchTeam(sessionId) { team ->
                team?.let {
                    AppHelper.loadImageWithPlaceholder(
                        team.icon,
                        binding.forwardAvatarImage,
                        placeholderResId = R.mipmap.ic_family_default_avatar
                    )
                    binding.forwardNameText.text = team.name
                }
            }
        }

        AppHelper.loadAvatar(targetUser.photo, binding.targetAvatarImage)
        binding.targetNameText.text = "[发送名片]${targetUser.nickName}"
        show2()
    }
}
