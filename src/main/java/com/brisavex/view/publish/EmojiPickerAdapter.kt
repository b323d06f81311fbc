/*
 * Binds one string to each cell of an emoji page. The "/DEL" marker shows the delete button and
 * hides the text. Any other string is shown as text, and the button is removed from the layout.
 */
package com.brisavex.view.publish

import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brisavex.base.R
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import recycler.BaseRecyclerAdapter

internal class EmojiPickerAdapter(
    list: MutableList<String>,
    rv: RecyclerView,
    layoutId: Int,
) :
    BaseRecyclerAdapter<String, BaseViewHolder>(rv, layoutId, list) {

    override fun convert(holder: BaseViewHolder?, item: String?, position: Int, isScrolling: Boolean) {
        holder?:return
        item?:return
        holder.getView<ImageButton>(R.id.ibDelete).visibility = if(item=="/DEL"){View.VISIBLE}else{View.GONE}
        val tvEmoji = holder.getView<TextView>(R.id.tvEmoji)
        // INVISIBLE rather than GONE keeps the text view's space, so the marker cell still
        // reserves room for it while the button is shown.
        tvEmoji.visibility = if(item=="/DEL"){View.INVISIBLE}else{View.VISIBLE}
        tvEmoji.setText(item)
    }
}
