package com.brisavex.party

import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.brisavex.base.app.BaseFragment
import com.brisavex.base.components.NotificationCenter as ComponentsHub
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.model.entity.room.TaskItem
import com.brisavex.party.adapter.VoiceItemAdapter
import com.brisavex.party.model.entity.PartyMember
import com.brisavex.party.model.entity.QuestionInfo
import com.brisavex.party.ReportHelper
import kotlinx.android.synthetic.main.party_fragment_topic_voice.*

/**
 * 题目Fragment
 */
class TopicVoiceFragment : BaseFragment() {

    companion object {
        fun newInstance(
            memberOne: PartyMember?,
            memberTwo: PartyMember?,
            questionInfo: QuestionInfo?,
            startAnswer: Boolean
        ): TopicVoiceFragment {
            val args = Bundle()
            val fragment = TopicVoiceFragment()
            // The keys must match the ones read back in onCreateView; members and question may be
            // null.
            args.putSerializable("objValue", memberOne)
            args.putSerializable("objValue2", memberTwo)
            args.putSerializable("objValue3", questionInfo)
            args.putBoolean("startAnswer", startAnswer)
            fragment.arguments = args
            return fragment
        }
    }

    private var memberOne: PartyMember? = null
    private var memberTwo: PartyMember? = null
    private var question: QuestionInfo? = null
    private var adapter: VoiceItemAdapter? = null
    private var startAnswer = false
    private var currentIndex = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        //绑定传递过来的数据
        arguments?.let { arguments ->
            memberOne = arguments.getSerializable("objValue") as? PartyMember
            memberTwo = arguments.getSerializable("objValue2") as? PartyMember
            question = arguments.getSerializable("objValue3") as? QuestionInfo
            startAnswer = arguments.getBoolean("startAnswer", false)
        }
        return inflater.inflate(R.layout.party_fragment_topic_voice, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Reuses the hidden path so the progress bar is reset and the countdown animation stopped
        // when the view goes away.
        onHiddenChanged(true)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        if (hidden) {
            progressbar.reset()
            ivCountdown?.drawable?.let { (it as? AnimationDrawable)?.stop() }
        }
    }

    override fun onStop() {
        super.onStop()
        // Stopping the fragment also stops the progress bar and countdown animation, the same as
        // hiding it.
        onHiddenChanged(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        refreshView()
        tvReport.setOnClickListener {
            // Nothing is reported while no question is set.
            val currentQuestion = question ?: return@setOnClickListener
            ReportHelper.instance.reportTopic(currentQuestion.topicId, object : ResultCallback<BaseResult>{
                override fun onSuccess(result: BaseResult) {
                    baseActivity()?.showToast("投诉成功！")
                }
            })
        }
    }

    /**
     * 更新题目
     * @param memberOne 嘉宾1
     * @param memberTwo 嘉宾2
     * @param questionInfo 题目详情
     * @param startAnswer 是否开始答题
     */
    fun updateData(memberOne: PartyMember?,
                   memberTwo: PartyMember?,
                   questionInfo: QuestionInfo?,
                   startAnswer: Boolean) {
        this.memberOne = memberOne
        this.memberTwo = memberTwo
        this.question = questionInfo
        this.startAnswer = startAnswer
        refreshView()
    }

    fun playNext() {
        if (!isViewActive()) return
        var taskItem: TaskItem? = null
        if (question?.items == null || question?.items?.isEmpty() == true) {
            return
        }

        if (adapter == null) {
            return
        }
        // Advances one item; past the end it stays on the last item, so with 3 items, index 2
        // becomes 3 and is clamped back to 2, replaying the last item.
        currentIndex++
        if (currentIndex > question!!.items!!.size - 1) {
            currentIndex = question!!.items!!.size - 1
        } else if (currentIndex < 0) {
            currentIndex = 0
        }
        taskItem = question!!.items!!.get(currentIndex)
        adapter!!.updateSelection(currentIndex, memberOne, memberTwo)
        rvVoice.smoothScrollToPosition(currentIndex)
        taskItem?.let {
            playTaskItem(it)
        }

    }

    private fun playTaskItem(taskItem: TaskItem) {
        if (!isFragmentActive()) return
        ComponentsHub.getInstance().dispatch(ComponentsHub.PLAY_TASK, taskItem)
    }

    private fun isSing(): Boolean{
        // Type 2 selects the sing background and the selected title icon; every other type uses
        // the piaxi style.
        return question?.type == 2
    }

    private fun refreshView() {
        if (!isFragmentActive()) return
        // Nothing is drawn for a question without items, or before the layout is inflated, which
        // is the case when updateData arrives early.
        if (question?.items == null || question?.items?.isEmpty() == true || llTopicVoice == null) return
        tvVoiceOrigin.text = "题目来自：${question!!.topicAuthor?.nickName}"
        llTopicVoice.setBackgroundResource(if (isSing()) R.drawable.party_bg_item_sing else R.drawable.party_bg_item_piaxi)
        answerTitle.text = question!!.titleWithQuot
        answerTitleIcon.isSelected = isSing()
        if (question?.items == null) {
            return
        }
        val taskItems = question?.items
        // The starting item comes from the question, not from any earlier playNext progress; a
        // refresh resets the position. With 4 items, a topicIndex of 9 becomes 3 and -1 becomes 0.
        currentIndex = question!!.topicIndex
        if (currentIndex > question!!.items!!.size - 1) {
            currentIndex = question!!.items!!.size - 1
        } else if (currentIndex < 0) {
            currentIndex = 0
        }
        // The layout manager and adapter are created once; later refreshes only swap the item list
        // so the existing view is reused.
        if (adapter == null) {
            rvVoice.layoutManager = LinearLayoutManager(context)
            adapter = VoiceItemAdapter(rvVoice, taskItems!!)
            rvVoice.adapter = adapter
        } else {
            adapter!!.setItems(taskItems!!)
        }
        adapter!!.updateSelection(currentIndex, memberOne, memberTwo)
        // currentIndex is already clamped and the list is non-empty, so this check passes whenever
        // the adapter holds the question's items.
        if (currentIndex >= 0 && currentIndex < adapter!!.items.size) {
            rvVoice.smoothScrollToPosition(currentIndex)
        }
        ivCountdown.visibility = View.VISIBLE
        if (startAnswer) {
            progressbar.start(question!!.totalDuration, null)
            playTaskItem(question!!.items!![currentIndex])
            // The visibility was forced to VISIBLE just above, so this branch always runs and the
            // countdown animation is always hidden and stopped once answering starts.
            if (ivCountdown.visibility == View.VISIBLE) {
                ivCountdown.visibility = View.GONE
                (ivCountdown.drawable as AnimationDrawable).stop()
            }
        } else {
            (ivCountdown.drawable as AnimationDrawable).start()
        }

    }

}
