/*
 * Binds each ApplyCondition row of party_item_apply_task: the condition text goes into tvTask, and
 * tvFinish shows a status label, with both texts recolored by whether the condition is met.
 */
package party.adapter

import androidx.recyclerview.widget.RecyclerView
import com.brisavex.base.library.AppHelper
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.party.R
import com.brisavex.party.model.entity.ApplyCondition
import recycler.BaseRecyclerAdapter
import kotlinx.android.synthetic.main.party_item_apply_task.view.*

class ApplyConditionAdapter(recyclerView: RecyclerView,  dataList: MutableList<ApplyCondition>?
) : BaseRecyclerAdapter<ApplyCondition, BaseViewHolder>(
    recyclerView, R.layout.party_item_apply_task,
    dataList) {


    override fun convert(helper: BaseViewHolder?, item: ApplyCondition?, position: Int,
                         isScrolling: Boolean) {
        // A null holder or item leaves the row unbound.
        if (helper == null || item == null) return
        helper.itemView.tvTask.text = item.conditionDesc;
        // Only status 1 counts as done; any other value, including 0 or an unknown code, takes the
        // unfinished branch. Both branches set the label and both colors, so a recycled row never
        // keeps the previous item's look.
        if(item.status == 1){
            helper.itemView.tvFinish.text = "已完成";
            helper.itemView.tvFinish.setTextColor(AppHelper.getColor(R.color.transparent_4D));
            helper.itemView.tvTask.setTextColor(AppHelper.getColor(R.color.transparent_4D));
        }else{
            helper.itemView.tvFinish.setTextColor(AppHelper.getColor(R.color.blue_8860FE));
            helper.itemView.tvTask.setTextColor(AppHelper.getColor(R.color.black));
            helper.itemView.tvFinish.text = "未完成";
        }
    }

}
