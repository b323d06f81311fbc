/*
 * Routes a tap on a trend banner by its type: type 1 with a non-empty address opens that address
 * in a web view, and type 2 with a positive circleId opens the trend detail screen.
 */
package com.brisavex.user.adapter

import android.view.View
import app.ui.BaseActivity
import com.brisavex.base.activity.WebViewActivity
import com.brisavex.user.model.entity.TrendBanner
import com.brisavex.user.trend.TrendDetailActivity
import com.brisavex.util.StringUtils

internal class BannerClickListener(private val activity: BaseActivity?,
                                   private val banner: TrendBanner) : View.OnClickListener{
    override fun onClick(view: View?) {
        // A null activity, or any other combination of type and fields, makes the tap do nothing.
        if (activity == null){
            return
        }
        if (banner.type == 1 && StringUtils.isNotEmpty(banner.address)){
            WebViewActivity.open(activity, banner.address)
        }else if(banner.type == 2 && banner.circleId > 0){
            TrendDetailActivity.launcher.start(activity, banner.circleId)
        }
    }
}
