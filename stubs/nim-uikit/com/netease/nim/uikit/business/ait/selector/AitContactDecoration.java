/* Stand-in for the chat SDK's UI kit (not served here): the divider of the @-member picker list, a
   thin line under each row except the rows whose positions are given (the header). */
package com.netease.nim.uikit.business.ait.selector;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Reserves a strip below each row (right of it when horizontal) in getItemOffsets and paints it
 * light grey in onDraw, skipping the adapter positions in the ignore list.
 */
public class AitContactDecoration extends RecyclerView.ItemDecoration {
    private final int orientation;
    private final List<Integer> ignoreDecorations;
    private final int size;
    private final Paint paint = new Paint();

    public AitContactDecoration(Context context, int orientation, List<Integer> ignoreDecorations) {
        this.orientation = orientation;
        this.ignoreDecorations = ignoreDecorations != null ? ignoreDecorations : new ArrayList<Integer>();
        // Half the density, rounded, at least 1 px: density 3 gives round(1.5) = 2, density 1
        // gives 1.
        this.size = Math.max(1, Math.round(context.getResources().getDisplayMetrics().density / 2));
        paint.setColor(0xFFE5E5E5);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (ignoreDecorations.contains(position)) {
            outRect.set(0, 0, 0, 0);
        } else if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, size);
        } else {
            outRect.set(0, 0, size, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (ignoreDecorations.contains(parent.getChildAdapterPosition(child))) continue;
            if (orientation == LinearLayoutManager.VERTICAL) {
                c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + size, paint);
            } else {
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + size, child.getBottom(), paint);
            }
        }
    }
}
