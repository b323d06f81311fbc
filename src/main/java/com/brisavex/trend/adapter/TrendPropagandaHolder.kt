/*
 * Shows up to three propaganda entries in a CycleViewPager inside a trend list item, with
 * PropagandaAdapter rendering each page as a PropagandaSmallView. The pager's lifecycle binding
 * and adapter are set only on the first bind that has data; later binds just replace the data.
 * Binding needs a BaseActivity context, and any other context skips it.
 */
package com.brisavex.trend.adapter

import androidx.activity.ComponentActivity
import app.ui.BaseActivity
import com.brisavex.base.model.entity.user.PropagandaEntity
import com.brisavex.base.model.entity.trend.TrendCategory
import com.brisavex.base.view.pager.CycleViewPager
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.base.view.recyclerview.holder.ItemConverter
import com.brisavex.trend.R
import com.brisavex.nim.view.PropagandaSmallView
import android.widget.ViewAnimator
import base.adapter.CircularAdapter
import kotlin.math.min

class TrendPropagandaHolder(
    adapter: TrendAdapter
) : ItemConverter<TrendAdapter, BaseViewHolder, TrendCategory>(adapter) {

    override fun convert(holder: BaseViewHolder, data: TrendCategory, position: Int, isScrolling: Boolean) {
        val lifecycleActivity: ComponentActivity = holder.context as? BaseActivity ?: return

        val cycleViewPager: CycleViewPager<PropagandaEntity> = holder.getView(R.id.viewPager)
        val propagandas = data.propagandas

        // When isShow is false nothing changes; when it is true but the list is null or empty, the
        // pager is cleared so no earlier pages remain.
        if (!data.isShow || propagandas == null || propagandas.isEmpty()) {
            if (data.isShow) cycleViewPager.clearData()
            return
        }

        if (cycleViewPager.adapter == null) {
            cycleViewPager.bindLifecycle(lifecycleActivity.lifecycle)
            cycleViewPager.withAdapter(PropagandaAdapter())
        }

        // 最多展示 3 条
        val now = min(3, propagandas.size)
        // subList gives a view of the first entries, so 5 propagandas yield indexes 0 to 2, and 2
        // propagandas yield both.
        val items = propagandas.subList(0, now)
        cycleViewPager.setData(items)
    }

    class PropagandaAdapter : CircularAdapter<PropagandaEntity>() {

        override fun convert(holder: BaseViewHolder, item: PropagandaEntity, position: Int, viewItemType: Int) {
            val itemView = holder.itemView as ViewAnimator
            // The item layout's ViewAnimator is switched to its second child before the banner
            // view is filled.
            itemView.displayedChild = 1
            val itemPropagandaView = itemView.findViewById<PropagandaSmallView>(R.id.bannerPropagandaView)
            itemPropagandaView.setData(item)
        }

        override fun getLayoutId(viewItemType: Int): Int {
            return R.layout.trend_item_trend_banner_item
        }
    }
}
