/*
 * Builds the form for publishing a vote: a vote-type row, a deadline row, two fixed option inputs
 * and up to four added ones. The inputs list holds one EditText per option row and is the source
 * for both the option count and getQuestions. Adding or removing a row calls refreshVoteType,
 * which rebuilds the wheel picker's vote-type labels and clamps maxSelectedItem to the new count.
 * Removing a row takes two taps: the remove icon reveals that row's confirm button, and the
 * confirm button deletes the row. The deadline picker's result goes into the deadline row and out
 * through callback.
 */
package com.brisavex.trend.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.brisavex.base.util.DateUtil
import com.brisavex.trend.R
import app.trend.dialog.WheelPickerDialog
import kotlinx.android.synthetic.main.trend_view_vote_publish_list.view.*

class VotePublishListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {

    // Kept in the same order as the option rows; the first two entries are the fixed rows and
    // cannot be removed.
    private val inputs: MutableList<EditText> = mutableListOf()
    var maxSelectedItem: Int = 1
    // True only when the chosen type was the unlimited one, so refreshVoteType keeps
    // maxSelectedItem equal to the option count as rows come and go.
    private var maxSelectedAll = false
    private var optionPicker: WheelPickerDialog? = null
    // A new callback at once receives the deadline text already shown, so it doesn't have to wait
    // for the user to pick a deadline.
    var callback: SelectCallback? = null
        set(value) {
            field = value
            val tvContent = areaDeadLine.findViewById<TextView>(R.id.itemTxt)
            field?.onSelect(tvContent.text.toString())
        }
    private val voteItemCount: Int
        get() = inputs.size

    init {
        inflate(context, R.layout.trend_view_vote_publish_list, this)
        optionPicker = WheelPickerDialog(context)
        initFixedViews()
    }

    // Blank inputs are left out, so the list can be shorter than the number of rows while keeping
    // row order.
    fun getQuestions(): List<String> {
        val result = mutableListOf<String>()
        if (inputs.size > 0) {
            for (input in inputs) {
                if (input.text.toString().length > 0) {
                    result.add(input.text.toString())
                }
            }
        }
        return result
    }

    // Starts at 2 to skip the fixed rows. Child views that have no remove or confirm button are
    // skipped, so only added rows go back to showing the remove icon.
    private fun setAllConfirmGone(context: Context) {
        for (index in 2 until voteItemCount) {
            val itemView: View = areaVoteItem.getChildAt(index)
            val removeBtn = itemView.findViewById<ImageView>(R.id.itemRemove)
            val submitBtn = itemView.findViewById<TextView>(R.id.itemConfirm)
            if (removeBtn == null || submitBtn == null) continue
            removeBtn.visibility = View.VISIBLE
            submitBtn.isClickable = false
            submitBtn.animation = AnimationUtils.makeOutAnimation(context, true)
            submitBtn.visibility = View.GONE
        }
    }

    private fun addOptionView(index: Int) {
        // Inflated with no parent, so the layout params are set by hand before the row is added.
        val rootView = inflate(context, R.layout.trend_vote_item, null)
        val mInput = rootView.findViewById<EditText>(R.id.itemInput)
        val removeBtn = rootView.findViewById<ImageView>(R.id.itemRemove)
        val submitBtn = rootView.findViewById<TextView>(R.id.itemConfirm)
        mInput.visibility = View.VISIBLE
        removeBtn.visibility = View.VISIBLE
        mInput.hint = "输入选项${index + 1}（最多15字）"
        removeBtn.setOnClickListener { onRemoveClick(removeBtn, submitBtn, mInput, rootView) }
        rootView.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        // Inserted at the current count, before any later children such as the add button.
        areaVoteItem.addView(rootView, index)
        inputs.add(mInput)
    }

    private fun onRemoveClick(
        removeBtn: ImageView,
        submitBtn: TextView,
        etInput: EditText,
        rootView: View
    ) {
        val context = this@VotePublishListView.context
        // Only one row at a time shows its confirm button: the others are reset before this one is
        // revealed.
        setAllConfirmGone(context)
        removeBtn.visibility = View.GONE
        submitBtn.visibility = View.VISIBLE
        submitBtn.animation = AnimationUtils.makeInAnimation(context, true)
        submitBtn.isClickable = true
        submitBtn.setOnClickListener { removeOptionView(etInput, rootView) }
    }

    private fun removeOptionView(etInput: EditText, rootView: View) {
        // Both the list entry and the view must go, or voteItemCount and getQuestions would still
        // count the row.
        inputs.remove(etInput)
        areaVoteItem.removeView(rootView)
        refreshVoteType()
    }

    private fun initFixedViews() {
        val voteTypeLabel = areaVoteType.findViewById<TextView>(R.id.itemName)
        val voteTypeContent = areaVoteType.findViewById<TextView>(R.id.itemTxt)
        voteTypeLabel.text = "投票类型"
        voteTypeContent.text = "单选"
        areaVoteType.setOnClickListener { onVoteTypeClick(voteTypeContent, it) }

        val deadlineLabel = areaDeadLine.findViewById<TextView>(R.id.itemName)
        val deadlineContent = areaDeadLine.findViewById<TextView>(R.id.itemTxt)
        deadlineLabel.text = "截止时间"
        deadlineContent.text = DateUtil.getTomorrowDateTime()
        areaDeadLine.setOnClickListener { onDeadlineClick(deadlineContent, it) }

        val itemOneInput = voteItemOne.findViewById<EditText>(R.id.itemInput)
        val itemOneRemove = voteItemOne.findViewById<ImageView>(R.id.itemRemove)
        itemOneInput.hint = "输入选项1（最多15字）"
        // The two fixed rows hide their remove icon, so a vote always has at least two options.
        itemOneRemove.visibility = View.GONE
        inputs.add(itemOneInput)

        val itemTwoInput = voteItemTwo.findViewById<EditText>(R.id.itemInput)
        val itemTwoRemove = voteItemTwo.findViewById<ImageView>(R.id.itemRemove)
        itemTwoInput.hint = "输入选项2（最多15字）"
        itemTwoRemove.visibility = View.GONE
        inputs.add(itemTwoInput)

        addVoteItem.isClickable = true
        addVoteItem.setOnClickListener { onAddOptionClick(it) }
    }

    private fun onVoteTypeClick(tvContent: TextView, it: View) {
        optionPicker!!.showPicker({ selection -> applyVoteType(tvContent, selection) }, 1)
        // Rebuilds the picker's labels right after it opens, so they match the current option
        // count.
        refreshVoteType()
    }

    private fun applyVoteType(tvContent: TextView, selection: String?) {
        tvContent.text = selection
        maxSelectedItem = when (selection) {
            "单选" -> 1
            "多选,最多2项" -> 2
            "多选,最多3项" -> 3
            "多选,最多4项" -> 4
            "多选,最多5项" -> 5
            "多选,无限制" -> voteItemCount
            else -> 1
        }
        maxSelectedAll = maxSelectedItem == voteItemCount
    }

    private fun applyDeadline(tvContent: TextView, text: String) {
        tvContent.text = text
        this@VotePublishListView.callback?.onSelect(text)
    }

    private fun onAddOptionClick(it: View) {
        // Caps a vote at six options: two fixed rows plus up to four added ones.
        if (voteItemCount >= 6) {
            return
        }
        addOptionView(voteItemCount)
        refreshVoteType()
    }

    private fun refreshVoteType() {
        val options: MutableList<String> = ArrayList()
        var option: String = "单选"
        // Builds count minus one labels, then adds the unlimited one. With 4 options this gives
        // the single label, "多选,最多2项", "多选,最多3项" and "多选,无限制", so a limit equal to the count is
        // shown only as unlimited.
        for (i in 0 until voteItemCount - 1) {
            if (i == 0) {
                options.add(option)
            } else {
                option = "多选,最多" + (i + 1) + "项"
                options.add(option)
            }
        }
        option = "多选,无限制"
        options.add(option)
        optionPicker?.setItems(options)
        // Clamps a fixed limit that is now too high. For example, a limit of 3 chosen with 4
        // options falls to 2 when two rows are removed, and that row then shows the unlimited
        // label.
        maxSelectedItem = if (maxSelectedAll) voteItemCount else {
            if (maxSelectedItem > voteItemCount) {
                voteItemCount
            } else {
                maxSelectedItem
            }
        }
        areaVoteType.findViewById<TextView>(R.id.itemTxt).text =
            if (maxSelectedItem == 1) "单选" else if (maxSelectedItem == voteItemCount) "多选,无限制" else "多选,最多${maxSelectedItem}项"
    }

    private fun onDeadlineClick(tvContent: TextView, it: View) {
        optionPicker!!.showPicker({ selection -> applyDeadline(tvContent, selection) }, 2)
    }

    // Gets the deadline text whenever a deadline is chosen, and once when the callback is set.
    interface SelectCallback {
        fun onSelect(result: String)
    }
}
