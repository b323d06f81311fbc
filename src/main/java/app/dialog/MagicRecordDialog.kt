/*
 * Shows a bottom sheet with two tabs, a paged list of magic records and a rule text, both fetched
 * through ShopApi. A ViewFlipper switches between states: child 0 before records arrive, 1 when
 * the adapter holds records, 2 when a fetch leaves it empty, and the child holding tvRule for the
 * rule tab. Showing the sheet or selecting a tab starts a load only when that content is still
 * empty. Each record response returns a nextPage cursor that is sent with the next request, and
 * dismissing the sheet disposes the last record subscription.
 */
package app.dialog

import android.content.Context
import android.content.DialogInterface
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.tabs.TabLayout
import com.brisavex.base.dialog.BaseBottomSheetDialog
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.model.entity.Result
import com.brisavex.fund.R
import com.brisavex.shop.model.entity.MagicRecord

import io.reactivex.disposables.Disposable

import app.decoration.LineDividerDecoration

import app.fund.MagicRecordAdapter

import app.ui.BaseActivity

import app.ui.binding.MagicMoreBinding

import shop.api.ShopApi

class MagicRecordDialog(activity: BaseActivity) : BaseBottomSheetDialog(activity, 2) {

    /**
     * Holds only the most recent record request's subscription, overwritten on each load.
     */
    private var disposable: Disposable? = null
    private var recordAdapter: MagicRecordAdapter? = null
    /**
     * Paging cursor taken from the last record response, reset to empty when the response carries
     * none.
     */
    private var nextPage = ""

    private lateinit var binding: MagicMoreBinding

    override fun createViewFromContext(context: Context): View {
        binding = MagicMoreBinding.inflate(LayoutInflater.from(context))

        return binding.root
    }

    override fun onContentViewCreated(view: View) {
        //规则文本可滚动
        binding.tvRule.movementMethod = ScrollingMovementMethod.getInstance()

        //点击关闭
        binding.ivClose.setOnClickListener(this::onCloseClick)

        //创建TAB
        var tabRecord = binding.tabMain.newTab()
        // Tab order matters: position 0 is the record tab and 1 the rule tab, which updateTabView
        // and the listener rely on.
        binding.tabMain.addTab(tabRecord)

        var tabRule = binding.tabMain.newTab()
        binding.tabMain.addTab(tabRule)

        // The first tab is selected by addTab before the listener is attached, so both tabs get
        // their custom view and indicator state here.
        updateTabView(tabRecord, true)
        updateTabView(tabRule, false)

        binding.tabMain.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                updateTabView(tab, true)

                binding.viewFlipper.displayedChild = if (tab.position == 0) {
                    // The record tab shows child 0 while the list is empty and child 1 once it has
                    // rows.
                    if (recordAdapter?.data.isNullOrEmpty()) 0 else 1
                } else ruleChildIndex()
                if (tab.position == 0) {
                    if (recordAdapter?.data.isNullOrEmpty()) {
                        // Fetch only when nothing is loaded, so switching back keeps the list and
                        // its paging position.
                        loadRecords()
                    }
                } else {
                    // loadRuleText returns early once the text is set, so this refetches only
                    // until a non-blank rule arrives.
                    loadRuleText()
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                updateTabView(tab, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }

        })

        binding.rvRecords.layoutManager = LinearLayoutManager(context)
        binding.rvRecords.addItemDecoration(LineDividerDecoration(context, 0, AppHelper.dp2px(1f), AppHelper.getColor(R.color.gray_f7)))

        recordAdapter = MagicRecordAdapter(binding.rvRecords)
        binding.rvRecords.adapter = recordAdapter

        // Retry resends the current nextPage, which changes only on success, so the failed page is
        // requested again.
        recordAdapter?.setOnRetry(this::reloadRecords)

        setOnDismissListener(this::onDismissed)
    }

    private fun updateTabView(tab: TabLayout.Tab, selected: Boolean) {
        var tabView: View

        // The custom view is inflated once per tab, and later calls only toggle the indicator.
        if (tab.customView == null) {
            tabView = tab.setCustomView(R.layout.fund_view_magic_tab).customView!!
            val ivTab = tabView.findViewById<ImageView>(R.id.ivTab)
            // Tab 0 gets the record label and any other position the rule label.
            ivTab.setImageResource(if (tab.position == 0) R.mipmap.fund_txt_magic_record else R.mipmap.fund_txt_magic_rule)
        }

        tabView = tab.customView!!
        tabView.findViewById<View>(R.id.ivIndicator).visibility = if (selected) View.VISIBLE else View.INVISIBLE
    }

    override fun show() {
        super.show()

        // Loads on every show until the adapter has data, while reopening with records keeps the
        // previously shown flipper child.
        if (recordAdapter?.data.isNullOrEmpty()) {
            binding.viewFlipper.displayedChild = 0

            loadRecords()
        }
    }

    private fun loadRuleText() {
        if (!binding.tvRule.text.isNullOrBlank()) return

        ShopApi.retrieveMagicRule(object : BaseResultObserver<Result<String>>() {
            override fun onResult2(result: Result<String>) {
                // A null or empty rule leaves tvRule blank so the next rule-tab selection tries
                // again.
                if (!result.data.isNullOrEmpty()) {
                    binding.tvRule.text = result.data
                }
            }
        })
    }

    private fun loadRecords() {
        ShopApi.retrieveMagicHistory(nextPage, object : BaseResultObserver<PageResult<MagicRecord>>() {
            override fun onResult2(result: PageResult<MagicRecord>) {
                // A response without content clears the whole adapter, including rows from earlier
                // pages.
                if (!result.hasContent) {
                    recordAdapter?.clear()
                } else {
                    recordAdapter?.addAll(result.content!!)
                    recordAdapter?.loadMoreComplete()
                }
                nextPage = result.nextPage ?: ""
                // A response arriving while the rule tab is selected still updates data and cursor
                // but leaves the flipper on the rule text.
                if (binding.tabMain.selectedTabPosition != 0) return
                if (recordAdapter?.data.isNullOrEmpty()) {
                    binding.viewFlipper.displayedChild = 2
                } else {
                    binding.viewFlipper.displayedChild = 1
                }
            }

            override fun onSubscribe(d: Disposable) {
                disposable = d
            }
        })
    }

    private fun ruleChildIndex(): Int {
        // Climbs from tvRule to its ancestor that is a direct child of the flipper; for example,
        // tvRule inside a container that is the flipper's fourth child gives 3.
        var child: View = binding.tvRule
        // A rule text outside the flipper leaves the flipper as it is.
        while (child.parent !== binding.viewFlipper) child = child.parent as? View ?: return binding.viewFlipper.displayedChild
        return binding.viewFlipper.indexOfChild(child)
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun reloadRecords() {
        loadRecords()
    }

    /**
     * Disposing stops the pending record callback from updating views after the sheet closes.
     */
    private fun onDismissed(di: DialogInterface) {
        disposable?.dispose()
    }
}
