/*
 * Binds GifInfo items by loading the local file into ivPhoto through the hosting activity's
 * request manager and showing the duration view. This happens only when StringUtil.allNotBlank
 * accepts both thumbnail and filePath; otherwise the row is left as inflated.
 */
package com.brisavex.trend.adapter

import android.net.Uri
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.brisavex.base.model.entity.GifInfo
import com.brisavex.base.util.StringUtil
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.trend.R
import recycler.BaseRecyclerAdapter
import app.ui.BaseActivity

class VideoChooseAdapter(recyclerView: RecyclerView, data: MutableList<GifInfo>) :
        BaseRecyclerAdapter<GifInfo, BaseViewHolder>(recyclerView, R.layout.trend_item_choose_video, data) {
    override fun convert(helper: BaseViewHolder,
                         item: GifInfo,
                         position: Int,
                         isScrolling: Boolean
    ) {
        if (StringUtil.allNotBlank(item.thumbnail, item.filePath)) {
            helper.setVisible(R.id.tvDuration,true)
            // The cast requires the holder's context to be a BaseActivity.
            val activity = helper.context as BaseActivity
            activity.getRequestManager()?.load(Uri.parse("file://" + item.filePath))?.into(helper.getView(R.id.ivPhoto))
            helper.getView<ImageView>(R.id.ivPhoto).scaleType=ImageView.ScaleType.CENTER_CROP
        }
    }
}
