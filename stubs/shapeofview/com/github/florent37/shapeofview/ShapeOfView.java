/* Stand-in for the ShapeOfView library (not served here): a FrameLayout whose content is clipped to the path its ClipPathCreator makes for its size. */
package com.github.florent37.shapeofview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.github.florent37.shapeofview.manager.ClipPathManager;

public class ShapeOfView extends FrameLayout {
    private final ClipPathManager clipManager = new ClipPathManager();

    public ShapeOfView(Context context) {
        this(context, null);
    }

    public ShapeOfView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShapeOfView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
    }

    public void setClipPathCreator(ClipPathManager.ClipPathCreator creator) {
        clipManager.setClipPathCreator(creator);
        clipManager.setupClipLayout(getWidth(), getHeight());
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        clipManager.setupClipLayout(w, h);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        Path path = clipManager.getClipPath();
        if (path == null) {
            super.dispatchDraw(canvas);
            return;
        }
        int save = canvas.save();
        canvas.clipPath(path);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(save);
    }
}
