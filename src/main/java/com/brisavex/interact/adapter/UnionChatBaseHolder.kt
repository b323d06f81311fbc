/*
 * Base class for union chat row holders. convert stores the bound message, activity, view holder
 * and position, then hands off to the subclass's onBindView. getTitleSpan builds the shared sender
 * header from that stored message, so it is valid only during or after a bind. Taps on the name in
 * the header go to the adapter's dispatchUserClick.
 */
package com.brisavex.interact.adapter

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.View
import app.ui.BaseActivity
import app.widget.badge.CountBadgeDrawable
import com.brisavex.base.library.AppHelper
import com.brisavex.base.util.setClickableSpan
import com.brisavex.base.util.setForegroundColor
import com.brisavex.base.util.setImageSpan
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.base.view.recyclerview.holder.ItemConverter
import com.brisavex.party.R
import com.brisavex.party.model.entity.PartyMessage
import recycler.BaseSectionAdapter
import ui.drawable.CenteredImageSpan
import view.level.LevelBadgeDrawable

abstract class UnionChatBaseHolder(val adapter: UnionChatAdapter) : ItemConverter<BaseSectionAdapter<*, *>, BaseViewHolder, PartyMessage>(adapter) {
    /**
     * This is replaced on each bind because holders are reused across rows.
     */
    lateinit var message: PartyMessage
    lateinit var activity: BaseActivity; private set
    lateinit var holder: com.brisavex.base.view.recyclerview.holder.BaseViewHolder; private set
    var position: Int = 0; private set

    fun getTitleSpan(text: String): Spannable {
        // A blank name falls back to a prefix plus the uid when the uid is positive, and to an
        // empty name otherwise.
        val name = when {
            message.name.isNotBlank() -> message.name
            message.uid > 0 -> "用户${message.uid}"
            else -> ""
        }
        // The uid is copied to a local so the click span keeps this row's uid even after the
        // holder binds another message.
        val uid = message.uid
        return SpannableStringBuilder().apply {
            // each "# " placeholder is replaced by a badge image
            if (message.prettyNumber > 0) {
                append("# ")
                setImageSpan(CenteredImageSpan(CountBadgeDrawable(message.prettyNumber)), 0)
            }
            // Each placeholder is two characters, so the current length is where the next span
            // starts. With no pretty badge and the name "A", the level badge sits at 0, the gender
            // badge at 2 and the name at 4. A pretty badge shifts each of these by two.
            var index = length
            append("# ")
            setImageSpan(CenteredImageSpan(LevelBadgeDrawable(message.level)), index)
            index = length
            append("# ")
            setImageSpan(CenteredImageSpan(AppHelper.getDrawable(if (message.isBoy) R.mipmap.ic_new_boy_mini else R.mipmap.ic_new_girl_mini)), index)
            index = length
            append(name)
            // The click and color spans cover only the name, so the appended text stays unstyled.
            setClickableSpan(index, name.length) { adapter.dispatchUserClick(uid) }
            setForegroundColor(AppHelper.getColor(R.color.white_trans_b3), index, name.length)
            append(text)
        }
    }

    override fun convert(holder: BaseViewHolder,
                         item: PartyMessage,
                         position: Int,
                         isScrolling: Boolean) {
        // If no BaseActivity is found in the context, the row is not bound and the fields keep
        // their earlier values.
        this.activity = (AppHelper.findBaseActivity(holder.context) ?: return)
        this.message = item
        this.position = position
        this.holder = holder
        onBindView(holder.itemView, item, position)
    }

    protected abstract fun onBindView(itemView: View, item: PartyMessage, position: Int)
}
