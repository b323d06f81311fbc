/*
 * Binds pray pool prize entries. The owned mark comes from getBuyFlag() being 1, and the
 * background and name come from getType(). Only the fallback type shows a shop product name and an
 * optional expiry in days. The photo is loaded last through AppHelper's current loader.
 */
package dress.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brisavex.base.library.AppHelper
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.dress.model.entity.VirtualDressPrayPool
import com.brisavex.fund.R
import recycler.BaseRecyclerAdapter

/**
 * 礼物展示
 *
 */
class PrayPoolGiftAdapter constructor(private val recyclerView: RecyclerView) :
    BaseRecyclerAdapter<VirtualDressPrayPool, BaseViewHolder>(
        recyclerView,
        R.layout.dress_item_pray_pool_gift,
        mutableListOf()
    ) {

    override fun convert(helper: BaseViewHolder?, item: VirtualDressPrayPool?, position: Int, isScrolling: Boolean) {
        // A null holder or item leaves the row unbound.
        if (helper == null || item == null) return
        // 初始化View
        val ivHas: ImageView = helper.convertView.findViewById(R.id.ivHas)
        val ivDressIcon: ImageView = helper.convertView.findViewById(R.id.ivDressIcon)
        val tvDressName: TextView = helper.convertView.findViewById(R.id.tvDressName)
        val tvExpireTime: TextView = helper.convertView.findViewById(R.id.tvExpireTime)

        // 是否拥有
        ivHas.visibility = if (item.getBuyFlag() == 1) View.VISIBLE else View.GONE
        // 设置样式
        tvExpireTime.visibility = View.GONE
        // Types -1 and 3 share the gorgeous background. Types -1, 2 and 3 show getName() on one
        // line. Every other value, including 0 and 1, takes the normal branch.
        when (item.getType()) {
            -1 -> {
                // 高贵
                ivDressIcon.setBackgroundResource(R.drawable.dress_shape_bg_pray_pool_gorgeous)
                tvDressName.maxLines = 1
                tvDressName.text = item.getName()
            }
            2 -> {
                // 精致
                ivDressIcon.setBackgroundResource(R.drawable.dress_shape_bg_pray_pool_delicate)
                tvDressName.maxLines = 1
                tvDressName.text = item.getName()
            }
            3 -> {
                // 华丽
                ivDressIcon.setBackgroundResource(R.drawable.dress_shape_bg_pray_pool_gorgeous)
                tvDressName.maxLines = 1
                tvDressName.text = item.getName()
            }
            else -> {
                // 普通
                ivDressIcon.setBackgroundResource(R.drawable.dress_shape_bg_pray_pool_normal)
                // The product name may wrap to a second line here, unlike the named types.
                tvDressName.maxLines = 2
                tvDressName.text = item.getShopProductName()
                // The expiry text was hidden before the when, so a recycled row never keeps stale
                // days. Example: getShopExpireTime() of 7 shows 7天, while 0 or less stays hidden.
                tvExpireTime.visibility = if (item.getShopExpireTime() > 0) View.VISIBLE else View.GONE
                if (item.getShopExpireTime() > 0) tvExpireTime.text = String.format("%d天", item.getShopExpireTime())
            }
        }
        // 设置图片
        val requestManager = AppHelper.getCurrentLoader()
        // If getCurrentLoader() returns null, no load happens and the icon keeps its previous
        // image.
        requestManager?.load(item.getPhoto())?.into(ivDressIcon)
    }
}
