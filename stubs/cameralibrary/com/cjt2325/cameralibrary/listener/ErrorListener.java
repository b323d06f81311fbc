/* Stand-in for the CameraView (JCameraView) library (not served here): told when the camera can't be opened or used, or when recording lacks the microphone. */
package com.cjt2325.cameralibrary.listener;

public interface ErrorListener {
    void onError();

    void onAudioPermissionError();
}
