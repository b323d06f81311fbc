/*
 * Renders each exam question as a title plus option TextViews built at bind time. Answer state
 * lives in the option objects, not in the views. A click rewrites isSelected on the options and
 * asks the adapter to rebind that row, so the selected look and colour are always redrawn from the
 * data. This is why checkAnswers can read the options directly.
 */
package party.adapter

import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brisavex.base.library.AppHelper
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.party.R
import com.brisavex.party.model.entity.PaperEntity
import recycler.BaseRecyclerAdapter
import kotlinx.android.synthetic.main.party_item_exam_question.view.*

/**
 * Exam paper questions (ExamRoomActivity): each row shows the title and its options; tapping an
 * option selects it (a single-choice question keeps only that one, a multi-choice one toggles it).
 * ExamRoomPresenter.checkAnswers reads the selections back from the options.
 */
class ExamQuestionAdapter(
    private val context: Context,
    recyclerView: RecyclerView,
    dataList: MutableList<PaperEntity.Question>?
) : BaseRecyclerAdapter<PaperEntity.Question, BaseViewHolder>(
    recyclerView, R.layout.party_item_exam_question, dataList) {

    override fun convert(helper: BaseViewHolder?, item: PaperEntity.Question?, position: Int,
                         isScrolling: Boolean) {
        if (helper == null || item == null) return
        // Numbering starts at 1 from the adapter position, and a null title prints as empty text
        // after the number.
        helper.itemView.tvQuestionTitle.text = String.format("%d. %s", position + 1, item.title ?: "")
        val container = helper.itemView.llOptions
        // Rows are recycled, so the option views of the previous question are removed before new
        // ones are built. A null option list leaves the row with only its title.
        container.removeAllViews()
        val options = item.options ?: return
        for (option in options) {
            val view = TextView(context)
            view.text = option.optionName
            view.gravity = Gravity.CENTER_VERTICAL
            val pad = AppHelper.dp2px(10f)
            view.setPadding(pad, pad, pad, pad)
            // The selected flag drives both the view's selected state and the text colour, so both
            // always agree with the option.
            view.isSelected = option.isSelected
            view.setTextColor(AppHelper.getColor(if (option.isSelected) R.color.blue_8860FE else R.color.black))
            view.setOnClickListener {
                if (item.isMulti()) {
                    option.isSelected = !option.isSelected
                } else {
                    // Single choice: every option is rewritten, and only the tapped one, compared
                    // by identity, ends up selected.
                    for (other in options) {
                        other.isSelected = other === option
                    }
                }
                // The holder's current adapter position is used instead of the bound position,
                // since the row may have moved since it was bound.
                notifyItemChanged(helper.adapterPosition)
            }
            container.addView(view, LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        }
    }
}
