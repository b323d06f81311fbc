/* Stand-in for the PhotoView library (not served here): told of a fling on a PhotoView that is not zoomed in; true consumes it. */
package com.chrisbanes.photoview;

import android.view.MotionEvent;

public interface OnSingleFlingListener {
    boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);
}
