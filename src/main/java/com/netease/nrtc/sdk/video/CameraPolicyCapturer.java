/*
 * A camera capturer that puts off choosing between the Camera1 and Camera2 APIs until capture
 * starts, then forwards every call to a CameraXCapture built at that point. initialize only stores
 * the context, texture helper and observer, and startCapture creates the delegate and initializes
 * it with those stored values. Event and switch handlers go into two wrapper objects that are
 * handed to the delegate, so they can be set before or after the delegate exists. Before the first
 * startCapture and after dispose, queries return fixed defaults and commands do nothing.
 */
package com.netease.nrtc.sdk.video;

import android.content.Context;

import com.netease.nrtc.video.camera.CameraCapturerBase;
import com.netease.nrtc.video.gl.SurfaceTextureHelper;
import com.netease.nrtc.video.policy.CameraPolicy;

public class CameraPolicyCapturer extends CameraCapturerBase {
    private Context applicationContext;
    private final String TAG = "CameraPolicyCapturer";
    private CameraXCapture cameraXCapture;
    private SurfaceTextureHelper surfaceTextureHelper;
    private IVideoCapturer.VideoCapturerObserver capturerObserver;
    /**
     * The two wrappers are created once and kept for the object's lifetime, and the same instances
     * are registered on each delegate, so handlers set earlier still reach a delegate built later.
     */
    private final WrappedCameraEventsHandler mWrappedCameraEventsHandler = new WrappedCameraEventsHandler();
    private final WrappedCameraSwitchHandler mWrappedSwitchHandler = new WrappedCameraSwitchHandler();

    public CameraPolicyCapturer(boolean defaultFrontCamera) {
        super(defaultFrontCamera, false);
    }

    /**
     * Setup needs both a delegate and the values stored by initialize, so it is called from both
     * initialize and startCapture, and only the call made once a delegate exists does any work; if
     * startCapture runs first, the null fields are passed on as they are.
     */
    private void initCameraX() {
        if (cameraXCapture == null) {
            return;
        }
        cameraXCapture.registerEventsHandler(mWrappedCameraEventsHandler, mWrappedSwitchHandler);
        cameraXCapture.initialize(applicationContext, surfaceTextureHelper, capturerObserver);
    }

    @Override
    public void changeCaptureFormat(int width, int height, int framerate) {
        if (cameraXCapture == null) {
            return;
        }
        cameraXCapture.changeCaptureFormat(width, height, framerate);
    }

    @Override
    public void dispose() {
        if (cameraXCapture == null) {
            return;
        }
        cameraXCapture.dispose();
        // Clearing the reference makes later calls fall back to the defaults and lets the next
        // startCapture build a fresh delegate, whose API choice may differ.
        cameraXCapture = null;
    }

    @Override
    public Object getCurrentConfig() {
        if (cameraXCapture == null) {
            return null;
        }
        return cameraXCapture.getCurrentConfig();
    }

    @Override
    public int getCurrentZoom() {
        if (cameraXCapture == null) {
            return 0;
        }
        return cameraXCapture.getCurrentZoom();
    }

    @Override
    public int getMaxZoom() {
        if (cameraXCapture == null) {
            return 0;
        }
        return cameraXCapture.getMaxZoom();
    }

    @Override
    public String getName() {
        if (cameraXCapture == null) {
            // No API has been chosen yet, so a neutral name is reported.
            return "AUTO";
        }
        return cameraXCapture.getName();
    }

    @Override
    public IVideoCapturer.Type getType() {
        if (cameraXCapture == null) {
            // Until a delegate exists, the type reads as CAMERA1 even if Camera2 is chosen later.
            return IVideoCapturer.Type.CAMERA1;
        }
        return cameraXCapture.getType();
    }

    @Override
    public boolean hasMultipleCameras() {
        if (cameraXCapture == null) {
            return false;
        }
        return cameraXCapture.hasMultipleCameras();
    }

    @Override
    public void initialize(Context applicationContext, SurfaceTextureHelper surfaceTextureHelper, IVideoCapturer.VideoCapturerObserver capturerObserver) {
        this.applicationContext = applicationContext;
        this.surfaceTextureHelper = surfaceTextureHelper;
        this.capturerObserver = capturerObserver;
        initCameraX();
    }

    @Override
    public final void registerEventsHandler(CameraEventsHandler handler, CameraSwitchHandler handler2) {
        mWrappedCameraEventsHandler.setCore(handler);
        mWrappedSwitchHandler.setCore(handler2);
    }

    @Override
    public int setFlash(boolean on) {
        if (cameraXCapture == null) {
            return 0;
        }
        return cameraXCapture.setFlash(on);
    }

    @Override
    public void setFocusAreas(float x, float y) {
        if (cameraXCapture == null) {
            return;
        }
        cameraXCapture.setFocusAreas(x, y);
    }

    @Override
    public void setMeteringAreas(float x, float y) {
        if (cameraXCapture == null) {
            return;
        }
        cameraXCapture.setMeteringAreas(x, y);
    }

    @Override
    public void setZoom(int scale) {
        if (cameraXCapture == null) {
            return;
        }
        cameraXCapture.setZoom(scale);
    }

    @Override
    public void startCapture(int width, int height, int framerate) {
        // The API is chosen only on the first start after construction or dispose; later starts
        // with another format reuse the existing delegate even if the policy would now choose
        // differently.
        if (cameraXCapture == null) {
            // The capture format decides whether the Camera2 API is used
            boolean camera2 = CameraPolicy.useCamera2(width, height, framerate);
            // The policy result sets both the reported type and the boolean flag, so a true result
            // gives CAMERA2 with true and a false result gives CAMERA1 with false.
            cameraXCapture = new CameraXCapture(mDefaultFrontCamera, camera2 ? IVideoCapturer.Type.CAMERA2 : IVideoCapturer.Type.CAMERA1, camera2);
            initCameraX();
        }
        cameraXCapture.startCapture(width, height, framerate);
    }

    @Override
    public void stopCapture() throws InterruptedException {
        if (cameraXCapture == null) {
            return;
        }
        cameraXCapture.stopCapture();
    }

    @Override
    public int switchCamera() {
        if (cameraXCapture == null) {
            return 0;
        }
        return cameraXCapture.switchCamera();
    }

    /**
     * Forwards each camera event to the current target and drops it when no target is set, so the
     * delegate can always be given a non-null handler.
     */
    private static class WrappedCameraEventsHandler implements CameraEventsHandler {
        private CameraEventsHandler core;

        @Override
        public void onCameraClosed() {
            if (core == null) {
                return;
            }
            core.onCameraClosed();
        }

        @Override
        public void onCameraError(String error) {
            if (core == null) {
                return;
            }
            core.onCameraError(error);
        }

        @Override
        public void onCameraFreezed(String error) {
            if (core == null) {
                return;
            }
            core.onCameraFreezed(error);
        }

        @Override // com.netease.nrtc.video.camera.CameraCapturerBase.CameraEventsHandler
        public void onCameraOpening(String info) {
            if (core == null) {
                return;
            }
            core.onCameraOpening(info);
        }

        @Override
        public void onFirstFrameAvailable() {
            if (core == null) {
                return;
            }
            core.onFirstFrameAvailable();
        }

        /**
         * Takes effect from the next callback onward; earlier events are not replayed.
         */
        public void setCore(CameraEventsHandler core) {
            this.core = core;
        }
    }

    /**
     * Same forwarding as the events wrapper, but for switch results; without a target, the outcome
     * of switchCamera is silently dropped.
     */
    private static class WrappedCameraSwitchHandler implements CameraSwitchHandler {
        private CameraSwitchHandler core;

        @Override
        public void onCameraSwitchDone(boolean isFrontCamera) {
            if (core == null) {
                return;
            }
            core.onCameraSwitchDone(isFrontCamera);
        }

        @Override
        public void onCameraSwitchError(String error) {
            if (core == null) {
                return;
            }
            core.onCameraSwitchError(error);
        }

        public void setCore(CameraSwitchHandler core) {
            this.core = core;
        }
    }
}
