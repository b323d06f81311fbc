/*
 * Finished strokes are kept in strokes and drawn in order by onDraw, with the stroke in progress
 * drawn last. A touch-down starts a path with a paint built from the mode and sizes at that
 * moment, moves extend the path, and lifting or cancelling files it into strokes and empties
 * undone. undo moves the newest stroke to undone and redo moves the newest undone stroke back, so
 * both lists work as stacks, and clear empties both. Eraser strokes are ordinary entries painted
 * with CLEAR, so undoing one brings back what it wiped.
 */
package com.brisavex.loveparty.ui.palette;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A drawing board: each touch stroke becomes a path drawn with the pen's colour and width, or an
 * eraser stroke that clears what lies under it. Strokes can be undone and redone one by one, the
 * board cleared, and the drawing taken as a bitmap on a white ground.
 */
public class PaletteView extends View {

    public enum Mode {
        DRAW, ERASER
    }

    private static class Stroke {
        final Path path;
        /**
         * Each stroke keeps its own paint, so changing the pen colour or size later does not
         * restyle strokes already drawn.
         */
        final Paint paint;

        Stroke(Path path, Paint paint) {
            this.path = path;
            this.paint = paint;
        }
    }

    private final List<Stroke> strokes = new ArrayList<>();
    private final List<Stroke> undone = new ArrayList<>();
    /**
     * Mode, colour and sizes are read only when a stroke starts. Changing them in the middle of a
     * stroke affects the next one.
     */
    private Mode mode = Mode.DRAW;
    private int penColor = Color.BLACK;
    private float penSize = 8f;
    private float eraserSize = 40f;
    private Path currentPath;
    private Paint currentPaint;
    private float lastX;
    private float lastY;

    public PaletteView(Context context) {
        this(context, null);
    }

    public PaletteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The eraser's clear mode needs a layer of its own.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public Mode getMode() {
        return mode;
    }

    public void setPenColor(int color) {
        penColor = color;
    }

    public void setPenRawSize(float size) {
        penSize = size;
    }

    public void setEraserSize(float size) {
        eraserSize = size;
    }

    public boolean canUndo() {
        return !strokes.isEmpty();
    }

    public boolean canRedo() {
        return !undone.isEmpty();
    }

    public void undo() {
        if (!strokes.isEmpty()) {
            // A redo re-adds the stroke at the end of the list, so it is drawn on top again, just
            // as it was before.
            undone.add(strokes.remove(strokes.size() - 1));
            invalidate();
        }
    }

    public void redo() {
        if (!undone.isEmpty()) {
            strokes.add(undone.remove(undone.size() - 1));
            invalidate();
        }
    }

    public void clear() {
        strokes.clear();
        undone.clear();
        invalidate();
    }

    public boolean isEmpty() {
        return strokes.isEmpty();
    }

    /** The drawing as it is shown, on a white ground. */
    public Bitmap buildBitmap() {
        // createBitmap rejects a width or height of 0, which is what the view reports before
        // layout. Clamping to 1 yields a 1x1 bitmap instead.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // draw() runs onDraw onto the bitmap. Erased areas come out transparent at this point.
        draw(canvas);
        // DST_OVER paints white only behind what is already there, so transparent and erased areas
        // turn white while the lines stay on top.
        canvas.drawColor(Color.WHITE, PorterDuff.Mode.DST_OVER);
        return bitmap;
    }

    private Paint newPaint() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        if (mode == Mode.ERASER) {
            paint.setStrokeWidth(eraserSize);
            // CLEAR sets covered pixels to transparent, so eraser paint needs no colour.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        } else {
            paint.setStrokeWidth(penSize);
            paint.setColor(penColor);
        }
        return paint;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Stroke stroke : strokes) {
            canvas.drawPath(stroke.path, stroke.paint);
        }
        if (currentPath != null) {
            canvas.drawPath(currentPath, currentPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                currentPath = new Path();
                currentPath.moveTo(x, y);
                currentPaint = newPaint();
                // The down point becomes the first control point for the midpoint smoothing below.
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                if (currentPath != null) {
                    // A quadratic segment through the midpoint keeps the line smooth.
                    currentPath.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                    lastX = x;
                    lastY = y;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (currentPath != null) {
                    // This closes the half-step gap left by the midpoint smoothing, so the stroke
                    // ends exactly where the finger lifted.
                    currentPath.lineTo(x, y);
                    strokes.add(new Stroke(currentPath, currentPaint));
                    // A new stroke ends what could be redone.
                    undone.clear();
                    currentPath = null;
                    currentPaint = null;
                    // The finished stroke is reported as a click, so click listeners and
                    // accessibility see the gesture this view consumed.
                    performClick();
                }
                break;
            default:
                // Any other action, such as an extra finger, is not handled and skips the redraw.
                return false;
        }
        invalidate();
        // Consuming the down event is what lets the view receive the moves and the lift that
        // follow.
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
