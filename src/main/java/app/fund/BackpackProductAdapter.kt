/*
 * Binds backpack products into list rows: the row whose product is in use gets a selected state, a
 * different background and its own status text, and each product kind chooses between an
 * avatar-decoration view and a plain icon. As rows are bound, convert stores the position of any
 * used product in selectedPosition. selectPosition reads that field to clear the old product's
 * used flag before it sets the new one, and it refreshes both rows. useItem calls useCard on one
 * product and refreshes the row while cardNum stays positive. Otherwise it removes the product
 * from data, adjusts selectedPosition and returns the removed entity.
 */
package app.fund

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import recycler.BaseRecyclerAdapter
import com.brisavex.base.app.BaseFragment
import com.brisavex.base.components.DrawableResolver
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.entity.user.ProductEntity
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.base.view.user.PersonAvatarView
import com.brisavex.fund.R

class BackpackProductAdapter(
    private val fragment: BaseFragment,
    recyclerView: RecyclerView,
    data: List<ProductEntity>
) : BaseRecyclerAdapter<ProductEntity, BaseViewHolder>(
    recyclerView, R.layout.backpack_item_product, data
) {
    /**
     * Starts at 0. convert overwrites it whenever a bound entity reports isUsed, so it holds the
     * last used row that was bound, not the result of a scan of data.
     */
    private var selectedPosition = 0
    /**
     * The three fields below are assigned in the init block. usedBackground goes on the in-use row
     * and normalBackground on every other row.
     */
    private var normalBackground: Int
    private var usedBackground: Int
    /**
     * Set in init to 100 dp converted to pixels.
     */
    private var itemWidth: Int
    override fun convert(
        holder: BaseViewHolder?, entity: ProductEntity?, position: Int, isScrolling: Boolean
    ) {
        if (holder == null || entity == null) {
            return
        }
        // The holder is never recycled for another position. This matters because the tool and
        // ring branch below resizes the icon and nothing restores the size.
        holder.setIsRecyclable(false)
        val isUsed = entity.isUsed()
        // For example, if row 3 is bound with a used product, selectedPosition becomes 3, and a
        // later selectPosition(5) clears row 3.
        if (isUsed) {
            selectedPosition = position
        }
        holder.getView<RelativeLayout>(R.id.item_root).isSelected = isUsed
        holder.setText(R.id.item_name, entity.name)
        val identify = entity.identify
        holder.setText(R.id.item_expired, getFormatExpired(entity))

        // The layout view must really be a PersonAvatarView, or this cast throws.
        val ivAvatarDecorate = holder.getView<View>(R.id.item_avatar_decorate) as PersonAvatarView
        val icon = holder.getView<ImageView>(R.id.item_icon)
        if (entity.isAvatarDecorate() || entity.isTopLevelAvatarDecorate()) {
            // Draws the current user's photo from UserManager.getPhoto2 together with the
            // product's icon. The requestManager is null when the fragment has no baseActivity.
            ivAvatarDecorate.setAvatar(
                fragment.baseActivity?.requestManager,
                UserManager.getPhoto2(),
                identify,
                entity.icon
            )
            ivAvatarDecorate.visibility = View.VISIBLE
            icon.visibility = View.GONE
        } else if (entity.isHoverDecorate() || entity.isTool() || entity.isRing() || entity.isUnLoveWater()) {
            // 悬浮物、靠谱证
            if (entity.getHasIcon() && fragment.pageConfig != null) {
                // A remote icon is loaded only when the entity has one and pageConfig exists.
                // Otherwise a local drawable is looked up by identify.
                fragment.pageConfig!!.load(entity.icon).into(icon)
            } else {
                icon.setBackgroundResource(DrawableResolver.getShopProductIndexId(identify))
            }
            icon.visibility = View.VISIBLE
            ivAvatarDecorate.visibility = View.GONE
        } else if (entity.isChatBubble()) {
            // 聊天气泡icon
            if (entity.getHasIcon() && fragment.pageConfig != null) {
                fragment.pageConfig!!.load(entity.icon).into(icon)
            } else {
                var resId: Int = DrawableResolver.getShopProductResId(identify, true, false)
                // A result of 0 means no drawable was found for identify, so the default chat
                // bubble drawable is used instead.
                if (resId == 0) {
                    resId = R.drawable.ic_shop_product_d2_left
                }
                icon.setBackgroundResource(resId)
            }
            icon.visibility = View.VISIBLE
            ivAvatarDecorate.visibility = View.GONE
        } else {
            // 可使用的，详情为空
            icon.visibility = View.GONE
            ivAvatarDecorate.visibility = View.GONE
        }
        // This runs after the branches above and only ever sets the icon to 90 by 66 dp. It never
        // resets the size for other kinds.
        if (entity.isToolCategory() || entity.isRing()) {
            // 靠谱证设置宽高
            val params = icon.layoutParams
            params.width = AppHelper.dp2px(90f)
            params.height = AppHelper.dp2px(66f)
            icon.layoutParams = params
        }
        holder.setText(R.id.item_status, if (isUsed) "使用中" else "使用")
        holder.setTextColor(
            R.id.item_status,
            AppHelper.getColor(if (isUsed) R.color.white else R.color.gray_22)
        )
        holder.setSelected(R.id.item_status, isUsed)
        // The used flag drives the label, the text colour (white or gray_22), the selected state
        // and the background together, so every used row looks the same.
        holder.setBackgroundRes(R.id.item_root, if (isUsed) usedBackground else normalBackground)
        // Only item_root is registered for child clicks. Any listener attached to the adapter
        // decides what happens next.
        holder.addOnClickListener(R.id.item_root)
    }

    /**
     * The checks run in order. Tool-category and ring products show cardNum, so a family-create
     * card with 3 cards left gives "使用数量：3\n当天有效". A default hover decoration is matched before
     * the general default case, so it never shows the permanent text. Everything else shows
     * getShowExpireTime.
     */
    private fun getFormatExpired(entity: ProductEntity): String {
        return if (entity.isToolCategory() || entity.isRing()) {
            val text =
                if (entity.isCardOfFamilyCreate()) "使用数量：%d\n当天有效" else "使用数量：%d"
            String.format(text, entity.cardNum)
        } else if (entity.isDefault && entity.isHoverDecorate()) {
            "并没有飘浮物"
        } else if (entity.isDefault || entity.isForever()) {
            String.format("到期时间：%s", "永久")
        } else {
            String.format("到期时间：%s", entity.getShowExpireTime())
        }
    }

    /**
     * Both indexes are checked against data.size before getItem is called. The new position is
     * stored even when it is out of range. Example: with 4 items and selectedPosition 2,
     * selectPosition(1) clears item 2, marks item 1, refreshes both and stores 1.
     */
    fun selectPosition(position: Int) {
        val count = data.size
        if (selectedPosition < count) {
            val oldItem = getItem(selectedPosition)
            oldItem.setUsed(false)
            refreshItem(selectedPosition)
        }
        if (position < count) {
            val newItem = getItem(position)
            newItem.setUsed(true)
            refreshItem(position)
        }
        selectedPosition = position
    }

    /**
     * @param position 使用背包道具
     * @return 次数用完后被移除的背包道具，未被移除时为空
     */
    fun useItem(position: Int): ProductEntity? {
        // A position past the end does nothing and returns null.
        if (position >= data.size) {
            return null
        }
        val productEntity = getItem(position)
        productEntity.useCard()
        // For example, if cardNum is 1 after useCard, the row is only refreshed. At 0 the product
        // is removed and returned.
        if (productEntity.cardNum > 0) {
            refreshItem(position)
            return null
        } else {
            data.removeAt(position)
            // Removing a row before the selected one shifts the selection down: with
            // selectedPosition 4, removing row 2 makes it 3.
            if (position < selectedPosition) {
                selectedPosition--
            }
            // A full refresh is used because every row after the removed one changes position.
            notifyDataSetChanged()
            return productEntity
        }
    }
    companion object {}
    init {
        usedBackground = R.drawable.shop_shape_backpack_item_used
        normalBackground = R.drawable.shop_shape_backpack_item
        itemWidth = AppHelper.dp2px(100f)
    }
}
