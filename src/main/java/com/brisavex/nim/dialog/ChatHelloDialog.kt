/*
 * Shows a full-screen, bottom-anchored dialog that presents greeting texts in one tab per
 * category. The callback given to show receives a picked text, "open" when the chat plan switch is
 * turned on, or "dismiss" after closing is confirmed. Picking a text also dismisses the dialog.
 * The pager and tabs are built 500 ms after initViews. Fragments are created lazily per tab and
 * cached.
 */
package com.brisavex.nim.dialog

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.binding2.DialogChatHelloBinding
import app.api2.NimChatCache
import com.google.android.material.tabs.TabLayout
import com.brisavex.base.app.BaseFragment
import com.brisavex.base.dialog.BaseDialogFragment
import com.brisavex.base.library.AppHelper
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.util.CommUtil
import com.brisavex.nim.HelloFragment
import com.brisavex.nim.R
import com.brisavex.nim.model.HelloCategory

class ChatHelloDialog : BaseDialogFragment() {

    private var binding: DialogChatHelloBinding? = null

    /**
     * Filled in initViews from labels, in the same order, so positions line up with labels.
     */
    private var categories: MutableList<HelloCategory> = mutableListOf()

    private val labels = arrayOf("撩人语录", "可爱文案", "早安", "晚安", "打发无聊", "反问式问候", "谐音梗", "废话语录", "社交牛逼证", "有大病",
        "好友申请", "情话", "彩虹屁", "安慰", "小确幸", "文科生的浪漫", "抬杠精", "幽默动态文案", "社会语录")

    /**
     * New fragments are appended at the end. The list index therefore equals the pager position
     * only while positions are first requested in ascending order.
     */
    private var fragments = ArrayList<HelloFragment>()

    private var callback: ResultCallback<String>? = null

    /**
     * Returns the cached fragment, or creates one for that category's type. The new fragment's
     * pick callback dismisses the dialog and forwards the text.
     */
    private fun getFragment(position: Int): BaseFragment {
        if (fragments.getOrNull(position) == null) {
            val fragment = HelloFragment.newInstance(categories[position].type) {
                dismiss()
                callback?.onResult(it)
            }
            fragments.add(fragment)
            return fragment
        }

        return fragments[position]
    }

    override fun getGravity(): Int = Gravity.BOTTOM

    override fun isFullScreen(): Boolean = true

    override fun createContentView(): View {
        if (binding == null) {
            binding = DialogChatHelloBinding.inflate(LayoutInflater.from(context))
        }

        return binding!!.root
    }

    /**
     * The callback must be stored before showing. If the dialog is shown another way, callback
     * stays null and results are dropped.
     */
    fun show(fragmentManager: FragmentManager, call: ResultCallback<String>) {
        callback = call

        super.showAllowingStateLoss(fragmentManager)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initViews(view: View) {
        // Any touch event dismisses the dialog. Returning false lets the event continue to other
        // handlers.
        binding?.llCancel?.setOnTouchListener { _, _ ->
            dismiss()
            false
        }

        // The initial state is set before the listener is attached, so it does not fire the
        // listener.
        binding?.sCheck?.isChecked = NimChatCache.isChatPlanOpen()
        binding?.sCheck?.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // If the flag is already on, nothing is stored or reported. This also absorbs the
                // re-check done when closing is cancelled below.
                if (NimChatCache.isChatPlanOpen()) return@setOnCheckedChangeListener
                NimChatCache.setChatPlanOpen(isChecked)

                callback?.onResult("open")
            } else {
                // The lambda's flag is true when closing is confirmed. In that case the stored
                // value becomes false and "dismiss" is reported. If closing is cancelled, the
                // value stays true and the switch is re-checked.
                getBaseActivity().showTitleDialog("是否关闭僚机功能", "关闭后可在【我的】-【设置】-【账号设置】中重新打开", "关闭", "取消") {
                    NimChatCache.setChatPlanOpen(!it)
                    binding?.sCheck?.isChecked = NimChatCache.isChatPlanOpen()
                    if (it) {
                        callback?.onResult("dismiss")
                    }
                }
            }
        }

        for (i in labels.indices) {
            // Types start at 1: labels[0] gets type 1 and the last label gets type 19.
            categories.add(HelloCategory(i + 1, false, name = labels[i]))
        }

        // Pager setup waits 500 ms and is skipped if the dialog is no longer attached by then.
        CommUtil.runOnMainThreadDelayed(500) {
            if (!isAdded) return@runOnMainThreadDelayed
            // Setting the limit to the category count keeps every created page alive while the
            // user switches tabs.
            binding?.viewPager?.offscreenPageLimit = categories.size
            // With this behavior only the current page is resumed. That is why onResumeVisible is
            // called by hand for page 0 and on each tab selection.
            binding?.viewPager?.adapter = object : FragmentPagerAdapter(childFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                override fun getItem(position: Int): Fragment = getFragment(position)

                override fun getCount(): Int = categories.size

                override fun getPageTitle(position: Int): CharSequence? = categories[position].name
            }
            binding?.tabLayout?.setupWithViewPager(binding?.viewPager)
            (getFragment(0) as? HelloFragment)?.onResumeVisible()

            // The listener is added after setupWithViewPager. Because of that, the initially
            // selected first tab gets no onTabSelected call or custom styling until the selection
            // changes.
            binding?.tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    updateTabStyle(tab, true, categories[tab.position].name)

                    (getFragment(tab.position) as? HelloFragment)?.onResumeVisible()
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                    updateTabStyle(tab, false, categories[tab.position].name)
                }

                override fun onTabReselected(tab: TabLayout.Tab) {

                }
            })
        }
    }

    /**
     * Attaches the custom tab layout on first use. Both states use 16sp text and differ only in
     * boldness and color. A blank title keeps the existing text.
     */
    private fun updateTabStyle(tab: TabLayout.Tab, selected: Boolean, title: String?) {
        if (tab.customView == null) {
            tab.setCustomView(R.layout.view_custom_tab_info_4)
        }

        val tvTitle = tab.customView!!.findViewById<TextView>(R.id.tvTabTitle)

        if (!title.isNullOrBlank()) {
            tvTitle.text = title
        }

        if (selected) {
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            tvTitle.setTypeface(AppHelper.getFutureFont(), Typeface.BOLD)
            tvTitle.setTextColor(AppHelper.getColor(R.color.black))
        } else {
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            tvTitle.setTypeface(AppHelper.getFutureFont(), Typeface.NORMAL)
            tvTitle.setTextColor(AppHelper.getColor(R.color.transparent_99))
        }
    }

}
