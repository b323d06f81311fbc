package com.brisavex.base.view.recyclerview.decoration

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brisavex.library.ResourceHelper

/**
 * Gap between the items of a horizontal list: half of it on each side of every item, so
 * neighbours stand one gap apart.
 */
class HorizontalItemDecoration(context: Context?, private val space: Int = ResourceHelper.dp2px(10f)) :
    RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.left = space / 2
        outRect.right = space / 2
    }
}
