/*
 * Binds custom suite slots by wrapperType: 1 is a saved suite with a photo and a delete button, 2
 * is an add slot numbered by position, and 3 is a locked slot. Views are reset on each bind
 * because holders are reused, and clicks on ivContent and ivDeleteSuite are registered for the
 * adapter's item-child listeners.
 */
package dress.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.BaseActivity
import com.brisavex.base.model.UserManager
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.dress.model.entity.DressSuiteWrapperItem
import com.brisavex.fund.R
import recycler.BaseRecyclerAdapter

/**
 * 拆分装扮使用样式
 *
 */
class CustomSuiteAdapter constructor(private val activity: BaseActivity,private val recyclerView: RecyclerView
) : BaseRecyclerAdapter<DressSuiteWrapperItem, BaseViewHolder>(
    recyclerView,
    R.layout.dress_item_custom_suite,
    mutableListOf()
) {

    override fun convert(helper: BaseViewHolder?, item: DressSuiteWrapperItem?, position: Int, isScrolling: Boolean) {
        // A null holder or item leaves the row unbound, with no click registration.
        if (helper == null || item == null) return

        val ivContent: ImageView = helper.getView(R.id.ivContent)
        val disableCover: ImageView = helper.getView(R.id.ivDisableCover)
        val tvAddSuitTips: TextView = helper.getView(R.id.tvAddSuitTips)

        ivContent.tag = 1000
        helper.setVisible(R.id.ivDeleteSuite, item.wrapperType == 1)
        helper.setVisible(R.id.tvAddSuitTips, item.wrapperType == 2)

        if (item.wrapperType == 2) {
            // Position is zero-based, so position 0 reads 自定义装扮1.
            tvAddSuitTips.text = "自定义装扮" + (position + 1)
        }

        // Hidden first so a recycled holder does not keep the cover; only case 1 can show it
        // again.
        disableCover.visibility = View.GONE
        // Any other wrapperType leaves ivContent with whatever image it already had.
        when (item.wrapperType) {
            1 -> {
                // Without mySuite the method returns here, so the click registrations at the end
                // are skipped for this row.
                val suiteEntity = item.mySuite ?: return
                ivContent.scaleType = ImageView.ScaleType.CENTER_CROP
                activity.requestManager?.load(suiteEntity.dressHistoryPhoto)?.into(ivContent)
                // A saveSex of -1 never shows the cover. Any other value shows it when it differs
                // from UserManager.getSex2(); for example, saveSex 2 against a user sex of 1 is
                // covered.
                if (suiteEntity.saveSex != -1 && suiteEntity.saveSex != UserManager.getSex2()) {
                    disableCover.visibility = View.VISIBLE
                }
            }
            2 -> {
                ivContent.scaleType = ImageView.ScaleType.CENTER_INSIDE
                ivContent.setImageResource(R.mipmap.ic_add_grey)
            }
            3 -> {
                ivContent.scaleType = ImageView.ScaleType.CENTER_INSIDE
                ivContent.setImageResource(R.mipmap.dress_ic_lock)
            }
        }

        helper.addOnClickListener(R.id.ivDeleteSuite)
        helper.addOnClickListener(R.id.ivContent)
    }

    companion object
}
