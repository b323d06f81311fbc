/*
 * Shows the current song-style topic as a scrolling list of items with the active one highlighted,
 * reading the question from the room state in PartyRoomManage. onViewCreated wires the report
 * button and renders at once, and onResumeVisible renders again later. Rendering resolves the
 * asking and answering members from the room entity, then builds a PartyVoiceAnswerAdapter with an
 * end footer on first use or swaps in new items. updateTopicPosition only moves the selection and
 * scroll, so it needs the adapter built by an earlier render. onDestroyView drops the adapter so
 * the next view builds a fresh one.
 */
package com.brisavex.mask

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.brisavex.base.app.BaseFragment
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.party.R
import com.brisavex.party.model.DanceApi
import com.brisavex.party.model.entity.PartyMember
import com.brisavex.party.model.entity.QuestionInfo
import com.brisavex.mask.proxy.MaskProxy as PartyRoomManage
import party.adapter.PartyVoiceAnswerAdapter
import kotlinx.android.synthetic.main.party_fragment_topic_voice.*

class PanelSongFragment : BaseFragment() {
    // Non-null only after a render has built the list for the current view, which isTopicReady and
    // updateTopicPosition rely on.
    private var adapter: PartyVoiceAnswerAdapter? = null

    companion object {
        fun create(): PanelSongFragment = PanelSongFragment()
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.party_fragment_topic_voice, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Without this reset a recreated view would reuse an adapter tied to the old RecyclerView
        // and never get its own adapter or footer.
        adapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tvReport.setOnClickListener {
            val question = PartyRoomManage.questionInfo ?: return@setOnClickListener
            DanceApi.reportTask(question.topicId, PanelSongFragment.ReportCallback(this))
        }
        onResumeVisible()
    }

    override fun onResumeVisible() {
        val question = PartyRoomManage.questionInfo
        // Does nothing while the fragment is inactive or no question is set, so it is safe to call
        // on every resume.
        if (!isFragmentActive() || question == null) return
        val roomEntity = PartyRoomManage.getRoomEntity()
        val questionUser = roomEntity.getMember(question.uid)
        // Interactive rooms answer with the second user of the question, others with the hero
        val answerUser = if (roomEntity.isTypeInteract) roomEntity.getMember(question.secUid) else roomEntity.heroMember
        // Both members must be present in the room, or the card is left as it was.
        if (questionUser == null || answerUser == null) return

        renderQuestion(question, questionUser, answerUser)
    }

    private fun renderQuestion(question: QuestionInfo, questionUser: PartyMember, answerUser: PartyMember) {
        val isSing = question.isSongTopic()
        // Returns early when the synthetic view lookup finds no layout, before any view is
        // touched.
        if (tvVoiceOrigin == null) {
            return
        }
        tvVoiceOrigin.text = "题目来自：" + question.topicAuthor?.nickName
        llTopicVoice.setBackgroundResource(if (isSing) R.drawable.party_bg_item_sing else R.drawable.party_bg_item_piaxi)
        answerTitle.text = question.getTitleWithQuot()
        answerTitleIcon.isSelected = isSing
        // A question without items keeps the progress bar showing, because the hide step below is
        // never reached.
        val items = question.items ?: return
        // Keep the current topic index inside the item range
        var index = question.topicIndex
        if (index > items.size - 1) {
            index = items.size - 1
        } else if (index < 0) {
            index = 0
        }
        // The footer is added only when the adapter is first created, so refreshing items keeps a
        // single end marker.
        if (adapter == null) {
            rvVoice.layoutManager = LinearLayoutManager(context)
            adapter = PartyVoiceAnswerAdapter(rvVoice, items, true)
            rvVoice.adapter = adapter
            val footView = TextView(context)
            footView.text = "- END -"
            footView.setTextColor(Color.WHITE)
            footView.gravity = Gravity.CENTER_HORIZONTAL
            footView.setPadding(0, AppHelper.dp2px(30f), 0, AppHelper.dp2px(70f))
            val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            footView.layoutParams = layoutParams
            adapter!!.addFooter(footView)
        } else {
            adapter!!.setItems(items)
        }
        adapter!!.updateSelection(index, questionUser, answerUser)
        // Scrolls only to a position that exists in the adapter's data.
        if (index in adapter!!.data.indices) {
            rvVoice.smoothScrollToPosition(index)
        }
        progressbar.visibility = View.GONE
    }

    /** The song card has rendered its topic (its adapter is built). */
    fun isTopicReady(): Boolean = adapter != null

    // Moves the highlight when the topic index changes, without rebuilding the list. It is skipped
    // while hidden, with no question, or before the first render.
    fun updateTopicPosition() {
        val question = PartyRoomManage.questionInfo
        if (!isVisibleToUser() || question == null || adapter == null) {
            return
        }
        val questionUser = PartyRoomManage.getRoomEntity().getMember(question.uid)
        val answerUser = PartyRoomManage.getRoomEntity().heroMember
        val items = question.items ?: return
        if (questionUser != null && answerUser != null) {
            val index = question.topicIndex
            // Out-of-range indices are ignored here rather than clamped.
            if (index >= 0 && index < items.size) {
                adapter!!.updateSelection(index, questionUser, answerUser)
                rvVoice.smoothScrollToPosition(index)
            }
        }
    }

    // Reports the current topic and, on success, shows a toast through the host activity if there
    // is one.
    class ReportCallback(private val fragment: PanelSongFragment) : BaseResultObserver<BaseResult>() {
        override fun onResult2(result: BaseResult) {
            fragment.getBaseActivity()?.showToast("投诉成功！")
            // Hides the report button only while the fragment still has a view, so the synthetic
            // lookup has a layout to search.
            if (fragment.view != null) fragment.tvReport.visibility = View.GONE
        }
    }
}
