/*
 * Shows a bottom sheet where the user types a reply to another user's match question and sends it.
 * showPreview fills the sheet from the target user and session, then the send button validates the
 * input and calls sendPreviewAnswer, which posts the answer through MatchApi. The server result
 * arrives in MatchPreviewCallback, which opens or messages the chat, reports back through the
 * caller's callback and closes the sheet. The binding is created only in createViewFromContext, so
 * showPreview does nothing until the view exists.
 */
package match.dialog

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import app.match.MatchApi
import app.match.binding.AnswerDialogBinding
import app.match.pref.MatchPrefs
import app.monitor.ClickEvent
import app.ui.BaseActivity
import com.brisavex.base.dialog.BaseBottomSheetDialog
import com.brisavex.base.library.AppHelper
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.UserPreferences
import com.brisavex.base.model.collection.ExtensionModel
import com.brisavex.base.model.collection.UmengEvent
import com.brisavex.base.model.entity.Result
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.model.entity.user.MatchSessionEntity
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.toJson
import com.brisavex.match.R
import com.brisavex.match.entity.ChooserAnswer
import com.brisavex.nim.FriendChatActivity
import com.brisavex.nim.manager.MessageManager
import com.brisavex.nim.model.MatchAnswer
import com.brisavex.nim.proxy.UserInfoProxy
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum

/**
 * The activity is also kept in activity1 so the nested callback can show dialogs, toggle the
 * keyboard and start the chat screen.
 */
class MatchPreviewDialog(activity: BaseActivity) : BaseBottomSheetDialog(activity, 2, true) {
    val activity1: BaseActivity = activity
    private lateinit var binding: AnswerDialogBinding
    class MatchPreviewCallback(
        private val userInfoEntity: UserInfoEntity,
        private val dialog: MatchPreviewDialog,
        private val matchSession: MatchSessionEntity?,
        private val callback: ResultCallback<Void?>?
    ) : BaseResultObserver<Result<MatchAnswer>>() {
        /**
         * Runs the caller's callback, the limit update and dismiss straight away, while the chat
         * step may run later on the main thread. It still reads the typed text from the dismissed
         * sheet's binding.
         */
        override fun onResult2(data: Result<MatchAnswer>) {
            if (MatchPrefs.isMatchFirstAnswer) {
                // The chat step waits for the user-action check when the first-answer preference
                // is set; otherwise the chat opens at once.
                UserManager.instance.checkUserAction(10) {
                    onCheckResult(dialog, userInfoEntity, matchSession, data, it)
                }
            } else {
                openChatWithUser(userInfoEntity, dialog, matchSession, data)
            }
            callback?.onResult(null)
            UserPreferences.consumeAllLimit("matchLimit", 30)
            dialog.dismiss()
        }

        private fun onCheckResult(
            dialog: MatchPreviewDialog,
            userInfoEntity: UserInfoEntity,
            matchSession: MatchSessionEntity?,
            data: Result<MatchAnswer>,
            show: Boolean
        ) {
            // A false result from the action check plays the send animation and waits 3000 ms
            // before opening the chat; a true result waits only 100 ms.
            if (!show) {
                MatchSendDialog(dialog.activity1).show2()
            }
            // Give the send animation time to play before opening the chat
            CommUtil.runOnMainThreadDelayed(if (!show) 3000L else 100L) {
                openChatWithUser(userInfoEntity, dialog, matchSession, data)
            }
        }

        private fun openChatWithUser(
            userInfoEntity: UserInfoEntity,
            dialog: MatchPreviewDialog,
            matchSession: MatchSessionEntity?,
            data: Result<MatchAnswer>
        ) {
            // A friend gets the typed text as a plain peer-to-peer message and the chat screen
            // opens. Anyone else gets intro messages carrying the session's custom question and
            // introduction instead.
            if (UserInfoProxy.instance.isFriendUid(userInfoEntity.uid)) {
                MessageManager.sendMessage2(MessageManager.createTextMessage2(userInfoEntity.neteaseAccid, SessionTypeEnum.P2P, dialog.binding.etInput.text.toString()))
                FriendChatActivity.startFromParty(dialog.activity1, userInfoEntity.neteaseAccid)
            } else {
                UserInfoProxy.instance.sendMatchIntroMessages(
                    userInfoEntity.neteaseAccid,
                    dialog.binding.etInput.text.toString(),
                    matchSession?.getCustom(),
                    matchSession?.getIntroduce(),
                    answerId = data.data?.answerId ?: -1
                )
            }
        }
    }

    /**
     * Logs the send click with the target uid, then posts the answer. The observer it passes keeps
     * this dialog so the result can read the input and dismiss the sheet.
     */
    private fun sendPreviewAnswer(userInfoEntity: UserInfoEntity, matchSession: MatchSessionEntity?, callback: ResultCallback<Void?>?) {
        UmengEvent.MatchPreviewSend.click()
        val extInfo = ExtensionModel(targetUid = userInfoEntity.uid)
        ClickEvent.MatchSendClick.click(model = extInfo)
        // Only sessions with a custom question carry an answer payload
        val answer = if (matchSession?.getCustom().isNullOrBlank()) "" else toJson(listOf(ChooserAnswer(
            answer = binding.etInput.text.toString(),
            sceneId = matchSession?.customScenes!![0].sceneId!!,
            gift = 0L)
        ))

        MatchApi.answerMatchScene(
            "",
            customJson = answer,
            targetUid = userInfoEntity.uid,
            observer = MatchPreviewCallback(userInfoEntity, this, matchSession, callback)
        )
    }

    private fun onSendClick(dialog: MatchPreviewDialog, userInfoEntity: UserInfoEntity, matchSession: MatchSessionEntity?, callback: ResultCallback<Void?>?, view: View) {
        // Blank or whitespace-only input shows a toast and stops, so no request is sent.
        if (dialog.binding.etInput.text.toString().isNullOrBlank()) {
            CommUtil.showToast("发送内容不能为空")
            return
        }
        dialog.activity1.hideKeyboard(dialog.binding.etInput)
        dialog.sendPreviewAnswer(userInfoEntity, matchSession, callback)
    }

    override fun createViewFromContext(context: Context): View {
        // Inflates only once, so later calls reuse the same views that showPreview and the
        // callbacks read.
        if (!this::binding.isInitialized) {
            binding = AnswerDialogBinding.inflate(LayoutInflater.from(context))
        }
        return binding.root
    }

    fun showPreview(
        userInfoEntity: UserInfoEntity,
        matchSession: MatchSessionEntity?,
        callback: ResultCallback<Void?>?
    ) {
        if (!this::binding.isInitialized) {
            return
        }
        // Without a custom question the name and title keep their layout styles and the question
        // text stays unset.
        if (!matchSession?.getCustom().isNullOrBlank()) {
            binding.tvName.setTextColor(AppHelper.getColor(R.color.transparent_4D))
            binding.tvName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F)
            binding.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F)
            binding.tvTitle.visibility = View.VISIBLE
            binding.tvQuestion.text = "\"${matchSession?.getCustom()}\""
        }
        // Sets a new listener on each call, so the latest user, session and callback are the ones
        // that get sent.
        binding.btnSend.setOnClickListener { view: View -> onSendClick(this, userInfoEntity, matchSession, callback, view) }
        val avatar = userInfoEntity.photo
        AppHelper.loadAvatar(avatar, binding.rcAvatar)
        binding.ivSex.isSelected = userInfoEntity.isMale
        binding.tvName.text = userInfoEntity.nickName
        activity1.showKeyboard(binding.etInput)
        super.show()
    }

    override fun onContentViewCreated(view: View) {
    }
}
