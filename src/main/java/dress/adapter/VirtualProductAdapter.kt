/*
 * Binds virtual dress items. The binding sets an unread dot, a price state in priceFlipper, a
 * selected border, a disabled cover, a sex tag, and one tag in tagFlipper chosen by priority:
 * owned, then new, then VIP-free, then custom tag. showDisabledHint is separate from binding and
 * only shows a toast for items whose enable is false.
 */
package dress.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.BaseActivity
import app.ui.binding.DressItemBinding
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.entity.user.VirtualDressEntity
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.fund.R
import recycler.BaseRecyclerAdapter

/**
 * 虚拟形象使用样式
 *
 */
class VirtualProductAdapter constructor(private val activity: BaseActivity,private val  recyclerView: RecyclerView) :
    BaseRecyclerAdapter<VirtualDressEntity, BaseViewHolder>(
        recyclerView,
        R.layout.dress_item_virtual_image_product,
        mutableListOf()
    ) {

    /**
     * Indexed by payType: 1 takes the first icon, 2 the second, and any other value the third.
     */
    private val payIcons = intArrayOf(
        R.drawable.ic_shop_diamond_min,
        R.drawable.ic_shop_jinbi_min,
        R.drawable.ic_shop_limit_jinbi_min
    )

    /** A tap on an item that is not enabled (a dress of the other sex, see VirtualDressEntity.enable). */
    fun showDisabledHint(position: Int) {
        // A null item makes the comparison false, so nothing is shown.
        if (getItem(position)?.enable == false) AppHelper.showToast("性别不同，该装扮无法使用")
    }

    override fun convert(helper: BaseViewHolder?, item: VirtualDressEntity?, position: Int, isScrolling: Boolean) {
        if (helper == null || item == null) return
        // A new binding object is made on every bind from the holder's itemView.
        val binding = DressItemBinding.bind(helper.itemView)

        // 未读标签
        binding.unreadIcon.visibility = if (item.isUnread) View.VISIBLE else View.GONE

        // image
        activity.requestManager?.load(item.dressPhoto)?.into(binding.iconImage)

        // 价格标签
        if (item.isOwned) {
            // 永久
            if (item.isEver()) {
                // priceFlipper children: 0 for permanent, 1 for days left, 2 for VIP free, 3 for a
                // paid price.
                binding.priceFlipper.displayedChild = 0
            } else {
                // X天
                binding.priceFlipper.displayedChild = 1
                binding.expireTimeText.text = "剩余：${item.leftDays}天"
            }
        } else {
            // 免费
            if (item.vipFreeStatus == 1 && UserManager.isNormalVip2()) {
                // VIP free needs both vipFreeStatus 1 and a normal VIP user; otherwise the item
                // falls through to the paid price.
                binding.priceFlipper.displayedChild = 2
            }
            // 付费
            else {
                binding.priceFlipper.displayedChild = 3
                binding.priceText.text = item.discountPrice.toString()
                val icon = when (item.payType) {
                    1 -> payIcons[0]
                    2 -> payIcons[1]
                    else -> payIcons[2]
                }
                // The pay icon is drawn at the start of priceText at its intrinsic size.
                binding.priceText.setCompoundDrawablesWithIntrinsicBounds(AppHelper.getDrawable(icon), null, null, null)
            }
        }

        // 选中状态边框
        binding.selectedBorder.visibility = if (item.isSelected) View.VISIBLE else View.GONE

        // 标签
        binding.tagFlipper.visibility = View.GONE
        // 不可用蒙层
        binding.disableCover.visibility = if (item.enable) View.GONE else View.VISIBLE
        // 标签 - 性别
        binding.sexIcon.visibility = if (item.dressSex != UserManager.getUserInfo().sex && item.dressSex != -1) View.VISIBLE else View.GONE
        // Values other than 1 or 2 pass 0, which clears the image; visibility was set separately
        // on the line above.
        binding.sexIcon.setImageResource(
            when (item.dressSex) {
                1 -> R.mipmap.dress_ic_item_tag_sex_male
                2 -> R.mipmap.dress_ic_item_tag_sex_female
                else -> 0
            }
        )

        // 优先级:已拥有>新品>限免>标签

        // 已拥有
        if (item.isOwned) {
            // tagFlipper was already hidden above; owned items keep it hidden.
            binding.tagFlipper.visibility = View.GONE
        } else {
            // 新品
            if (item.newStatus == 1 && !item.isTagClicked) {
                // New takes priority until the tag has been clicked. After that, the VIP-free tag
                // shows only for users who are not normal VIPs.
                binding.tagFlipper.visibility = View.VISIBLE
                binding.tagFlipper.displayedChild = 2
            }
            // 限免
            else if (item.vipFreeStatus == 1 && !UserManager.isNormalVip2()) {
                binding.tagFlipper.visibility = View.VISIBLE
                binding.tagFlipper.displayedChild = 1
            }
            // 标签
            else if (item.tagType > 0) {
                // An empty description leaves tagFlipper hidden. Nothing follows in convert, so
                // this return skips only the tag setup.
                if (item.tagDesc.isNullOrEmpty()) return

                binding.tagFlipper.visibility = View.VISIBLE
                binding.tagFlipper.displayedChild = 0

                // Tag types 1 to 4 each have a colour, and any higher value falls back to purple.
                val tagDrawable = when (item.tagType) {
                    1 -> R.mipmap.dress_bg_item_tag_light_blue
                    2 -> R.mipmap.dress_bg_item_tag_dark_blue
                    3 -> R.mipmap.dress_bg_item_tag_orange
                    4 -> R.mipmap.dress_bg_item_tag_pink
                    else -> R.mipmap.dress_bg_item_tag_purple
                }
                binding.itemIcon.setBackgroundResource(tagDrawable)
                binding.itemTagText.text = item.tagDesc
            }
        }
    }
}
