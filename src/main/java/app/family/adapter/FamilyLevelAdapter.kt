/*
 * Binds each privilege entry to a row that shows a level label, a level badge and a tip that
 * appears only for levels 6 and 7. BaseRecyclerAdapter calls convert once per row, and taps on the
 * llLV area are reported through the holder's child-click registration.
 */
package app.family.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brisavex.base.model.entity.family.PrivilegeEntity
import com.brisavex.loveparty.view.FamilyLvView
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.family.R
import app.ui.BaseActivity
import recycler.BaseRecyclerAdapter

class FamilyLevelAdapter(
    private val activity: BaseActivity,
    recyclerView: RecyclerView,
    data: List<PrivilegeEntity?>
) : BaseRecyclerAdapter<PrivilegeEntity, BaseViewHolder>(
    recyclerView, R.layout.family_item_title, data
) {
    override fun convert(
        helper: BaseViewHolder?,
        item: PrivilegeEntity?,
        position: Int,
        isScrolling: Boolean
    ) {
        // When the holder or the item is null, nothing below runs and the row keeps whatever it
        // showed before.
        if (helper == null || item == null) {
            return
        }
        // The tip is hidden first, so a recycled row that showed it for level 6 or 7 does not keep
        // it for any other level.
        helper.convertView.findViewById<TextView>(R.id.tvLvTip).visibility = View.GONE
        when (item.level) {
            6 -> {
                helper.convertView.findViewById<TextView>(R.id.tvLv).text = "副族长"
                helper.convertView.findViewById<TextView>(R.id.tvLvTip).visibility = View.VISIBLE
            }
            7 -> {
                helper.convertView.findViewById<TextView>(R.id.tvLv).text = "大族长"
                helper.convertView.findViewById<TextView>(R.id.tvLvTip).visibility = View.VISIBLE
            }
            else -> {
                // Levels other than 6 and 7 get a numbered label; for example, level 3 gives
                // "3级族员".
                helper.convertView.findViewById<TextView>(R.id.tvLv).text = "${item.level}级族员"
            }
        }
        // The badge gets the level name as its text here and the numeric level on the next line.
        helper.convertView.findViewById<FamilyLvView>(R.id.flLV)?.text = item.levelName
        helper.convertView.findViewById<FamilyLvView>(R.id.flLV).setLv(item.level)
        helper.addOnClickListener(R.id.llLV)


    }
}
