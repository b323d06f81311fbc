/*
 * Binds each option string to a text row that, when tapped, sends that same string through
 * PartyRoomManage.instance.sendMessage.
 */
package app.party.game

import android.util.TypedValue
import android.view.Gravity
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.brisavex.base.library.AppHelper
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.party.R
import com.brisavex.mask.proxy.MaskProxy as PartyRoomManage
import recycler.BaseRecyclerAdapter

/**
 * 选项列表
 */
class OptionAdapter(list: MutableList<String>?, view: RecyclerView, @LayoutRes itemLayoutId: Int) : BaseRecyclerAdapter<String, BaseViewHolder>(view, itemLayoutId, list) {

    override fun convert(helper: BaseViewHolder, item: String, position: Int, isScrolling: Boolean) {
        val tvName = helper.getView<TextView>(R.id.tvItemName)
        val dp50 = AppHelper.dp2px(50f)
        // minHeight serves as a marker that a recycled row already has its size, padding and
        // gravity, so this styling runs once per view rather than on every bind.
        if (tvName.minHeight != dp50) {
            tvName.minHeight = dp50
            tvName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            val dp16 = AppHelper.dp2px(16f)
            tvName.setPadding(dp16, 0, dp16, 0)
            tvName.gravity = Gravity.START or Gravity.CENTER_VERTICAL
        }
        tvName.text = item

        // Set again on each bind so a recycled row sends its current item, not an earlier one.
        tvName.setOnClickListener {
            PartyRoomManage.instance.sendMessage(content = item)
        }
    }
}
