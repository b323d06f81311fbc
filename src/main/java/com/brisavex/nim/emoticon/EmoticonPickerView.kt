/*
 * Builds an emoticon picker panel: a tab bar of category icons above a ViewPager in which each
 * category is a grid of emoji or stickers, plus delete and send keys. Categories come
 * asynchronously from EmoticonManager once a listener is set; populateTabs then creates one tab
 * per category and a CategoryPagerAdapter whose pages are RecyclerViews tagged with their category
 * index. The tab buttons, the tab bar and the pages are all found again through these integer
 * tags, and selectCategory keeps tab highlight, pager page and drag support in step. Taps go out
 * through EmoticonSelectListener. Long-press drags, handled by DragCallback, show a PopupWindow
 * preview that holds favor and recommend actions. The last category and each page's scroll
 * position are saved in NimChatCache and restored when the pages are built.
 */
package com.brisavex.nim.emoticon

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import recycler.BaseRecyclerAdapter
import app.api2.NimChatCache
import com.brisavex.base.components.NotificationCenter
import com.brisavex.base.library.AppHelper
import com.brisavex.base.library.AppHelper.dp2px
import com.brisavex.base.util.CommUtil
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.nim.R
import app.decoration.SpacingItemDecoration
import app.binding2.EmoticonLayoutBinding
import com.netease.nim.uikit.business.session.emoji.EmojiManager

/**
 * 表情选择面板视图
 * 支持：图标表情(emoji类)、表情包网格、收藏、推荐
 * 支持长按拖动预览表情、表情点击回调
 */
class EmoticonPickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Callback for everything the picker sends out; it is held in listener and is only invoked
     * while one is set.
     */
    interface EmoticonSelectListener {
        /** 选择了表情包 */
        fun onItemSelected(item: EmoticonItem)
        /** 输入图标表情文本，或删除指令 "/DEL" */
        fun onTextInput(text: String)
        /** 点击发送按钮 */
        fun onSendClick()
    }

    /**
     * Inflated and attached to this FrameLayout at construction, so every view lookup below goes
     * through it.
     */
    private val binding: EmoticonLayoutBinding = EmoticonLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    private var listener: EmoticonSelectListener? = null
    /**
     * Created lazily on the first preview and then reused for every later preview.
     */
    private var previewPopup: PopupWindow? = null
    /**
     * Pages that already have an ItemTouchHelper; add() returning false is what stops a second
     * helper on the same RecyclerView.
     */
    private val dragAttachedViews = HashSet<RecyclerView>()

    /**
     * Wires the delete and send keys and subscribes to favor-list changes under
     * NimChatCache.unreadKind14; release clears that subscription.
     */
    init {
        binding.emojiDelete.setOnClickListener { onDeleteKeyClick(this, it) }
        binding.emojiSend.setOnClickListener { onSendKeyClick(this, it) }

        // 收藏列表变化监听
        NotificationCenter.getInstance().addObserver(NimChatCache.unreadKind14) { id, args ->
            onFavorEvent(this, id, args)
        }
    }

    /**
     * 设置表情选择监听
     */
    fun setSelectListener(listener: EmoticonSelectListener?) {
        // Categories are only loaded while the tab bar is still empty, so calling this again later
        // swaps the listener without rebuilding tabs.
        this.listener = listener

        if (binding.emojiTabView.childCount == 0) {
            // The result arrives in a callback; the flipper switches to child 1 even when the list
            // is null or empty, but tabs are only built for a non-empty list.
            EmoticonManager.loadCategories { categories ->
                binding.emojiViewFlipper.displayedChild = 1
                if (!categories.isNullOrEmpty()) {
                    populateTabs(categories)
                }
            }
        }
    }

    /**
     * 释放资源
     */
    fun release() {
        // Closes the preview and drops every observer registered for the favor-change key, not
        // only the one added in init.
        previewPopup?.dismiss()
        NotificationCenter.getInstance().clearObservers(NimChatCache.unreadKind14)
    }

    /**
     * 关闭预览弹窗
     */
    fun dismissPreview() {
        previewPopup?.dismiss()
    }

    /**
     * Must run once per loaded category list: tab buttons are tagged 0..n-1 to match the page tags
     * set in instantiateItem.
     */
    private fun populateTabs(categories: List<EmoticonCategory>) {
        val tabClickListener = OnClickListener { onTabClick(this, it) }
        categories.forEachIndexed { index, category ->
            addTab(index, category.iconResId, tabClickListener)
        }
        binding.emojiViewPager.adapter = CategoryPagerAdapter(categories, this)
        // Each page change moves the tab highlight and stores the index as the category to restore
        // next time.
        binding.emojiViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                selectCategory(position)
                NimChatCache.setLastEmoticonCatIndex(position)
            }
            override fun onPageScrollStateChanged(state: Int) {}
        })
        // Keeps every page alive, so instantiateItem normally builds each RecyclerView once and
        // findViewWithTag can still find pages that are off screen.
        binding.emojiViewPager.offscreenPageLimit = categories.size
        val lastIndex = NimChatCache.getLastEmoticonCatIndex()
        // A stored index outside the list falls back to the first tab: with 3 categories a stored
        // 3 gives 3 + 1 > 3, so 0 is selected; a negative stored value selects nothing.
        if (lastIndex >= 0) {
            selectCategory(if (lastIndex + 1 <= categories.size) lastIndex else 0)
        }
    }

    /**
     * Tab buttons are 40dp wide and fill the bar's height; an icon id of 0 or less leaves the
     * button without an image.
     */
    private fun addTab(index: Int, iconResId: Int, clickListener: OnClickListener): ImageButton {
        val imageButton = ImageButton(context)
        if (iconResId > 0) {
            imageButton.setImageResource(iconResId)
        }
        imageButton.tag = index
        imageButton.scaleType = ImageView.ScaleType.CENTER_INSIDE
        imageButton.background = null
        // A quarter of 10dp as vertical padding, e.g. 30px / 4 = 7px on a 3x screen.
        val padding = dp2px(10f) / 4
        imageButton.setPadding(0, padding, 0, padding)
        imageButton.setOnClickListener(clickListener)
        binding.emojiTabView.addView(imageButton, ViewGroup.LayoutParams(dp2px(40f), ViewGroup.LayoutParams.MATCH_PARENT))
        return imageButton
    }

    /**
     * Negative indexes, such as from a tab without an Int tag, are ignored; the delete key is
     * shown only for the category keyed "emoji".
     */
    private fun selectCategory(index: Int) {
        if (index < 0) return
        if (EmoticonManager.categoryKeys[index] == "emoji") {
            binding.emojiDelete.visibility = VISIBLE
        } else {
            binding.emojiDelete.visibility = GONE
        }
        // 标签栏的 tag 保存当前选中下标 + 100
        var oldIndex = binding.emojiTabView.tag as? Int ?: -1
        // With no earlier selection the tag is null, giving -1 - 100 = -101, so no old highlight
        // is cleared. The +100 offset keeps the bar's own tag apart from the 0..n-1 button tags
        // while there are fewer than 100 tabs.
        oldIndex -= 100
        if (oldIndex >= 0) {
            (binding.emojiTabView.findViewWithTag<View>(oldIndex) as ImageButton).background = null
        }
        binding.emojiTabView.tag = index + 100
        (binding.emojiTabView.findViewWithTag<View>(index) as ImageButton)
            .setBackgroundResource(R.mipmap.nim_bg_emoticon_cat)
        // Setting currentItem only when it differs avoids a repeated selection when this call
        // comes from onPageSelected itself.
        if (binding.emojiViewPager.currentItem != index) {
            binding.emojiViewPager.currentItem = index
        }
        // The page may not be built yet, in which case drag support is added on a later selection.
        val rvView: RecyclerView? = binding.emojiViewPager.findViewWithTag<RecyclerView>(index)
        if (rvView != null) {
            // A RecyclerView gets its ItemTouchHelper only once, so revisiting a tab adds no
            // further helper.
            attachDragHelper(rvView)
        }
    }

    /**
     * Long-press drags on the page then go through DragCallback, which drives the preview popup.
     */
    private fun attachDragHelper(recyclerView: RecyclerView) {
        if (!dragAttachedViews.add(recyclerView)) return
        val callback = DragCallback(recyclerView, this)
        ItemTouchHelper(callback).attachToRecyclerView(recyclerView)
    }

    /**
     * position is the emoji index from the grid data, used both for the picture and for the text
     * sent on tap.
     */
    private fun bindIconItem(holder: BaseViewHolder, position: Int) {
        // Eight columns with 125dp reserved for padding and spacing, e.g. (1080 - 375) / 8 = 88px
        // on a 1080px, 3x screen; the height is only reset when it is off by more than 10px, which
        // avoids a layout pass on every bind.
        val itemSize = (AppHelper.getScreenWidth() - dp2px(125f)) / 8
        val rootView = holder.itemView.findViewById<ViewGroup>(R.id.flEmoticonItemRoot)
        if (Math.abs(rootView.height - itemSize) > 10) {
            val lp = rootView.layoutParams
            lp.height = itemSize
            rootView.layoutParams = lp
        }
        val ivIcon = holder.itemView.findViewById<ImageView>(R.id.ivEmoticonItem)
        ivIcon.setImageDrawable(EmojiManager.getDisplayDrawable(context, position))
        rootView.setOnClickListener { onIconClick(this, position, it) }
    }

    /**
     * Same sizing rule as bindIconItem but for the five-column sticker grid: (screen width - 64dp)
     * / 5.
     */
    private fun bindStickerItem(holder: BaseViewHolder, item: EmoticonItem) {
        val itemSize = (AppHelper.getScreenWidth() - dp2px(64f)) / 5
        val rootView = holder.itemView.findViewById<ViewGroup>(R.id.flEmoticonItemRoot)
        if (Math.abs(rootView.height - itemSize) > 10) {
            val lp = rootView.layoutParams
            lp.height = itemSize
            rootView.layoutParams = lp
        }
        val ivIcon = holder.itemView.findViewById<ImageView>(R.id.ivEmoticonItem)
        ivIcon.setBackgroundResource(R.drawable.round_gray_f4f5f8_10)
        // System stickers come from a local resource id; others are loaded from item.address, with
        // img_load_failed shown as placeholder.
        if (item.isSystem) {
            ivIcon.setImageResource(item.iconResId)
        } else {
            AppHelper.getCurrentLoader()?.load(item.address)?.placeholder(R.mipmap.img_load_failed)?.into(ivIcon)
        }
        rootView.setOnClickListener { onEmoticonClick(this, item, it) }
    }

    /**
     * Shows a bubble above anchor; system items never get one. Emoji use a 107x150dp bubble with
     * picture and name, stickers a 172x178dp bubble with the image and favor or recommend actions.
     */
    @SuppressLint("InflateParams")
    private fun showPreview(position: Int, item: EmoticonItem, anchor: View) {
        if (item.isSystem) return
        if (previewPopup == null) {
            val popupView = LayoutInflater.from(context).inflate(R.layout.nim_view_emoticon_popup, null)
            previewPopup = PopupWindow(popupView).apply {
                // Not focusable, so the RecyclerView underneath keeps receiving the drag gesture
                // while the bubble is open.
                isFocusable = false
                isOutsideTouchable = true
            }
        }
        val popup = previewPopup!!
        val contentView = popup.contentView
        val rlSticker = contentView.findViewById<FrameLayout>(R.id.rlStickerArea)
        val llEmoji = contentView.findViewById<View>(R.id.llEmojiArea)

        var width = dp2px(107f)
        var height = dp2px(150f)

        if (item.isEmoji) {
            if (rlSticker.visibility != GONE) rlSticker.visibility = GONE
            if (llEmoji.visibility != VISIBLE) llEmoji.visibility = VISIBLE

            val ivEmojiIcon = contentView.findViewById<ImageView>(R.id.ivEmojiIcon)
            val tvEmojiName = contentView.findViewById<TextView>(R.id.tvEmojiName)
            ivEmojiIcon.setImageDrawable(EmojiManager.getDisplayDrawable(context, position))
            // Square brackets are stripped from the display text, so "[smile]" would be shown as
            // "smile".
            tvEmojiName.text = EmojiManager.getDisplayText(position)?.replace("[\\[\\]]".toRegex(), "")
        } else {
            width = dp2px(172f)
            height = dp2px(178f)
            if (llEmoji.visibility != GONE) llEmoji.visibility = GONE
            if (rlSticker.visibility != VISIBLE) rlSticker.visibility = VISIBLE

            val ivSticker = contentView.findViewById<ImageView>(R.id.ivSticker)
            AppHelper.getCurrentLoader()?.load(item.address)?.into(ivSticker)

            // The divider appears whenever an action row is shown; move-to-front and delete are
            // only for favorites, add only for recommended stickers.
            contentView.findViewById<View>(R.id.vLine).visibility = if (item.isFavor || item.isRecommend) VISIBLE else GONE
            contentView.findViewById<View>(R.id.llOperate).visibility = if (item.isFavor) VISIBLE else GONE
            contentView.findViewById<View>(R.id.tvAdd).visibility = if (item.isRecommend) VISIBLE else GONE

            val ivRect = contentView.findViewById<ImageView>(R.id.ivRectangle)
            val rectLp = ivRect.layoutParams as FrameLayout.LayoutParams
            // Points the bubble's arrow at the sticker's column in the five-column grid: column 0
            // at 24dp, column 4 at 101dp, others at the middle. For example position 9 gives 9 % 5
            // = 4, the rightmost column.
            when (position % 5) {
                4 -> rectLp.marginStart = dp2px(101f)
                0 -> rectLp.marginStart = dp2px(24f)
                else -> rectLp.marginStart = dp2px(61.5f)
            }
            ivRect.layoutParams = rectLp

            // The handlers are set again on every preview so they act on the item currently shown,
            // not the one the popup was created for.
            if (item.isFavor) {
                contentView.findViewById<View>(R.id.tvMoveFront).setOnClickListener { onMoveFrontClicked(item, this, it) }
                contentView.findViewById<View>(R.id.tvDelete).setOnClickListener { onDeleteFavorClicked(item, this, it) }
            } else if (item.isRecommend) {
                contentView.findViewById<View>(R.id.tvAdd).setOnClickListener { onAddRecommendClicked(item, this, it) }
            }

            if (rlSticker.height != height) {
                rlSticker.layoutParams.height = height
                rlSticker.requestLayout()
            }
        }

        // showAsDropDown measures from the anchor's bottom edge, so y = -height - anchor.height -
        // 8dp puts the bubble 8dp above the cell and x centers it. A 200px cell with a 516px
        // bubble gives x = (200 - 516) / 2 = -158. update() with -1 for width and height keeps the
        // popup's current size.
        if (popup.isShowing) {
            popup.update(anchor, (anchor.width - width) / 2, -height - anchor.height - dp2px(8f), -1, -1)
        } else {
            popup.width = width
            popup.height = height
            popup.showAsDropDown(anchor, (anchor.width - width) / 2, -height - anchor.height - dp2px(8f), Gravity.START)
        }
    }

    // ==================== 事件处理 ====================

    private fun onIconClick(view: EmoticonPickerView, position: Int, clickedView: View) {
        // Looks up the text for this emoji index and passes it on as typed text.
        view.listener?.onTextInput(EmoticonManager.getCategoryDisplayText(position))
    }

    private fun onDeleteKeyClick(view: EmoticonPickerView, clickedView: View) {
        // The delete key is reported as the literal command "/DEL" through the same text callback.
        view.listener?.onTextInput("/DEL")
    }

    private fun onEmoticonClick(view: EmoticonPickerView, item: EmoticonItem, clickedView: View) {
        // While a preview is showing, a tap does nothing: neither the favor page nor the listener
        // is reached.
        if (view.previewPopup?.isShowing == true) return
        // The add item opens FavorManageActivity instead of being sent.
        if (item.isAdd) {
            FavorManageActivity.start(view.context)
        } else {
            view.listener?.onItemSelected(item)
        }
    }

    /**
     * Each of the three preview actions passes a one-item list or the address to EmoticonManager
     * and then closes the bubble.
     */
    private fun onMoveFrontClicked(item: EmoticonItem, view: EmoticonPickerView, clickedView: View) {
        EmoticonManager.favorMoveFront(mutableListOf(item.id))
        view.previewPopup?.dismiss()
    }

    private fun onDeleteFavorClicked(item: EmoticonItem, view: EmoticonPickerView, clickedView: View) {
        EmoticonManager.deleteFavor(mutableListOf(item.id))
        view.previewPopup?.dismiss()
    }

    private fun onAddRecommendClicked(item: EmoticonItem, view: EmoticonPickerView, clickedView: View) {
        EmoticonManager.addEmoticonByUrl(item.address)
        view.previewPopup?.dismiss()
    }

    private fun onSendKeyClick(view: EmoticonPickerView, clickedView: View) {
        view.listener?.onSendClick()
    }

    /**
     * Reloads the "like" category and replaces its page's data, but only when that category exists
     * and its page is already built with a BaseRecyclerAdapter.
     */
    private fun onFavorEvent(view: EmoticonPickerView, id: Int, args: Array<Any?>) {
        val likeIndex = EmoticonManager.categoryKeys.indexOf("like")
        if (likeIndex >= 0) {
            val recyclerView: RecyclerView? = view.binding.emojiViewPager.findViewWithTag<RecyclerView>(likeIndex)
            if (recyclerView?.adapter is BaseRecyclerAdapter<*, *>) {
                EmoticonManager.loadLikeCategory { category ->
                    @Suppress("UNCHECKED_CAST")
                    val adapter = recyclerView.adapter as BaseRecyclerAdapter<EmoticonItem, *>
                    adapter.replaceData(category.items)
                }
            }
        }
    }

    /**
     * Tab buttons carry their index as tag; anything else becomes -1, which selectCategory
     * ignores.
     */
    private fun onTabClick(view: EmoticonPickerView, clickedView: View) {
        view.selectCategory(clickedView.tag as? Int ?: -1)
    }

    // ==================== 拖拽回调 ====================

    class DragCallback(
        private val recyclerView: RecyclerView,
        private val view: EmoticonPickerView
    ) : ItemTouchHelper.Callback() {

        /**
         * Adapter position last previewed, or -1 between drags; it prevents rebuilding the preview
         * while the finger stays over the same cell.
         */
        private var selectedPosition = -1

        override fun isItemViewSwipeEnabled(): Boolean = false

        override fun isLongPressDragEnabled(): Boolean = true

        /**
         * Dragging is allowed in all four directions and swiping in none, so long-press-and-move
         * works anywhere in the grid.
         */
        override fun getMovementFlags(rv: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
            return makeMovementFlags(
                ItemTouchHelper.UP or ItemTouchHelper.DOWN or
                ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT, 0
            )
        }

        override fun onSwiped(vh: RecyclerView.ViewHolder, direction: Int) {}

        /**
         * Starting a drag previews the pressed cell at once; on release viewHolder is null and
         * nothing happens here.
         */
        override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
            super.onSelectedChanged(viewHolder, actionState)
            viewHolder?.let { updateDragPosition(it) }
        }

        /**
         * Left empty so the default drawing does not move the held cell; the finger's movement
         * only changes which item is previewed.
         */
        override fun onChildDraw(
            c: Canvas, recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean
        ) {
        }

        /**
         * Moving over another cell just previews that target; the adapter's data and order are not
         * changed here.
         */
        override fun onMove(
            recyclerView: RecyclerView,
            source: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean {
            updateDragPosition(target)
            return true
        }

        /**
         * End of drag: the position resets so the next press previews again, but the popup is only
         * closed on emoji pages. On sticker pages it stays open so its action buttons can be used.
         */
        override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
            super.clearView(recyclerView, viewHolder)
            selectedPosition = -1
            EmoticonManager.loadCategories { categories ->
                dismissForEmojiCategory(recyclerView, view, categories)
            }
        }

        /**
         * Positions below 0 (holder not bound to the adapter) and repeats of the current position
         * are skipped before categories are loaded.
         */
        private fun updateDragPosition(holder: RecyclerView.ViewHolder) {
            val adapterPos = holder.adapterPosition
            if (adapterPos < 0 || selectedPosition == adapterPos) return
            selectedPosition = adapterPos
            EmoticonManager.loadCategories { categories ->
                previewDraggedItem(recyclerView, this, view, holder, categories)
            }
        }

        companion object {
            private fun dismissForEmojiCategory(
                rv: RecyclerView,
                view: EmoticonPickerView,
                categories: List<EmoticonCategory>
            ) {
                // The page's tag is its category index; a missing tag, an index outside the list
                // or a non-emoji category leaves the popup open.
                val tag = rv.tag as? Int ?: return
                if (tag < 0 || tag >= categories.size || !categories[tag].isEmoji) return
                view.previewPopup?.dismiss()
            }

            /**
             * Resolves the item under the finger from the page's category and opens the preview at
             * callback.selectedPosition, read when the categories arrive.
             */
            private fun previewDraggedItem(
                rv: RecyclerView,
                callback: DragCallback,
                view: EmoticonPickerView,
                holder: RecyclerView.ViewHolder,
                categories: List<EmoticonCategory>
            ) {
                val tag = rv.tag as? Int ?: return
                if (tag < 0 || tag >= categories.size) return

                var item: EmoticonItem? = null
                val category = categories[tag]
                // Emoji categories have no item list, so an EmoticonItem is built from the
                // category name; showPreview gets the picture and name from EmojiManager by
                // position.
                if (category.isEmoji) {
                    item = EmoticonItem(1, category.name, "")
                } else {
                    val items = category.items
                    // For sticker pages the position must fall inside the item list, otherwise no
                    // preview is shown.
                    if (!items.isNullOrEmpty() && callback.selectedPosition >= 0 && callback.selectedPosition < items.size) {
                        item = items[callback.selectedPosition]
                    }
                }
                item?.let {
                    if (callback.selectedPosition >= 0) {
                        view.showPreview(callback.selectedPosition, it, holder.itemView)
                    }
                }
            }
        }
    }

    // ==================== 表情分类 PagerAdapter ====================

    class CategoryPagerAdapter(
        private val categories: List<EmoticonCategory>,
        private val view: EmoticonPickerView
    ) : PagerAdapter() {

        /**
         * One page per category, in the order of the list given to populateTabs.
         */
        override fun getCount(): Int = categories.size

        override fun isViewFromObject(view: View, page: Any): Boolean = view == page

        /**
         * Pages are found again by their position tag, so a page still in the container is
         * returned as it is instead of being rebuilt.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            var recyclerView = container.findViewWithTag<RecyclerView>(position)

            val dp = dp2px(5f)

            if (recyclerView == null) {
                recyclerView = RecyclerView(view.context)
                // 3.2 times the pixel value of 5dp, that is 16dp of side padding, e.g. 48px on a
                // 3x screen.
                recyclerView.setPadding((dp * 3.2).toInt(), 0, (dp * 3.2).toInt(), 0)
                recyclerView.tag = position
                container.addView(recyclerView)

                val category = categories[position]
                // Eight columns for emoji and five for stickers, matching the item sizes in
                // bindIconItem and bindStickerItem and the % 5 arrow rule in showPreview.
                val layoutManager = GridLayoutManager(view.context, if (category.isEmoji) 8 else 5)
                recyclerView.layoutManager = layoutManager

                if (category.isEmoji) {
                    // Emoji pages hold just the indexes 0 until the category count; each index is
                    // bound through bindIconItem.
                    val positions = (0 until EmoticonManager.getCategoryCount()).toList()
                    recyclerView.addItemDecoration(SpacingItemDecoration(dp * 4, dp * 2, false))
                    val adapter = EmoticonGridAdapter(recyclerView, positions, view, R.layout.nim_item_emoticon)
                    val footer = View(view.context)
                    // An empty 40dp footer (dp * 8) below the last emoji row.
                    footer.layoutParams = ViewGroup.LayoutParams(0, dp * 8)
                    adapter.addFooterView(footer)
                    recyclerView.adapter = adapter
                } else if (!category.items.isNullOrEmpty()) {
                    recyclerView.addItemDecoration(SpacingItemDecoration(dp2px(8f), dp2px(8f), false))
                    recyclerView.adapter = EmoticonItemAdapter(recyclerView, view, R.layout.nim_item_emoticon, category.items)
                }

                // The scroll listener is added even when no adapter was set.
                recyclerView.addOnScrollListener(CategoryScrollListener(category, layoutManager))
                val savedPosition = NimChatCache.getLastEmoticonPosition(category.name)
                // Restoring waits 200ms on the main thread; a saved position of 0 or less is not
                // restored, and the scroll is skipped once the activity is no longer alive.
                if (savedPosition > 0) {
                    CommUtil.runOnMainThreadDelayed(200) {
                        scrollToSavedPosition(view, recyclerView, savedPosition)
                    }
                }
            }
            return recyclerView
        }

        /**
         * With offscreenPageLimit equal to the page count this is rarely reached; a removed page
         * is built again by instantiateItem.
         */
        override fun destroyItem(container: ViewGroup, position: Int, page: Any) {
            container.removeView(page as View)
        }

        // ----- 内部适配器 -----

        class EmoticonGridAdapter(
            recyclerView: RecyclerView,
            data: List<Int>,
            private val view: EmoticonPickerView,
            layoutResId: Int
        ) : BaseRecyclerAdapter<Int, BaseViewHolder>(recyclerView, layoutResId, data) {

            /**
             * item is the emoji index from the list, not the adapter position, and is what
             * bindIconItem uses.
             */
            override fun convert(helper: BaseViewHolder, item: Int, position: Int, isUpdate: Boolean) {
                view.bindIconItem(helper, item)
            }
        }

        class EmoticonItemAdapter(
            recyclerView: RecyclerView,
            private val view: EmoticonPickerView,
            layoutResId: Int,
            data: List<EmoticonItem>?
        ) : BaseRecyclerAdapter<EmoticonItem, BaseViewHolder>(recyclerView, layoutResId, data) {

            override fun convert(helper: BaseViewHolder, item: EmoticonItem, position: Int, isUpdate: Boolean) {
                view.bindStickerItem(helper, item)
            }
        }

        /**
         * Stores, per category name, where the grid was left when scrolling stops.
         */
        class CategoryScrollListener(
            private val category: EmoticonCategory,
            private val layoutManager: GridLayoutManager
        ) : RecyclerView.OnScrollListener() {

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {}

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // The first completely visible position is stored; if no cell is fully visible
                    // this is RecyclerView.NO_POSITION (-1), which the restore step ignores.
                    NimChatCache.setLastEmoticonPosition(category.name, layoutManager.findFirstCompletelyVisibleItemPosition())
                }
            }
        }

        companion object {
            private fun scrollToSavedPosition(view: EmoticonPickerView, rv: RecyclerView, savedPos: Int) {
                if (AppHelper.isActivityAlive(view.context)) {
                    rv.scrollToPosition(savedPos)
                }
            }
        }
    }
}
