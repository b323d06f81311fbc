/*
 * Draws a rule-of-thirds style overlay: vertical lines split the left and right halves separately,
 * and horizontal lines split the full height evenly. Count, colour and stroke width come from XML
 * attributes and are set on one anti-aliased stroke paint. The view is drawn on a software layer.
 */
package com.brisavex.nim.pintu.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.brisavex.nim.R;

/**
 * 网格线view
 *
 */
public class GridLineView extends View {
    private int lineNum;  //线条数
    private int rowNum;  //行数

    private int gridColor; //网格颜色
    private float gridWidth;  //网格宽度

    private Paint linePaint;

    public GridLineView(Context context,
            AttributeSet attrs) {
        super(context, attrs);
        // Goes through the same attribute reading as the three-argument constructor, with a
        // default style of 0.
        initDefaults(context, attrs);
    }

    public GridLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr);
    }

    private void initDefaults(Context context, AttributeSet attrs) {
        initAttributes(context, attrs, 0);
    }

    private void initAttributes(Context context, AttributeSet attrs,
            int defStyleAttr) {
        // Without attributes, colour and width stay 0 and both line counts stay 0, so nothing is
        // drawn.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs,
                    R.styleable.nim_gridlineview, defStyleAttr, 0);
            if (a != null) {

                gridColor = a.getColor(R.styleable.nim_gridlineview_gcolor,
                        Color.WHITE);
                gridWidth = a.getDimension(
                        R.styleable.nim_gridlineview_gridWidth, 3.0f);
                lineNum = a.getInteger(R.styleable.nim_gridlineview_lineNum, 1);
                rowNum = a.getInteger(R.styleable.nim_gridlineview_rowNum, 2);

                //释放资源
                a.recycle();
            }
        }

        // 线条颜色
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(gridColor);
        setLayerType(LAYER_TYPE_SOFTWARE, linePaint);
        linePaint.setStrokeWidth(gridWidth);
    }

    //画竖线
    private void drawVerticalLines(Canvas canvas) {
        int halfWidth = getWidth() / 2;
        for (int i = 1; i <= lineNum; i++) {
            // Line i sits at i/(lineNum+1) of the left half; with width 400 and lineNum 1, the
            // lines fall at 100, the centre 200, and the mirrored 300.
            int vWidth = (int) (1.0f * i / (lineNum + 1) * halfWidth);
            canvas.drawLine(vWidth, 0, vWidth,
                    getHeight(), linePaint);
            // The centre line is drawn again on every pass and is not drawn at all when lineNum is
            // 0.
            canvas.drawLine(halfWidth, 0,
                    halfWidth,
                    getHeight(), linePaint);
            vWidth = (int) (1.0f * i / (lineNum + 1) * halfWidth + halfWidth);
            canvas.drawLine(vWidth, 0, vWidth,
                    getHeight(), linePaint);
        }
    }

    //画横线
    private void drawHorizontalLines(Canvas canvas) {
        for (int i = 1; i <= rowNum; i++) {
            // With height 300 and rowNum 2, rows fall at 100 and 200.
            int pcw = (int) (1.0f * i / (rowNum + 1) * getHeight());
            canvas.drawLine(0, pcw, getWidth(),
                    pcw, linePaint);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawVerticalLines(canvas);
        drawHorizontalLines(canvas);
    }

}
