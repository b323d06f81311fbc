/*
 * Shows the user's saved custom outfits in a three-column grid and sends each tap to one of four
 * actions: saving the current outfit, unlocking a slot, applying a saved outfit or deleting it.
 * The data lives in VirtualDressManager. Each load, remove or create call reports back through a
 * ResultCallback, and refreshAdapter then rereads VirtualDressManager.suiteWrappers instead of
 * using the callback's result. Setup runs from onViewCreated: initRecyclerView wires the grid and
 * click listener, then starts the first load without cache. Saving and applying need the host to
 * be a VirtualImageActivity; otherwise those taps do nothing.
 */
package com.brisavex.dress

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brisavex.base.app.BaseFragment
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.collection.EventTracker
import com.brisavex.base.model.collection.UmengEvent
import com.brisavex.library.ResourceHelper
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.view.recyclerview.GridSpaceItemDecoration
import com.brisavex.base.view.recyclerview.ItemClickHelper
import com.brisavex.dress.adapter.CustomSuitAdapter
import com.brisavex.dress.model.VirtualDressManager
import com.brisavex.dress.model.entity.VirtualDressCustomSuite
import com.brisavex.fund.R

class VirtualDressCategoryCustomSuitFragment : BaseFragment() {
    /**
     * Stays null until initRecyclerView runs with a non-null baseActivity, and every use goes
     * through ?., so refreshes before then are skipped.
     */
    private var adapter: CustomSuitAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dress_fragment_category_custom_suit, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The first load passes false and the reload after a slot unlock passes true, and the flag is
     * handed straight to loadCustomSuites.
     */
    private fun loadSuites(useCache: Boolean) {
        showLoading()
        VirtualDressManager.loadCustomSuites(object : ResultCallback<List<VirtualDressCustomSuite>> {
            override fun onResult(result: List<VirtualDressCustomSuite>?) {
                hideLoading()
                // The callback's list is ignored, so the grid shows whatever suiteWrappers holds
                // once the manager has answered.
                refreshAdapter()
            }
        }, useCache)
    }

    private fun deleteSuite(suite: VirtualDressCustomSuite) {
        showLoading()
        VirtualDressManager.removeCustomSuite(suite, object : ResultCallback<List<VirtualDressCustomSuite>> {
            override fun onResult(result: List<VirtualDressCustomSuite>?) {
                hideLoading()
                refreshAdapter()
            }
        })
    }

    /**
     * Clears, refills and redraws the whole grid, since no per-item change is worked out.
     */
    private fun refreshAdapter() {
        adapter?.clear()
        adapter?.setData(VirtualDressManager.suiteWrappers)
        adapter?.notifyDataSetChanged()
    }

    /**
     * Checks that the current outfit covers the required dress types, uploads a thumbnail, then
     * creates a suite from the worn dress ids and the thumbnail URL. The history id is null when
     * the tapped wrapper has no customSuite.
     */
    private fun applySuite(suite: VirtualDressCustomSuite?) {
        val activity =
            (if (baseActivity is VirtualImageActivity) baseActivity as VirtualImageActivity
            else null) ?: return

        val dresses = activity.getAllDresses2() ?: return
        // One entry per worn dress, duplicates kept: dresses of types 1, 4 and 4 give [1, 4, 4].
        val typeList: MutableList<Int?> = ArrayList(dresses.size)
        for (dress in dresses) typeList.add(dress.dressType)
        // names of the required dress types that the current outfit lacks
        val typeNames = VirtualDressManager.getDressTypeNames(typeList)
        // Any missing name blocks saving, and the names are joined by "、", so two missing types
        // show as "A、B" in the toast.
        if (typeNames.isNotEmpty()) {
            showToastAt("保存的装扮必须包含${typeNames.joinToString("、")}", Gravity.CENTER)
            return
        }

        showLoading()
        activity.generateAndUploadThumbnail(object : ResultCallback<String?> {
            override fun onResult(url: String?) {
                hideLoading()
                // A null or empty URL ends the flow with no suite created and no message.
                if (url == null || url.isEmpty()) return
                // Dress ids keep the order in which getAllDresses2 returned the dresses.
                VirtualDressManager.createCustomSuite(
                    dresses.map { it.dressId },
                    url,
                    suite?.dressHistoryId,
                    object : ResultCallback<List<VirtualDressCustomSuite>> {
                        override fun onResult(result: List<VirtualDressCustomSuite>?) {
                            hideLoading()
                            refreshAdapter()
                        }
                    })
            }
        })
    }

    private fun initRecyclerView() {
        // With no activity, the grid is never set up and no load starts, so adapter stays null.
        if (baseActivity == null) return
        val rv: RecyclerView = requireView().findViewById(R.id.rvCustomSuite)
        rv.layoutManager = GridLayoutManager(baseActivity!!, 3)

        // The same 15dp, converted to pixels, is used as both the horizontal and vertical gap.
        val space: Int = ResourceHelper.dp2px(15f)
        requireView().findViewById<RecyclerView>(R.id.rvCustomSuite).addItemDecoration(GridSpaceItemDecoration(space, space, true));

        adapter = CustomSuitAdapter(baseActivity!!, requireView().findViewById(R.id.rvCustomSuite))
        requireView().findViewById<RecyclerView>(R.id.rvCustomSuite).adapter = adapter

        requireView().findViewById<RecyclerView>(R.id.rvCustomSuite).addOnItemTouchListener(object :
            ItemClickHelper.OnItemClickListener<CustomSuitAdapter>() {
            override fun onItemClick(adapter: CustomSuitAdapter?, view: View?, position: Int) {
                if (adapter == null) return
                // Taps on positions past the adapter's items are dropped.
                if (position >= adapter.items.size) return
                UmengEvent.DressCustomSuitOnePress.click()
                val wrapper = adapter.items[position]

                // Wrapper type 2 saves the current outfit, type 3 offers to unlock the next slot,
                // and any other type is a slot whose customSuite, if present, can be applied or
                // deleted.
                if (wrapper.getWrapperType() == 2) {
                    // 添加
                    UmengEvent.DressCustomSuitAdd.click()
                    EventTracker.DressCustomSuitAdd.report()
                    applySuite(wrapper.customSuite)
                } else if (wrapper.getWrapperType() == 3) {
                    // 未解锁
                    val space = VirtualDressManager.getNextSpace()
                    // With no next slot to buy, the tap is ignored.
                    if (space == null) return
                    // A priceType of 1 selects the diamond wording and any other value the gold
                    // wording, so spacePrice 50 with priceType 1 reads "需要50钻石解锁坑位".
                    showConfirmDialog(
                        "需要" + space.spacePrice + (if (space.priceType == 1) "钻石" else "金币") + "解锁坑位",
                        object : ResultCallback<Boolean> {
                            override fun onResult(result: Boolean) {
                                if (result == false) return
                                UmengEvent.DressCustomSuitSpaceBuy.click()
                                // Only a true result shows the success toast and reloads with
                                // cache; a false result gives no feedback.
                                VirtualDressManager.checkSuiteStatus(
                                    space.spaceId,
                                    object : ResultCallback<Boolean> {
                                        override fun onResult(result: Boolean) {
                                            if (result) {
                                                showToast("解锁成功")
                                                loadSuites(true)
                                            }
                                        }
                                    })
                            }
                        })
                } else {
                    if (view == null) return

                    val customSuite = wrapper.customSuite
                    if (customSuite != null) {
                        // A tapped child tagged 1000 applies the suite; any other view in the cell
                        // asks to delete it.
                        if (view.tag == 1000) {
                            // A saveSex of -1 skips the check; any other value must equal
                            // UserManager.sex.
                            if (customSuite.saveSex != -1 && customSuite.saveSex != UserManager.sex) {
                                baseActivity?.showToast("性别不符，无法使用")
                                return
                            }
                            val activity =
                                if (baseActivity is VirtualImageActivity) baseActivity as VirtualImageActivity
                                else null
                            activity?.applyDressList(customSuite.dressList)
                        } else {
                            showConfirmDialog("确定删除此套自定义装扮？", object : ResultCallback<Boolean> {
                                override fun onResult(result: Boolean) {
                                    if (result == false) return
                                    UmengEvent.DressCustomSuitDelete.click()
                                    deleteSuite(customSuite)
                                }
                            })
                        }
                    }
                }
            }
        })

        // The first load bypasses the cache.
        loadSuites(false)
    }

    companion object {
        fun newInstance(): VirtualDressCategoryCustomSuitFragment {
            return VirtualDressCategoryCustomSuitFragment()
        }
    }
}
