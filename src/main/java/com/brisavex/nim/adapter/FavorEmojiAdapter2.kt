/*
 * Binds favourite emojis to rows of a RecyclerView. Each row loads the emoji's address into one
 * image view through the hosting activity's request manager, and shows a checkbox that mirrors the
 * item's checked flag.
 */
package com.brisavex.nim.adapter

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.ui.BaseActivity
import com.brisavex.base.util.StringUtil
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.nim.R
import com.brisavex.nim.emoticon.EmojiInfo
import recycler.BaseRecyclerAdapter

class FavorEmojiAdapter2(
    recyclerView: RecyclerView,
    data: List<EmojiInfo>?,
) : BaseRecyclerAdapter<EmojiInfo, BaseViewHolder>(recyclerView, R.layout.nim_item_favor_emoji, data) {
    override fun convert(
        helper: BaseViewHolder,
        item: EmojiInfo,
        position: Int,
        isScrolling: Boolean,
    ) {
        // GIF addresses use the animated-GIF load and all others use the default load. The row's
        // context must be a BaseActivity. A null request manager skips the image load.
        if (StringUtil.isGifUrl(item.addr)) {
            ((helper.getContext() as BaseActivity).getRequestManager()?.asGif()
                ?.load(item.addr)
                ?.into(helper.getView<ImageView>(R.id.ivPhoto)))
        } else {
            ((helper.getContext() as BaseActivity).getRequestManager()?.load(item.addr)
                ?.into(helper.getView<ImageView>(R.id.ivPhoto)))
        }
        helper.setVisible(R.id.checkbox, true)
        helper.setChecked(R.id.checkbox, item.checked)
        // Binding only reads item.checked and never writes it; only the row root is registered for
        // clicks.
        helper.addOnClickListener(R.id.rootView)
    }
}
