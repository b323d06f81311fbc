/*
 * Shows the current truth-style question in one of two layouts, chosen by isFreedomQA. One layout
 * shows just the two member avatars. The other shows masked seats for both members, the question
 * text and an animated voice line. Render order matches the song panel: the report click is wired
 * in onViewCreated, then onResumeVisible resolves the asking member and the hero member from
 * PartyRoomManage. onHiddenChanged(true) doubles as a stop for the animations and is also called
 * from onStop and onDestroyView. Only a later renderQuestion starts them again.
 */
package com.brisavex.mask

import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.brisavex.base.app.BaseFragment
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.party.R
import com.brisavex.party.model.DanceApi
import com.brisavex.party.model.entity.PartyMember
import com.brisavex.party.model.entity.QuestionInfo
import com.brisavex.mask.proxy.MaskProxy as PartyRoomManage
import kotlinx.android.synthetic.main.party_fragment_topic_text.*

class PanelTruthFragment : BaseFragment() {

    companion object {
        fun create(): PanelTruthFragment = PanelTruthFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.party_fragment_topic_text, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Uses the hidden path to stop animations when the view goes away.
        onHiddenChanged(true)
    }

    // Showing again does nothing here. The voice line restarts only when renderQuestion runs.
    override fun onHiddenChanged(hidden: Boolean) {
        if (hidden) {
            // Stop the typing dot and voice line animations while not shown
            val imageView = ivInputDot
            // Safe calls, because this also runs from onDestroyView and onStop, when the views may
            // no longer be present.
            val drawable = imageView?.drawable
            if (drawable is AnimationDrawable) {
                drawable.stop()
            }
            voiceDrawView?.stopAnim()
        }
    }

    override fun onStop() {
        super.onStop()
        onHiddenChanged(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tvReport.setOnClickListener {
            val question = PartyRoomManage.questionInfo ?: return@setOnClickListener
            DanceApi.reportTask(question.topicId, ReportCallback(this))
        }
        onResumeVisible()
    }

    override fun onResumeVisible() {
        val question = PartyRoomManage.questionInfo
        if (!isFragmentActive() || question == null) return
        val questionUser = PartyRoomManage.getRoomEntity().getMember(question.uid)
        val answerUser = PartyRoomManage.getRoomEntity().heroMember
        if (questionUser == null || answerUser == null) return
        renderQuestion(question, questionUser, answerUser)
    }

    private fun renderQuestion(question: QuestionInfo, questionUser: PartyMember, answerUser: PartyMember) {
        tvTruthOrigin.text = "题目来自：" + question.topicAuthor?.nickName
        // Clears any text left in the answer field by an earlier question before either layout is
        // shown.
        audioResult.setText("")
        answerProgress.visibility = View.GONE
        clCustomContainer.visibility = if (question.isFreedomQA()) View.VISIBLE else View.GONE
        llSpecialContainer.visibility = if (question.isFreedomQA()) View.GONE else View.VISIBLE
        tvTruthOrigin.visibility = if (question.isFreedomQA()) View.GONE else View.VISIBLE
        // The avatar-only layout returns here and leaves the masked-layout views as they were.
        if (question.isFreedomQA()) {
            customQuestionAvatar.avatarSize = 60f
            customQuestionAvatar.bindMember(questionUser)
            customAnswerAvatar.avatarSize = 60f
            customAnswerAvatar.bindMember(answerUser)
            return
        }
        // Resets the masked layout to its waiting state each render, hiding the user rows, name,
        // typing hint and dot.
        llQuesUser.visibility = View.GONE
        flAnswerUser.visibility = View.GONE
        answerName.visibility = View.INVISIBLE
        tvWriting.visibility = View.INVISIBLE
        ivInputDot.visibility = View.INVISIBLE
        maskQuesUser.visibility = View.VISIBLE
        maskAnswerUser.visibility = View.VISIBLE
        maskQuesUser.seatIndexGravity = 2
        maskAnswerUser.seatIndexGravity = 1
        maskQuesUser.bindMember(questionUser)
        maskAnswerUser.bindMember(answerUser)
        questionContent.text = question.getTitlePure()
        llAnswerArea.visibility = View.VISIBLE
        audioResult.visibility = View.GONE
        voiceDrawView.visibility = View.VISIBLE
        voiceDrawView.startAnim()
        // Only the answering user may type; everyone else sees a waiting hint
        if (answerUser.uid != UserManager.getUid2()) {
            audioResult.isEnabled = false
            audioResult.setHint("")
            audioResult.setHint("等待" + (if (PartyRoomManage.getRoomEntity().isBoyHero) "男生" else "女生") + "答题...")
        }
    }

    // Same report flow as the song panel: a toast through the host activity, then the report
    // button is hidden if the view still exists.
    class ReportCallback(private val fragment: PanelTruthFragment) : BaseResultObserver<BaseResult>() {
        override fun onResult2(result: BaseResult) {
            fragment.getBaseActivity()?.showToast("投诉成功！")
            if (fragment.view != null) fragment.tvReport.visibility = View.GONE
        }
    }
}
