/*
 * Host-side dialogs for a party room: editing seat scores, setting or publishing the miyu text, a
 * tool menu that toggles scoring, miyu and music, confirming a score clear or close, and sharing
 * the room. The dialogs read room state from PartyRoomManage.instance and send changes through
 * DanceRoomApi. On success they usually refetch the room entity, then post a system or notice
 * message so the room sees the new state. scoreSync carries the sync checkbox state from one
 * ScoreCloseDialog showing to the next. MasterToolDialog chains into the others: its score entry
 * leads to ScoreCloseDialog, and a successful miyu opening leads to GuessInputDialog.
 */
package app.party.dialog

import android.annotation.SuppressLint
import com.brisavex.base.util.ViewStyleUtils
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import app.ui.BaseActivity
import chat.dialog.ShareDialog
import com.gcssloop.widget.RCImageView
import com.brisavex.base.dialog.BaseBottomSheetDialog
import com.brisavex.base.dialog.BaseDialog
import com.brisavex.base.dialog.MoreDialog
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.collection.UmengEvent
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.view.text.MultiBgTextView
import com.brisavex.nim.model.attachment.ShareAttachment
import com.brisavex.party.R
import com.brisavex.party.model.DanceRoomApi
import com.brisavex.mask.proxy.MaskProxy as PartyRoomManage
import home.state.PartySettings

object PartyMaskDialogs {

    /**
     * 主持人设置计分卡
     */
    fun showMasterSettingScore(activity: BaseActivity) {
        MasterSettingScoreDialog(activity).show()
    }

    /**
     * Last confirmed state of the sync checkbox in ScoreCloseDialog. It seeds the checkbox each
     * time that dialog opens and is rewritten only in its success callbacks, so a cancelled or
     * failed request leaves it unchanged. As a field of this object it lives for the whole
     * process.
     */
    var scoreSync = false

    /**
     * 分享
     */
    fun showInviteShare(activity: BaseActivity) {
        // The room entity is read once when the sheet opens; only danceId feeds the share URL,
        // while RoomShareCallback reads the entity again when the share actually happens.
        val roomEntity = PartyRoomManage.instance.roomEntity
        ShareDialog.create(activity)
            .setShowPoster(false)
            .setShowStranger(true)
            .setContent(ShareDialog.ShareContent(
                "邀请你加入音波房间～",
                "快来一起玩炒鸡有趣的交友音波吧～",
                PartySettings.getCospartyShareUrl(roomEntity.danceId),
                "http://cdn.example/787f665d911373ce87df12562bd555a2.png",
                null, null, null
            ))
            .setCallback(RoomShareCallback())
            .show()
    }

    /**
     * 关闭计分卡dialog
     */
    private fun showScoreCloseDialog(activity: BaseActivity, isClear: Boolean) {
        // show2 is the entry that fills this dialog's text and listeners. isClear is passed as the
        // dialog's close flag, so true closes the score card and false clears all scores (see
        // ScoreSwitchListener).
        ScoreCloseDialog(activity, isClear).show2()
    }

    /**
     * 主持人房间工具dialog
     */
    fun showMasterTool(activity: BaseActivity, listener: MaskListener) {
        MasterToolDialog(activity, listener).show()
    }

    /**
     * 输入谜底
     */
    fun showGuessInputDialog(activity: BaseActivity, listener: MaskListener?) {
        GuessInputDialog(activity, listener).show()
    }

    /**
     * 主持人设置计分卡
     */
    @SuppressLint("SetTextI18n")
    class MasterSettingScoreDialog(activity: BaseActivity) : BaseBottomSheetDialog(activity, 1) {

        override fun onContentViewCreated(contentView: View) {
            contentView.findViewById<View>(R.id.tvCancel).setOnClickListener(::onCancelClick)
            val btnSave = contentView.findViewById<Button>(R.id.btnSave)
            // Save starts disabled and is enabled by the first + or − click, even if later clicks
            // bring the score back; submitScores then drops unchanged scores, so such a save sends
            // nothing.
            btnSave.isEnabled = false
            val llArea = contentView.findViewById<ViewGroup>(R.id.llArea)
            // Edits go into this copy, not into the manager's list. Cancel discards them, and only
            // Save submits them.
            val memberScores = PartyRoomManage.instance.memberScores.toMutableList()
            val count = llArea.childCount
            for (i in 0 until count) {
                val relativeLayout = llArea.getChildAt(i)
                // Slots beyond the score count are hidden with INVISIBLE so the row keeps its
                // spacing; with 8 slots and 6 scores, slots 6 and 7 are hidden.
                if (i >= memberScores.size) {
                    relativeLayout.visibility = View.INVISIBLE
                } else {
                    // The member comes from members at the same position i as the score, so
                    // members must be at least as long as memberScores for this lookup.
                    val member = PartyRoomManage.instance.roomEntity.members[i]
                    val ivTop = relativeLayout.findViewById<RCImageView>(R.id.ivAdd)
                    val ivBottom = relativeLayout.findViewById<RCImageView>(R.id.ivPlus)
                    val tvOrder = relativeLayout.findViewById<MultiBgTextView>(R.id.tvOrder)
                    tvOrder.text = member.index.toString()
                    // 显示用户头像昵称
                    if (memberScores[i] == -999) {
                        tvOrder.setBgLevel(0)
                        ivTop.isEnabled = false
                        ViewStyleUtils.setGrayscale(ivTop, true)
                        ivBottom.isEnabled = false
                        ViewStyleUtils.setGrayscale(ivBottom, true)
                        ivTop.setOnClickListener(::ignoreAddClick)
                        ivBottom.setOnClickListener(::ignorePlusClick)
                        continue
                    }
                    val ivAvatar = relativeLayout.findViewById<RCImageView>(R.id.ivAvatar)
                    val tvScore = relativeLayout.findViewById<TextView>(R.id.tvScore)
                    // 添加利用阀值 去做限制
                    when {
                        // Sets the initial button state. With rankFlag 10, a score of 10 disables
                        // +, 0 disables −, and 5 leaves both enabled. when takes only the first
                        // match.
                        memberScores[i] >= PartySettings.rankFlag -> {
                            ivTop.isEnabled = false
                            ViewStyleUtils.setGrayscale(ivTop, true)
                        }
                        memberScores[i] <= 0 -> {
                            ivBottom.isEnabled = false
                            ViewStyleUtils.setGrayscale(ivBottom, true)
                        }
                    }
                    val url = PartyRoomManage.instance.getUserPhoto(member.user)
                    AppHelper.loadAvatar(url, ivAvatar)
                    // 图片框显示
                    ivAvatar.setBgLevel(if (member.isHolderBoy) 2 else 3)
                    // 号数框显示
                    tvOrder.setBgLevel(if (member.isHolderBoy) 1 else 2)
                    // 显示积分
                    tvScore.text = memberScores[i].toString()
                    // 按钮
                    ivTop.setOnClickListener { incrementScore(btnSave, memberScores, i, ivTop, ivBottom, tvScore, it) }
                    // Each listener captures its own i and views, but all of them edit the one
                    // shared memberScores list that Save submits.
                    ivBottom.setOnClickListener { decrementScore(btnSave, memberScores, i, ivTop, ivBottom, tvScore, it) }
                }
            }
            // Save submits the edited copy, compared against the members' stored scores.
            btnSave.setOnClickListener { submitScores(memberScores, it) }
            // A click on llArea itself closes the sheet without saving.
            llArea.setOnClickListener(::onGroupClick)
        }

        @SuppressLint("SetTextI18n")
        private fun incrementScore(
            btnSave: Button, memberScores: MutableList<Int>, i: Int, ivTop: RCImageView,
            ivBottom: RCImageView, tvScore: TextView, it: View
        ) {
            btnSave.isEnabled = true
            // Checked before the increment: leaving 0 (0→1) re-enables −, which was disabled at 0.
            if (memberScores[i] == 0) {
                // 处理减少按钮
                ivBottom.isEnabled = true
                ViewStyleUtils.setGrayscale(ivBottom, false)
            }
            // After the increment, reaching rankFlag disables +; with rankFlag 10, 9→10 grays it
            // out. Together with decrementScore this keeps an edited score between 0 and rankFlag
            // when it starts in that range.
            memberScores[i]++
            if (memberScores[i] >= PartySettings.rankFlag) {
                // 处理增加按钮
                ivTop.isEnabled = false
                ViewStyleUtils.setGrayscale(ivTop, true)
            }
            tvScore.text = memberScores[i].toString()
        }

        @SuppressLint("SetTextI18n")
        private fun decrementScore(
            btnSave: Button, memberScores: MutableList<Int>, i: Int, ivTop: RCImageView,
            ivBottom: RCImageView, tvScore: TextView, it: View
        ) {
            btnSave.isEnabled = true
            // Mirror of incrementScore: leaving rankFlag (10→9 with rankFlag 10) re-enables +
            // before the decrement.
            if (memberScores[i] == PartySettings.rankFlag) {
                ivTop.isEnabled = true
                ViewStyleUtils.setGrayscale(ivTop, false)
            }
            memberScores[i]--
            if (memberScores[i] <= 0) {
                ivBottom.isEnabled = false
                ViewStyleUtils.setGrayscale(ivBottom, true)
            }
            tvScore.text = memberScores[i].toString()
        }

        private fun ignoreAddClick(it: View) {
            // skip
        }

        private fun ignorePlusClick(it: View) {
        }

        private fun submitScores(memberScores: List<Int>, it: View) {
            // Dismissed before the request is built; the request runs asynchronously and only a
            // success is acted on in ScoreSubmitCallback.
            dismiss()
            val indices = ArrayList<Int>()
            val scores = ArrayList<Int>()
            var i = 0
            for (member in PartyRoomManage.instance.roomEntity.members) {
                // The absolute value is sent, as the clear path sends 0; index i walks
                // memberScores in the same order as members, so both lists must stay aligned or
                // this throws or mismatches scores.
                val score = memberScores[i++]
                // Only members with isHolder and a changed score are sent; e.g. stored 5, edited 7
                // sends 7, while an unchanged 5 is skipped.
                if (member.isHolder && score != member.score) {
                    indices.add(member.index)
                    scores.add(score)
                }
            }
            // No request is sent when no holder's score changed.
            if (indices.isNotEmpty() && indices.size == scores.size) {
                DanceRoomApi.instance.updateMemberScores(
                    PartyRoomManage.instance.danceId, indices, scores,
                    ScoreSubmitCallback()
                )
            }
        }

        private fun onCancelClick(view: View) = dismiss()

        private fun onGroupClick(view: View?) = dismiss()

        override fun getLayoutRes() = R.layout.mask_dialog_master_setting_score

        class ScoreSubmitCallback : BaseResultObserver<BaseResult>() {
            override fun onResult2(result: BaseResult) {
                // Sends no room refetch, only the system message with value 3, the same one
                // ResetScoreSuccessCallback sends after a clear.
                PartyRoomManage.instance.sendSystemMessage(3129, 3)
            }
        }
    }

    /**
     * 输入谜底
     */
    class GuessInputDialog(
        private val activity: BaseActivity,
        private val listener: MaskListener?
    ) : BaseBottomSheetDialog(activity) {

        override fun onContentViewCreated(contentView: View) {
            val etContent = contentView.findViewById<EditText>(R.id.etContent)
            val btnSave = contentView.findViewById<Button>(R.id.btnSave)
            val roomManage = PartyRoomManage.instance
            // Two modes, chosen from manager state: with miyu enabled and non-blank, the stored
            // text is shown read-only and the button publishes it; otherwise the field is editable
            // and the button saves.
            if (roomManage.isMiyuEnabled && roomManage.miyu.isBlank().not()) {
                btnSave.text = "公布谜底"
                etContent.isEnabled = false
                etContent.setText(roomManage.miyu)
            } else {
                btnSave.text = "保存"
            }
            contentView.findViewById<View>(R.id.tvCancel).setOnClickListener(::onCancelClick)
            btnSave.setOnClickListener { publishRiddle(etContent, it) }
        }

        private fun publishRiddle(etContent: EditText, view: View) {
            val roomManage = PartyRoomManage.instance
            // The mode is re-checked from manager state at click time, not taken from the button
            // label.
            if (roomManage.isMiyuEnabled && roomManage.miyu.isBlank().not()) {
                // Publishing replaces the stored miyu with a single space. The published text
                // shown later comes from etContent, which still holds the old value because the
                // field was disabled.
                DanceRoomApi.instance.updateDanceMiyu(roomManage.danceId, " ",
                    PublishRiddleCallback(this, etContent, listener))
            } else {
                val riddle = etContent.text.toString()
                // Blank input shows a toast and keeps the dialog open without sending a request.
                if (riddle.isBlank()) {
                    activity.showToast("请输入谜底")
                } else {
                    DanceRoomApi.instance.updateDanceMiyu(roomManage.danceId,
                        riddle, SetRiddleCallback(this, listener))
                }
            }
        }

        private fun onCancelClick(view: View) = dismiss()

        override fun getLayoutRes() = R.layout.mask_dialog_guess_input

        class PublishRiddleCallback(
            private val guessDialog: GuessInputDialog,
            private val etContent: EditText,
            private val listener: MaskListener?
        ) : BaseResultObserver<BaseResult>() {
            override fun onResult2(result: BaseResult) {
                // Dismisses at once, then refetches the room. The notice text and listener call
                // run only after the refetch completes.
                guessDialog.dismiss()
                PartyRoomManage.instance.fetchRoomEntity {
                    PartyRoomManage.instance.sendNoticeMessage(3128, "公布谜底：${etContent.text}", notifySelf = true)
                    listener?.onComplete()
                }
            }
        }

        class SetRiddleCallback(
            private val guessDialog: GuessInputDialog,
            private val listener: MaskListener?
        ) : BaseResultObserver<BaseResult>() {
            override fun onResult2(result: BaseResult) {
                // Same sequence as PublishRiddleCallback, but the notice does not include the
                // text.
                guessDialog.dismiss()
                // 成功后重新获取一次
                PartyRoomManage.instance.fetchRoomEntity {
                    PartyRoomManage.instance.sendNoticeMessage(3128, "谜底已设定", notifySelf = true)
                    listener?.onComplete()
                }
            }
        }
    }

    /**
     * 主持人房间菜单
     */
    class MasterToolDialog(
        private val activity: BaseActivity,
        private val listener: MaskListener
    ) : BaseBottomSheetDialog(activity) {

        override fun onContentViewCreated(contentView: View) {
            val ivScoreStatus = contentView.findViewById<View>(R.id.ivScoreStatus)
            val roomManage = PartyRoomManage.instance
            // The three indicators reflect the flags when the sheet is built and are not updated
            // while it is open.
            ivScoreStatus.visibility = if (roomManage.isScoreEnabled) View.VISIBLE else View.GONE
            val ivGuessStatus = contentView.findViewById<View>(R.id.ivGuessStatus)
            ivGuessStatus.visibility = if (roomManage.isMiyuEnabled) View.VISIBLE else View.GONE
            val ivMusicStatus = contentView.findViewById<View>(R.id.ivMusicStatus)
            ivMusicStatus.visibility = if (roomManage.isMusicPlaying) View.VISIBLE else View.GONE
            contentView.findViewById<View>(R.id.llScore).setOnClickListener(::onScoreClick)
            contentView.findViewById<View>(R.id.llGuess).setOnClickListener(::onGuessClick)
            contentView.findViewById<View>(R.id.llMusic).setOnClickListener(::onMusicClick)
            contentView.findViewById<View>(R.id.btnCancel).setOnClickListener(::onCancelClick)
        }

        private fun onScoreClick(view: View) {
            dismiss()
            val roomManage = PartyRoomManage.instance
            // With scoring on, the menu offers clear and close through ScoreSwitchListener.
            // Otherwise scoring is switched on directly, after an analytics click chosen by room
            // type.
            if (roomManage.isScoreEnabled) {
                MoreDialog(activity)
                    .addCustomOperateText("清空记分")
                    .addCustomOperate2Text("关闭记分卡")
                    .show(ScoreSwitchListener(activity))
            } else {
                // Only the advance and interact room types log an event; any other type switches
                // scoring on with no event.
                if (roomManage.roomEntity.isTypeAdvance) {
                    UmengEvent.MaskScoreOpen.click()
                } else if (roomManage.roomEntity.isTypeInteract) {
                    UmengEvent.InteractScoreOpen.click()
                }
                DanceRoomApi.instance.switchDanceScore(roomManage.danceId, true, EnableScoreCallback())
            }
        }

        private fun onGuessClick(view: View?) {
            dismiss()
            val roomManage = PartyRoomManage.instance
            // With miyu on, the only choice is to close it, which asks for one more confirmation
            // in GuessCloseConfirmListener. Otherwise it is switched on.
            if (roomManage.isMiyuEnabled) {
                // 已经打开谜语
                MoreDialog(activity)
                    .addCustomOperateText("关闭猜谜卡")
                    .show(GuessCloseConfirmListener(activity, listener))
            } else {
                // 打开
                if (roomManage.roomEntity.isTypeAdvance) {
                    UmengEvent.MaskGuessOpen.click()
                } else if (roomManage.roomEntity.isTypeInteract) {
                    UmengEvent.InteractGuessOpen.click()
                }
                // On success GuessOpenCallback opens GuessInputDialog, so the host can enter the
                // text right away.
                DanceRoomApi.instance.switchDanceMiyu(roomManage.danceId, true,
                    GuessOpenCallback(listener, activity))
            }
        }

        private fun onMusicClick(view: View?) {
            dismiss()
            // Music is left to the host through the listener; this sheet only dismisses itself.
            listener.onMusicClick()
        }

        private fun onCancelClick(view: View) = dismiss()

        override fun getLayoutRes() = R.layout.mask_dialog_master_tool

        // 记分监听
        class ScoreSwitchListener(private val activity: BaseActivity) : MoreDialog.MoreListener() {
            override fun onCustomOperate() {
                // The first option clears the scores (close = false).
                showScoreCloseDialog(activity, false)
            }

            override fun onCustomOperate2() {
                // The second option closes the score card (close = true).
                showScoreCloseDialog(activity, true)
            }
        }

        class EnableScoreCallback : BaseResultObserver<BaseResult>() {
            override fun onResult2(result: BaseResult) {
                // Refetches first so local flags such as isScoreEnabled are current before the
                // system message with value 1 goes out.
                PartyRoomManage.instance.fetchRoomEntity {
                    PartyRoomManage.instance.sendSystemMessage(3129, 1, "记分卡已开启")
                }
            }
        }

        // 关闭猜谜卡的确认
        class GuessCloseConfirmListener(
            private val activity: BaseActivity,
            private val listener: MaskListener
        ) : MoreDialog.MoreListener() {

            override fun onCustomOperate() {
                // A second confirmation after the menu choice; the switch-off request is sent only
                // when the user confirms.
                activity.showDefaultConfirmDialog("猜谜进行中，是否关闭？") { ensure ->
                    if (ensure) {
                        DanceRoomApi.instance.switchDanceMiyu(PartyRoomManage.instance.danceId, false,
                            GuessCloseCallback(listener))
                    }
                }
            }

            class GuessCloseCallback(private val listener: MaskListener) : BaseResultObserver<BaseResult>() {
                override fun onResult2(result: BaseResult) {
                    // The notice and onComplete wait for the room refetch, so the listener sees
                    // the miyu flag already off.
                    PartyRoomManage.instance.fetchRoomEntity {
                        PartyRoomManage.instance.sendNoticeMessage(3128, "猜谜卡已关闭", notifySelf = true)
                        listener.onComplete()
                    }
                }
            }
        }

        // 开启猜谜卡的回调
        class GuessOpenCallback(private val listener: MaskListener, private val activity: BaseActivity) : BaseResultObserver<BaseResult>() {
            override fun onResult2(result: BaseResult) {
                PartyRoomManage.instance.fetchRoomEntity {
                    // onComplete runs before the input dialog opens, so the host refreshes first
                    // and then can enter the text.
                    listener.onComplete()
                    showGuessInputDialog(activity, listener)
                }
            }
        }
    }

    /**
     * 关闭或清空记分卡确认
     */
    class ScoreCloseDialog(activity: BaseActivity, private val close: Boolean) : BaseDialog(activity) {

        override fun bindView(contentView: View) {}

        // Filled in show2(), not bindView(): bindView runs in BaseDialog's constructor, before
        // the close flag is set.
        override fun show2() {
            val contentView = this.contentView
            val tvContent = contentView.findViewById<TextView>(R.id.tvContent)
            tvContent.text = if (close) "是否关闭记分卡" else "是否清空记分卡"
            val cbSync = contentView.findViewById<CheckBox>(R.id.cbSync)
            // Restores the last confirmed choice from scoreSync.
            cbSync.isChecked = scoreSync
            // 取消点击
            contentView.findViewById<View>(R.id.tvCancel).setOnClickListener(::onCancelClick)
            // 确定按钮
            contentView.findViewById<View>(R.id.tvEnsure).setOnClickListener { onEnsureClick(cbSync, it) }
            super.show2()
        }

        private fun onCancelClick(it: View) {
            dismiss()
        }

        private fun onEnsureClick(cbSync: CheckBox, it: View) {
            dismiss()
            // The summary is a snapshot of holder scores taken at click time, before the request.
            // Holders 1 (score 5) and 3 (score 2) give "1号:5分   3号:2分   ".
            val builder = StringBuilder()
            val pairs = PartyRoomManage.instance.roomEntity.members
            // 拼接坐麦用户的积分
            for (pmPair in pairs) {
                if (pmPair.isHolder) {
                    builder.append("${pmPair.index}号:${pmPair.score}分   ")
                }
            }
            // Closing switches scoring off and keeps the scores. Clearing sends zeros and leaves
            // scoring on.
            if (close) {
                DanceRoomApi.instance.switchDanceScore(PartyRoomManage.instance.danceId, false,
                    SyncScoreSuccessCallback(cbSync, builder))
            } else {
                // The clear request covers every member, not only holders: indices [1, 2, 3] are
                // sent with scores [0, 0, 0].
                val indices = pairs.map { it.index }
                val scores = indices.map { 0 }
                DanceRoomApi.instance.updateMemberScores(
                    PartyRoomManage.instance.danceId, indices, scores,
                    ResetScoreSuccessCallback(cbSync, builder)
                )
            }
        }

        class ResetScoreSuccessCallback(
            private val cbSync: CheckBox,
            private val textBuilder: StringBuilder
        ) : BaseResultObserver<BaseResult>() {

            override fun onResult2(result: BaseResult) {
                // scoreSync is read from the checkbox only on success. The dialog is already
                // dismissed by then, but the CheckBox object still holds its checked state.
                scoreSync = cbSync.isChecked
                // 发送自定义消息更改
                val roomManage = PartyRoomManage.instance
                roomManage.sendSystemMessage(3129, 3)
                // The optional summary with value 4 carries the scores from before the clear,
                // because the text was built before the request.
                if (cbSync.isChecked) {
                    roomManage.sendSystemMessage(3129, 4, textBuilder.toString())
                }
            }
        }

        class SyncScoreSuccessCallback(
            private val cbSync: CheckBox,
            val builder: StringBuilder
        ) : BaseResultObserver<BaseResult>() {

            override fun onResult2(result: BaseResult) {
                // Unlike the clear path, this refetches the room before updating scoreSync and
                // sending messages, so the local score flag reads off before value 2 goes out.
                PartyRoomManage.instance.fetchRoomEntity {
                    scoreSync = cbSync.isChecked
                    // 请求成功后 发送系统消息，告知关闭了计分卡
                    val roomManage = PartyRoomManage.instance
                    roomManage.sendSystemMessage(3129, 2, "记分卡已关闭")
                    if (cbSync.isChecked) {
                        roomManage.sendSystemMessage(3129, 4, builder.toString())
                    }
                }
            }
        }

        override fun getLayoutId() = R.layout.mask_dialog_close_score
    }

    /**
     * 房间信息分享回调
     */
    class RoomShareCallback : ShareDialog.ShareHost() {

        /**
         * Built when the share runs, from the room entity at that moment, not from the one read
         * when the sheet opened.
         */
        override fun getShareAttachment(): ShareAttachment? {
            val roomEntity = PartyRoomManage.instance.roomEntity
            return ShareAttachment.createSoundWaveShare(
                roomEntity.owner.photo, roomEntity.danceId, roomEntity.ownUid
            )
        }

        override fun onShareStart() {
            // 发送分享消息
            PartyRoomManage.instance.sendNoticeMessage(3127,
                "${UserManager.instance.getNickName2()}分享了房间")
        }
    }

    /**
     * Called back by the dialogs: onComplete after a miyu set, publish, open or close succeeds and
     * the room has been refetched; onMusicClick from the tool menu's music entry.
     */
    interface MaskListener {
        /**
         * Both have empty defaults: a listener that only closes or refreshes on completion
         * (GameEventListener, DialogCloseListener) leaves the music click alone.
         */
        fun onComplete() {}
        fun onMusicClick() {}
    }

}
