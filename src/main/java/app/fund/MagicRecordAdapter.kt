/*
 * Lists records from an initially empty list. Each row shows at most three gift tiles plus the
 * record's name, time and an optional more button. convert rebuilds the gift tiles on every bind.
 * For each tile it loads the gift photo through the current loader and caps the displayed count.
 * Tapping a row passes every gift of that record, not just the three shown, to a
 * BridaRexListDialog.
 */
package app.fund

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import recycler.BaseRecyclerAdapter
import app.dialog.BridaRexListDialog
import app.ui.binding.GiftRecordBinding
import com.brisavex.base.library.AppHelper
import com.brisavex.base.util.ViewStyleUtils
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.fund.R
import com.brisavex.shop.model.entity.MagicRecord
import kotlin.math.min

class MagicRecordAdapter(private val recyclerView: RecyclerView)
    : BaseRecyclerAdapter<MagicRecord, BaseViewHolder>(recyclerView, R.layout.fund_item_magic_record,
    ArrayList<MagicRecord>()) {

    override fun convert(
        holder: BaseViewHolder?,
        record: MagicRecord?,
        position: Int,
        isScrolling: Boolean
    ) {
        if ( holder == null || record == null ) return
        val binding = GiftRecordBinding.bind(holder.itemView)

        // Rows can be rebound, so old tiles are cleared first. Without this, tiles from earlier
        // binds would pile up.
        binding.llGiftsContainer.removeAllViews()

        for ((index, gift) in record.gifts.withIndex()) {
            // Only the first three gifts get a tile. Later entries are skipped even though the
            // loop still visits them.
            if (index < 3) {
                val view = LayoutInflater.from(binding.llGiftsContainer.context)
                    .inflate(R.layout.fund_view_magic_item_gift, binding.llGiftsContainer, false)
                binding.llGiftsContainer.addView(view)
                val ivGiftIcon = view.findViewById<ImageView>(R.id.ivGiftIcon)
                val tvGiftCount = view.findViewById<TextView>(R.id.tvGiftCount)
                // If no loader is available, the icon is left unloaded.
                AppHelper.getCurrentLoader()?.load(gift.data.giftPhoto)?.into(ivGiftIcon)
                // The count is capped, so 1500 is shown as X999.
                tvGiftCount.text = String.format("X%d", min(gift.getGiftCount(), 999))
                // The tile and its count label each get their own drawable, built from the gift's
                // priceColor as parsed by parseColorSafe, with Color.WHITE as the colors argument.
                view.background = ViewStyleUtils.createGradientDrawable(
                    10f, 2f, ViewStyleUtils.parseColorSafe(gift.data.priceColor),
                    colors = intArrayOf(Color.WHITE)
                )
                tvGiftCount.background = ViewStyleUtils.createGradientDrawable(
                    10f, 2f, ViewStyleUtils.parseColorSafe(gift.data.priceColor),
                    colors = intArrayOf(Color.WHITE)
                )
            }
        }

        binding.btnShowMore.visibility = if (record.showMore) { View.VISIBLE } else { View.GONE }
        binding.tvRecordName.text = record.recordName
        binding.tvRecordTime.text = record.recordTime

        // The current activity is looked up at click time. If there is none, the click does
        // nothing. The dialog gets a mutable copy of the full gift list.
        binding.root.setOnClickListener {
            AppHelper.getCurrentActivity()?.let {
                BridaRexListDialog(it).bindData(record.gifts.toMutableList())
            }
        }

    }
}
