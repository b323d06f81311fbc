/*
 * Binds each MusicEntity into an item_music row, filling the name, a popularity label, a rank
 * icon, an info line, a progress ring and the play button's selected state from the item's fields.
 * Recommended items show an add button, disabled once favored, and a rank icon for the first three
 * positions. Their popularity count is drawn with an inline fire icon and a bold number, while
 * other items get plain text. Taps are registered on the add button, the play button and the whole
 * row. Long press is registered only for rows that are not recommended.
 */
package app.gift.ui

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brisavex.base.R
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.entity.room.MusicEntity
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.view.ss.SuperTextView
import com.jack.customcircleprogressbar.CustomCircleProgressBar
import recycler.BaseRecyclerAdapter
import ui.drawable.CenteredImageSpan

class MusicAdapter(recyclerView: RecyclerView, list: List<MusicEntity>?) : BaseRecyclerAdapter<MusicEntity, BaseViewHolder>(recyclerView, R.layout.item_music, list){

    override fun convert(helper: BaseViewHolder, item: MusicEntity, position: Int, isScrolling: Boolean) {
        helper.setVisible(R.id.btnAdd, item.isRecommend)
        // A favored item keeps its add button visible but disabled.
        helper.convertView.findViewById<SuperTextView>(R.id.btnAdd).setSuperDisable(item.isFavored)

        helper.setText(R.id.tvName, item.name)
        // The icon is shown for positions 0 to 2, each of which gets a drawable.
        helper.setVisible(R.id.ivHotLevel, item.isRecommend && position < 3)
        var levelDrawable = 0
        when(position){
            0 -> levelDrawable = R.mipmap.ic_hot_level_top
            1 -> levelDrawable = R.mipmap.ic_hot_level_second
            2 -> levelDrawable = R.mipmap.ic_hot_level_third
        }
        helper.setImageResource(R.id.ivHotLevel, levelDrawable)
        // Example: hotCount 120 gives startIndex 0 for the '#', and hotCountStart points at "120",
        // which is bolded over 3 characters.
        if (item.isRecommend && item.hotCount > 0){
            val text = String.format("# 热度:%s  ", item.hotCount.toString())

            val spannableStringBuilder = SpannableStringBuilder(text)
            val startIndex = text.indexOf('#')
            // indexOf returns the first match, and the prefix before the number holds no digits,
            // so this lands on the count itself.
            val hotCountStart = text.indexOf(item.hotCount.toString())

            // the '#' placeholder is replaced by the fire icon
            val drawable = CenteredImageSpan(AppHelper.getApplication(), R.mipmap.wave_ic_hot_fire)
            spannableStringBuilder.setSpan(drawable, startIndex, startIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableStringBuilder.setSpan(StyleSpan(Typeface.BOLD), hotCountStart, hotCountStart + item.hotCount.toString().length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            helper.convertView.findViewById<TextView>(R.id.tvHot).text = spannableStringBuilder
        } else if (item.hotCount > 0){
            val text = "热度:${item.hotCount}  "

            helper.setText(R.id.tvHot, text)
        } else {
            // Clearing the label keeps a reused row from showing a previous item's text.
            helper.setText(R.id.tvHot, "")
        }

        // Example: singer "A" with size 3.5 gives an info line of "A-3.5M", and a blank singer
        // gives "3.5M".
        val singer = if (item.singer.isNullOrBlank()) "" else "${item.singer}-"
        if (item.publisher != null){
            val text = String.format("由%s上传-%s%sM", item.publisher?.nickName, singer, item.size)
            helper.setText(R.id.tvInfo, text)
        } else {
            val text = String.format("%s%sM", singer, item.size)
            helper.setText(R.id.tvInfo, text)
        }
        helper.setVisible(R.id.progressbar, item.progress > 0)
        // Progress is set even when the ring is hidden.
        helper.convertView.findViewById<CustomCircleProgressBar>(R.id.progressbar).setProgress(item.progress)

        helper.setSelected(R.id.btnPlay, item.isPlaying)
        helper.addOnClickListener(R.id.btnAdd)
        helper.addOnClickListener(R.id.btnPlay)
        helper.addOnClickListener(R.id.rootView)
        // Only rows that are not recommended respond to long press.
        if (!item.isRecommend){
            helper.addOnLongClickListener(R.id.rootView)
        }
    }

    companion object

}
