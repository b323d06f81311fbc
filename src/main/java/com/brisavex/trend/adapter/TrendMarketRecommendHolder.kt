/*
 * Fills a market listing card through view binding: the cover, tag, description, seller avatar and
 * nickname, price and the number of people who want it, with images loaded by the app's current
 * loader. A null marketInfo ends the bind before the binding is created. Tapping the card opens
 * the product detail page for that marketId.
 */
package com.brisavex.trend.adapter

import android.annotation.SuppressLint
import app.trend.binding.TopCardItemBinding
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.entity.trend.TrendCategory
import com.brisavex.base.module.AppRouter
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.base.view.recyclerview.holder.ItemConverter

class TrendMarketRecommendHolder(
    adapter: TrendAdapter
) : ItemConverter<TrendAdapter, BaseViewHolder, TrendCategory>(adapter) {

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, data: TrendCategory, position: Int, isScrolling: Boolean) {
        val marketInfo = data.marketInfo ?: return
        val view = TopCardItemBinding.bind(holder.itemView)

        // 宝贝图片
        AppHelper.getCurrentLoader()?.load(marketInfo.coverUrl)?.into(view.ivTopImg)
        // 宝贝标签
        view.tvFlag.text = marketInfo.tag.name
        // 宝贝简介
        view.tvTitle.text = marketInfo.content
        // 宝贝发布者头像
        AppHelper.getCurrentLoader()?.load(marketInfo.photo)?.into(view.ivUserAvatar)
        // 宝贝发布者昵称
        view.tvUserName.text = marketInfo.nickname
        // 宝贝价格
        view.tvPrice.text = marketInfo.price.toString()
        // 想要人数
        view.tvWant.text = marketInfo.wantNum.toString() + "人想要"

        // The listener captures the marketInfo of the bind that set it, and adapter.requestManager
        // is read only when the tap happens.
        view.root.setOnClickListener {
            AppRouter.openProductDetailPage(adapter.requestManager!!, marketInfo.marketId)
        }
    }

}
