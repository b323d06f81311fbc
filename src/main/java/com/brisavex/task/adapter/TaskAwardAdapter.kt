package com.brisavex.task.adapter

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.ui.BaseActivity
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.fund.R
import com.brisavex.task.model.entity.TaskActivationAward
import recycler.BaseRecyclerAdapter

/**
 * The five activation awards of TaskTodayFragment: the award's icon by its type (13 stars,
 * 3 silver coins, 4 gold coins), its amount and the activation it needs; an award already taken
 * (state 1) is dimmed, one that can be taken (finish 1, state 0) is marked selected.
 */
class TaskAwardAdapter(
    val activity: BaseActivity,
    recyclerView: RecyclerView,
    list: MutableList<TaskActivationAward>?
) : BaseRecyclerAdapter<TaskActivationAward, BaseViewHolder>(recyclerView, R.layout.task_item_activation_award, list) {

    override fun convert(helper: BaseViewHolder?, item: TaskActivationAward?, position: Int, isScrolling: Boolean) {
        if (helper == null || item == null) return
        val icon = helper.getView<ImageView>(R.id.ivActivationAwardIcon)
        icon.setImageResource(
            when (item.awardType) {
                13 -> R.mipmap.task_ic_award_star_max
                3 -> R.drawable.ic_shop_limit_jinbi_max
                else -> R.drawable.ic_shop_jinbi_max
            }
        )
        helper.setText(R.id.tvActivationAwardNum, "x${item.award}")
        helper.setText(R.id.tvActivationAwardNeed, "${item.activation}活跃")
        helper.convertView.alpha = if (item.state == 1) 0.5f else 1f
        helper.convertView.isSelected = item.finish == 1 && item.state == 0
    }
}
