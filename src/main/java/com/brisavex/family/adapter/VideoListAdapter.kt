/*
 * Fills each grid cell from a VideoInfo. An item whose filePath is null is drawn as the camera
 * entry, with no duration. Every other item shows its duration text and a picture loaded through
 * the hosting activity's request manager.
 */
package com.brisavex.family.adapter

import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.BaseActivity
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.family.R
import com.brisavex.family.model.entity.VideoInfo
import recycler.BaseRecyclerAdapter

/**
 * The grid of ChooseVideoActivity: the first entry (no file) is the camera, the others are local
 * videos with their thumbnail and length.
 */
class VideoListAdapter(recyclerView: RecyclerView, data: List<VideoInfo>) :
    BaseRecyclerAdapter<VideoInfo, BaseViewHolder>(recyclerView, R.layout.family_item_choose_video, data) {

    override fun convert(helper: BaseViewHolder, item: VideoInfo, position: Int, isScrolling: Boolean) {
        // A null path marks the camera cell; returning early skips the duration and the picture
        // load.
        if (item.filePath == null) {
            helper.setImageResource(R.id.ivPhoto, android.R.drawable.ic_menu_camera)
            helper.setVisible(R.id.tvDuration, false)
            return
        }
        // Cells are reused, so the duration is shown again here in case this cell last held the
        // camera entry.
        helper.setVisible(R.id.tvDuration, true)
        helper.setText(R.id.tvDuration, item.durationText)
        (helper.context as? BaseActivity)?.getRequestManager()
            ?.load(Uri.parse("file://" + (item.thumbnail ?: item.filePath)))
            ?.into(helper.getView(R.id.ivPhoto))
    }
}
