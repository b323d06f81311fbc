/*
 * Computes each item's offsets from its span index and row so that all columns keep equal widths.
 * The spacing across the scroll direction is split between each item's two sides, and the spacing
 * along it goes on top of every row but the first. Grid and staggered managers supply the span
 * count, orientation and column; a linear manager gives a single column.
 */
package app.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * Spacing between the items of a list or grid: [horizontalSpacing] between columns,
 * [verticalSpacing] between rows. With [includeEdge] the left and right edges get the spacing
 * too; with [includeVerticalEdge] the top and bottom edges do.
 */
open class SpacingItemDecoration @JvmOverloads constructor(
    private val horizontalSpacing: Int,
    private val verticalSpacing: Int,
    private val includeEdge: Boolean = false,
    private val includeVerticalEdge: Boolean = includeEdge
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val itemCount = state.itemCount
        val manager = parent.layoutManager
        var spanCount = 1
        var vertical = true
        var column = 0
        when (manager) {
            is GridLayoutManager -> {
                spanCount = manager.spanCount
                vertical = manager.orientation == RecyclerView.VERTICAL
                column = manager.spanSizeLookup.getSpanIndex(position, spanCount)
            }
            is StaggeredGridLayoutManager -> {
                spanCount = manager.spanCount
                vertical = manager.orientation == RecyclerView.VERTICAL
                column = (view.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.spanIndex ?: 0
            }
            is LinearLayoutManager -> vertical = manager.orientation == RecyclerView.VERTICAL
        }
        // Along the scroll direction items are rows; across it they are columns.
        val across = if (vertical) horizontalSpacing else verticalSpacing
        val along = if (vertical) verticalSpacing else horizontalSpacing
        val acrossEdge = if (vertical) includeEdge else includeVerticalEdge
        val alongEdge = if (vertical) includeVerticalEdge else includeEdge
        val row = position / spanCount
        // With no items, (itemCount - 1) is -1 and is raised to 0, so lastRow is 0.
        val lastRow = (itemCount - 1).coerceAtLeast(0) / spanCount

        val start: Int
        val end: Int
        if (acrossEdge) {
            // Example with edges, across 30 and 3 columns: the columns get 30/10, 20/20 and 10/30,
            // so every gap and both edges are 30.
            start = across - column * across / spanCount
            end = (column + 1) * across / spanCount
        } else {
            // Without edges, the same case gives 0/20, 10/10 and 20/0: the inner gaps are 30 and
            // the outer edges 0.
            start = column * across / spanCount
            end = across - (column + 1) * across / spanCount
        }
        val top = if (row == 0) (if (alongEdge) along else 0) else along
        val bottom = if (row == lastRow && alongEdge) along else 0

        if (vertical) {
            outRect.set(start, top, end, bottom)
        } else {
            // For horizontal lists the row offsets become left and right, and the column offsets
            // top and bottom.
            outRect.set(top, start, bottom, end)
        }
    }
}
