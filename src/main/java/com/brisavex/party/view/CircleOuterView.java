/*
 * Clips a ShapeOfView to the area outside a circle, so the content shows only around a round hole.
 * Both constructors install the same clip path creator, which the library calls with the view's
 * size.
 */
package com.brisavex.party.view;

import android.content.Context;
import android.graphics.Path;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.AttributeSet;

import com.github.florent37.shapeofview.ShapeOfView;
import com.github.florent37.shapeofview.manager.ClipPathManager;

public class CircleOuterView extends ShapeOfView {

    public CircleOuterView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initClipPath();
    }

    public CircleOuterView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initClipPath();
    }

    private void initClipPath() {
        super.setClipPathCreator(new ClipPathManager.ClipPathCreator() {
            @Override
            public Path createClipPath(int width, int height) {
                Path path = new Path();
                // The center and radius both come from width, and height is ignored. For a width
                // of 200, the circle sits at (100, 100) with radius 100.
                path.addCircle(width / 2, width / 2, width / 2, Path.Direction.CCW);
                // Inverse winding makes the path fill everything except the circle, which turns
                // the clip into the outer region.
                path.setFillType(Path.FillType.INVERSE_WINDING);
                path.close();
                return path;
            }

            @Override
            public boolean requiresBitmap() {
                return false;
            }
        });
    }
}
