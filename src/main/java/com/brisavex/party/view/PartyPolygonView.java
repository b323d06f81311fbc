/*
 * Draws a closed polygon around the view's centre, one corner per value, with the corners at
 * evenly spaced angles. Each corner's distance from the centre is its value clamped to 0..100,
 * taken as a percentage of half the smaller side. setData stores the colours and values and
 * requests a redraw. onDraw then rebuilds the one shared Path on each pass, fills it and strokes
 * it.
 */
package com.brisavex.party.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The energy polygon of PartyHexagonView: one corner a value (0..100 of the radius), the first at
 * the top and the others clockwise, filled with the secondary colour and outlined with the primary.
 */
public class PartyPolygonView extends View {

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private List<Integer> values = new ArrayList<>();

    public PartyPolygonView(Context context) {
        this(context, null);
    }

    public PartyPolygonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        fillPaint.setStyle(Paint.Style.FILL);
        strokePaint.setStyle(Paint.Style.STROKE);
        // The outline is 2dp converted to pixels, e.g. 6px at density 3.
        strokePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setData(int primaryColor, int secondaryColor, List<Integer> data) {
        strokePaint.setColor(primaryColor);
        fillPaint.setColor(secondaryColor);
        // A null list becomes empty, so nothing is drawn. The list is kept as passed, not copied.
        values = data == null ? new ArrayList<Integer>() : data;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = values.size();
        // Fewer than three corners cannot enclose an area, so nothing is drawn.
        if (count < 3) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Using half the smaller side keeps every corner inside the view.
        float radius = Math.min(cx, cy);
        path.reset();
        for (int i = 0; i < count; i++) {
            // With radius 200, a value of 150 is clamped to 100 and gives r 200, and -5 gives 0,
            // which puts that corner on the centre.
            float r = radius * Math.max(0, Math.min(100, values.get(i))) / 100f;
            // The -π/2 start puts corner 0 at the top; screen y grows downward, so larger angles
            // run clockwise, e.g. 60° apart for six values.
            double angle = -Math.PI / 2 + 2 * Math.PI * i / count;
            float x = cx + (float) (r * Math.cos(angle));
            float y = cy + (float) (r * Math.sin(angle));
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();
        // The fill goes first so the stroke lies on top of it.
        canvas.drawPath(path, fillPaint);
        canvas.drawPath(path, strokePaint);
    }
}
