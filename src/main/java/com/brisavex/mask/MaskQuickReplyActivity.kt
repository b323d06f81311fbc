/*
 * Shows the user's quick reply phrases in a list that ends with an "add" footer, and lets each
 * phrase be edited or deleted. initView builds the adapter and footer, wires the row clicks,
 * observes quickResult and starts the first loadQuickPage; onCreate must create the binding before
 * calling it. A registered event only sets needRefresh, and onResume uses that flag to reload the
 * page.
 */
package com.brisavex.mask

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import app.party.adapter.QuickListAdapter
import app.provider.ItemClickProvider
import app.ui.BaseActivity
import com.brisavex.base.library.AppHelper
import com.brisavex.base.view.recyclerview.FixedLinearLayoutManager
import com.brisavex.mask.viewmodel.QuickViewModel
import com.brisavex.party.R
import com.brisavex.mask.proxy.MaskProxy as PartyRoomManage
import home.state.PartySettings
import party.binding.MaskQuickReplyBinding

class MaskQuickReplyActivity : BaseActivity() {
    private val viewModel by viewModels<QuickViewModel>()
    private lateinit var binding: MaskQuickReplyBinding
    private var adapter: QuickListAdapter? = null

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, MaskQuickReplyActivity::class.java))
        }
    }

    private fun initView() {
        adapter = QuickListAdapter(binding.rcQuick, null)
        binding.rcQuick.layoutManager =
            FixedLinearLayoutManager(this)
        binding.rcQuick.adapter = adapter
        val view = View.inflate(this, R.layout.mask_item_add_quick, null)
        view.setOnClickListener {
            val count = adapter?.items?.size ?: 0
            // A count of 50 or more blocks adding: with 50 items the toast appears, while with 49
            // the editor opens.
            if (count > 49) {
                showToast("快捷短语上传上限为50条")
            } else {
                MaskQuickEditActivity.start(this)
            }
        }
        adapter!!.addFooterView(view)

        binding.rcQuick.addOnItemTouchListener(object :
            ItemClickProvider<QuickListAdapter?>() {
            override fun onItemChildClick(adapter: QuickListAdapter?, view: View?, position: Int) {
                // Ignores clicks that have no adapter, no item at the position, or no view.
                if (adapter == null || adapter.getItem(position) == null || view == null) {
                    return
                }
                if (view.id == R.id.ivDelete) {
                    showConfirmDialog(
                        "删除",
                        "取消",
                        "是否删除该条快捷短语"
                    ) {
                        if (it) {
                            // The clicked item's replyId is passed in, and the callback removes
                            // the row at the position captured when it was clicked. It then hands
                            // the returned list to PartyRoomManage.
                            viewModel.loadQuickList(adapter.getItem(position).replyId) {
                                this@MaskQuickReplyActivity.adapter?.removeItem(position)
                                PartyRoomManage.setQuickEntities(it.list)
                            }
                        }
                    }
                } else {
                    // Any child view other than the delete icon opens the editor, prefilled with
                    // the item's id as a string and its content.
                    MaskQuickEditActivity.startWithContent(
                        this@MaskQuickReplyActivity,
                        adapter.getItem(position).replyId.toString(),
                        adapter.getItem(position).replyContent
                    )
                }
            }
        })
        // Registers the observer only when none exists, so the list is not set twice for each
        // result.
        if (!viewModel.quickResult.hasObservers())
            viewModel.quickResult.observe(this) {
                // A result with content replaces the rows; otherwise the adapter shows its empty
                // state.
                if (it.hasContent) {
                    adapter?.setData(it.content)
                } else {
                    adapter?.showEmpty()
                }
            }
        viewModel.loadQuickPage()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MaskQuickReplyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        applyStatusBarColor(AppHelper.getColor(R.color.gray_f7))
        initView()
        // Reload the list on the next resume once one of these events arrives
        registerEventDelegate(intArrayOf(PartySettings.getFourteenthIdValue())) { _, _ ->
            needRefresh = true
        }
    }

    /**
     * Set by the event delegate and cleared in onResume, so each batch of events causes one reload
     * at the next resume.
     */
    private var needRefresh: Boolean = false

    override fun onResume() {
        super.onResume()
        if (needRefresh) {
            viewModel.loadQuickPage()
            needRefresh = false
        }
    }
}
