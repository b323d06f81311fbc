/*
 * Shows the system suites in a three-column grid and applies a tapped suite to the outfit in the
 * host VirtualImageActivity. Suites come from DressManager.api.loadSystemSuites and are kept in
 * suiteList, a field of the fragment. Because of that, onViewCreated fetches only when the list is
 * empty and otherwise rebinds the kept items. A ViewFlipper switches between the grid (child 0)
 * and the empty state (child 1), depending on whether the page has content.
 */
package com.brisavex.dress

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ViewFlipper
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brisavex.base.app.BaseFragment
import com.brisavex.base.model.ApiCallback
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.collection.UmengEvent
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.model.entity.user.VirtualDressEntity
import com.brisavex.library.ResourceHelper
import com.brisavex.base.view.EmptyView
import com.brisavex.base.view.recyclerview.GridSpaceItemDecoration
import com.brisavex.base.view.recyclerview.ItemClickHelper
import com.brisavex.dress.adapter.SuiteAdapter
import com.brisavex.dress.model.DressApi
import com.brisavex.fund.R

class VirtualDressCategorySuiteFragment : BaseFragment() {

    private var adapter: SuiteAdapter? = null
    /**
     * The list belongs to the fragment instance, not its view, so its items outlive view
     * recreation.
     */
    private val suiteList: MutableList<VirtualDressEntity> = ArrayList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dress_fragment_category_detail, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()
        // An empty server result leaves this list empty, so every new view fetches again.
        if (suiteList.size == 0) {
            loadSuites()
        } else {
            adapter?.clear()
            adapter?.setData(suiteList)
            adapter?.notifyDataSetChanged()
        }

        requireView().findViewById<EmptyView>(R.id.emptyView).setLayout(R.layout.dress_system_suite_empty)
    }

    /**
     * hideLoading runs only in onSuccess, the only callback overridden here.
     */
    fun loadSuites() {
        showLoading()
        DressManager.api.loadSystemSuites(object : ApiCallback<PageResult<VirtualDressEntity>>() {
            override fun onSuccess(result: PageResult<VirtualDressEntity>) {
                hideLoading()
                // Clearing first makes a reload replace the list rather than append to it.
                suiteList.clear()
                if (result.hasContent) {
                    suiteList.addAll(result.content!!)
                    for (suit in suiteList) {
                        if (suit.dressList != null) {
                            for (dress in suit.dressList!!) {
                                // Every dress of every system suite gets buyFlag 1 before the
                                // adapter sees it.
                                dress.buyFlag = 1
                            }
                        }
                    }
                    // The view?. call skips the flipper switch when the response arrives after the
                    // view is gone.
                    view?.findViewById<ViewFlipper>(R.id.viewFlipper)?.displayedChild = 0
                } else {
                    // 无数据
                    view?.findViewById<ViewFlipper>(R.id.viewFlipper)?.displayedChild = 1
                }
                // The adapter is rebound even when the page is empty, which clears any previously
                // shown suites.
                adapter?.clear()
                adapter?.setData(suiteList)
                adapter?.notifyDataSetChanged()
            }
        })
    }

    private fun initRecyclerView() {
        if (baseActivity == null) return
        val rv: RecyclerView = requireView().findViewById(R.id.productRecyclerView)
        // Three columns per row.
        rv.layoutManager = GridLayoutManager(baseActivity, 3)

        val space: Int = ResourceHelper.dp2px(15f)
        requireView().findViewById<RecyclerView>(R.id.productRecyclerView).addItemDecoration(GridSpaceItemDecoration(space, space, true));

        adapter = SuiteAdapter(baseActivity!!, requireView().findViewById(R.id.productRecyclerView))
        requireView().findViewById<RecyclerView>(R.id.productRecyclerView).adapter = adapter

        requireView().findViewById<RecyclerView>(R.id.productRecyclerView).addOnItemTouchListener(object : ItemClickHelper.OnItemClickListener<SuiteAdapter>() {
            override fun onItemClick(adapter: SuiteAdapter?, view: View?, position: Int) {
                if (adapter == null) return
                val dress = adapter.getItem(position)
                // Suites without a dressList do nothing when tapped.
                if (dress.dressList == null) return
                // A dressSex of -1 skips the check; any other value must equal UserManager.sex.
                if (dress.dressSex != -1 && dress.dressSex != UserManager.sex) {
                    baseActivity?.showToast("性别不符，无法使用")
                    return
                }
                UmengEvent.DressSuitOnePress.click()
                val activity =
                    if (baseActivity is VirtualImageActivity) baseActivity as VirtualImageActivity
                    else null
                // If the host is not a VirtualImageActivity, the tap only records the click event.
                activity?.applyDressList(dress.dressList!!)
            }
        })
    }

    companion object {
        fun newInstance(): VirtualDressCategorySuiteFragment {
            return VirtualDressCategorySuiteFragment()
        }
    }
}
