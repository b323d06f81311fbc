/*
 * Draws one eraser-size choice per Float in the list as a white square preview with a label taken
 * from the row's position, and registers taps on the row root with the holder.
 */
package party.adapter

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brisavex.base.library.AppHelper
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.party.R
import recycler.BaseRecyclerAdapter

class EraserSizeAdapter(recyclerView: RecyclerView, data: MutableList<Float>) :
    BaseRecyclerAdapter<Float, BaseViewHolder>(recyclerView, R.layout.party_item_draw_paint_eraser_size, data) {

    override fun convert(holder: BaseViewHolder?, item: Float?, position: Int, isScrolling: Boolean) {
        if (holder == null || item == null) return
        val ivColor = holder.getView<ImageView>(R.id.ivSize)
        val tvHint = holder.getView<TextView>(R.id.tvSize)
        val params = ivColor.layoutParams
        // The same dp value goes to both width and height, so each preview is a square whose side
        // grows with the item.
        params.width = AppHelper.dp2px(item)
        params.height = AppHelper.dp2px(item)
        ivColor.layoutParams = params
        ivColor.setImageResource(R.color.white)
        // The label follows the row index and not the size value, so position 0 reads "1x" and
        // position 2 reads "3x".
        tvHint.text = "${position + 1}x"
        holder.addOnClickListener(R.id.rootContainer)
    }
}
