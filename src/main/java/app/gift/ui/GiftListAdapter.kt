/*
 * Binds gift rows for a RecyclerView and tracks which gift is selected. Each GiftCategory draws
 * either as a gift cell or, when isDisplayed is true, as an entry cell, and convert toggles the
 * two layouts on the same recycled view. Selection is kept in two slots, and isInRoom picks which
 * one getSelectedGift and setSelectedGift use. convert auto-selects row 0 when nothing is selected
 * and reports every selected row it binds to the listener. onGiftClick changes the selection and
 * rebinds the affected rows. Tag images load through targets stored in the view's tag so that a
 * recycled view's earlier load can be cleared.
 */
package app.gift.ui

import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.BaseActivity
import app.ui.binding2.EntryItemBinding
import com.brisavex.base.R
import com.brisavex.base.activity.WebViewActivity
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.AppUrlConfig
import com.brisavex.base.model.entity.user.GiftCategory
import com.brisavex.base.module.AppRouter
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import recycler.BaseRecyclerAdapter
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.request.target.SimpleTarget as ImageTarget
class GiftListAdapter(
    recyclerView: RecyclerView,
    data: MutableList<GiftCategory>,
    private val sceneType: Int? = null,
    private var isInRoom: Boolean,
    private val selectedListener: GiftSelectListener? = null
) : BaseRecyclerAdapter<GiftCategory, BaseViewHolder>(recyclerView, R.layout.item_gift, data) {

    interface GiftSelectListener {
        fun onGiftSelected(item: GiftCategory)
        fun onEntryClicked()
    }

    /**
     * Selection used while isInRoom is false; setIsInRoom only switches slots, so each mode keeps
     * its own choice and nothing is redrawn until the next notify.
     */
    private var selectedGift: GiftCategory? = null
    private var selectedGiftInRoom: GiftCategory? = null
    /**
     * Null when the context is not a BaseActivity; every image load below uses safe calls, so in
     * that case no images are loaded.
     */
    private val activity: BaseActivity? = recyclerView.context as? BaseActivity

    fun getSelectedGift(): GiftCategory? {
        return if (isInRoom) selectedGiftInRoom else selectedGift
    }

    fun setSelectedGift(selectedGift: GiftCategory?) {
        if (isInRoom) {
            this.selectedGiftInRoom = selectedGift
        } else {
            this.selectedGift = selectedGift
        }
    }

    fun setIsInRoom(isInRoom: Boolean) {
        this.isInRoom = isInRoom
    }

    /**
     * Compares by giftId rather than object identity, so a rebuilt list with the same gift ids
     * keeps its highlighted row.
     */
    private fun isSelected(item: GiftCategory): Boolean {
        return getSelectedGift()?.gift?.giftId == item.gift.giftId
    }

    override fun convert(holder: BaseViewHolder, item: GiftCategory?, position: Int, isScrolling: Boolean) {
        if (item == null) return
        val binding = EntryItemBinding.bind(holder.itemView)
        // The gift and entry layouts share one recycled view, so every visibility is set on each
        // bind rather than only the ones that change.
        binding.llContent.visibility = if (item.isDisplayed) View.GONE else View.VISIBLE
        binding.llPriceArea.visibility = if (item.isDisplayed) View.GONE else View.VISIBLE
        binding.entryArea.visibility = if (item.isDisplayed) View.VISIBLE else View.GONE
        // Hidden by default and shown again further down only for the selected pool or BridaRex
        // gift.
        binding.tvClickCount.visibility = View.GONE

        if (!item.isDisplayed) {
            activity?.requestManager?.load(item.gift.giftPhoto)?.into(binding.ivGiftIcon)
            binding.tvGiftName.text = item.gift.giftContent
            binding.tvGiftNum.visibility = if (item.hasBridaRex()) View.VISIBLE else View.GONE
            if (item.hasBridaRex()) {
                // hasBridaRex is taken to mean bridaRex is non-null; the !! throws otherwise.
                binding.tvGiftNum.text = java.lang.String.format("x%d", item.bridaRex!!.getAvailableCount())
            }

            binding.tvPriceNum.text = item.gift.giftPrice.toString()
            when (item.gift.priceType) {
                1 -> binding.ivPriceType.apply { visibility = View.VISIBLE; setImageResource(R.drawable.icon_diamond) }
                2 -> binding.ivPriceType.apply { visibility = View.VISIBLE; setImageResource(R.drawable.icon_coin) }
                else -> binding.ivPriceType.visibility = View.GONE
            }

            // && binds tighter than ||, so this means "nothing selected and this is row 0" or
            // "this row is the selected gift"; on a first bind with no selection, row 0 becomes
            // selected, and the listener fires again every time a selected row is rebound.
            if (getSelectedGift() == null && position == 0 || isSelected(item)) {
                setSelectedGift(item)
                selectedListener?.onGiftSelected(item)
                binding.vClickStroke.visibility = View.VISIBLE
            } else {
                binding.vClickStroke.visibility = View.GONE
            }

            if (item.hasPoolGift() || item.hasBridaRex()) {
                if (isSelected(item)) {
                    binding.tvClickCount.visibility = View.VISIBLE
                    // A second click on the selected gift calls advance instead of changing the
                    // selection, and the rebind shows the resulting count here.
                    binding.tvClickCount.text = java.lang.String.format("X%d", getSelectedGift()!!.count)
                }
            }

            binding.llContent.setOnClickListener { v: View? ->
                onGiftClick(this, item, position, v)
            }

            // Null and blank expiry times both hide the label and clear its text.
            if (!item.gift.expireTime.isNullOrBlank()) {
                binding.tvExpireTime.visibility = View.VISIBLE
                binding.tvExpireTime.text = ""
                binding.tvExpireTime.text = java.lang.String.format("%s到期", item.gift.expireTime)
            } else {
                binding.tvExpireTime.visibility = View.GONE
                binding.tvExpireTime.text = ""
            }

            binding.llTagArea.visibility = if (!item.gift.tagList.isNullOrEmpty()) View.VISIBLE else View.GONE
            if (binding.llTagArea.visibility == View.VISIBLE) {
                // The visibility check above guarantees tagList is non-empty here, and getOrNull
                // copes with a list holding only one tag.
                val firstTag = item.gift.tagList!!.getOrNull(0)
                val secondTag = item.gift.tagList!!.getOrNull(1)
                binding.tvFirstTag.visibility = if (firstTag != null) View.VISIBLE else View.GONE
                binding.tvSecondTag.visibility = if (secondTag != null) View.VISIBLE else View.GONE

                if (firstTag != null) {
                    binding.tvFirstTag.text = firstTag.name
                    (binding.tvFirstTag.tag as? FirstTagImageTarget)?.let { activity?.requestManager?.clear(it) }
                    val firstTarget = FirstTagImageTarget(binding)
                    binding.tvFirstTag.tag = firstTarget
                    activity?.requestManager?.asDrawable()?.load(firstTag.photo)?.into(firstTarget)
                }
                if (secondTag != null) {
                    binding.tvSecondTag.text = secondTag.name
                    (binding.tvSecondTag.tag as? SecondTagImageTarget)?.let { activity?.requestManager?.clear(it) }
                    val secondTarget = SecondTagImageTarget(binding)
                    binding.tvSecondTag.tag = secondTarget
                    activity?.requestManager?.asDrawable()?.load(secondTag.photo)?.into(secondTarget)
                }
            }
        } else {
            // isShown drives both the icon state here and which action onEntryClick takes.
            if (item.isShown) {
                binding.ivEntryIcon.isSelected = true
            } else {
                binding.ivEntryIcon.isSelected = false
            }

            binding.llTagArea.visibility = View.GONE
            binding.tvEntryName.isSelected = item.isSelected
            // Drops the gift click handler left from an earlier gift bind on this recycled view.
            binding.llContent.setOnClickListener(null)
            binding.entryArea.setOnClickListener { v: View? ->
                onEntryClick(item, this, v)
            }
        }
    }

    private fun onGiftClick(adapter: GiftListAdapter, item: GiftCategory, position: Int, v: View?) {
        if (!adapter.isSelected(item)) {
            var indexSelected = -1
            if (adapter.getSelectedGift() != null) {
                // indexOf gives a data index, so headerCount is added below to get the adapter
                // position of the previously selected row.
                indexSelected = getData().indexOf(adapter.getSelectedGift())
            }
            adapter.setSelectedGift(item)
            if (indexSelected >= 0) {
                adapter.notifyItemChanged(indexSelected + adapter.headerCount)
            }
        } else {
            adapter.getSelectedGift()?.advance()
        }
        adapter.notifyItemChanged(position)
    }

    private fun onEntryClick(item: GiftCategory, adapter: GiftListAdapter, v: View?) {
        // Returns without doing anything if no current activity is available.
        val activity = AppHelper.getCurrentActivity() ?: return
        if (item.isShown) {
            // Scene types 11 and 12 open the dialog with argument 3, 1 and 2 with argument 1, and
            // any other value, including null, uses the call without a second argument.
            if (adapter.sceneType == 12 || adapter.sceneType == 11) {
                AppRouter.showBridaRexDialog(activity, 3)
            } else if (adapter.sceneType == 2 || adapter.sceneType == 1) {
                AppRouter.showBridaRexDialog(activity, 1)
            } else {
                AppRouter.showBridaRexDialog(activity)
            }

            if (adapter.selectedListener != null) {
                adapter.selectedListener.onEntryClicked()
            }
        } else {
            // Entries that are not shown open the conversion web page instead of the dialog, and
            // the listener is not notified.
            WebViewActivity.open(adapter.mContext, AppUrlConfig.getConvertGiftUrl())
        }
    }

    class FirstTagImageTarget(private val binding: EntryItemBinding) : ImageTarget<Drawable>() {
        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable?>?) {
            binding.tvFirstTag.background = resource
        }

        /**
         * Left empty, so a cleared load keeps whatever background was last set.
         */
        override fun onLoadCleared(placeholder: Drawable?) {

        }
    }

    class SecondTagImageTarget(private val binding: EntryItemBinding) : ImageTarget<Drawable>() {
        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable?>?) {
            binding.tvSecondTag.background = resource
        }

        override fun onLoadCleared(placeholder: Drawable?) {

        }
    }
}
