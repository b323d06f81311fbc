/*
 * Binds a trend card that pairs two users: both avatars, the content text, a numeric value, a ring
 * icon and an optional background, all loaded through the image loader taken from the adapter's
 * requestManager. Binding stops early when that requestManager or the trend's data is null, and
 * the views then keep whatever an earlier bind left in them. Taps on the ring icon and, depending
 * on the page, on the content area are wired up last.
 */
package com.brisavex.trend.adapter

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import chat.dialog.RingDetailDialog
import com.gcssloop.widget.RCImageView
import com.brisavex.base.model.entity.trend.TrendCategory
import com.brisavex.base.module.AppRouter
import com.brisavex.base.util.StringUtil
import com.brisavex.base.view.image.CircleImageView
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.trend.R

class TrendLoveHolder(
    adapter: TrendAdapter
) : TrendBaseHolder(adapter) {

    override fun onBindView(holder: BaseViewHolder, data: TrendCategory, position: Int) {
        val view = holder.itemView
        val requestManager = adapter.requestManager ?: return
        val trend = data.trendEntity?.data ?: return
        val imageLoader = requestManager.requestManager
        imageLoader?.load(trend.first?.photo)?.placeholder(R.mipmap.ic_default_avatar)
            ?.into(view.findViewById<CircleImageView>(R.id.ivAvatar1))
        imageLoader?.load(trend.second?.photo)?.placeholder(R.mipmap.ic_default_avatar)
            ?.into(view.findViewById<CircleImageView>(R.id.ivAvatar2))
        view.findViewById<TextView>(R.id.tvContent).text = data.trendEntity?.content
        view.findViewById<TextView>(R.id.tvNumber).text = trend.value.toString()
        imageLoader?.load(trend.icon)?.into(view.findViewById<ImageView>(R.id.ivRing))

        val bg = data.trendEntity?.data?.background
        // The background branch runs only for a non-empty background string; when it is empty
        // nothing is hidden or cleared.
        if (StringUtil.isNotEmpty(bg)) {
            view.findViewById<RCImageView>(R.id.ivBg2).visibility = View.VISIBLE
            imageLoader?.load(StringUtil.resizeImageUrl(trend.background))
                ?.into(view.findViewById<RCImageView>(R.id.ivBg))
        }

        view.findViewById<ImageView>(R.id.ivRing).setOnClickListener {
            // A trend without a ring makes the tap do nothing, and each missing ring field is
            // passed to setRing as an empty string.
            data.trendEntity?.data?.ring ?: return@setOnClickListener
            RingDetailDialog(requestManager)
                .setRing(trend.ring?.icon ?: "", trend.ring?.name ?: "", trend.ring?.desc ?: "")
        }

        // For any currentPage other than 9, the content area opens the author's profile, using 0L
        // when the author or uid is missing.
        if (data.trendEntity?.currentPage != 9) {
            view.findViewById<FrameLayout>(R.id.areaContent).setOnClickListener {
                AppRouter.openPersonInfoPage(
                    requestManager,
                    data.trendEntity?.author?.uid ?: 0L
                )
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.trend_item_trend_love
    }

}
