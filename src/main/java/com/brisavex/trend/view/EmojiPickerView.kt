/*
 * Shows a paged grid of emoji strings and reports taps to a listener. onFinishInflate fills
 * emojiDatas and then builds the ViewPager adapter, so the list must be filled before setupPager
 * runs. Each page is a RecyclerView built on demand from a slice of up to 23 entries of emojiDatas
 * plus a trailing "/DEL" marker, laid out eight per row. Tapping a cell passes the listener a
 * delete flag and that cell's string.
 */
package com.brisavex.trend.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.brisavex.base.view.recyclerview.adapter.BaseListAdapter
import com.brisavex.base.view.recyclerview.listener.OnItemClickListener
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.trend.R
import kotlin.math.ceil

class EmojiPickerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Source list for every page; pages slice it by index, so its order decides which page and
     * cell each entry lands in.
     */
    val emojiDatas = ArrayList<String>()

    /**
     * Receives taps from every page; while it is null, taps are dropped because the call uses a
     * safe call.
     */
    var listener: OnEmojiSelectedListener? = null

    init {
        // Inflates the picker layout into this FrameLayout, so vpEmojiContainer can be found as a
        // child by the time onFinishInflate calls setupPager.
        inflate(context, R.layout.trend_view_emoji_picker, this)
    }

    /**
     * Installs an adapter that creates page views lazily and reads emojiDatas each time it is
     * asked, rather than copying the list.
     */
    private fun setupPager() {
        val pager = findViewById<ViewPager>(R.id.vpEmojiContainer)

        pager.adapter = object : PagerAdapter() {
            override fun isViewFromObject(view: View, any: Any): Boolean {
                // instantiateItem returns the RecyclerView itself as the page key, so identity
                // with the view is the whole match test.
                return view == any
            }

            override fun getCount(): Int {
                // Rounds up so a partial last slice still gets its own page: the 111 strings
                // loaded in onFinishInflate give ceil(111 / 23) = ceil(4.83) = 5 pages, and an
                // empty list gives 0 pages.
                return ceil(emojiDatas.size.toDouble() / 23F).toInt()
            }

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val recycler = RecyclerView(context)
                val pager = findViewById<ViewPager>(R.id.vpEmojiContainer)
                val adapter = pager.adapter ?: return recycler
                val data = ArrayList<String>().also {
                    // The last page takes whatever remains, since a fixed 23-wide slice would run
                    // past the end; with 111 strings, pages 0 to 3 get 23 entries each and page 4
                    // gets indices 92 to 110, which is 19 entries.
                    if (findViewById<ViewPager>(R.id.vpEmojiContainer).adapter!!.count == position + 1) {
                        it.addAll(emojiDatas.subList(position * 23, emojiDatas.size))
                    } else {
                        it.addAll(emojiDatas.subList(position * 23, (position + 1) * 23))
                    }

                    // 每页末尾的删除按钮
                    it.add("/DEL")
                }
                // Eight columns: a full page of 23 emoji plus the delete marker is 24 cells,
                // exactly three rows, while the 20-cell last page fills two rows and four cells of
                // a third.
                recycler.layoutManager = GridLayoutManager(context, 8)
                recycler.adapter = object : BaseListAdapter<String, BaseViewHolder>(
                    findViewById(R.id.rvEmojiContainer),
                    R.layout.trend_item_emoji_picker,
                    data
                ) {
                    override fun convert(
                        holder: BaseViewHolder?,
                        item: String?,
                        position: Int,
                        isScrolling: Boolean
                    ) {
                        if (null == holder || null == item) {
                            return
                        }

                        // The marker cell shows the delete button and hides the text as INVISIBLE
                        // rather than GONE, so the cell keeps the text's size; every other cell
                        // shows its text and drops the button.
                        holder.getView<ImageButton>(R.id.ibDelete).visibility =
                            if (item == "/DEL") View.VISIBLE else View.GONE
                        holder.getView<TextView>(R.id.tvEmoji).visibility =
                            if (item == "/DEL") View.INVISIBLE else View.VISIBLE
                        // The marker's text is set as well, but it stays hidden.
                        holder.getView<TextView>(R.id.tvEmoji).text = item
                    }
                }

                // Clicks are caught per RecyclerView, so position is an index into that page's
                // slice, not into emojiDatas.
                recycler.addOnItemTouchListener(object :
                    OnItemClickListener<BaseListAdapter<String, BaseViewHolder>>() {
                    override fun onItemClick(
                        adapter: BaseListAdapter<String, BaseViewHolder>?,
                        itemView: View?,
                        position: Int
                    ) {
                        if (null == adapter || null == adapter.data) {
                            return
                        }

                        // Drops positions past the end of the page's list, so getItem below is
                        // only reached with an index inside it.
                        if (adapter.data.size <= position) {
                            return
                        }

                        val emoji = adapter.getItem(position)
                        // The marker is reported with isDelete true and "/DEL" as the string; any
                        // other cell sends its own string with false.
                        listener?.onEmojiSelected(emoji == "/DEL", emoji!!)
                    }
                })

                // The view added here is the same object returned as the page key and later
                // removed by destroyItem.
                container.addView(recycler, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                return recycler
            }

            override fun destroyItem(container: ViewGroup, position: Int, any: Any) {
                // Only View keys are removed, which matches what instantiateItem returns.
                if (any is View) container.removeView(any)
            }
        }
    }

    /**
     * Runs after this view is itself inflated from XML; a view built only in code never gets here,
     * so its pager has no adapter. Clearing first keeps a repeated call from doubling the list.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        emojiDatas.clear()
        emojiDatas.addAll(listOf("\ud83d\ude0a", "\ud83d\ude03", "\ud83d\ude0d", "\ud83d\ude1a", "\ud83d\ude33",
            "\ud83d\ude13", "\ud83d\ude2c", "\ud83d\ude1c", "\ud83d\ude0c", "\ud83d\ude09", "\ud83d\ude2e",
            "\ud83d\ude22", "\ud83d\ude14", "\ud83d\ude2d", "\ud83d\ude31", "\ud83d\ude21", "\ud83d\ude0e",
            "\ud83e\udd10", "\u261d\ufe0f", "\ud83d\ude0f", "\ud83d\ude34", "\ud83d\ude37", "\ud83d\ude24",
            "\ud83e\udd14", "\ud83d\ude35", "\ud83d\ude4f", "\ud83d\ude13", "\ud83e\udd17", "\ud83d\ude09",
            "\ud83d\ude2a", "\ud83d\udc4d", "\ud83d\udc4e", "\ud83d\udc4c", "\u270a", "\u270c\ud83c\udffb",
            "\ud83d\udc4f\ud83c\udffb", "\ud83d\ude08", "\ud83d\udc80", "\ud83d\udca9", "\ud83d\udd25",
            "\ud83d\udca8", "\u2764\ufe0f", "\ud83d\udc94", "\ud83d\udc98", "\ud83d\udc8b", "\ud83d\udc8d",
            "\ud83d\udc8e", "\u2600\ufe0f", "\u26c5\ufe0f", "\u2601\ufe0f", "\u26a1\ufe0f", "\u2614\ufe0f",
            "\u2744\ufe0f", "\ud83d\udc91", "\ud83c\udfa9", "\ud83d\udc51", "\ud83c\udfc0", "\u26bd\ufe0f",
            "\u26be\ufe0f", "\ud83c\udfbe", "\ud83c\udfb1", "\u2615\ufe0f", "\ud83c\udf7a", "\ud83c\udf7b",
            "\ud83c\udf79", "\ud83c\udf74", "\ud83c\udf54", "\ud83c\udf56", "\ud83c\udf5c", "\ud83c\udf66",
            "\ud83c\udf67", "\ud83c\udf82", "\ud83c\udf70", "\ud83c\udf6d", "\ud83c\udf47", "\ud83c\udf49",
            "\ud83d\udcbf", "\ud83d\udcf1", "\ud83d\udcde", "\ud83d\udcfa", "\ud83d\udd0a", "\ud83d\udd07",
            "\ud83d\udd14", "\ud83d\udd12", "\ud83d\udd0e", "\ud83d\udca1", "\ud83d\udd28", "\ud83d\udeac",
            "\ud83d\udca3", "\ud83d\udd2b", "\ud83d\udd2a", "\ud83d\udc8a", "\ud83d\udc89", "\ud83d\udcb0",
            "\ud83d\udcb4", "\ud83d\udcb3", "\ud83c\udfae", "\ud83c\udc04\ufe0f", "\ud83c\udfa8", "\ud83c\udfac",
            "\ud83c\udfa4", "\ud83c\udfa7", "\ud83c\udfb9", "\ud83c\udfb8", "\ud83d\ude80", "\ud83d\ude82",
            "\ud83d\ude8d", "\ud83d\ude97", "\ud83d\ude95", "\ud83d\ude93", "\ud83d\udeb2"))

        // Must come after the fill, since getCount and the page slices read emojiDatas.
        setupPager()
    }


    /**
     * Tap callback; isDelete separates the per-page delete cell from an emoji.
     */
    interface OnEmojiSelectedListener {
        fun onEmojiSelected(isDelete: Boolean, emoji: String)
    }
}
