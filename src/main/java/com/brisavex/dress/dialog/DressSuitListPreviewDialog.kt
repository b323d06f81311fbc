/*
 * Shows a full-screen, background-less dialog that pages through several dress suits in a circular
 * ViewPager2 and titles the current page with the suit's reward label. Callers fill the list and
 * show the dialog through setDataAndShow. initViews hands that list to the pager, and the list is
 * pushed again directly if the view already exists. Each page draws the suit on a DressPhotoView
 * and lists its dress items in a horizontal RecyclerView backed by the nested DressSuitAdapter.
 * The page-change callback keeps the title text in step with the selected page.
 */
package com.brisavex.dress.dialog

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.decoration.SpacingItemDecoration
import app.ui.binding.SuitListPreviewBinding
import base.adapter.CircularAdapter
import com.gcssloop.widget.RCImageView
import com.brisavex.base.dialog.BaseDialogFragment
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.entity.user.VirtualDressEntity
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.base.view.user.DressPhotoView
import com.brisavex.fund.R
import recycler.BaseRecyclerAdapter

/**
 * 多个套装试用dialog
 */
class DressSuitListPreviewDialog : BaseDialogFragment() {

    /**
     * Backing list shared by setDataAndShow and initViews; it is cleared and refilled in place, so
     * the pager and this dialog read the same list instance.
     */
    private val entities = mutableListOf<VirtualDressEntity>()
    private lateinit var binding: SuitListPreviewBinding

    override fun isFullScreen(): Boolean = true

    override fun getGravity(): Int = Gravity.FILL

    override fun hasBackground(): Boolean = false

    override fun createContentView(): View {
        binding = SuitListPreviewBinding
            .inflate(LayoutInflater.from(context))
        return binding.root
    }

    override fun initViews(view: View) {
        binding.btnClose.setOnClickListener { dismiss() }

        binding.viewPager.apply {
            adapter = object : CircularAdapter<VirtualDressEntity>() {

                override fun createCustomView(position: Int): View {
                    // The pager is passed as parent with attachToRoot false, so the item gets its
                    // layout params without being added to the pager here.
                    return LayoutInflater.from(this@DressSuitListPreviewDialog.context).inflate(
                        R.layout.dress_item_dialog_suit_preview,
                        binding.viewPager,
                        false
                    )
                }

                override fun convert(
                    holder: BaseViewHolder,
                    item: VirtualDressEntity,
                    position: Int,
                    realPosition: Int
                ) {
                    // isDressBoy() and dressList decide what the photo view draws for this suit.
                    holder.getView<DressPhotoView>(R.id.dressPhotoView).setDressData(item.isDressBoy(), item.dressList)
                    holder.getView<RecyclerView>(R.id.rvContent).apply {
                        // A new horizontal layout manager replaces the old one on every bind, so a
                        // reused holder never keeps the previous suit's scroll state.
                        layoutManager = LinearLayoutManager(
                            this@DressSuitListPreviewDialog.context,
                            LinearLayoutManager.HORIZONTAL,
                            false
                        )
                        val spaceDp = AppHelper.dp2px(10f)
                        // A spacing decoration is added only the first time a holder is bound.
                        if (itemDecorationCount == 0) {
                            addItemDecoration(SpacingItemDecoration(spaceDp, spaceDp, false))
                        }
                        // A fresh adapter per bind carries this suit's dressList, so a recycled
                        // page never shows another suit's items.
                        adapter = DressSuitAdapter(this, item.dressList)
                    }
                }
            }

            onPageChangeCallback = (object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // getOrNull returns null for a position outside the data, and the is check
                    // narrows the element before binding, so a miss leaves the title unchanged.
                    binding.viewPager.adapter?.getData()?.getOrNull(position)?.let {
                        if (it is VirtualDressEntity) {
                            bindEraDesc(it)
                        }
                    }
                }
            })

            setData(entities)
        }
    }

    private fun bindEraDesc(it: VirtualDressEntity) {
        // An eraType of 1 or 2 gets one of two fixed reward labels; any other value, for example
        // 0, falls back to the entity's own dressDesc.
        binding.tvSuitName.text = when (it.eraType) {
            1 -> "乱纪元奖励"
            2 -> "恒纪元奖励"
            else -> it.dressDesc
        }
    }

    /**
     * 展示
     */
    fun setDataAndShow(manager: FragmentManager, dress: List<VirtualDressEntity>?) {
        // With a null or empty list nothing happens: the old entities stay and the dialog is not
        // shown.
        if (!dress.isNullOrEmpty()) {
            entities.clear()
            entities.addAll(dress)
            // initViews runs only once per view, so a dialog that is already built must receive
            // the new list here; otherwise initViews picks it up later.
            if (isViewCreated()) {
                binding.viewPager.setData(entities)
            }
            super.showAllowingStateLoss(manager)
        }
    }

    /**
     * Copies the incoming list into a new mutable list, and a null list stays null. Each row shows
     * one dressPhoto in the dress_item_dress_list layout.
     */
    class DressSuitAdapter(recyclerView: RecyclerView, data: List<VirtualDressEntity>?) :
        BaseRecyclerAdapter<VirtualDressEntity, BaseViewHolder>(
            recyclerView, R.layout.dress_item_dress_list, data?.toMutableList()
        ) {

        override fun convert(holder: BaseViewHolder?, item: VirtualDressEntity?, position: Int, payload: Boolean) {
            // A null holder or item skips the row, and so does a layout without singleImageView on
            // the next line.
            if (holder == null || item == null) return
            val imageView = holder.getView<RCImageView?>(R.id.singleImageView) ?: return
            imageView.apply {
                setRadius(AppHelper.dp2px(5f))
                setBackgroundResource(R.drawable.round_white1a_5dp)
                // When no loader is available the row keeps only its rounded background and shows
                // no photo.
                AppHelper.getCurrentLoader()?.load(item.dressPhoto)?.into(this)
            }
        }
    }
}
