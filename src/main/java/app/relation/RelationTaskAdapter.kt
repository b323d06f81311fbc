/*
 * Renders relation tasks in one of three states: completed, claimable or not completed. Each state
 * has its own background, text and colour. A task can be claimed only when the adapter's taskType
 * is 2 and the task has reached its target. Only claimable rows register tvState for click
 * handling.
 */
package app.relation

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import recycler.BaseRecyclerAdapter
import app.ui.BaseActivity
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.entity.user.TaskEntity
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.relation.R

class RelationTaskAdapter(
    private val taskType: Int,
    private val activity: BaseActivity,
    recyclerView: RecyclerView,
    list: List<TaskEntity>?
) :
    BaseRecyclerAdapter<TaskEntity, BaseViewHolder>(
        recyclerView,
        R.layout.item_relation_task,
        list
    ) {

    override fun convert(holder: BaseViewHolder, item: TaskEntity, position: Int, isScrolling: Boolean) {

        // Throws if the holder has no convertView.
        val convertView = holder.convertView!!
        val tvContent = convertView.findViewById<TextView>(R.id.tvContent)
        val tvState = convertView.findViewById<TextView>(R.id.tvState)

        tvContent.text = item.taskName

        // A status of 1 counts as completed whatever finish and target hold.
        if (item.status == 1) {
            tvState.setBackgroundResource(R.drawable.round_20dp_border_gray99)
            tvState.text = "已完成"
            tvState.setTextColor(AppHelper.getColor(R.color.gray_99))
        } else {

            // 达成目标且任务类型为 2 时可领取
            if (item.finish >= item.target && taskType == 2) {
                tvState.setBackgroundResource(R.drawable.round_yellow_25dp)
                tvState.text = "领取"
                tvState.setTextColor(AppHelper.getColor(R.color.gray_22))
                // Only the claim button is registered, so tapping a completed or unfinished row's
                // state label sends no click.
                holder.addOnClickListener(R.id.tvState)
            } else {
                tvState.setBackgroundResource(R.drawable.shape_relation_bg_02)
                tvState.text = "未完成"
                tvState.setTextColor(AppHelper.getColor(R.color.blue_00E2A5))
            }
        }
    }
}
