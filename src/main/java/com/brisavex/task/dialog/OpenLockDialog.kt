/*
 * Shows a full-screen dialog of era rewards, with optional suit previews above them. show() stores
 * the dress entities, award totals and free-reward flag before displaying, because initViews reads
 * all three to build the screen. Awards of type 1 form the free list and all other types form the
 * paid list; dresses with eraType 1 or 2 are matched the same way. Matching dresses page through a
 * ViewPager2 with arrows and a counter, and the arrow alpha doubles as state that the click
 * handlers read. The open button dismisses the dialog and routes to the pay dialog using the
 * stored totals.
 */
package com.brisavex.task.dialog

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.decoration.SpacingItemDecoration
import app.task.sign.TaskManager
import app.ui.binding.OpenLockDialogBinding
import base.adapter.CircularAdapter
import recycler.BaseRecyclerAdapter
import com.gcssloop.widget.RCImageView
import com.brisavex.base.dialog.BaseDialogFragment
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.entity.user.VirtualDressEntity
import com.brisavex.base.module.AppRouter
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.base.view.user.DressPhotoView
import com.brisavex.fund.R
import com.brisavex.task.model.entity.EraAwardEntity
import com.brisavex.task.model.entity.EraAwardTotal

class OpenLockDialog : BaseDialogFragment() {

    override fun getGravity(): Int {
        // OR-ing the four edges gives the same bits as Gravity.FILL, so the window stretches both
        // ways.
        return Gravity.LEFT or Gravity.TOP or Gravity.RIGHT or Gravity.BOTTOM
    }

    override fun isFullScreen(): Boolean {
        return true
    }

    private lateinit var binding: OpenLockDialogBinding
    override fun createContentView(): View {
        // The binding is lateinit, so any view access before this inflation throws.
        binding = OpenLockDialogBinding.inflate(LayoutInflater.from(context))
        return binding.root;
    }

    /**
     * Holds its own copy of the caller's dresses, so later changes to the caller's list do not
     * affect the dialog.
     */
    private val dressList = mutableListOf<VirtualDressEntity>()
    /**
     * Tracks the selected page so that the arrow clicks can step one page from it.
     */
    private var currentPosition = 0
    private var awardTotal: EraAwardTotal? = null
    private var freeReward = false


    fun show(
        manager: FragmentManager, list: List<VirtualDressEntity>?,
        awardTotal: EraAwardTotal?,
        freeReward: Boolean
    ) {
        // Clearing first keeps repeated show calls from piling up entries; a null or empty list
        // leaves it empty.
        dressList.clear()
        if (list != null && list.isNotEmpty()) {
            dressList.addAll(list)
        }
        this.awardTotal = awardTotal
        this.freeReward = freeReward
        showAllowingStateLoss(manager)
    }

    override fun initViews(view: View) {
        binding.btnClose.setOnClickListener {
            onCloseClick(it)
        }
        // With a null awardTotal both lists stay empty. Only type 1 counts as free, so types 0 and
        // 2 both land in the paid list.
        val freeList = mutableListOf<EraAwardEntity>()
        val payList = mutableListOf<EraAwardEntity>()
        if (awardTotal != null) {
            awardTotal!!.list.forEach {
                if (it.type == 1) {
                    freeList.add(it)
                } else {
                    payList.add(it)
                }
            }
        }

        val mAdapter = object : CircularAdapter<VirtualDressEntity>() {

            override fun createCustomView(position: Int): View {
                // Inflates against the pager with attachToRoot false, so the pager keeps control
                // of attaching the page.
                return LayoutInflater.from(context)
                    .inflate(R.layout.task_item_dialog_suit_preview, binding.viewPager, false)
            }

            override fun convert(
                holder: BaseViewHolder,
                item: VirtualDressEntity,
                position: Int, realPosition: Int
            ) {
                val photoView = holder.getView(R.id.dressPhotoView) as DressPhotoView
                photoView.setDressData(item.isDressBoy(), item.dressList)
            }
        }
        // Free mode keeps eraType 1 and paid mode keeps eraType 2, so other eraType values never
        // appear. For example, eraTypes [1,2,2] in paid mode give two pages.
        val data = mutableListOf<VirtualDressEntity>()
        if (freeReward) {
            dressList.forEach {
                if (it.eraType == 1) {
                    data.add(it)
                }
            }
        } else {
            dressList.forEach {
                if (it.eraType == 2) {
                    data.add(it)
                }
            }
        }
        val list = mutableListOf<EraAwardEntity>()
        if (freeReward) {
            list.addAll(freeList)
        } else {
            list.addAll(payList)
        }
        // Without suit previews the rewards are shown in a grid, otherwise in a horizontal row
        if (data.isEmpty()) {
            binding.rvContent2.visibility = View.VISIBLE
            binding.rvContent.visibility = View.GONE
            binding.rvContent2.layoutManager = GridLayoutManager(context, 4)
            // A 10dp gap is applied on both axes between reward cells.
            val space = AppHelper.dp2px(10F)
            binding.rvContent2.addItemDecoration(SpacingItemDecoration(space, space, false))
            val adapter = EraAwardAdapter(binding.rvContent, list)
            binding.rvContent2.adapter = adapter
        } else {
            binding.rvContent2.visibility = View.GONE
            binding.rvContent.visibility = View.VISIBLE
            binding.rvContent.layoutManager =
                LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            val space = AppHelper.dp2px(10F)
            binding.rvContent.addItemDecoration(SpacingItemDecoration(space, space, false))
            val adapter = EraAwardAdapter(binding.rvContent, list)
            binding.rvContent.adapter = adapter
        }
        mAdapter.setData(data)

        binding.viewPager.adapter = mAdapter
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                val signDetailEntity = dressList.getOrNull(position)
                signDetailEntity ?: return
                // Shows a one-based counter, so position 1 of three pages reads "2/3".
                binding.tvNumber.text = "${position + 1}/${data.size}"
                currentPosition = position
                // Dims the blocked arrow to 0.6 and keeps the active one at 1.0. With three pages,
                // position 0 dims the left arrow and position 2 dims the right.
                if (currentPosition == 0) {
                    binding.ivLeft.setAlpha(0.6f)
                    binding.ivRight.setAlpha(1.0f)
                } else if (currentPosition == data.size - 1) {
                    binding.ivLeft.setAlpha(1.0f)
                    binding.ivRight.setAlpha(0.6f)
                } else {
                    binding.ivLeft.setAlpha(1.0f)
                    binding.ivRight.setAlpha(1.0f)
                }
            }
        })

        binding.ivLeft.setOnClickListener {
            onPrevClick(it)
        }
        binding.ivRight.setOnClickListener {
            onNextClick(it)
        }
        // With zero or one page the counter and arrows are hidden; otherwise page 0 is selected
        // after 200 ms.
        if (data.size <= 1) {
            binding.tvNumber.visibility = View.GONE
            binding.ivLeft.visibility = View.GONE
            binding.ivRight.visibility = View.GONE
        } else {
            binding.viewPager.postDelayed({
                scrollToFirstPage()
            }, 200)

        }
        // The open button appears only when the lock is still closed and the rewards are paid
        // ones.
        binding.flOpen.visibility =
            if (TaskManager.isLockOpen || freeReward) View.GONE else View.VISIBLE
        binding.flOpen.setOnClickListener {
            onOpenClick(it)
        }
        // The title text is chosen by the free-reward flag.
        binding.tvSuitName.text = if (freeReward) "免费奖励" else "恒纪元奖励"
    }

    private fun scrollToFirstPage() {
        binding.viewPager.setCurrentItem(0, true)
    }

    private fun onNextClick(view: View) {
        // Moves only while the arrow is at full alpha, so the dimmed arrow on the last page does
        // nothing.
        if (binding.ivRight.alpha == 1.0f) {
            binding.viewPager.setCurrentItem(currentPosition + 1, true)
        }
    }

    private fun onPrevClick(view: View) {
        if (binding.ivLeft.alpha == 1.0f) {
            binding.viewPager.setCurrentItem(currentPosition - 1, true)
        }
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onOpenClick(view: View) {
        // Needs a current activity and a non-null awardTotal; its rechargeId and type are passed
        // through to the pay dialog.
        dismiss()
        AppRouter.showPayDialog(
            AppHelper.getCurrentActivity()!!,
            awardTotal!!.rechargeId,
            awardTotal!!.type,
            -1
        );
    }

    /**
     * Copies the given list into a mutable list; a null list is passed through as null.
     */
    class EraAwardAdapter(recyclerView: RecyclerView, list: List<EraAwardEntity>?) :
        BaseRecyclerAdapter<EraAwardEntity, BaseViewHolder>(
            recyclerView, R.layout.dress_item_dress_list, list?.toMutableList()
        ) {


        override fun convert(
            holder: BaseViewHolder?,
            entity: EraAwardEntity?,
            position: Int,
            selected: Boolean
        ) {
            // Each missing holder, entity or view ends binding early and leaves the cell as it is.
            holder ?: return
            entity ?: return
            val imageView = holder.getView(R.id.singleImageView) as RCImageView?
            imageView ?: return
            val tvNumber = holder.getView(R.id.tvNumber) as TextView?
            tvNumber ?: return
            imageView.setRadius(AppHelper.dp2px(5f))
            imageView.setBackgroundResource(R.drawable.round_white1a_5dp)
            val currentLoader = AppHelper.getCurrentLoader();
            // When no loader is available the image load is skipped.
            currentLoader?.load(entity.photo)?.into(imageView)
            // Counts above zero show as "X" plus the count, so 5 gives "X5" and 0 or below gives
            // "X1".
            tvNumber.text = if (entity.number > 0) "X" + entity.number else "X1"
        }
    }
}
