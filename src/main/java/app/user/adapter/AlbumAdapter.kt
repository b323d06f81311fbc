/*
 * Binds a grid of photo URLs in which the literal item "+" draws an add button instead of a photo.
 * A click listener is registered on the image of every item, so the click handler has to tell the
 * "+" item apart itself.
 */
package app.user.adapter

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import recycler.BaseRecyclerAdapter
import com.brisavex.base.library.AppHelper
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.user.R

/**
 * 相册显示，"+" 项为添加按钮
 */

class AlbumAdapter(recyclerView: RecyclerView, mDatas: List<String>?) :
    BaseRecyclerAdapter<String, BaseViewHolder>(
        recyclerView, R.layout.usr_item_album, mDatas
    ) {
    override fun convert(helper: BaseViewHolder, item: String, position: Int, isScrolling: Boolean) {
        val photoView = helper.getView<ImageView>(R.id.ivPhoto)
        if (item == "+") {
            photoView.setImageResource(R.mipmap.ic_add_album)
            // Scale type is set in both branches because recycled views may keep the other
            // branch's setting.
            photoView.scaleType = ImageView.ScaleType.FIT_XY
        } else {
            AppHelper.loadImageWithPlaceholder(
                item,
                photoView,
                size = AppHelper.getScreenWidth() / 3,
                placeholderResId = R.mipmap.ic_default_avatar_empty
            )
            photoView.scaleType = ImageView.ScaleType.CENTER_CROP
        }
        helper.addOnClickListener(R.id.ivPhoto)
    }
}
