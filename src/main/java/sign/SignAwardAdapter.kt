/*
 * Binds each SignLevelAwardEntity into an award tile, with openState driving three separate
 * choices: 2 gives the enabled fetch background, 0 gives the inactive day badge, and 1 shows the
 * fetched label. The tile also loads the award photo, sets the name and the day count, and reports
 * taps on clContent through the base adapter.
 */
package sign

import recycler.BaseRecyclerAdapter
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brisavex.base.library.AppHelper
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.fund.R
import com.brisavex.task.model.entity.SignLevelAwardEntity

/**
 * 签到奖励展示
 */
class SignAwardAdapter(recyclerView: RecyclerView, list: MutableList<SignLevelAwardEntity>?)
    : BaseRecyclerAdapter<SignLevelAwardEntity, BaseViewHolder>(
    recyclerView, R.layout.sign_item_sign_award, list) {
    override fun convert(
        helper: BaseViewHolder?,
        item: SignLevelAwardEntity?,
        position: Int,
        isScrolling: Boolean
    ) {
        // 绑定数据处理
        if (helper != null && item != null) {
            // A holder without a convertView is skipped, so nothing is bound or registered.
            val itemView = helper.convertView ?: return

            // For example, openState 1 gives the disabled background, the active day badge and a
            // visible fetched label, while 2 gives the enabled background and active badge with
            // the label hidden.
            val resOpenState = if (item.getOpenState() == 2) {
                // 领取礼物
                R.drawable.sign_bg_award_fetch_enable
            } else {
                R.drawable.sign_bg_award_fetch_disable
            }

            val resDayState = if (item.getOpenState() == 0) {
                R.drawable.sign_shape_progress_bg
            } else {
                R.drawable.sign_shape_progress_active
            }

            // 领取状态背景
            itemView.findViewById<ImageView>(R.id.bgImageView).setBackgroundResource(resOpenState)

            // 已领取提示
            itemView.findViewById<TextView>(R.id.tvFetched).visibility = if (item.getOpenState() == 1) {
                View.VISIBLE
            } else {
                View.GONE
            }

            // 加载奖励图片
            AppHelper.getCurrentLoader()?.load(item.photo)?.into(itemView.findViewById<ImageView>(R.id.ivAwardIcon))

            // 奖励名称
            itemView.findViewById<TextView>(R.id.tvAwardName).text = item.getName()

            // 天数
            itemView.findViewById<TextView>(R.id.tvDay).text = "${item.day}天"
            itemView.findViewById<TextView>(R.id.tvDay).setBackgroundResource(resDayState)

            // 点击事件
            helper.addOnClickListener(R.id.clContent)
        }
    }
}
