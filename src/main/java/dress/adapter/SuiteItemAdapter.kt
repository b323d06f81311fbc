/*
 * Binds each suite item to a card in a recycler list. It loads the dress photo, shows
 * purchased-over-package counts on owned dresses, and toggles the cover, blind-box and selection
 * marks. The only state it keeps is the selected item, which each row is compared with as it
 * binds.
 */
package dress.adapter

import recycler.BaseRecyclerAdapter
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.BaseActivity
import app.ui.binding.SuitCardBinding
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.fund.R
import dress.suite.model.SuiteDressItem

class SuiteItemAdapter(
    private val activity: BaseActivity,
    private val recyclerView: RecyclerView
) : BaseRecyclerAdapter<SuiteDressItem, BaseViewHolder>(
    recyclerView,
    R.layout.dress_item_my_suite,
    null
) {

    /**选中的数据*/
    var selected: SuiteDressItem? = null

    override fun convert(
        holder: BaseViewHolder?,
        item: SuiteDressItem?,
        position: Int,
        isScrolling: Boolean
    ) {
        val dress = item?.dress
        // If the holder, item or dress is missing, the row's views keep whatever they showed last.
        if (holder != null && item != null && dress != null) {
            val binding = SuitCardBinding.bind(holder.itemView)

            activity.requestManager?.load(dress.dressPhoto)
                ?.into(binding.photo)

            //如果已购买
            binding.sizeText.visibility = if (item.isOwned()) View.VISIBLE else View.GONE
            if (item.isOwned()) {
                // For example, purchasedSize 2 and packageSize 5 show "2/5".
                binding.sizeText.text =
                    String.format("%d/%d", dress.purchasedSize, dress.packageSize)
            }

            binding.disableCover.visibility = if (dress.isMySex()) View.GONE else View.VISIBLE
            //盲盒标识
            binding.prayIcon.visibility = if (item.groupId != null) View.VISIBLE else View.GONE
            //选中标识
            binding.selectedMark.visibility = if (selected == item) View.VISIBLE else View.GONE
        }
    }
}
