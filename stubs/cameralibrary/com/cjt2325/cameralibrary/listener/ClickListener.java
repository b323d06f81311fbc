/* Stand-in for the CameraView (JCameraView) library (not served here): told of a tap on one of the camera view's side buttons. */
package com.cjt2325.cameralibrary.listener;

public interface ClickListener {
    void onClick();
}
