/*
 * Shows the user's saved custom dress suites in a four-column grid and turns taps on its cells
 * into view model calls: saving the current outfit into an empty slot, buying a locked slot,
 * wearing a suite or deleting it. The view model comes from activityViewModels, so it is the same
 * instance the hosting activity uses. Every load, save or delete ends in showSuites, which
 * replaces the adapter's items with the returned SuiteDraft. The list is built in onViewCreated,
 * and onResume then loads data only while the adapter is missing or empty.
 */
package com.brisavex.dress

import dress.adapter.CustomSuiteAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.brisavex.base.app.BaseFragment
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.collection.UmengEvent
import com.brisavex.dress.model.entity.DressSuiteWrapperItem
import com.brisavex.dress.model.entity.VirtualDressCustomSuite
import app.ui.binding.CustomSuitBinding
import app.decoration.SpacingItemDecoration
import app.provider.ItemClickProvider
import app.monitor.ClickEvent
import dress.suite.model.SuiteDraft
import dress.virtual.VirtualDressViewModel

class DressCustomSuitFragment : BaseFragment() {

    private lateinit var binding: CustomSuitBinding

    private val viewModel by activityViewModels<VirtualDressViewModel>()

    /**
     * Stays null when setupRecyclerView finds no baseActivity, and showSuites then updates
     * nothing.
     */
    private var suiteAdapter: CustomSuiteAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = CustomSuitBinding.inflate(inflater)
        return binding.root
    }

    /**
     * onResume runs after onViewCreated, so the adapter normally exists here. An empty list
     * triggers a load, while a filled one is kept as is, so coming back to the page does not
     * reload it.
     */
    override fun onResume() {
        super.onResume()
        val adapter = suiteAdapter
        if (adapter == null || adapter.data.isEmpty()) {
            refreshSuites()
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        val context = baseActivity ?: return
        val manager = GridLayoutManager(context, 4)
        binding.customSuiteList.layoutManager = manager
        // The same 8 dp gap is used horizontally and vertically between cells.
        val space = AppHelper.dp2px(8f)
        binding.customSuiteList.addItemDecoration(SpacingItemDecoration(space, space, false))
        suiteAdapter = CustomSuiteAdapter(context, binding.customSuiteList)
        binding.customSuiteList.adapter = suiteAdapter

        binding.customSuiteList.addOnItemTouchListener(object :
            ItemClickProvider<CustomSuiteAdapter>() {
            override fun onItemClick(adapter: CustomSuiteAdapter?, view: View?, position: Int) {
                // The bounds check drops taps reported for a position the data no longer holds.
                if (adapter != null && position < adapter.data.size) {
                    UmengEvent.DressCustomSuitOnePress.click()
                    val item = adapter.data[position] as DressSuiteWrapperItem
                    // 2: slot for saving a new suite, 3: locked slot that can be bought
                    if (item.wrapperType == 2) {
                        UmengEvent.DressCustomSuitAdd.click()
                        ClickEvent.DressCustomSaveClick.click()
                        useSuite(item.mySuite)
                    } else if (item.wrapperType == 3) {
                        // The price and slot id come from the first item in the whole list whose
                        // lockSpace price is above 0, not from the tapped cell. When no item has a
                        // positive price, the tap does nothing.
                        val lockSpace = adapter.data.firstOrNull {
                            (it.lockSpace?.spacePrice ?: 0) > 0
                        }?.lockSpace ?: return
                        // A priceType of 1 shows the price in diamonds, and any other value shows
                        // it in gold coins.
                        showConfirmDialog("需要${lockSpace.spacePrice}${if (lockSpace.priceType == 1) "钻石" else "金币"}解锁坑位") { yes ->
                            if (yes) {
                                UmengEvent.DressCustomSuitSpaceBuy.click()
                                dismissProgress()
                                viewModel.checkOwned(lockSpace.spaceId.toLong()) { buySuccess ->
                                    if (buySuccess) {
                                        showTip("解锁成功")
                                        // A successful unlock reloads the slots so the new one
                                        // appears, and the true flag goes through refreshSuites
                                        // into loadPurchase.
                                        refreshSuites(true)
                                    } else {
                                        dismissLoading()
                                    }
                                }
                            }
                        }
                    } else if (view != null) {
                        val suite = item.mySuite ?: return
                        // tag 1000 is the suite itself; any other clicked view deletes it
                        if (view.tag == 1000) {
                            // A saveSex of -1 passes for every user. Any other value must equal
                            // the user's getSex2 result.
                            if (suite.saveSex != -1 && suite.saveSex != UserManager.instance.getSex2()) {
                                baseActivity?.showToast("性别不符，无法使用")
                                return
                            }
                            // The hosting DressEditActivity routes this listener call to its
                            // refreshSuites, which puts these dresses on the avatar.
                            viewModel.listener?.onDressesChanged(suite.dressList)
                        } else {
                            showConfirmDialog("确定删除此套自定义装扮？") { yes ->
                                if (yes) {
                                    UmengEvent.DressCustomSuitDelete.click()
                                    deleteSuite(suite)
                                }
                            }
                        }
                    }
                }
            }
        })

    }

    /**
     * Hands the suite's dressHistoryId to the view model's loadSuit and shows whatever draft comes
     * back.
     */
    private fun deleteSuite(suite: VirtualDressCustomSuite) {
        dismissProgress()
        viewModel.loadSuit(suite.dressHistoryId) { draft ->
            dismissLoading()
            showSuites(draft)
        }
    }

    /**
     * A null suite passes a null dressHistoryId to saveSuit, and the returned draft refreshes the
     * grid.
     */
    private fun useSuite(suite: VirtualDressCustomSuite?) {
        dismissProgress()
        viewModel.saveSuit(suite?.dressHistoryId) { draft ->
            dismissLoading()
            showSuites(draft)
        }
    }

    private fun refreshSuites(showDialog: Boolean = false) {
        if (showDialog) {
            dismissProgress()
        }
        viewModel.loadPurchase(showDialog) { draft ->
            dismissLoading()
            showSuites(draft)
        }
    }

    /**
     * When the draft or its item list is null, the grid keeps its current items. The loading
     * indicator is dismissed either way.
     */
    private fun showSuites(draft: SuiteDraft?) {
        dismissLoading()
        suiteAdapter?.setItems(draft?.getAllItems() ?: return)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
