/*
 * Shows a topic question card: who asked it, the question text and, in answer mode, an answer box
 * the answering user can type or dictate into while a countdown runs. `newInstance` packs four
 * arguments, `onCreateView` reads them into the fields, and `onViewCreated` calls `bindContent` to
 * fill the views. `updateData` replaces the same four fields and binds again. Hiding, stopping and
 * destroying all pass through `onHiddenChanged(true)` to stop the countdown, the animations and
 * the keyboard.
 */
package com.brisavex.party

import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.brisavex.base.app.BaseFragment
import com.brisavex.base.components.NotificationCenter as ComponentsHub
import com.brisavex.base.model.ApiCallback
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.library.ResourceHelper
import com.brisavex.base.library.ResultCallback
import com.brisavex.party.ReportHelper
import com.brisavex.party.model.entity.PartyMember
import com.brisavex.party.model.entity.QuestionInfo
import com.brisavex.mask.proxy.MaskProxy as PartyProxy
import kotlinx.android.synthetic.main.party_fragment_topic_text.*

class TopicTextFragment : BaseFragment() {

    // When true, `bindContent` shows the answer area and starts the countdown; when false, it
    // shows the report button and hides the answer area.
    private var answerMode = false
    private var questionMember: PartyMember? = null
    private var answerMember: PartyMember? = null
    private var questionInfo: QuestionInfo? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.party_fragment_topic_text, container, false)
        // With no arguments every field keeps its default, and a value of the wrong type becomes
        // null through the safe casts; a null `questionInfo` makes `bindContent` return without
        // binding.
        arguments?.let {
            answerMode = it.getBoolean(BOOL_VALUE)
            questionMember = it.getSerializable(OBJ_VALUE) as? PartyMember
            answerMember = it.getSerializable(OBJ_VALUE_2) as? PartyMember
            questionInfo = it.getSerializable(OBJ_VALUE_3) as? QuestionInfo
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs the hidden branch so the countdown, animations and keyboard stop while the view is
        // being torn down.
        onHiddenChanged(true)
    }

    // Only `hidden == true` does work; showing the fragment again restarts nothing, since the
    // countdown and animations start only in `bindContent`.
    override fun onHiddenChanged(hidden: Boolean) {
        if (hidden) {
            // Stop animations, the countdown and the keyboard while not shown
            val drawAnimation = ivInputDot?.drawable as? AnimationDrawable
            // Each view is reached with a null-safe call because this also runs from
            // `onDestroyView`.
            drawAnimation?.stop()
            answerProgress?.reset()
            voiceDrawView?.stopAnimation()
            baseActivity?.hideKeyboard(audioResult)
        }
    }

    override fun onStop() {
        super.onStop()
        onHiddenChanged(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding waits until here because the synthetic view properties resolve against the
        // fragment's view, which exists only after `onCreateView` returns.
        bindContent(answerMode)
        tvReport.setOnClickListener {
            // Nothing is reported while no question is set.
            val topicId = questionInfo?.topicId ?: return@setOnClickListener
            ReportHelper.instance.reportTopic(topicId, object : ApiCallback<BaseResult>() {
                override fun onSuccess(result: BaseResult) {
                    baseActivity?.showToast("投诉成功！")
                    if (view != null) tvReport.visibility = View.GONE
                }
            })
        }
        audioChangeTxt.setOnClickListener {
            // The selected state marks a recording in progress, so a second tap stops it instead
            // of starting another.
            if (audioChangeTxt.isSelected) {
                topicVoiceSwitch.stopRecording()
                audioChangeTxt.isSelected = false
            } else {
                topicVoiceSwitch.visibility = View.VISIBLE
                audioChangeTxt.isSelected = true
                topicVoiceSwitch.startRecording(6, object : ResultCallback<String?> {
                    override fun onResult(str: String?) {
                        // The result can arrive after the view is gone, so the append is skipped
                        // when the fragment isn't alive or the field is null.
                        if (isAlive && audioResult != null) {
                            audioChangeTxt.isSelected = false
                            // Append the recognized speech to the typed answer
                            audioResult.setText(audioResult.text.toString() + str)
                            topicVoiceSwitch.visibility = View.INVISIBLE
                        }
                    }
                })
            }
        }
    }

    fun getAudioResult(): String {
        // Returns an empty string when the view isn't available.
        return audioResult?.text?.toString() ?: ""
    }

    fun setAudioResult(content: String) {
        audioResult?.setText(content)
    }

    // The fields update even when the view isn't ready; `bindContent` then returns early and
    // `onViewCreated` binds them later.
    fun updateData(isAnswer: Boolean, questionMember: PartyMember?, answerMember: PartyMember?, questionInfo: QuestionInfo?) {
        answerMode = isAnswer
        this.questionMember = questionMember
        this.answerMember = answerMember
        this.questionInfo = questionInfo
        bindContent(isAnswer)
    }

    private fun bindContent(isAnswer: Boolean) {
        // Binding needs a live fragment, a question and the answer field; without these it leaves
        // the views untouched.
        if (!isAlive || questionInfo == null || audioResult == null) {
            return
        }
        tvTruthOrigin.text = "题目来自：${questionInfo!!.topicAuthor?.nickName}"
        // Every bind clears the previous answer.
        audioResult.setText("")
        if (!isAnswer) {
            tvReport.visibility = View.VISIBLE
        }
        answerProgress.visibility = View.GONE
        // True only when the question member has a user; it decides whether `questionSex` is
        // shown.
        var isGirlSpeak = false
        if (this.questionMember?.user != null) {
            isGirlSpeak = true
            questionName.text = ""
            baseActivity?.imageLoader?.load(questionMember!!.user!!.photo)
                    ?.centerCrop()
                    ?.placeholder(R.mipmap.party_ic_chigua)
                    ?.into(questionIcon)
        } else {
            questionName.text = "吃瓜群众"
            questionIcon.setImageResource(R.mipmap.party_ic_chigua)
        }
        questionSex.isSelected = !PartyProxy.getInfo().isBoyHero
        // The two sex indicators always take opposite selected states.
        answerSex.isSelected = !questionSex.isSelected
        questionSex.visibility = if (isGirlSpeak) View.VISIBLE else View.GONE
        if (this.answerMember?.user != null) {
            answerName.text = ""
            val photo = answerMember!!.user?.photo
            ResourceHelper.loadImage(photo, answerIcon)
        }
        if (questionInfo != null) {
            questionContent.text = questionInfo!!.titleWithQuot
            if (isAnswer) {
                answerProgress.visibility = View.VISIBLE
                // The countdown runs for `totalDuration` and opens `TIME_UP` when it finishes, but
                // only if the fragment isn't hidden.
                answerProgress.start(questionInfo!!.totalDuration, object : ResultCallback<Int?> {
                    override fun onResult(result: Int?) {
                        if (!isHidden) {
                            ComponentsHub.get().open(ComponentsHub.TIME_UP)
                        }
                    }
                })
            }
        }
        if (!isAnswer) {
            llAnswerArea.visibility = View.GONE
        } else {
            // A voice recording in progress swaps the text field for the voice drawing view.
            val voiceRecording = PartyProxy.isAnswerRecording()
            llAnswerArea.visibility = View.VISIBLE
            topicVoiceSwitch.visibility = View.INVISIBLE
            audioResult.visibility = if (voiceRecording) View.GONE else View.VISIBLE
            voiceDrawView.visibility = if (voiceRecording) View.VISIBLE else View.GONE
            if (voiceRecording) {
                voiceDrawView.startAnimation()
            }
            // Only the answering user may type an answer
            if (answerMember != null && answerMember?.uid == UserManager.getUid2() && !voiceRecording) {
                audioResult.isEnabled = true
                audioChangeTxt.visibility = View.VISIBLE
                audioResult.hint = "输入答案..."
                audioResult.requestFocus()
                baseActivity?.showKeyboard(audioResult)
            } else {
                audioResult.isEnabled = false
                audioChangeTxt.visibility = View.GONE
                audioResult.hint = ""
                // This second assignment wins, so the final hint is the waiting message.
                audioResult.hint = "等待男生答题..."
            }
            // The input-dot animation runs for as long as answer mode is shown and is stopped in
            // `onHiddenChanged`.
            val drawAnimation = ivInputDot.drawable as AnimationDrawable
            drawAnimation.start()
        }
    }

    companion object {

        private const val BOOL_VALUE = "boolValue"
        private const val OBJ_VALUE = "objValue"
        private const val OBJ_VALUE_2 = "objValue2"
        private const val OBJ_VALUE_3 = "objValue3"

        /**
         * Any of the three objects may be null; `onCreateView` reads them back under the same
         * keys.
         */
        fun newInstance(isAnswer: Boolean, from: PartyMember?, to: PartyMember?, question: QuestionInfo?): TopicTextFragment {
            val args = Bundle()
            val fragment = TopicTextFragment()
            args.putBoolean(BOOL_VALUE, isAnswer)
            args.putSerializable(OBJ_VALUE, from)
            args.putSerializable(OBJ_VALUE_2, to)
            args.putSerializable(OBJ_VALUE_3, question)
            fragment.arguments = args
            return fragment
        }
    }
}
