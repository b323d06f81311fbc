/*
 * Shows a paged emoji keyboard: a ViewPager in which each page is an 8-column RecyclerView grid.
 * After XML inflation the fixed emoji list is loaded into emojiData and the pager adapter is
 * installed. That adapter cuts the list into pages of 23 and adds a "/DEL" marker cell to the end
 * of each page. Taps go through EmojiItemClickListener, which reads listener at tap time and calls
 * onEmojiSelected.
 */
package com.brisavex.view.publish

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import app.ui.binding2.EmojiPickerBinding
import com.brisavex.base.R
import kotlin.math.ceil

/**
 * @desc: 表情选择器
 */
class EmojiPickerView  @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Read again on every tap, so it can be set or replaced at any time; while it is null, taps
     * are ignored.
     */
    var listener: OnEmojiSelectListener? = null
    private val binding: EmojiPickerBinding
    /**
     * Emoji strings in page order; each page shows a slice of this list, and the page count comes
     * from its size.
     */
    val emojiData = ArrayList<String>()

    init {
        binding = EmojiPickerBinding.inflate(LayoutInflater.from(context), this, true)
    }


    /**
     * The framework calls this after inflation from layout XML. The list and the pager adapter are
     * set up only here. Clearing first stops a repeated call from adding the list twice.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        emojiData.clear()
        emojiData.addAll(
            listOf(
                "\uD83D\uDE0A", "\uD83D\uDE03", "\uD83D\uDE0D", "\uD83D\uDE1A",
                "\uD83D\uDE33", "\uD83D\uDE13", "\uD83D\uDE2C", "\uD83D\uDE1C",
                "\uD83D\uDE0C", "\uD83D\uDE09", "\uD83D\uDE2E", "\uD83D\uDE22",
                "\uD83D\uDE14", "\uD83D\uDE2D", "\uD83D\uDE31", "\uD83D\uDE21",
                "\uD83D\uDE0E", "\uD83E\uDD10", "\u261D\uFE0F", "\uD83D\uDE0F",
                "\uD83D\uDE34", "\uD83D\uDE37", "\uD83D\uDE24", "\uD83E\uDD14",
                "\uD83D\uDE35", "\uD83D\uDE4F", "\uD83D\uDE13", "\uD83E\uDD17",
                "\uD83D\uDE09", "\uD83D\uDE2A", "\uD83D\uDC4D", "\uD83D\uDC4E",
                "\uD83D\uDC4C", "\u270A", "\u270C\uD83C\uDFFB", "\uD83D\uDC4F\uD83C\uDFFB",
                "\uD83D\uDE08", "\uD83D\uDC80", "\uD83D\uDCA9", "\uD83D\uDD25",
                "\uD83D\uDCA8", "\u2764\uFE0F", "\uD83D\uDC94", "\uD83D\uDC98",
                "\uD83D\uDC8B", "\uD83D\uDC8D", "\uD83D\uDC8E", "\u2600\uFE0F",
                "\u26C5\uFE0F", "\u2601\uFE0F", "\u26A1\uFE0F", "\u2614\uFE0F",
                "\u2744\uFE0F", "\uD83D\uDC91", "\uD83C\uDFA9", "\uD83D\uDC51",
                "\uD83C\uDFC0", "\u26BD\uFE0F", "\u26BE\uFE0F", "\uD83C\uDFBE",
                "\uD83C\uDFB1", "\u2615\uFE0F", "\uD83C\uDF7A", "\uD83C\uDF7B",
                "\uD83C\uDF79", "\uD83C\uDF74", "\uD83C\uDF54", "\uD83C\uDF56",
                "\uD83C\uDF5C", "\uD83C\uDF66", "\uD83C\uDF67", "\uD83C\uDF82",
                "\uD83C\uDF70", "\uD83C\uDF6D", "\uD83C\uDF47", "\uD83C\uDF49",
                "\uD83D\uDCBF", "\uD83D\uDCF1", "\uD83D\uDCDE", "\uD83D\uDCFA",
                "\uD83D\uDD0A", "\uD83D\uDD07", "\uD83D\uDD14", "\uD83D\uDD12",
                "\uD83D\uDD0E", "\uD83D\uDCA1", "\uD83D\uDD28", "\uD83D\uDEAC",
                "\uD83D\uDCA3", "\uD83D\uDD2B", "\uD83D\uDD2A", "\uD83D\uDC8A",
                "\uD83D\uDC89", "\uD83D\uDCB0", "\uD83D\uDCB4", "\uD83D\uDCB3",
                "\uD83C\uDFAE", "\uD83C\uDC04\uFE0F", "\uD83C\uDFA8", "\uD83C\uDFAC",
                "\uD83C\uDFA4", "\uD83C\uDFA7", "\uD83C\uDFB9", "\uD83C\uDFB8",
                "\uD83D\uDE80", "\uD83D\uDE82", "\uD83D\uDE8D", "\uD83D\uDE97",
                "\uD83D\uDE95", "\uD83D\uDE93", "\uD83D\uDEB2"
            )
        )

        // Must run after the list is filled, because getCount and each page slice read the size of
        // emojiData.
        setupViewPager()
    }

    private fun setupViewPager() {
        binding.vpEmojiContainer.adapter = object : PagerAdapter() {
            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val view = RecyclerView(context)
                // The pager's own adapter is read back to get the page count. If it is unset, the
                // empty RecyclerView is returned without being added to the container.
                val adapter = binding.vpEmojiContainer.adapter
                if (adapter==null){
                    return view;
                }
                val data = java.util.ArrayList<String>()
                // 23 emojis per page; the last page takes the remainder
                if (binding.vpEmojiContainer.adapter!!.count == position + 1) {
                    data.addAll(
                        emojiData.subList(
                            position * 23,
                            emojiData.size
                        )
                    )
                } else {
                    // A full page takes indices from position*23 up to, but not including,
                    // (position+1)*23; for example, page 1 holds entries 23 to 45.
                    data.addAll(
                        emojiData.subList(
                            position * 23,
                            (position + 1) * 23
                        )
                    )
                }
                // Every page ends with the marker, which EmojiPickerAdapter draws as the delete
                // button and EmojiItemClickListener reports with true.
                data.add("/DEL")
                // 23 emojis plus the marker make 24 cells, which is exactly three rows of 8 on a
                // full page.
                view.layoutManager = GridLayoutManager(context, 8)

                view.adapter = EmojiPickerAdapter(
                    data,
                    binding.rvEmojiContainer, R.layout.item_base_emoji_picker
                )
                // The click listener holds this view rather than the current listener value, so a
                // listener set after the pages are built still receives taps.
                view.addOnItemTouchListener(EmojiItemClickListener(this@EmojiPickerView))
                container.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                return view
            }

            override fun destroyItem(container: ViewGroup, position: Int, page: Any) {
                if (page is View) {
                    container.removeView(page);
                }
            }

            override fun getCount(): Int {
                // With the 111 entries above, 111 / 23.0 = 4.83, which rounds up to 5 pages. The
                // last page holds 111 - 92 = 19 emojis plus the marker. An empty list gives 0
                // pages.
                return ceil(emojiData!!.size / 23.0).toInt()
            }

            override fun isViewFromObject(view: View, page: Any): Boolean {
                return view == page
            }
        }

    }

    /**
     * The first argument is true only for the "/DEL" marker cell; emoji is the tapped string.
     */
    interface OnEmojiSelectListener {
        fun onEmojiSelected(isSelected:Boolean,emoji:String)
    }

    companion object

}
