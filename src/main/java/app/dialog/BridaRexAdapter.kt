/*
 * Binds each gift entry into a grid cell: an image loaded from the entry's photo, a label joining
 * content and count, and an image stroke coloured from the entry's price colour. The adapter
 * starts with an empty mutable list, and data is handed to it later through the base adapter.
 */
package app.dialog

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import recycler.BaseRecyclerAdapter
import com.gcssloop.widget.RCImageView
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.entity.user.BridaRexEntity
import com.brisavex.base.util.ViewStyleUtils
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.fund.R

class BridaRexAdapter(
    private val recyclerView: RecyclerView
) : BaseRecyclerAdapter<BridaRexEntity, BaseViewHolder>(
    recyclerView,
    R.layout.fund_item_magic_award,
    mutableListOf()
) {

    override fun convert(
        holder: BaseViewHolder?,
        bean: BridaRexEntity?,
        index: Int,
        isScrolling: Boolean
    ) {
        // A null holder or entry leaves the cell untouched rather than throwing.
        if (holder == null || bean == null) {
            return
        }

        // vh
        val ivGift = holder.getView<RCImageView>(R.id.ivGift)
        // The label below joins content and count with a literal x, so content Rose and count 3
        // reads Rosex3.
        val tvName = holder.getView<TextView>(R.id.tvName)
        
        // img
        val requestManager = AppHelper.getCurrentLoader()
        // When there is no current loader the load is skipped, and a recycled cell keeps the image
        // it showed before.
        requestManager?.load(bean.data.giftPhoto)?.into(ivGift)
        // name
        tvName.text = String.format("%sx%s", bean.data.giftContent, bean.getGiftCount())
        // stroke color
        ivGift.setStrokeColor(ViewStyleUtils.parseColorSafe(bean.data.priceColor))
    }
}
