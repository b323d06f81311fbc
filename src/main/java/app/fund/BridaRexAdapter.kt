/*
 * Binds each backpack gift row: image, name, available count, price, a pending-exchange badge and
 * up to two tags whose backgrounds are images loaded through Glide. convert reads the gift data on
 * the entity and the per-gift counts from ExchangeManager. Each tag image is delivered to a small
 * Glide target that sets that tag view's background. The current target is stored in the tag
 * view's own tag, so a later bind of the same row can cancel the earlier load before it starts a
 * new one.
 */
package app.fund

import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.entity.user.GiftEntity
import com.brisavex.base.model.entity.user.BridaRexEntity
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.fund.R
import app.ui.binding.PhotoTagItemBinding
import shop.api.ExchangeManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.request.target.SimpleTarget as ImageTarget
import recycler.BaseRecyclerAdapter

class BridaRexAdapter(recyclerView: RecyclerView, data: MutableList<BridaRexEntity>) : BaseRecyclerAdapter<BridaRexEntity, BaseViewHolder>(recyclerView, R.layout.fund_item_magic_backpack, data) {

    /**
     * Null items leave the row as it was; otherwise every field of the row is set from the item's
     * gift data.
     */
    override fun convert(helper: BaseViewHolder, item: BridaRexEntity?, pos: Int, isScrolling: Boolean) {
        if (item == null) {
            return
        }
        val binding = PhotoTagItemBinding.bind(helper.itemView)
        AppHelper.getCurrentLoader()?.load(item.data.getGiftImgUrl())
                ?.into(binding.ivPhoto)
        binding.tvName.text = item.data.giftContent
        // An available count of 5 is shown as "x5".
        binding.tvNum.text = String.format("x%d", item.getAvailableCount())
        binding.tvPrice.text = item.data.giftPrice.toString()
        binding.tvPrice.setSuperSelected(item.data.isPriceDiamond)
        // 新增数量
        val count: Int = ExchangeManager.getExchangeCountMap()[item.data.giftId] ?: 0
        // Gifts missing from the exchange map count as 0. A count of 3 shows the badge as "+3",
        // and 0 hides the badge without touching its text.
        binding.tvNewNum.visibility = if (count > 0) View.VISIBLE else View.GONE
        if (count > 0) {
            binding.tvNewNum.text = String.format("+%d", count)
        }
        // 标签
        val hasTag: Boolean = !item.data.tagList.isNullOrEmpty()
        binding.llTagArea.visibility = if (hasTag) View.VISIBLE else View.GONE
        if (binding.llTagArea.visibility == View.VISIBLE) {
            // The !! relies on hasTag having excluded null. With getOrNull, a one-tag list shows
            // only the first tag, and tags after the second are ignored.
            val first: GiftEntity.Tag? = item.data.tagList!!.getOrNull(0)
            val second: GiftEntity.Tag? = item.data.tagList!!.getOrNull(1)
            binding.tvFirstTag.visibility = if (first != null) View.VISIBLE else View.GONE
            binding.tvSecondTag.visibility = if (second != null) View.VISIBLE else View.GONE
            if (first != null) {
                binding.tvFirstTag.text = first.name
                (binding.tvFirstTag.tag as? FirstTagTarget)?.let { Glide.with(binding.tvFirstTag).clear(it) }
                // Clearing the target stored on the view first cancels a load started by an
                // earlier bind of this reused row, so a late image cannot replace the new tag's
                // background.
                val firstTarget = FirstTagTarget(binding)
                binding.tvFirstTag.tag = firstTarget
                AppHelper.getCurrentLoader()?.asDrawable()?.load(first.photo)?.into(firstTarget)
            }
            if (second != null) {
                binding.tvSecondTag.text = second.name
                (binding.tvSecondTag.tag as? SecondTagTarget)?.let { Glide.with(binding.tvSecondTag).clear(it) }
                // Same cancel-then-reload order as the first tag, tracked on tvSecondTag's own
                // tag.
                val secondTarget = SecondTagTarget(binding)
                binding.tvSecondTag.tag = secondTarget
                AppHelper.getCurrentLoader()?.asDrawable()?.load(second.photo)?.into(secondTarget)
            }
        }
    }

    /**
     * Glide target that sets the loaded drawable as the second tag's background rather than
     * showing it as an image. A cleared load leaves the current background in place.
     */
    class SecondTagTarget(private val binding: PhotoTagItemBinding) : ImageTarget<Drawable>() {

        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            binding.tvSecondTag.background = resource
        }

        override fun onLoadCleared(drawable: Drawable?) {
        }
    }

    /**
     * Counterpart of SecondTagTarget for tvFirstTag, with the same empty clear handling.
     */
    class FirstTagTarget(private val binding: PhotoTagItemBinding) : ImageTarget<Drawable>() {

        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            binding.tvFirstTag.background = resource
        }

        override fun onLoadCleared(drawable: Drawable?) {
        }
    }

}
