/*
 * Binds the banner row as a cycling pager. When the item is shown and has banners, a circular
 * adapter is installed once per pager and the banner list is pushed on every bind. Each page is a
 * ViewAnimator: child 0 shows a photo that opens the banner through AppRouter when tapped, and
 * child 1 shows an announcement view. If the context is not a BaseActivity, nothing is bound.
 */
package com.brisavex.trend.adapter

import android.view.View
import android.widget.ImageView
import android.widget.ViewAnimator
import com.brisavex.base.model.entity.trend.TrendBanner
import com.brisavex.base.model.entity.trend.TrendCategory
import com.brisavex.base.module.AppRouter
import com.brisavex.base.view.pager.CycleViewPager
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.base.view.recyclerview.holder.ItemConverter
import com.brisavex.trend.R
import com.brisavex.nim.view.PropagandaSmallView
import base.adapter.CircularAdapter
import app.ui.BaseActivity

class TrendBannerHolder(adapter: TrendAdapter) : ItemConverter<TrendAdapter, BaseViewHolder, TrendCategory>(adapter) {
    override fun convert(holder: BaseViewHolder, data: TrendCategory, position: Int, payloads: Boolean) {
        // The activity supplies both the lifecycle the pager binds to and the requestManager used
        // to load photos, so binding stops without it.
        val activity = holder.context as? BaseActivity ?: return
        val viewPager = holder.getView<CycleViewPager<TrendBanner>>(R.id.viewPager)
        // There are three outcomes: shown with banners calls setData; shown with a null or empty
        // list calls clearData; hidden leaves the pager as it was.
        if (data.isShow && !data.trendBanners.isNullOrEmpty()) {
            // A recycled holder keeps its pager adapter, so the lifecycle binding and adapter
            // setup happen only on this view's first bind.
            if (viewPager.adapter == null) {
                viewPager.bindLifecycle(activity.lifecycle)
                viewPager.withAdapter(object : CircularAdapter<TrendBanner>() {
                    override fun convert(holder: BaseViewHolder, banner: TrendBanner, position: Int, realPosition: Int) {
                        val viewAnimator = holder.itemView as ViewAnimator
                        val propagandaAll = banner.propagandaAll
                        // A null or empty propagandaAll shows the photo child; otherwise child 1
                        // shows only the first announcement in the list.
                        if (propagandaAll.isNullOrEmpty()) {
                            viewAnimator.displayedChild = 0
                            val ivBannerPhoto = viewAnimator.findViewById<ImageView>(R.id.ivBannerPhoto).apply {
                                // Each call here uses a safe call, so a null requestManager skips
                                // loading, and the placeholder is not applied either.
                                activity.requestManager
                                    ?.load(banner.photo)
                                    ?.placeholder(R.color.gray_ef)
                                    ?.into(this)
                            }
                            ivBannerPhoto.setOnClickListener { view ->
                                onBannerClick(activity, banner, view)
                            }
                        } else {
                            viewAnimator.displayedChild = 1
                            val bannerPropagandaView = viewAnimator.findViewById<PropagandaSmallView>(R.id.bannerPropagandaView).apply {
                                setData(propagandaAll[0])
                            }
                        }

                    }

                    override fun getLayoutId(position: Int): Int {
                        return R.layout.trend_item_trend_banner_item
                    }
                })
            }
            // The condition above already ruled out null here, so the non-null assertion holds.
            viewPager.setData(data.trendBanners!!)
        } else if (data.isShow) {
            viewPager.clearData()
        }
    }

    private fun onBannerClick(activity: BaseActivity, banner: TrendBanner, view: View) {
        AppRouter.goToBanner(activity, banner, 1)
    }
}
