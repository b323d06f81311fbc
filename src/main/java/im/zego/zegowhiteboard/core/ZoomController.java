/*
 * Routes touch events to one of two scale detectors and turns their begin, scale and end callbacks
 * into calls on a TransformState, passing the focus point and scale factor. The constructor picks
 * the detector once: CustomScaleDetector on devices whose brand is exactly "samsung" running API
 * 29, and the platform ScaleGestureDetector elsewhere. Both paths map begin to scaleAtWithSize,
 * each step to scaleAt and end to endScale. The boolean results are passed back to the detector.
 */
package im.zego.zegowhiteboard.core;

import android.content.Context;
import android.os.Build;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

public class ZoomController {
    private CustomScaleDetector customDetector;
    private ScaleGestureDetector scaleDetector;

    private boolean useCustomDetector = false;

    public ZoomController(Context context, final TransformState transformState) {
        // Only one detector is created; useCustomDetector records which one, and onTouchEvent
        // relies on it to avoid the null one.
        if(Build.BRAND.equals("samsung") && Build.VERSION.SDK_INT == Build.VERSION_CODES.Q){
            useCustomDetector = true;
            customDetector = new CustomScaleDetector(
                    context,
                    new CustomScaleDetector.ScaleListener() {

                @Override
                public void onScaleEnd(CustomScaleDetector detector) {
                    transformState.endScale();
                }

                @Override
                public boolean onScale(CustomScaleDetector detector) {
                    // The returned boolean tells CustomScaleDetector whether to move its baseline,
                    // so the next factor is either incremental or cumulative.
                    return transformState.scaleAt(
                            detector.getFocusX(),
                            detector.getFocusY(),
                            detector.getScaleFactor()
                    );
                }

                @Override
                public boolean onScaleBegin(CustomScaleDetector detector) {
                    // Returning false keeps the detector from entering a scale, so neither onScale
                    // nor onScaleEnd follows.
                    return transformState.scaleAtWithSize(
                            detector.getFocusX(),
                            detector.getFocusY(),
                            detector.getScaleFactor()
                    );
                }
            });
        }
        else {
            scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.OnScaleGestureListener() {
                @Override
                public boolean onScale(ScaleGestureDetector detector) {
                    // For the platform detector, returning false likewise lets movement accumulate
                    // until a call returns true.
                    return transformState.scaleAt(
                            detector.getFocusX(),
                            detector.getFocusY(),
                            detector.getScaleFactor()
                    );
                }

                @Override
                public boolean onScaleBegin(ScaleGestureDetector detector) {
                    return transformState.scaleAtWithSize(
                            detector.getFocusX(),
                            detector.getFocusY(),
                            detector.getScaleFactor()
                    );
                }

                @Override
                public void onScaleEnd(ScaleGestureDetector detector) {
                    transformState.endScale();
                }
            });
        }
    }

    public boolean onTouchEvent(MotionEvent event){
        if(useCustomDetector) return customDetector.onTouchEvent(event);
        else return scaleDetector.onTouchEvent(event);
    }

}
