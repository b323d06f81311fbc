/*
 * Lists eraser sizes as squares. Each item's Float, in dp, sets both the width and the height of
 * ivSize. The label comes from the position, and clicks on rootContainer go to the adapter's
 * child-click handling.
 */
package com.brisavex.party.adapter

import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.brisavex.library.ResourceHelper
import com.brisavex.base.view.recyclerview.adapter.BaseListAdapter
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.party.R

class PaintEraserSizeAdapter(
    recyclerView: RecyclerView,
    data: MutableList<Float>
) : BaseListAdapter<Float, BaseViewHolder>(
    recyclerView,
    R.layout.party_item_draw_paint_eraser_size,
    data
) {
    override fun convert(holder: BaseViewHolder?, item: Float?, position: Int, payload: Boolean) {
        // A null holder or item skips binding.
        holder ?: return
        item ?: return

        val ivSize = holder.getView<ImageView>(R.id.ivSize)
        val tvSize = holder.getView<TextView>(R.id.tvSize)

        val layoutParams = ivSize.layoutParams
        layoutParams.width = ResourceHelper.dpToPx(item)
        layoutParams.height = ResourceHelper.dpToPx(item)
        // Setting layoutParams again makes the view lay out with the new size.
        ivSize.layoutParams = layoutParams

        // The label follows the 1-based position, not the size: the third item reads "3x" whatever
        // its value.
        tvSize.text = "${position + 1}x"

        holder.addOnClickListener(R.id.rootContainer)
    }
}
