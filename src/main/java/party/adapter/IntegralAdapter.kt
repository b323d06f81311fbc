/*
 * Binds each IntegralInfo entry in party_item_integral to its description, its day and a signed
 * point amount.
 */
package party.adapter

import androidx.recyclerview.widget.RecyclerView
import com.brisavex.base.util.DateUtil
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.party.R
import com.brisavex.party.model.entity.IntegralInfo
import recycler.BaseRecyclerAdapter
import kotlinx.android.synthetic.main.party_item_integral.view.*

class IntegralAdapter(
    recyclerView: RecyclerView,
    dataList: MutableList<IntegralInfo>?
) : BaseRecyclerAdapter<IntegralInfo, BaseViewHolder>(
    recyclerView, R.layout.party_item_integral,
    dataList
) {
    override fun convert(
        helper: BaseViewHolder?, item: IntegralInfo?, position: Int,
        isScrolling: Boolean
    ) {
        if (helper == null || item == null) return
        helper.itemView.tvTip.text = item.pointDesc
        // createTime is scaled by 1000 before formatting, the same way ApplyStateAdapter does it.
        helper.itemView.tvDate.text = DateUtil.formatIsoDay(item.createTime*1000)
        // Positive amounts get an explicit plus sign, while negatives keep the minus from
        // toString: 5 shows +5, -3 shows -3 and 0 shows 0.
        helper.itemView.tvIntegral.text = if (item.pointNum > 0) "+" + item.pointNum else item.pointNum.toString()
    }
}
