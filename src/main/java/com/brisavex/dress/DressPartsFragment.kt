/*
 * Shows the dresses of one category in a five-column grid and keeps their selection in step with
 * the outfit held by the activity-scoped VirtualDressViewModel. On resume it loads the category
 * list through the view model once and caches it. refreshSelection then marks every item whose id
 * the view model lists as worn for this category. Taps clear unread and new markers, toggle
 * selection so that at most one item per floatSort is selected, and report changes to
 * viewModel.listener. firstLoad is reset when the fragment becomes invisible, so the next visible
 * resume re-syncs the selection.
 */
package com.brisavex.dress

import dress.adapter.VirtualProductAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.brisavex.base.app.BaseFragment
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.entity.user.VirtualDressEntity
import com.brisavex.dress.model.DressManager
import app.ui.binding.CategoryDetailBinding
import app.decoration.SpacingItemDecoration
import app.provider.ChildClickProvider
import dress.virtual.VirtualDressViewModel

class DressPartsFragment : BaseFragment() {
    companion object {
        fun newInstance(categoryId: Int): DressPartsFragment {
            val fragment = DressPartsFragment()
            val args = Bundle()
            args.putInt("category_id", categoryId)
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var binding: CategoryDetailBinding
    private var dresses: List<VirtualDressEntity>? = null
    /**
     * Shared with the host activity, which provides the worn dresses, the enabled flag and the
     * change listener.
     */
    private val viewModel: VirtualDressViewModel by activityViewModels()
    /**
     * Allows refreshSelection to run once per visible period. onInvisible sets it back to true.
     */
    private var firstLoad: Boolean = true
    /**
     * setDressSelected and refreshSelection keep this list matched with each item's isSelected
     * flag.
     */
    private val selectedDresses = mutableListOf<VirtualDressEntity>()// 当前大类中被选中的服饰
    private var adapter: VirtualProductAdapter? = null
    private var categoryId: Int = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Missing arguments fall back to category 0.
        categoryId = arguments?.getInt("category_id") ?: 0
        binding = CategoryDetailBinding.inflate(inflater)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // A cached list skips the network. Otherwise the load callback stores the list and follows
        // the same path.
        if (!dresses.isNullOrEmpty()) {
            onResumeVisible()
        } else {
            viewModel.loadDressPage(true, categoryId) {
                dresses = it
                onResumeVisible()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecycler()
    }

    private fun setupRecycler() {
        // Without a host activity the grid is not set up and adapter stays null, so
        // onResumeVisible does nothing.
        if (baseActivity == null) return
        val activity = baseActivity
        // Five columns with 8 dp spacing both ways.
        binding.contentList.layoutManager = GridLayoutManager(activity, 5)
        val space: Int = AppHelper.dp2px(8f)
        binding.contentList.addItemDecoration(SpacingItemDecoration(space, space, false))
        adapter = VirtualProductAdapter(activity!!, binding.contentList)
        binding.contentList.setAdapter(adapter)
        binding.contentList.addOnItemTouchListener(object :
            ChildClickProvider<VirtualProductAdapter>() {
            override fun onItemClick(adapter: VirtualProductAdapter?, view: View, position: Int) {
                val dress = adapter?.getItem(position) ?: return
                if (adapter == null) return

                // 移除未读状态
                if (dress.isUnread) {
                    dress.isUnread = false
                    DressManager.removeUnreadDress(dress.dressType, dress.dressId)
                }
                // 移除新品标记
                if (dress.newStatus == 1 && !dress.isTagClicked) {
                    dress.isTagClicked = true
                    DressManager.addClickedNewTag(dress.dressId)
                }
                // The unread and new markers are cleared before this check, so even disabled items
                // lose them when tapped.
                if (!dress.enable) {
                    adapter.showDisabledHint(position)
                    return
                }
                // A selected item is deselected only if its type is not in notAllowDressTypes. For
                // those types, tapping a selected item matches neither branch and it stays
                // selected.
                val isMutex = dress.isSelected
                        && !VirtualDressEntity.notAllowDressTypes.contains(dress.dressType)
                when {
                    isMutex -> {
                        setDressSelected(dress, false)
                        viewModel.listener?.onDressOwnedChanged(dress, false)
                    }
                    !dress.isSelected -> {
                        // Example: A (floatSort 3) is selected and the user taps B (floatSort 3).
                        // A is deselected, B is selected, and only B's change is sent to the
                        // listener.
                        selectedDresses.find { it.floatSort == dress.floatSort }
                            ?.let { setDressSelected(it, false) }
                        setDressSelected(dress, true)
                        viewModel.listener?.onDressOwnedChanged(dress, true)
                    }
                }
            }
        })
    }

    /**
     * Updates the flag, the list and the adapter row together.
     */
    fun setDressSelected(dress: VirtualDressEntity, selected: Boolean) {
        dress.isSelected = selected
        if (selected) {
            selectedDresses.add(dress)
        } else {
            selectedDresses.remove(dress)
        }
        adapter?.refreshItem(dress)
    }

    override fun onResumeVisible() {
        // Needs both the adapter and a non-empty list, so it runs after setupRecycler and a
        // completed load.
        if (firstLoad && adapter != null && !dresses.isNullOrEmpty()) {
            firstLoad = false
            refreshSelection()
        }
    }

    private fun refreshSelection() {
        // 默认全部未选中
        selectedDresses.forEach { it.isSelected = false }
        selectedDresses.clear()
        // Worn items belong to this category when their dressType equals categoryId.
        val ownedDressIds = viewModel.dresses
            .filter { it.dressType == categoryId }
            .map { it.dressId }
        // Selection is marked on the full list before filtering, so selectedDresses may hold items
        // that the filter then hides.
        val shownDresses = dresses?.onEach {
            if (ownedDressIds.contains(it.dressId)) {
                it.isSelected = true
                selectedDresses.add(it)
            }
        }?.filter { viewModel.enabled || it.isOwned }
        adapter?.replaceData(shownDresses)
        // The flipper shows child 2 for an empty result and child 1 for the list.
        binding.contentFlipper.setDisplayedChild(if (shownDresses.isNullOrEmpty()) 2 else 1)
    }

    override fun onInvisible() {
        // The next onResumeVisible reapplies the selection from the view model's current outfit.
        firstLoad = true
    }
}
