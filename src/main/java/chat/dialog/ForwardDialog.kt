/*
 * Shows a confirmation dialog before an IM message is forwarded to a chosen one-to-one or team
 * session, with a preview of the message and an optional extra note. The init block works out
 * `previewUrl` once from an image, video or sticker attachment. `setSession` then stores the
 * target, fills in the target's avatar and name, picks the preview view that suits the message
 * type and shows the dialog. Send dismisses the dialog and sends a forwarded copy; on success it
 * posts a sent event, sends any typed note as a separate text message and finishes the hosting
 * activity. The views are assigned in `bindView`, so `setSession` has to run after it.
 */
package chat.dialog

import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.ViewAnimator
import app.ui.BaseActivity
import app.api2.NimChatCache
import com.gcssloop.widget.RCImageView
import com.brisavex.base.activity.FullscreenVideoActivity
import com.brisavex.base.activity.PhotoPreviewActivity
import com.brisavex.base.components.NotificationCenter
import com.brisavex.base.dialog.BaseDialog
import com.brisavex.base.library.AppHelper
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.StringUtil
import com.brisavex.nim.R
import com.brisavex.nim.emoticon.EmoticonManager
import com.brisavex.nim.manager.MessageManager
import com.brisavex.nim.manager.TeamManager
import com.brisavex.nim.message.attachment.StickerAttachment
import com.brisavex.nim.proxy.UserInfoProxy
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment
import com.netease.nimlib.sdk.msg.attachment.VideoAttachment
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage

/**
 * `message` is the message being forwarded; `activity` supplies the image loader for the preview
 * and is finished after a successful send.
 */
class ForwardDialog(private val activity: BaseActivity, private val message: IMMessage) :
    BaseDialog(activity) {
    private lateinit var nameText: TextView
    private lateinit var avatarImage: RCImageView

    private lateinit var cancelButton: View
    private lateinit var sendButton: View
    private lateinit var inputEdit: EditText

    private lateinit var textContainer: View
    private lateinit var textShort: TextView
    private lateinit var textAll: TextView
    private lateinit var textBackButton: View
    private lateinit var viewAnim: ViewAnimator

    private lateinit var photoImage: RCImageView
    private lateinit var videoFrame: View
    private lateinit var videoImage: RCImageView

    /**
     * Set only in init; it stays empty for text and other types, or when an attachment has neither
     * a usable local path nor a URL.
     */
    private var previewUrl: String = ""
    /**
     * `sessionId` and `sessionType` keep their defaults until `setSession` runs; `forwardMessage`
     * and `onForwardResult` read them as the destination.
     */
    private var sessionId: String = ""
    private var sessionType = SessionTypeEnum.None

    init {
        when {
            message.msgType == MsgTypeEnum.image && message.attachment is ImageAttachment -> {
                val attachment = message.attachment as ImageAttachment
                // 附件已下载到本地时优先使用本地文件
                previewUrl = if (message.attachStatus == AttachStatusEnum.transferred
                    && attachment.path?.isBlank() == false
                ) {
                    "file://${attachment.path}"
                } else {
                    attachment.url ?: ""
                }
            }

            // Same local-first rule for video; the result is loaded as a still into `videoImage`
            // and also handed to the full-screen player.
            message.msgType == MsgTypeEnum.video && message.attachment is VideoAttachment -> {
                val attachment = message.attachment as VideoAttachment
                previewUrl = if (message.attachStatus == AttachStatusEnum.transferred
                    && attachment.path?.isBlank() == false
                ) {
                    "file://${attachment.path}"
                } else {
                    attachment.url ?: ""
                }
            }

            // Stickers are matched by attachment class whatever the message type. The source is
            // tried in order: an http URL, then the emoticon address when both catalog and
            // chartlet are non-blank, then the download field.
            message.attachment is StickerAttachment -> {
                val sticker = message.attachment as StickerAttachment
                val stickerAddress = when {
                    StringUtil.isHttpUrl(sticker.url) -> sticker.url
                    StringUtil.allNotBlank(sticker.catalog, sticker.chartlet) -> EmoticonManager.getEmoticonAddress(
                        sticker.catalog, sticker.chartlet
                    )

                    else -> sticker.download
                }
                previewUrl = stickerAddress ?: ""
            }
        }
    }

    fun setSession(sessionId: String, sessionType: SessionTypeEnum) {
        // Returns without showing anything if `bindView` has not yet assigned the views or the
        // context is not a `BaseActivity`.
        if (!::sendButton.isInitialized || context !is BaseActivity) return

        this.sessionId = sessionId
        this.sessionType = sessionType
        // Resets to the collapsed text page and hides all three preview areas, so that after a
        // repeat call only the area matching this message is visible.
        viewAnim.displayedChild = 0
        textContainer.visibility = View.GONE
        photoImage.visibility = View.GONE
        videoFrame.visibility = View.GONE

        if (sessionType == SessionTypeEnum.P2P) {
            val avatar = UserInfoProxy.getAvatar(sessionId)
            val displayName = UserInfoProxy.getDisplayName(sessionId)
            AppHelper.loadAvatar(avatar, avatarImage)
            nameText.text = displayName
        } else if (sessionType == SessionTypeEnum.Team) {
            // The team icon and name are filled in asynchronously; if the team comes back null,
            // the avatar and name keep whatever they held before. Session types other than P2P and
            // Team set neither.
            TeamManager.fetchTeam(sessionId) { team ->
                if (team != null) {
                    val icon = team.icon
                    AppHelper.loadImageWithPlaceholder(
                        icon, avatarImage, placeholderResId = R.mipmap.ic_family_default_avatar
                    )
                    nameText.text = team.name
                }
            }
        }

        // Checked in order: text, then image or sticker, then video. Any other type returns before
        // `show2`, so the dialog never appears for it.
        if (message.msgType == MsgTypeEnum.text) {
            textContainer.visibility = View.VISIBLE
            textShort.text = message.content
        } else if (message.msgType == MsgTypeEnum.image || message.attachment is StickerAttachment) {
            photoImage.visibility = View.VISIBLE
            activity.imageLoader?.load(previewUrl)?.placeholder(R.color.gray_ef)
                ?.into(photoImage)
        } else if (message.msgType == MsgTypeEnum.video) {
            videoFrame.visibility = View.VISIBLE
            activity.imageLoader?.load(previewUrl)?.placeholder(R.color.gray_ef)
                ?.into(videoImage)
        } else {
            return
        }
        super.show2()
    }

    override fun getLayoutId(): Int {
        return R.layout.nim_dialog_forward
    }

    override fun bindView(view: View) {
        avatarImage = view.findViewById(R.id.ivForwardAvatar)
        nameText = view.findViewById(R.id.tvForwardName)
        cancelButton = view.findViewById(R.id.tvCancel)
        sendButton = view.findViewById(R.id.tvSend)
        inputEdit = view.findViewById(R.id.etInput)
        // The click handlers pass the dialog and the tapped view, although most handlers use only
        // the dialog.
        cancelButton.setOnClickListener { onCancelClick(this, it) }
        sendButton.setOnClickListener { forwardMessage(this, it) }

        textContainer = view.findViewById(R.id.llForwardText)
        textBackButton = view.findViewById(R.id.ivTextBack)
        textShort = view.findViewById(R.id.tvTextShort)
        textAll = view.findViewById(R.id.tvTextAll)
        viewAnim = view.findViewById(R.id.forwardViewAnim)
        textContainer.setOnClickListener { expandText(this, it) }
        textBackButton.setOnClickListener { collapseText(this, it) }

        photoImage = view.findViewById(R.id.ivForwardPhoto)
        videoFrame = view.findViewById(R.id.flForwardVideo)
        videoImage = view.findViewById(R.id.ivForwardVideo)
        photoImage.setOnClickListener { previewPhoto(this, it) }
        videoFrame.setOnClickListener { playVideo(this, it) }
    }

    private fun playVideo(dialog: ForwardDialog, view: View) {
        // `videoImage` is passed as the view the player opens from.
        FullscreenVideoActivity.start4(dialog.context as BaseActivity, previewUrl, videoImage)
    }

    private fun previewPhoto(dialog: ForwardDialog, view: View) {
        PhotoPreviewActivity.launchWithTransitions(
            dialog.context as BaseActivity,
            0,
            listOf(previewUrl),
            views = listOf(photoImage)
        )
    }

    private fun onCancelClick(dialog: ForwardDialog, view: View) {
        dialog.dismiss()
    }

    private fun forwardMessage(dialog: ForwardDialog, view: View) {
        // The dialog is dismissed before sending. If `createForwardMessage` returns null, nothing
        // is sent and no toast appears.
        dismiss()
        message?.let {
            val forwardMessage = MessageManager.createForwardMessage(it, sessionId, sessionType)
            if (forwardMessage != null) {
                MessageManager.sendMessage2(forwardMessage) {
                    onForwardResult(forwardMessage, dialog, it)
                }
            }
        }
    }

    private fun onForwardResult(
        message: IMMessage,
        dialog: ForwardDialog,
        isSuccess: Boolean
    ) {
        if (isSuccess) {
            NotificationCenter.getInstance().postNotification(NimChatCache.getMessageSentEvent(), message)
            // The note is read from the input only after the forward has succeeded. A non-blank
            // note goes out as its own text message, after the forwarded one and without waiting
            // for its result.
            val text = dialog.inputEdit.text.toString()
            if (text.isNotBlank()) {
                val textMessage =
                    MessageManager.createTextMessage2(sessionId, sessionType, text)
                MessageManager.sendMessage2(textMessage)
                NotificationCenter.getInstance().postNotification(NimChatCache.getMessageSentEvent(), textMessage)
            }
            // Finishes the hosting activity only on success; on failure the activity stays open.
            dialog.activity.finish()
        }
        // The toast comes 200 ms later on the main thread for both outcomes, after the dialog has
        // closed and, on success, the activity has been finished.
        CommUtil.runOnMainThreadDelayed(200) {
            showForwardResult(isSuccess)
        }
    }

    private fun showForwardResult(isSuccess: Boolean) {
        AppHelper.showToast(
            if (isSuccess) {
                "转发成功"
            } else {
                "转发失败"
            }
        )
    }

    private fun collapseText(dialog: ForwardDialog, view: View) {
        dialog.viewAnim.displayedChild = 0
        // Collapsing clears the full text; `expandText` fills it again from `message.content` each
        // time.
        dialog.textAll.text = ""
    }

    private fun expandText(dialog: ForwardDialog, view: View) {
        dialog.viewAnim.displayedChild = 1
        dialog.textAll.text = message.content
    }

}
