/*
 * Binds eraser sizes the same way as PaintEraserSizeAdapter, using the same layout. Each Float, in
 * dp, sizes a square, and the position gives a "1x", "2x"… label. The one difference is that the
 * square is also given a white colour image.
 */
package com.brisavex.party.adapter

import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.brisavex.library.ResourceHelper
import com.brisavex.base.view.recyclerview.adapter.BaseListAdapter
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.party.R

class PaintEraserSizeTintAdapter(
    recyclerView: RecyclerView,
    data: MutableList<Float>
) : BaseListAdapter<Float, BaseViewHolder>(
    recyclerView,
    R.layout.party_item_draw_paint_eraser_size,
    data
) {
    override fun convert(holder: BaseViewHolder?, item: Float?, position: Int, payload: Boolean) {
        holder ?: return
        // A null holder or item skips binding.
        item ?: return

        val ivSize = holder.getView<ImageView>(R.id.ivSize)
        val tvSize = holder.getView<TextView>(R.id.tvSize)

        val layoutParams = ivSize.layoutParams
        layoutParams.width = ResourceHelper.dpToPx(item)
        layoutParams.height = ResourceHelper.dpToPx(item)
        // Setting layoutParams again makes the view lay out at the new dp-converted size.
        ivSize.layoutParams = layoutParams
        // This sets the white colour resource as the square's image, which is the only difference
        // from PaintEraserSizeAdapter.
        ivSize.setImageResource(R.color.white)

        // The label follows the 1-based position, so the first item reads "1x".
        tvSize.text = "${position + 1}x"

        holder.addOnClickListener(R.id.rootContainer)
    }
}
