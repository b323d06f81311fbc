/*
 * Shows a swipeable set of dress prayer themes and lets the user pray once or ten times on the
 * selected theme. It also keeps the ticket count, the remaining bless count and the arrow buttons
 * in step with the selected page. onCreate builds the pager and indicator with empty data and
 * wires the buttons, then loadEntities fills the shared entities list and notifies both adapters.
 * The pager, the indicator and currentEntity all index into that one list, and each entity's
 * isSelected flag picks which indicator image is drawn. After a swipe, an indicator tap or an
 * arrow click, onPageSelected moves the selection, arrow visibility and bless text together. pray
 * sends the request for the captured entity and, when awards come back, plays the praying
 * animation before opening the awards screen.
 */
package com.brisavex.dress

import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.UserManager
import com.brisavex.base.module.AppRouter
import com.brisavex.base.module.BackPackProxy
import com.brisavex.base.util.ViewStyleUtils
import com.brisavex.base.util.setAbsoluteSize
import com.brisavex.base.util.setForegroundColor
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.dress.model.DressManager
import com.brisavex.dress.model.entity.VirtualDressPrayEntity
import com.brisavex.dress.view.DressPrayingAnimationView
import com.brisavex.fund.R
import app.ui.binding.PrayDressBinding
import app.decoration.SpacingItemDecoration
import app.provider.ItemClickProvider
import recycler.BaseRecyclerAdapter
import shop.api.ExchangeManager
import app.ui.BaseActivity

class DressPrayActivity : BaseActivity() {

    companion object Launcher {
        /**
         * The index extra is read in onCreate and passed to loadEntities as the page to open; the
         * default of 0 opens the first theme.
         */
        fun start(context: Context, index: Int = 0) {
            context.startActivity(Intent(context, DressPrayActivity::class.java).apply {
                putExtra("index", index)
            })
        }
    }

    /**
     * Draws one image per entity, using buttonUsePhoto when the entity is selected and
     * buttonUnUsePhoto otherwise. Taps on ivIndicator reach the item-child-click handler set up in
     * setupIndicator.
     */
    class PrayPageIndicatorAdapter(recyclerView: RecyclerView, data: MutableList<VirtualDressPrayEntity>) : BaseRecyclerAdapter<VirtualDressPrayEntity, BaseViewHolder>(recyclerView, R.layout.dress_item_pray_indicator, data) {
        override fun convert(holder: BaseViewHolder?, item: VirtualDressPrayEntity?, position: Int, isScrolling: Boolean) {
            if (holder != null && item != null) {
                val url = if (item.isSelected) item.buttonUsePhoto else item.buttonUnUsePhoto
                val ivIndicator = holder.getView<ImageView>(R.id.ivIndicator)
                AppHelper.getCurrentLoader()?.load(url)?.into(ivIndicator)
                holder.addOnClickListener(R.id.ivIndicator)
            }
        }
    }

    private lateinit var binding: PrayDressBinding
    private var prayingAnimationView: DressPrayingAnimationView? = null
    /**
     * The last selected pager position, kept so onPageSelected can redraw the indicator item that
     * is losing its selection.
     */
    private var currentPage = 0
    private var blessCount = 0
    /**
     * Ticket count, never below 0; the pray buttons use tickets only when this covers the whole
     * prayer.
     */
    private var cardCount = 0
    /**
     * Each arrow shakes only the first time it becomes visible, and these flags record that.
     */
    private var rightSuitShown = false
    private var leftSuitShown = false

    private val entities = ArrayList<VirtualDressPrayEntity>()

    /**
     * Null before data arrives or when the pager index is past the list, so pray and the rule
     * button do nothing in those cases.
     */
    private val currentEntity: VirtualDressPrayEntity?
        get() {
            if (entities.size == 0) {
                return null
            }

            if (binding.prayPageContainer.currentItem >= entities.size) {
                return null
            }

            return entities[binding.prayPageContainer.currentItem]
        }

    private fun loadEntities(initialIndex: Int) {
        showLoading()
        DressManager.getPrayDress { data ->
            dismissLoading()
            val list = data?.list
            val familyMemberBag = data?.familyMemberBag

            if (familyMemberBag != null) {
                // The server ticket count is taken only while the local count is still 0.
                if (cardCount == 0) {
                    updateCardCount(familyMemberBag.cardNum)
                }
            }

            // A null or empty list leaves the current entities and both adapters untouched.
            list?.takeIf { it.isNotEmpty() }?.let { newList ->
                entities.clear()
                entities.addAll(newList)
                // The entity at initialIndex (or the first one when it is out of range) starts
                // selected and its bless count and title are shown; onPageSelected updates this
                // once the pager moves.
                val selectedIndex = if (initialIndex >= 0 && initialIndex < newList.size) initialIndex else 0
                entities[selectedIndex].isSelected = true
                updateBlessCount(entities[selectedIndex].getLeftBlessNum())

                // With more than one theme there is a page to the right of the first, so the right
                // arrow is shown and shaken once. The left arrow stays hidden until onPageSelected
                // runs.
                if (entities.size > 1) {
                    binding.rightSuitButton.visibility = View.VISIBLE
                    if (!rightSuitShown) {
                        rightSuitShown = true
                        shakeView(binding.rightSuitButton)
                    }
                }

                // The pager is notified before setCurrentItem so that its page count already
                // includes the new items.
                binding.prayPageContainer.adapter?.notifyDataSetChanged()
                (binding.pageIndicatorRecyclerView.adapter as PrayPageIndicatorAdapter).setNewData(entities)
                requestManager?.load(entities[selectedIndex].titlePhoto)?.into(binding.prayTitleImageView)
                // An out-of-range index leaves the pager on page 0, matching the fallback used for
                // selectedIndex.
                if (initialIndex >= 0 && initialIndex < newList.size) {
                    binding.prayPageContainer.setCurrentItem(initialIndex)
                }
            }
        }
    }

    private fun setupIndicator() {
        binding.pageIndicatorRecyclerView.setLayoutManager(LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false))
        binding.pageIndicatorRecyclerView.addItemDecoration(SpacingItemDecoration(AppHelper.dp2px(10.0f), 0, false))
        val items = ArrayList<VirtualDressPrayEntity>()
        binding.pageIndicatorRecyclerView.setAdapter(PrayPageIndicatorAdapter(binding.pageIndicatorRecyclerView, items))
        binding.pageIndicatorRecyclerView.addOnItemTouchListener(object : ItemClickProvider<PrayPageIndicatorAdapter>() {
            override fun onItemChildClick(adapter: PrayPageIndicatorAdapter, view: View, position: Int) {
                // Ignores positions past the current data, such as a click arriving after the list
                // changed.
                if (position >= adapter.getData().size) {
                    return
                }
                // Tapping the already selected indicator does nothing.
                if (adapter.getItem(position).isSelected) {
                    return
                }
                // Only scrolls the pager; onPageSelected then updates the selection, the indicator
                // and the texts.
                binding.prayPageContainer.setCurrentItem(position, true)
            }
        })
    }

    private fun setupViews() {
        binding.leftSuitButton.visibility = View.GONE
        binding.rightSuitButton.visibility = View.GONE
        setupPager()
        setupIndicator()
    }

    private fun setupPager() {
        // Each page is a full-size frame holding the theme background image, which is scaled to
        // the page width through adjustViewBounds. The frame itself is the page object, so
        // isViewFromObject compares by identity and destroyItem removes that same frame.
        binding.prayPageContainer.setAdapter(object : PagerAdapter() {
            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val entity = entities[position]
                val frameLayout = FrameLayout(getContext())
                frameLayout.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                frameLayout.setBackgroundColor(-1)

                val imageView = ImageView(getContext())
                imageView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                imageView.adjustViewBounds = true
                frameLayout.addView(imageView)
                container.addView(frameLayout)

                requestManager?.load(entity.backgroundPhoto)?.into(imageView)
                return frameLayout
            }

            override fun destroyItem(container: ViewGroup, position: Int, page: Any) {
                if (page is View) {
                    container.removeView(page)
                }
            }

            override fun getCount(): Int = entities.size

            override fun isViewFromObject(view: View, page: Any): Boolean = view == page
        })

        binding.prayPageContainer.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            // Both arrows are shown first, then hidden at the ends: position 0 hides the left one
            // and the last position hides the right one. With a single theme both stay hidden.
            override fun onPageSelected(position: Int) {
                binding.leftSuitButton.visibility = View.VISIBLE
                binding.rightSuitButton.visibility = View.VISIBLE
                if (position == 0) {
                    binding.leftSuitButton.visibility = View.GONE
                }
                if (position == entities.size - 1) {
                    binding.rightSuitButton.visibility = View.GONE
                }

                if (binding.leftSuitButton.visibility == View.VISIBLE && !leftSuitShown) {
                    leftSuitShown = true
                    shakeView(binding.leftSuitButton)
                }
                if (binding.rightSuitButton.visibility == View.VISIBLE && !rightSuitShown) {
                    rightSuitShown = true
                    shakeView(binding.rightSuitButton)
                }

                // Exactly one entity, the one at position, ends up selected.
                entities.forEachIndexed { index, entity -> entity.isSelected = index == position }

                val indicatorAdapter = binding.pageIndicatorRecyclerView.adapter as? PrayPageIndicatorAdapter
                // Only the old and new indicator items are redrawn; for example, moving from page
                // 0 to page 2 refreshes items 0 and 2.
                indicatorAdapter?.refreshItem(currentPage)
                indicatorAdapter?.refreshItem(position)
                currentPage = position
                updateBlessCount(entities[position].getLeftBlessNum())

                // Falls back to an empty string when no entity is available.
                val photo = currentEntity?.titlePhoto ?: ""
                requestManager?.load(photo)?.into(binding.prayTitleImageView)
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit

            override fun onPageScrollStateChanged(state: Int) = Unit
        })
    }

    private fun setupClickListeners() {
        binding.btnBack.setOnClickListener { finish() }
        binding.prayRuleButton.setOnClickListener {
            if (currentEntity == null) {
                return@setOnClickListener
            }
            DressPrayPoolActivity.launch(getContext(), currentEntity!!.blessId)
        }
        binding.leftSuitButton.setOnClickListener {
            // Moves one page left, clamped at 0.
            val index = if (binding.prayPageContainer.currentItem >= 1) binding.prayPageContainer.currentItem - 1 else 0
            binding.prayPageContainer.setCurrentItem(index, true)
        }
        binding.rightSuitButton.setOnClickListener {
            // Moves one page right, clamped at the last page; with 3 pages and item 2 selected, it
            // stays on 2.
            val next = if (binding.prayPageContainer.currentItem >= binding.prayPageContainer.adapter!!.count - 1) {
                binding.prayPageContainer.adapter!!.count - 1
            } else {
                binding.prayPageContainer.currentItem + 1
            }
            binding.prayPageContainer.setCurrentItem(next, true)
        }
        binding.prayOneButton.setOnClickListener {
            // With at least one ticket, the prayer spends a ticket. Otherwise ExchangeManager is
            // asked with 1 and 30, and the prayer runs without a ticket only if either flag in the
            // returned pair is true.
            if (cardCount >= 1) {
                pray(1, true)
            } else {
                ExchangeManager.checkAmountEnough(1, 30) { pair ->
                    if (pair.first || pair.second) {
                        pray(1, false)
                    }
                }
            }
        }
        binding.prayTenButton.setOnClickListener {
            // Same rule for ten prayers: 10 tickets are needed to use tickets, and 300 is passed
            // to the amount check otherwise.
            if (cardCount >= 10) {
                pray(2, true)
            } else {
                ExchangeManager.checkAmountEnough(1, 300) { pair ->
                    if (pair.first || pair.second) {
                        pray(2, false)
                    }
                }
            }
        }
        binding.diamondNumTextView.setOnClickListener {
            AppRouter.openShopRechargePage(this, 1)
        }
    }

    /**
     * A negative count shows the fixed completion text. Zero or more builds a prompt with the
     * number inserted after a three-character prefix, so its styling starts at index 3.
     */
    private fun updateBlessCount(count: Int) {
        blessCount = count
        if (count >= 0) {
            val countText = count.toString()
            val spannableString = SpannableString("再祈愿${countText}次,必得华丽装扮")
            spannableString.setForegroundColor(ViewStyleUtils.parseColorSafe("#CD54D5"), 3, countText.length)
            spannableString.setAbsoluteSize(15, 3, countText.length)
            binding.awardTimesTextView.text = spannableString
        } else {
            binding.awardTimesTextView.text = "已获得该主题全部华丽装扮"
        }
    }

    /**
     * Stores the count clamped at 0 and marks each button selected when the count covers it. For
     * example, 7 tickets select only the one-prayer button.
     */
    private fun updateCardCount(count: Int) {
        cardCount = count.coerceAtLeast(0)
        binding.ticketNumTextView.text = "祈愿抵用券:$count"
        if (count >= 1) {
            binding.prayOneButton.isSelected = true
        } else {
            binding.prayOneButton.isSelected = false
        }
        if (count >= 10) {
            binding.prayTenButton.isSelected = true
        } else {
            binding.prayTenButton.isSelected = false
        }
    }

    /**
     * Moves the view 10 dp right, back, 10 dp left and back over 1000 ms. repeatCount 1 plays the
     * sequence twice, about two seconds in all.
     */
    private fun shakeView(view: View) {
        val distance = AppHelper.dp2px(10.0f)
        ObjectAnimator.ofFloat(view, "translationX", 0.0f, distance.toFloat(), 0.0f, (-distance).toFloat(), 0.0f).apply {
            duration = 1000L
            repeatCount = 1
            interpolator = LinearInterpolator()
            start()
        }
    }

    private fun pray(type: Int, useCard: Boolean) {
        // The entity is captured before the asynchronous call, so a page change during the request
        // does not redirect the result.
        val entity = currentEntity ?: return
        showLoading()
        DressManager.getPrayPoolPage(entity.blessId, type, useCard) { pair ->
            dismissLoading()
            // Tickets are deducted locally and the backpack is refreshed instead of reloading the
            // page. For example, 12 tickets and type 2 leave 2.
            if (useCard) {
                // Type 1 uses one ticket, type 2 uses ten
                updateCardCount(cardCount - if (type == 1) 1 else 10)
                BackPackProxy.refreshBackPack()
            }

            pair?.let {
                // The result is stored on the entity that was prayed on, and shown only if that
                // page is still selected.
                entity.blessDifferNum = it.first
                if (entity === currentEntity) {
                    updateBlessCount(it.first)
                }
                val awards = it.second
                if (!awards.isEmpty()) {
                    // The animation view is created on first use and reused for later prayers.
                    if (prayingAnimationView == null) {
                        prayingAnimationView = DressPrayingAnimationView(getContext())
                    }
                    prayingAnimationView?.show {
                        DressPrayAwardsActivity.start(getContext(), type, awards)
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PrayDressBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Setup runs in order: views and listeners exist before loadEntities fills the adapters.
        setTranslucentStatusBar(binding.emptyAreaView, false)
        setupViews()
        setupClickListeners()
        loadEntities(intent.getIntExtra("index", 0))
    }

    override fun onResume() {
        super.onResume()
        // Refreshed on every resume, so the diamond count updates after returning from the
        // recharge page opened by tapping this text.
        binding.diamondNumTextView.text = "钻石: ${UserManager.getDiamond2()} 去充值"
    }
}
