/*
 * Binds each VIP purchase option to one list row. A selected item gets a highlighted border with
 * dark text, and any other item gets a grey rounded background with light text. The row also shows
 * a limited-time discount label, the duration (12 months is shown as "1年"), the total price and
 * the per-month price, each formatted from the item's own fields.
 */
package app.fund

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.fund.R
import com.brisavex.shop.model.entity.VipPurchaseItem
import recycler.BaseRecyclerAdapter

/**
 * 购买VIP选择列表的，适配器
 */
class VipPurchaseAdapter(recyclerView: RecyclerView, data: MutableList<VipPurchaseItem>) :
    BaseRecyclerAdapter<VipPurchaseItem, BaseViewHolder>(
        recyclerView,
        R.layout.vip_dialog_item_purchase,
        data
    ) {

    override fun convert(holder: BaseViewHolder?, t: VipPurchaseItem?, position: Int, isScrolling: Boolean) {
        // A null holder or item returns before anything is bound, so the row keeps whatever its
        // views already showed.
        if (holder == null || t == null) {
            return;
        }
        // Marks the holder as not recyclable, so the RecyclerView will not reuse this row's views
        // for another position while it is in use.
        holder.setIsRecyclable(false);

        val contentContainer = holder.getView<LinearLayout>(R.id.contentContainer);
        val tvDiscount = holder.getView<TextView>(R.id.tvDiscount);

        val tvMonth = holder.getView<TextView>(R.id.tvMonth);
        val tvTotalPrice = holder.getView<TextView>(R.id.tvTotalPrice);
        val tvUnitPrice = holder.getView<TextView>(R.id.tvUnitPrice);

        //背景颜色
        if (t.isSelected) {
            contentContainer.setBackgroundResource(R.drawable.vip_shape_radio_10_border_ffec00_bg_white);
            tvMonth.setTextColor(ContextCompat.getColor(context, R.color.gray_22));
            tvTotalPrice.setTextColor(ContextCompat.getColor(context, R.color.gray_22));
        } else {
            contentContainer.setBackgroundResource(R.drawable.round_grayef_10dp);
            tvMonth.setTextColor(ContextCompat.getColor(context, R.color.gray_99));
            tvTotalPrice.setTextColor(ContextCompat.getColor(context, R.color.gray_99));
        }


        //限时
        tvDiscount.visibility = if (t.disCount > 0.99) View.INVISIBLE else View.VISIBLE;
        // A discount above 0.99 hides the label with INVISIBLE, which keeps its layout space. The
        // text is the discount times ten, to one decimal: 0.8 gives "限时8.0折".
        tvDiscount.text = "限时" + String.format("%.1f", t.disCount * 10) + "折";


        //几个月
        tvMonth.text = if (t.month == 12) "1年" else t.month.toString() + "个月";

        //总价钱
        tvTotalPrice.text = "￥" + t.price;

        //每个月需要多少钱
        val dePer = (String.format("%.1f", t.unitPrice))
        // The unit price is shown to one decimal place, so 12.345 is shown as "￥12.3 / 月".
        tvUnitPrice.text = "￥" + dePer + " / 月";
    }
}
