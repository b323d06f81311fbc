/*
 * Binds TaskInfo rows in party_item_customize. The topic type name is always shown, and status
 * decides between a pending state and a selectable state. Clicks are registered through
 * BaseViewHolder, so the owning screen handles delete, view and check taps for each row.
 */
package party.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import android.widget.ImageView
import android.widget.TextView
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.party.R
import com.brisavex.party.model.entity.TaskInfo
import recycler.BaseRecyclerAdapter

class CustomizeTaskAdapter(
    recyclerView: RecyclerView,
    dataList: List<TaskInfo?>?
) : BaseRecyclerAdapter<TaskInfo, BaseViewHolder>(
    recyclerView, R.layout.party_item_customize, dataList
) {
    override fun convert(
        helper: BaseViewHolder?,
        item: TaskInfo?,
        position: Int,
        isScrolling: Boolean
    ) {
        if (helper == null || item == null) return
        val info = helper.getView<TextView>(R.id.tvCustomize)
        val ivSee = helper.getView<ImageView>(R.id.ivSee)
        val tvChecking = helper.getView<TextView>(R.id.tvChecking)
        // Delete is clickable in every row, whatever its status.
        helper.addOnClickListener(R.id.btnDelete)
        info.text = item.topicTypeName
        // Status 0 hides the view icon and the check box and shows tvChecking. Any other status
        // shows both, makes ivSee and llCheck clickable, and draws the check image from isCheck.
        if (item.status == 0) {
            ivSee.visibility = View.GONE
            tvChecking.visibility = View.VISIBLE
            helper.setVisible(R.id.ivCheck, false)
        } else {
            helper.setVisible(R.id.ivCheck, true)
            ivSee.visibility = View.VISIBLE
            helper.addOnClickListener(R.id.ivSee)
            helper.addOnClickListener(R.id.llCheck)
            tvChecking.visibility = View.GONE
            // Unchecked rows get the unchecked image back, so a recycled row does not stay
            // checked.
            helper.getView<ImageView>(R.id.ivCheck)
                .setImageResource(if (item.isCheck) R.mipmap.party_ic_checked else R.mipmap.party_ic_uncheck)
        }
    }
}
