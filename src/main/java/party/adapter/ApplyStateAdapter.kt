/*
 * Shows ApplyState entries in party_item_apply_state, each with its description and a formatted
 * day. The last position is highlighted in gray_22, and defaultStateColors keeps the text colors
 * first read from the layout so that other rows can be restored.
 */
package party.adapter

import android.content.res.ColorStateList
import androidx.recyclerview.widget.RecyclerView
import com.brisavex.base.library.AppHelper
import com.brisavex.base.util.DateUtil
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.party.R
import com.brisavex.party.model.entity.ApplyState
import recycler.BaseRecyclerAdapter
import kotlinx.android.synthetic.main.party_item_apply_state.view.*

class ApplyStateAdapter(recyclerView: RecyclerView,
                        dataList: MutableList<ApplyState>?
) : BaseRecyclerAdapter<ApplyState, BaseViewHolder>(
    recyclerView, R.layout.party_item_apply_state,
    dataList) {

    // Filled lazily on the first convert call, before this adapter changes any color, and then
    // reused for every row.
    private var defaultStateColors: ColorStateList? = null

    override fun convert(helper: BaseViewHolder?, item: ApplyState?, position: Int,
                         isScrolling: Boolean) {
        if (helper == null || item == null) return
        helper.itemView.tvState.text = item.checkDesc
        // The last row uses gray_22; other rows get the layout's original color back, so a
        // recycled row does not keep gray_22 after scrolling.
        val defaultColors = defaultStateColors
            ?: helper.itemView.tvState.textColors.also { defaultStateColors = it }
        if(position == data.size-1){
            helper.itemView.tvState.setTextColor(AppHelper.getColor(R.color.gray_22));
        } else {
            helper.itemView.tvState.setTextColor(defaultColors)
        }
        // createTime is multiplied by 1000 before formatting, so a value of 1500 is passed as
        // 1500000.
        helper.itemView.tvDate.text = DateUtil.formatIsoDay(item.createTime*1000);
    }

}
