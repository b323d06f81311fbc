package com.brisavex.trend.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.BaseActivity
import com.brisavex.base.library.AppHelper
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.entity.trend.PersonTrend
import com.brisavex.trend.R

/**
 * 投票展示: one [VoteProgressView] row per question of a vote trend. Until the user has voted,
 * tapping rows picks them (up to the trend's voteType, the most items one may pick); a
 * single-choice vote is confirmed at once, a multi-choice one with the button below.
 * [submitVote] marks the picked rows as voted once the caller's request succeeded, then the rows
 * show their counts.
 */
class VoteShowListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    interface OnVoteConfirmListener {
        fun onConfirm(itemIds: List<Long>)
    }

    private var trend: PersonTrend? = null
    private var listener: OnVoteConfirmListener? = null
    private val picked = mutableListOf<Long>()
    private val confirmView = TextView(context).apply {
        text = "确认投票"
        gravity = Gravity.CENTER
        setTextColor(AppHelper.getColor(R.color.blue_8860FE))
        setPadding(0, AppHelper.dp2px(8f), 0, AppHelper.dp2px(8f))
        setOnClickListener { confirm() }
    }

    init {
        orientation = VERTICAL
    }

    /** [type] names the host (1 share preview, 2 trend list); both show the same rows. */
    fun bindTrend(type: Int, activity: BaseActivity, trend: PersonTrend, listener: OnVoteConfirmListener?) {
        this.trend = trend
        this.listener = listener
        picked.clear()
        render()
    }

    /** Marks the picked rows as the user's vote and counts them in. */
    fun submitVote() {
        val item = trend ?: return
        item.questions?.forEach { if (picked.contains(it.quesId)) it.voteNum = it.voteNum + 1 }
        item.voteQuesIds = picked.toList()
        picked.clear()
        render()
    }

    private fun hasVoted(item: PersonTrend) = !item.voteQuesIds.isNullOrEmpty()

    private fun render() {
        removeAllViews()
        val item = trend ?: return
        val questions = item.questions ?: return
        val showResult = hasVoted(item)
        val total = item.allVoteNum
        for (question in questions) {
            val row = VoteProgressView(context)
            row.setQuestionText(question.text)
            if (showResult) {
                row.setProgressBarMax(if (total > 0) total else 1)
                row.setProgressBarProgress(question.voteNum)
                row.setVoteNumVisible(true)
                row.updateChoice(if (item.voteQuesIds?.contains(question.quesId) == true) 1 else 3, question.voteNum)
            } else {
                row.setProgressBarMax(1)
                row.setVoteNumVisible(false)
                row.updateChoice(if (picked.contains(question.quesId)) 4 else 3, question.voteNum)
                row.setOnclickCallBack(ResultCallback { onPick(question.quesId) })
            }
            addView(row)
        }
        if (!showResult && item.voteType > 1 && picked.isNotEmpty()) addView(confirmView)
    }

    private fun onPick(quesId: Long) {
        val max = trend?.voteType ?: 1
        if (picked.contains(quesId)) {
            picked.remove(quesId)
        } else if (max <= 1) {
            picked.clear()
            picked.add(quesId)
            render()
            confirm()
            return
        } else if (picked.size < max) {
            picked.add(quesId)
        } else {
            AppHelper.showToast("最多选择${max}项")
        }
        render()
    }

    private fun confirm() {
        if (picked.isEmpty()) return
        listener?.onConfirm(picked.toList())
    }
}
