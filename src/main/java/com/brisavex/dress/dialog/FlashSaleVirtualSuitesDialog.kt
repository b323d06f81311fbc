/*
 * Shows a dialog of flash-sale suits as a self-looping ViewPager of FlashSaleSuitFragment pages
 * with a page indicator and a six-second auto-advance. setSuites must fill the suite list before
 * the view is created, because initViews builds the adapter, indicator and header from it. When
 * there is more than one suite, the adapter adds one extra page at each end. finishUpdate and
 * scrollToNext jump across those ends without animation, so the loop appears endless. Auto-scroll
 * runs on an Rx interval that is started and stopped by user drags, page actions and onDestroy.
 */
package com.brisavex.dress.dialog

import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import app.callback.TickMapper
import com.brisavex.base.dialog.BaseDialogFragment
import com.brisavex.base.model.entity.user.VirtualDressEntity
import com.brisavex.dress.FlashSaleSuitFragment
import com.brisavex.fund.R
import com.rd.PageIndicatorView
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.dress_dialog_flash_sale_suites.*
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

/**
 * 弹窗 显示套装
 */
class FlashSaleVirtualSuitesDialog : BaseDialogFragment() {

    //主ViewPager
    private var viewPager: ViewPager? = null

    //当前轮播第几个
    private var indicatorView: PageIndicatorView? = null

    //适配器
    private var pagerAdapter: FragmentPagerAdapter? = null
    /**
     * Fragments keyed by suite index, not pager position, so two positions that map to the same
     * suite keep only the most recently created one.
     */
    private val fragments = SparseArray<FlashSaleSuitFragment>()

    //轮播定时器
    private var timerDisposable: Disposable? = null

    //套装
    private var suites = mutableListOf<VirtualDressEntity>()

    //样式类型
    private var dialogType = 1

    /**
     * Accepts exactly one argument that is a List; the elements are cast without being checked.
     * Any other call leaves the current suites unchanged.
     */
    fun setSuites(vararg data: Any) {
        if (data.isNotEmpty() && data.size == 1 && data[0] is List<*>) {
            this.suites.clear()
            this.suites.addAll(data[0] as List<VirtualDressEntity>)
        }
    }

    override fun getDialogTag(): String {
        return "suitDialog"
    }

    override fun getLayoutId(): Int {
        return R.layout.dress_dialog_flash_sale_suites
    }

    override fun initViews(view: View) {
        //主ViewPager初始化
        viewPager = view.findViewById(R.id.suiteViewPager)
        //指示器初始化
        indicatorView = view.findViewById(R.id.indicatorView)
        //设置Viewpager 循环轮播
        setupViewPager()
        // The indicator counts real suites, not the padded pager pages.
        indicatorView?.count = suites.size
        when (dialogType) {
            1 -> {
                view.findViewById<TextView>(R.id.tvDialogTitle).visibility = View.GONE
                view.findViewById<ImageView>(R.id.ivDialogHead).setImageResource(R.mipmap.dress_img_flash_sale_header)
            }
            else -> {
                view.findViewById<TextView>(R.id.tvDialogTitle).visibility = View.VISIBLE
                view.findViewById<ImageView>(R.id.ivDialogHead).setImageResource(R.mipmap.dress_bg_flash_sale_header)
                if (suites.isNotEmpty()) {
                    // The title comes from the last suite's dressDesc.
                    view.findViewById<TextView>(R.id.tvDialogTitle).text = suites.last().dressDesc
                }
            }
        }
        //关闭
        closeDialogBtn.setOnClickListener { dismiss() }
    }

    // 自动滚动到下一个项目
    private fun scrollToNext() {
        // A hidden dialog skips the tick but keeps the timer running.
        if (isHidden) return
        val viewPager = viewPager ?: return
        // Example with 3 suites (pages 0 to 4): moving forward from page 3 gives 4, which reaches
        // size+1, so the pager jumps to page 1 instead.
        val nextItem = viewPager.currentItem + 1
        if (nextItem >= suites.size + 1) {
            // 到末尾时立即无缝跳转到第一个项目
            viewPager.setCurrentItem(1, false)
        } else {
            viewPager.setCurrentItem(nextItem)
        }
    }


    private fun setupViewPager() {
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps only the visible page resumed.
        pagerAdapter = object : FragmentPagerAdapter(childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun finishUpdate(container: ViewGroup) {
                super.finishUpdate(container)
                val pager = viewPager ?: return
                if (suites.size == 1) {
                    //只有一个直接显示
                } else {
                    val currentItem = pager.currentItem
                    // Example with 3 suites: landing on page 0 moves silently to page 3, which
                    // also shows suite 0. Landing on page 4 moves to page 1, which also shows
                    // suite 1.
                    if (currentItem == 0) {
                        pager.setCurrentItem(suites.size, false)
                    } else if (currentItem == suites.size + 1) {
                        pager.setCurrentItem(1, false)
                    }
                }
            }

            override fun getCount(): Int {
                // Empty gives no pages; one suite gives one page with no padding. n suites give
                // n+2 pages, so positions 0 and n+1 act as the loop's extra ends.
                return when {
                    suites.isEmpty() -> 0
                    suites.size == 1 -> suites.size
                    else -> suites.size + 2
                }
            }

            override fun getItem(position: Int): Fragment {
                // Position modulo suite count picks the suite; with 3 suites, positions 0 to 4 map
                // to 0,1,2,0,1. The divisor of 1 avoids division by zero for an empty list.
                val index = position % (if (suites.size > 0) suites.size else 1)
                val create = FlashSaleSuitFragment.newInstance(getSuite(index), dialogType).apply {
                    listener = (object : FlashSaleSuitFragment.OnSuitActionListener {
                        override fun onPriceClicked() {
                            // 取消自动滚动
                            cancelAutoScroll()
                        }

                        override fun onSuitRequested(entity: VirtualDressEntity) {
                            // For dialogType 2, a VIP suit closes the dialog; every other request
                            // restarts the timer that a price click cancelled.
                            if (dialogType == 2 && entity.isVipSuit()) {
                                dismiss()
                            } else {
                                // 重新启动自动滚动
                                startAutoScroll()
                            }
                        }
                    })
                }
                fragments.put(index, create)
                return create
            }

            override fun getPageTitle(position: Int): CharSequence? {
                return ""
            }
        }

        viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // 更新 indicator
                indicatorView?.setSelection(position % (if (suites.size > 0) suites.size else 1))
            }

            override fun onPageScrollStateChanged(state: Int) {
                when (state) {
                    // Each idle state restarts the timer, so the next auto-advance comes a full
                    // six seconds after the last settle. The settling state is not handled here.
                    ViewPager.SCROLL_STATE_IDLE -> {
                        // 用户手指离开时，重新启动自动滚动
                        startAutoScroll()
                    }

                    ViewPager.SCROLL_STATE_DRAGGING -> {
                        // 用户手指按下时，取消自动滚动
                        cancelAutoScroll()
                    }
                }
            }
        })
        viewPager?.adapter = pagerAdapter
        // The timer starts as soon as the adapter is set, before any page has been scrolled.
        startAutoScroll()
    }

    private fun getSuite(index: Int): VirtualDressEntity {
        // The index comes from getItem's modulo, so it stays below the size whenever the list is
        // not empty.
        return suites[index]
    }

    // 开始自动滚动
    private fun startAutoScroll() {
        // With zero or one suite there is nothing to rotate, so no timer is created.
        if (suites.size <= 1) {
            return
        }
        cancelAutoScroll() //如果有正在轮播的先停止
        // The first tick comes after six seconds and then one every six seconds; errors are only
        // printed, which ends the timer.
        timerDisposable = Observable.interval(6, 6, TimeUnit.SECONDS)
            .compose(TickMapper())
            .subscribe({ scrollToNext() }, { it.printStackTrace() })
    }

    // 取消自动滚动
    private fun cancelAutoScroll() {
        timerDisposable?.dispose()
        timerDisposable = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes any running timer so no tick reaches scrollToNext after the fragment is
        // destroyed.
        timerDisposable?.dispose()
    }
}
