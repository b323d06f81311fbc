/* Stand-in for the ShapeOfView library (not served here): turns the creator a view was given into the clip path for its size. */
package com.github.florent37.shapeofview.manager;

import android.graphics.Path;

public class ClipPathManager {
    public interface ClipPathCreator {
        Path createClipPath(int width, int height);

        /** Whether the shape needs drawing through a bitmap mask rather than a clip path. */
        boolean requiresBitmap();
    }

    private ClipPathCreator creator;
    private Path path;

    public void setClipPathCreator(ClipPathCreator creator) {
        this.creator = creator;
        path = null;
    }

    /** The path for this size (null without a creator); rebuilt whenever the size or the creator changes. */
    public Path setupClipLayout(int width, int height) {
        path = creator == null || width <= 0 || height <= 0 ? null : creator.createClipPath(width, height);
        return path;
    }

    public Path getClipPath() {
        return path;
    }
}
