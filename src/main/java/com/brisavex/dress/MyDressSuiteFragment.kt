/*
 * Shows suites from the activity-scoped view model in a four-column grid and tracks one selected
 * suite. onViewCreated builds the grid and adapter, and each onResume asks the view model to load
 * suites. The loaded list is filtered, handed to the adapter, and the flipper switches between the
 * list and the empty layout. Taps and the public toggleSelection and clearSelection calls share
 * the adapter's selected field. They toggle it and scroll to the previously selected position. The
 * adapter exists only after onViewCreated ran with a base activity, so the public methods do
 * nothing before then.
 */
package com.brisavex.dress

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.decoration.SpacingItemDecoration
import app.provider.ChildClickProvider
import app.ui.binding.CategoryDetailBinding
import com.brisavex.base.app.BaseFragment
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.collection.UmengEvent
import com.brisavex.fund.R
import dress.adapter.SuiteItemAdapter
import dress.suite.model.SuiteDressItem
import dress.virtual.VirtualDressViewModel

class MyDressSuiteFragment : BaseFragment() {

    private lateinit var binding: CategoryDetailBinding
    /**
     * Shared with the host activity, so its listener and enabled flag are the same ones other
     * screens of that activity see.
     */
    private val viewModel: VirtualDressViewModel by activityViewModels()
    private var adapter: SuiteItemAdapter? = null

    companion object {
        fun create(): MyDressSuiteFragment {
            return MyDressSuiteFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = CategoryDetailBinding.inflate(inflater)
        return binding.getRoot()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the list reloads whenever the fragment comes back to the
        // foreground.
        this.observeData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()
        binding.emptyView.setLayout(R.layout.dress_system_suite_empty)
    }

    private fun initRecyclerView() {
        // Without a base activity the grid is not set up and adapter stays null.
        val context = getBaseActivity() ?: return
        binding.contentList.layoutManager = GridLayoutManager(context, 4)
        val spacing = AppHelper.dp2px(8f)
        val decoration = SpacingItemDecoration(spacing, spacing, false)
        binding.contentList.addItemDecoration(decoration)
        adapter = SuiteItemAdapter(context, binding.contentList)
        binding.contentList.adapter = adapter
        binding.contentList.addOnItemTouchListener(object : ChildClickProvider<SuiteItemAdapter>() {
            override fun onItemClick(adapter: SuiteItemAdapter?, v: View, position: Int) {
                adapter ?: return
                val item = adapter.getItem(position) ?: return
                // Items whose isMySex() is false cannot be selected: no event is sent and no
                // listener is called.
                if (!item.isMySex()) {
                    return
                }
                UmengEvent.DressSuitOnePress.click()
                val selected = adapter.selected
                // The listener is told before the adapter changes. The first argument is true when
                // the tapped item becomes selected and false when tapping the selected item clears
                // it.
                viewModel.listener?.onSuitChanged(selected != item, item)
                // Taken before selected changes, so the scroll targets the old selection. It is -1
                // when nothing was selected or the item is no longer in the data.
                val oldIndex = adapter.getData().indexOf(selected)
                if (selected == item) {
                    adapter.selected = null
                } else {
                    adapter.selected = item
                    adapter.addItem(item)
                }
                if (oldIndex >= 0) {
                    adapter.scrollToPosition(oldIndex)
                }
            }
        })
    }

    /**
     * Toggles the same way a tap does, but skips the isMySex check, the event and the listener.
     */
    fun toggleSelection(item: SuiteDressItem?) {
        adapter ?: return
        val selected = adapter!!.selected
        val oldIndex = adapter!!.getData().indexOf(selected)
        if (selected == item) {
            adapter!!.selected = null
        } else {
            adapter!!.selected = item
            adapter!!.addItem(item)
        }
        if (oldIndex >= 0) {
            adapter!!.scrollToPosition(oldIndex)
        }
    }

    fun clearSelection() {
        adapter?.selected ?: return
        val oldIndex = adapter!!.getData().indexOf(adapter!!.selected)
        adapter!!.selected = null
        if (oldIndex >= 0) {
            adapter!!.scrollToPosition(oldIndex)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun observeData() {
        viewModel.loadSuits { suites -> this.submitSuiteList(suites) }
    }

    private fun submitSuiteList(suites: List<SuiteDressItem>) {
        var filteredSuites = suites
        // When not enabled, only owned suites are shown.
        if (!this.viewModel.enabled) {
            filteredSuites = ArrayList<SuiteDressItem>()
            for (suite in suites) {
                if (suite.isOwned()) {
                    filteredSuites.add(suite)
                }
            }
        }
        if (adapter != null) {
            adapter!!.setData(filteredSuites)
        }
        // Child 2 is shown for an empty list and child 1 otherwise. For example, if no suites are
        // owned while not enabled, child 2 is shown.
        val childIndex = if (filteredSuites.isEmpty()) 2 else 1
        binding.contentFlipper.setDisplayedChild(childIndex)
    }

    fun addSuite(item: SuiteDressItem) {
        if (adapter != null) {
            adapter!!.addItem(item)
        }
    }
}
