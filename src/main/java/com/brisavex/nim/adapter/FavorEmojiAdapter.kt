/*
 * Shows favorite emoji in a RecyclerView, one row per EmojiInfo, through the base adapter's
 * convert callback. An item whose addr is null is drawn as an add tile, and any other item loads
 * addr as a GIF or a still image. Each item's own isEditing and checked flags control the checkbox
 * and the highlight overlay, while the adapter-wide itemsEditable flag is only stored and read
 * back here.
 */
package com.brisavex.nim.adapter

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.ui.BaseActivity
import com.brisavex.base.util.StringUtil
import recycler.BaseRecyclerAdapter
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.nim.R
import com.brisavex.nim.emoticon.EmojiInfo

class FavorEmojiAdapter(recyclerView: RecyclerView, list: MutableList<EmojiInfo>) : BaseRecyclerAdapter<EmojiInfo, BaseViewHolder>(recyclerView, R.layout.nim_item_favor_emoji, list) {

    /** Whether the items may be edited, as the manage screen last set it. */
    private var itemsEditable: Boolean = true

    fun setItemsEditable(editable: Boolean) {
        itemsEditable = editable
    }

    fun isItemsEditable(): Boolean = itemsEditable

    override fun convert(helper: BaseViewHolder, item: EmojiInfo, position: Int, isScrolling: Boolean) {
        if (item.addr == null) {
            (helper.context as BaseActivity).requestManager?.clear(helper.getView<ImageView>(R.id.ivPhoto))
            helper.setImageResource(R.id.ivPhoto, R.mipmap.ic_add_black)
        } else {
            if (StringUtil.isGifUrl(item.addr)) {
                // 动图按 GIF 加载
                (helper.context as BaseActivity).requestManager?.asGif()?.load(item.addr)?.into(helper.getView<ImageView>(R.id.ivPhoto))
            } else {
                (helper.context as BaseActivity).requestManager?.load(item.addr)?.into(helper.getView<ImageView>(R.id.ivPhoto))
            }
        }
        helper.setVisible(R.id.checkbox, item.addr != null && item.isEditing)
        helper.setVisible(R.id.ivBg, item.checked && item.isEditing)
        helper.setChecked(R.id.checkbox, item.checked)
        helper.addOnClickListener(R.id.rootView)
    }
}
