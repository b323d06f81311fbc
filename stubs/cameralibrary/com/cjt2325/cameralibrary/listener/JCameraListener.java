/* Stand-in for the CameraView (JCameraView) library (not served here): handed what the camera view took: a photo, or a recorded video with its first frame and length. */
package com.cjt2325.cameralibrary.listener;

import android.graphics.Bitmap;

public interface JCameraListener {
    void captureSuccess(Bitmap bitmap);

    /** url is the video file's path; duration in milliseconds. */
    void recordSuccess(String url, Bitmap firstFrame, long duration);
}
