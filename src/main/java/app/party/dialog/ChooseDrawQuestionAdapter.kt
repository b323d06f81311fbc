/*
 * Recycler adapter that shows each TaskInfo as one row of the mask_item_choose_draw_question
 * layout. Each row displays the item's trimmed description and registers that text view as a
 * clickable child.
 */
package app.party.dialog

import androidx.recyclerview.widget.RecyclerView
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.party.R
import com.brisavex.party.model.entity.TaskInfo
import recycler.BaseRecyclerAdapter

/**
 * 选择抽签问题
 */
class ChooseDrawQuestionAdapter constructor(private val recyclerView: RecyclerView, data: List<TaskInfo>) : BaseRecyclerAdapter<TaskInfo, BaseViewHolder>(recyclerView, R.layout.mask_item_choose_draw_question, data) {
    /**
     * Skips binding when either the holder or the item is null, leaving the row's previous
     * content.
     */
    override fun convert(holder: BaseViewHolder?, info: TaskInfo?, position: Int, isScrolling: Boolean) {
        if (holder != null && info != null) {
            holder.run {
                // Trims so leading or trailing whitespace in the description does not show.
                setText(R.id.tvQuestion, info.taskDesc.trim())
                addOnClickListener(R.id.tvQuestion)
            }
        }
    }

}
