/*
 * Renders each colour string from the list as a solid swatch and registers taps on the row root
 * with the holder.
 */
package party.adapter

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.party.R
import recycler.BaseRecyclerAdapter

class PaintColorAdapter(recyclerView: RecyclerView, data: MutableList<String>) :
    BaseRecyclerAdapter<String, BaseViewHolder>(recyclerView, R.layout.party_item_draw_paint_color, data) {

    override fun convert(holder: BaseViewHolder?, item: String?, position: Int, isScrolling: Boolean) {
        if (holder == null || item == null) return
        val ivColor = holder.getView<ImageView>(R.id.ivColor)
        // Each item must be a string Color.parseColor accepts, such as "#FF0000"; a malformed
        // value throws IllegalArgumentException during binding.
        ivColor.setImageDrawable(ColorDrawable(Color.parseColor(item)))
        holder.addOnClickListener(R.id.rootContainer)
    }
}
