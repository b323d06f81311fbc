/*
 * Draws a rounded-rectangle bubble with a triangular pointer behind the text of a centred
 * AppCompatTextView. onMeasure keeps the measured width and adds room for a pointer above and
 * below the text. onDraw then paints an optional stroke layer and a fill layer before super.onDraw
 * draws the text on top. Colours, stroke width, corner, pointer size and direction come from XML
 * attributes in initAttributes, and setters change corner, fill colour and pointer geometry, each
 * calling invalidate.
 */
package com.brisavex.base.view.text;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.brisavex.base.R;

/**
 * Bubble TextView
 */

public class BubbleView extends AppCompatTextView {
    /**
     * A value of -1 or less makes drawBubbleRect use the derived cornerRadius; zero or more is
     * used as the fixed corner radius.
     */
    private int corner = -1;
    /**
     * drawBubble recomputes this on every draw: half of innerHeight for the fill, plus the stroke
     * width for the stroke layer.
     */
    private int cornerRadius;
    private Paint textPaint;
    private Paint bubblePaint;
    private int bubbleColor;
    private int bubbleStrokeColor;
    private int bubbleStrokeWidth;
    private int innerHeight;//减去气泡边宽之后的实际高度

    private int width;
    private int height;
    /**
     * This is both the pointer's height and half its base width; onMeasure adds it twice, above
     * and below, whatever the direction.
     */
    private int triangleHeight = 30;
    /**
     * A positive value is the pointer tip's x position and takes priority over
     * triangleRightOffset; zero or negative values are ignored.
     */
    private int triangleLeftOffset = -1;
    private int triangleRightOffset = -1;
    /**
     * Any other value, including the XML default 0, draws no pointer.
     */
    private int triangleDirection;// top:1,bottom:2

    public BubbleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BubbleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private int getFontHeight() {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        return Math.round(fm.descent - fm.ascent);
    }

    private int getFontWidth() {
        return (int) textPaint.measureText(getText().toString());
    }

    /**
     * widthLoc insets every edge, so a fill drawn with a stroke width of 4 sits 4 px inside the
     * stroke layer and leaves a 4 px border visible. The top and bottom edges also leave
     * triangleHeight for the pointer.
     */
    private void drawBubbleRect(Canvas canvas, Paint paint, int widthLoc) {
        //圆角 顶上留下气泡尖的高度
        int radius = corner >= 0 ? corner : cornerRadius;
        canvas.drawRoundRect(widthLoc, triangleHeight + widthLoc, width - widthLoc, height - triangleHeight - widthLoc, radius, radius, paint);
    }

    /**
     * 三角形 左边点，尖点，右边点
     */
    private void drawTriangle(Canvas canvas, Paint paint, int widthLoc) {
        Path path = new Path();
        // The tip is centred by default. With only a right offset, for example width 200, offset
        // 20 and triangleHeight 30, the tip lands at 150 and the base spans 120 to 180, ending 20
        // px from the right edge.
        int left = width / 2;
        if (triangleLeftOffset > 0) {
            left = triangleLeftOffset;
        } else if (triangleRightOffset > 0) {
            left = width - triangleRightOffset - triangleHeight;
        }
        switch (triangleDirection) {
            case 1:
                // Upward pointer: the base lies on the rectangle's top edge and the tip sits
                // widthLoc/2 below the stroke tip. The base is narrowed by widthLoc/2 on each
                // side, so the fill stays inside the stroke.
                path.moveTo(left + (-triangleHeight) + widthLoc / 2.0f, triangleHeight + widthLoc);
                path.lineTo(left, widthLoc + widthLoc / 2.0f);
                path.lineTo(left + triangleHeight - widthLoc / 2.0f, triangleHeight + widthLoc);
                break;
            case 2:
                // Downward pointer, the mirror of case 1 against the rectangle's bottom edge.
                path.moveTo(left + (-triangleHeight) + widthLoc / 2.0f, height - triangleHeight - widthLoc);
                path.lineTo(left, height - widthLoc - widthLoc / 2.0f);
                path.lineTo(left + triangleHeight - widthLoc / 2.0f, height - triangleHeight - widthLoc);
                break;
            default:
                return;
        }
        canvas.drawPath(path, paint);
    }

    private void drawBubble(Canvas canvas) {
        // The stroke layer is drawn only when both its colour and width are non-zero. It is
        // painted first at full size, so the inset fill covers all of it but a border.
        if (bubbleStrokeColor != 0 && bubbleStrokeWidth != 0) {
            initBubblePaint();
            bubblePaint.setColor(bubbleStrokeColor);
            cornerRadius = innerHeight / 2 + bubbleStrokeWidth;
            drawBubbleRect(canvas, bubblePaint, 0);
            drawTriangle(canvas, bubblePaint, 0);
        }
        if (bubbleColor != 0) {
            // textPaint is a separate Paint built in initTextPaint, so giving it the bubble colour
            // leaves the TextView's own text colour unchanged.
            textPaint.setColor(bubbleColor);
            cornerRadius = innerHeight / 2;
            drawBubbleRect(canvas, textPaint, bubbleStrokeWidth);
            drawTriangle(canvas, textPaint, bubbleStrokeWidth);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The bubble must be painted before super.onDraw, or it would cover the text.
        drawBubble(canvas);
        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: measured 100 x 40 with triangleHeight 30 gives a height of 100, and the
        // rectangle spans y 30 to 70. innerHeight is 40 minus twice the stroke width.
        // Gravity.CENTER keeps the text inside the rectangle.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int wLoc = getMeasuredWidth();
        int hLoc = getMeasuredHeight();
        width = wLoc;
        height = hLoc + triangleHeight * 2;
        innerHeight = hLoc - bubbleStrokeWidth * 2;
        setMeasuredDimension(wLoc, height);
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
    }

    public void setBubbleColor(int color) {
        this.bubbleColor = color;
        invalidate();
    }

    public void setCorner(int corner) {
        this.corner = corner;
        invalidate();
    }

    public void setTriangleDirection(boolean top) {
        // true selects the upward pointer (1), false the downward one (2).
        this.triangleDirection = top ? 1 : 2;
        invalidate();
    }

    public void setTriangleHeight(int triangleHeight) {
        this.triangleHeight = triangleHeight;
        invalidate();
    }

    public void setTriangleLeftOffset(int offset) {
        this.triangleLeftOffset = offset;
        invalidate();
    }

    public void setTriangleRightOffset(int offset) {
        this.triangleRightOffset = offset;
        invalidate();
    }

    /**
     * A null attrs keeps the field defaults. The gravity and paint setup run either way, and
     * initTextPaint reads the text size current at that moment.
     */
    public void initAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BubbleView);
            bubbleColor = a.getColor(R.styleable.BubbleView_bubbleColor, 0);
            bubbleStrokeColor = a.getColor(R.styleable.BubbleView_bubbleStrokeColor, 0);
            bubbleStrokeWidth = a.getDimensionPixelOffset(R.styleable.BubbleView_bubbleStrokeWidth, 0);
            corner = a.getDimensionPixelOffset(R.styleable.BubbleView_bubbleCorner, -1);
            triangleHeight = a.getDimensionPixelOffset(R.styleable.BubbleView_triangleHeight, 30);
            triangleDirection = a.getInt(R.styleable.BubbleView_triangleDirection, 0);
            a.recycle();
        }
        setGravity(Gravity.CENTER);
        initTextPaint();
    }

    public void initTextPaint() {
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setDither(true);
        textPaint.setTextSize(getTextSize());
    }

    public void initBubblePaint() {
        bubblePaint = new Paint();
        bubblePaint.setAntiAlias(true);
        bubblePaint.setStyle(Paint.Style.FILL);
        bubblePaint.setDither(true);
    }
}
