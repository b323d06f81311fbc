/*
 * Renders paint-size choices as square previews labelled by position. It reuses the eraser-size
 * row layout but leaves the image as the layout provides it instead of setting white.
 */
package party.adapter

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brisavex.base.library.AppHelper
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.party.R
import recycler.BaseRecyclerAdapter

class PaintSizeAdapter(recyclerView: RecyclerView, data: MutableList<Float>) :
    BaseRecyclerAdapter<Float, BaseViewHolder>(recyclerView, R.layout.party_item_draw_paint_eraser_size, data) {

    override fun convert(holder: BaseViewHolder?, item: Float?, position: Int, isScrolling: Boolean) {
        if (holder == null || item == null) return
        val ivColor = holder.getView<ImageView>(R.id.ivSize)
        val tvHint = holder.getView<TextView>(R.id.tvSize)
        val params = ivColor.layoutParams
        // Width and height come from the same dp value, so a larger item gives a larger square.
        params.width = AppHelper.dp2px(item)
        params.height = AppHelper.dp2px(item)
        ivColor.layoutParams = params
        // The text depends only on position: the third row reads "3x" whatever size it holds.
        tvHint.text = "${position + 1}x"
        holder.addOnClickListener(R.id.rootContainer)
    }
}
