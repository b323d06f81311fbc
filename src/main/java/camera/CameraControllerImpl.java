/*
 * Drives an android.hardware.Camera onto a TextureView's surface. The surface listener records the
 * texture and starts the camera when the surface appears, recomputes the transform and the
 * parameters when it resizes, and stops the camera when it is destroyed. Facing, aspect ratio,
 * autofocus, flash and display orientation are kept in fields while the camera is closed, and
 * adjustCameraParameters pushes them into freshly read parameters each time it opens. With
 * continuous focus on, a focus pass runs before each picture, and a capturing flag allows one
 * capture at a time. Opens, closes, non-null pictures and transforms are reported to the callback.
 */
package camera;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.util.Log;
import android.view.TextureView;

import androidx.collection.SparseArrayCompat;

import com.brisavex.nim.pintu.entity.AspectRatio;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.SortedSet;
import java.util.concurrent.atomic.AtomicBoolean;

import app.pintu.core.RatioConstants;
import app.pintu.core.RatioSizeMap;
import app.pintu.core.Size2;
import app.pintu.core.TextureInfo;

/**
 * Drives the device camera (android.hardware.Camera) on the texture of the camera view: the
 * camera opens when the texture becomes available and closes when it goes away or on release.
 */
@SuppressWarnings("deprecation")
public class CameraControllerImpl implements CameraController {

    private static final String TAG = "CameraController";

    private static final int INVALID_CAMERA_ID = -1;

    /**
     * Maps the interface's flash ints (0 off through 4 red-eye) to Camera.Parameters mode strings.
     * applyFlash looks up both the requested and the current value here.
     */
    private static final SparseArrayCompat<String> FLASH_MODES = new SparseArrayCompat<>();

    static {
        FLASH_MODES.put(0, Camera.Parameters.FLASH_MODE_OFF);
        FLASH_MODES.put(1, Camera.Parameters.FLASH_MODE_ON);
        FLASH_MODES.put(2, Camera.Parameters.FLASH_MODE_TORCH);
        FLASH_MODES.put(3, Camera.Parameters.FLASH_MODE_AUTO);
        FLASH_MODES.put(4, Camera.Parameters.FLASH_MODE_RED_EYE);
    }

    private final CallbackListener callback;

    private final TextureInfo texture = new TextureInfo();

    private final RatioSizeMap previewSizes = new RatioSizeMap();

    private final RatioSizeMap pictureSizes = new RatioSizeMap();

    private final Camera.CameraInfo cameraInfo = new Camera.CameraInfo();

    /**
     * Atomic so the check-and-set in takePictureInternal happens as one step. It is cleared when
     * the picture arrives, when takePicture throws, or in stop.
     */
    private final AtomicBoolean capturing = new AtomicBoolean(false);

    private Camera camera;

    private Camera.Parameters cameraParameters;

    /**
     * Index into Camera.getNumberOfCameras, set by chooseCamera. It is -1 when no camera has the
     * wanted facing, and start then leaves the camera closed.
     */
    private int cameraId = INVALID_CAMERA_ID;

    /**
     * True from a successful startPreview until stop. adjustCameraParameters reads it to stop and
     * restart the preview around a parameter change.
     */
    private boolean showingPreview;

    private AspectRatio aspectRatio;

    private boolean autoFocus;

    private int facing;

    private int flash;

    private int displayOrientation;

    private final TextureView.SurfaceTextureListener surfaceTextureListener = new TextureView.SurfaceTextureListener() {
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            texture.set(surface, width, height);
            configureTransform();
            // start returns at once when a camera is already open, so a repeated available
            // callback does not open it twice.
            start();
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            texture.set(surface, width, height);
            configureTransform();
            if (isCameraOpened()) {
                // The preview size depends on the texture size through chooseOptimalSize, so the
                // sizes are chosen again.
                adjustCameraParameters();
            }
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            // The camera is released before the texture is cleared. Returning true tells
            // TextureView it may release the SurfaceTexture itself.
            stop();
            texture.set(null, 0, 0);
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        }
    };

    public CameraControllerImpl(CallbackListener callback, Context context) {
        this.callback = callback;
    }

    @Override
    public TextureView.SurfaceTextureListener getSurfaceTextureListener() {
        return surfaceTextureListener;
    }

    private void start() {
        // Needs the surface. Calls made before onSurfaceTextureAvailable leave the camera closed,
        // and the listener opens it later.
        if (camera != null || texture.surfaceTexture == null) {
            return;
        }
        chooseCamera();
        if (cameraId == INVALID_CAMERA_ID) {
            return;
        }
        try {
            camera = Camera.open(cameraId);
            // The parameters are read and adjusted before setPreviewTexture and startPreview, so
            // the chosen sizes, focus and flash are in place when the preview starts.
            cameraParameters = camera.getParameters();
            adjustCameraParameters();
            camera.setDisplayOrientation(calcDisplayOrientation(displayOrientation));
            camera.setPreviewTexture(texture.surfaceTexture);
            camera.startPreview();
            showingPreview = true;
        } catch (Exception e) {
            Log.w(TAG, "open camera " + cameraId + ": " + e);
            if (camera != null) {
                camera.release();
                camera = null;
            }
            return;
        }
        callback.onCameraOpened();
    }

    private void stop() {
        if (camera == null) {
            return;
        }
        // Errors from stopPreview are swallowed so that release, the field reset and
        // onCameraClosed still run.
        try {
            camera.stopPreview();
        } catch (RuntimeException ignored) {
        }
        camera.release();
        camera = null;
        showingPreview = false;
        // A picture still in flight is abandoned, so the flag is cleared to let the next camera
        // capture.
        capturing.set(false);
        callback.onCameraClosed();
    }

    @Override
    public void release() {
        stop();
    }

    @Override
    public boolean isCameraOpened() {
        return camera != null;
    }

    @Override
    public void setFacing(int facing) {
        if (this.facing == facing) {
            return;
        }
        this.facing = facing;
        // A new facing needs a different camera id, so an open camera is closed and reopened, and
        // start runs chooseCamera with the new facing.
        if (isCameraOpened()) {
            stop();
            start();
        }
    }

    @Override
    public int getFacing() {
        return facing;
    }

    @Override
    public Set<AspectRatio> getSupportedAspectRatios() {
        Set<AspectRatio> ratios = previewSizes.getRatios();
        return ratios == null ? Collections.<AspectRatio>emptySet() : ratios;
    }

    @Override
    public void setAspectRatio(AspectRatio ratio) {
        // While closed, or before any ratio is set, the value is stored unchecked.
        // adjustCameraParameters replaces it on open if this camera has no preview sizes for it.
        if (aspectRatio == null || !isCameraOpened()) {
            aspectRatio = ratio;
        } else if (!aspectRatio.equals(ratio) && previewSizes.getSizes(ratio) != null) {
            aspectRatio = ratio;
            adjustCameraParameters();
        }
    }

    @Override
    public AspectRatio getAspectRatio() {
        return aspectRatio;
    }

    @Override
    public void setAutoFocus(boolean autoFocus) {
        if (this.autoFocus == autoFocus) {
            return;
        }
        // applyAutoFocus always stores the value but returns true only when a camera is open, so
        // setParameters is never called without a camera.
        if (applyAutoFocus(autoFocus)) {
            camera.setParameters(cameraParameters);
        }
    }

    @Override
    public boolean getAutoFocus() {
        if (!isCameraOpened()) {
            return autoFocus;
        }
        // Reports the focus mode the camera actually has, so this can be false after
        // setAutoFocus(true) on a camera without continuous-picture focus.
        String focusMode = cameraParameters.getFocusMode();
        return focusMode != null && focusMode.contains("continuous");
    }

    @Override
    public void setFlash(int flash) {
        if (this.flash == flash) {
            return;
        }
        // applyFlash may fall back to off (returning true), or keep the old mode and return false
        // when the new one is unsupported.
        if (applyFlash(flash)) {
            camera.setParameters(cameraParameters);
        }
    }

    @Override
    public int getFlash() {
        return flash;
    }

    @Override
    public void takePicture() {
        if (!isCameraOpened()) {
            Log.w(TAG, "takePicture: camera is not open");
            return;
        }
        // With continuous focus, a focus pass runs first and the picture is taken from its
        // callback whatever the outcome. If starting focus throws, the picture is taken straight
        // away.
        if (getAutoFocus()) {
            try {
                camera.cancelAutoFocus();
                camera.autoFocus(new Camera.AutoFocusCallback() {
                    @Override
                    public void onAutoFocus(boolean success, Camera camera) {
                        takePictureInternal();
                    }
                });
                return;
            } catch (RuntimeException e) {
                Log.w(TAG, "autoFocus: " + e);
            }
        }
        takePictureInternal();
    }

    private void takePictureInternal() {
        // getAndSet lets a second call made while a capture is in flight return without capturing.
        if (camera == null || capturing.getAndSet(true)) {
            return;
        }
        try {
            camera.takePicture(null, null, new Camera.PictureCallback() {
                @Override
                public void onPictureTaken(byte[] data, Camera camera) {
                    // Cleared first, so isCapturing is already false when the listener receives
                    // the data.
                    capturing.set(false);
                    if (data != null) {
                        callback.onPictureTaken(data);
                    }
                    try {
                        // Preview stops after a picture is taken, so it is restarted here. Errors
                        // are swallowed.
                        camera.cancelAutoFocus();
                        camera.startPreview();
                    } catch (RuntimeException ignored) {
                    }
                }
            });
        } catch (RuntimeException e) {
            // A call that throws never reaches the picture callback, so the flag is reset here
            // instead.
            capturing.set(false);
            Log.w(TAG, "takePicture: " + e);
        }
    }

    @Override
    public boolean isCapturing() {
        return capturing.get();
    }

    @Override
    public void setDisplayOrientation(int displayOrientation) {
        if (this.displayOrientation == displayOrientation) {
            return;
        }
        this.displayOrientation = displayOrientation;
        // The transform depends only on orientation and texture size, so it is updated even while
        // the camera is closed.
        configureTransform();
        if (isCameraOpened()) {
            // cameraInfo still describes the chosen camera, because chooseCamera stops filling it
            // at the match.
            cameraParameters.setRotation(calcCameraRotation(displayOrientation));
            camera.setParameters(cameraParameters);
            camera.setDisplayOrientation(calcDisplayOrientation(displayOrientation));
        }
    }

    /**
     * Picks the first camera with the wanted facing; none leaves the camera closed.
     */
    private void chooseCamera() {
        // Any facing other than 1 selects the back camera.
        int wanted = facing == 1 ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        for (int i = 0, count = Camera.getNumberOfCameras(); i < count; i++) {
            // Fills the shared cameraInfo. On a match it is left describing the chosen camera,
            // which the orientation math reads later.
            Camera.getCameraInfo(i, cameraInfo);
            if (cameraInfo.facing == wanted) {
                cameraId = i;
                return;
            }
        }
        cameraId = INVALID_CAMERA_ID;
    }

    private void adjustCameraParameters() {
        // Parameters are changed with the preview stopped, and the preview restarts only if it was
        // running.
        if (showingPreview) {
            camera.stopPreview();
        }
        // The size maps are rebuilt from this camera, since the supported sizes belong to the
        // camera just opened.
        previewSizes.clear();
        addSizes(previewSizes, cameraParameters.getSupportedPreviewSizes());
        pictureSizes.clear();
        addSizes(pictureSizes, cameraParameters.getSupportedPictureSizes());
        // A ratio that has no preview sizes on this camera is replaced, so the preview and the
        // picture are sized from the same ratio.
        if (aspectRatio == null || previewSizes.getSizes(aspectRatio) == null) {
            aspectRatio = chooseAspectRatio();
        }
        SortedSet<Size2> previews = aspectRatio == null ? null : previewSizes.getSizes(aspectRatio);
        if (previews != null && !previews.isEmpty()) {
            Size2 size = chooseOptimalSize(previews);
            cameraParameters.setPreviewSize(size.getWidth(), size.getHeight());
        }
        SortedSet<Size2> pictures = aspectRatio == null ? null : pictureSizes.getSizes(aspectRatio);
        if (pictures != null && !pictures.isEmpty()) {
            // The last size in the set's sort order.
            Size2 size = pictures.last();
            cameraParameters.setPictureSize(size.getWidth(), size.getHeight());
        }
        cameraParameters.setRotation(calcCameraRotation(displayOrientation));
        // cameraParameters was just read from the camera, so the stored focus and flash choices
        // are applied again before setParameters writes them.
        applyAutoFocus(autoFocus);
        applyFlash(flash);
        camera.setParameters(cameraParameters);
        if (showingPreview) {
            camera.startPreview();
        }
    }

    private static void addSizes(RatioSizeMap map, List<Camera.Size> sizes) {
        if (sizes == null) {
            return;
        }
        for (Camera.Size size : sizes) {
            map.add(new Size2(size.width, size.height));
        }
    }

    private AspectRatio chooseAspectRatio() {
        Set<AspectRatio> ratios = previewSizes.getRatios();
        // Prefers the default ratio, otherwise the first one the set yields. If the set is empty
        // it keeps the current ratio, which may be null.
        if (ratios.contains(RatioConstants.DEFAULT_RATIO)) {
            return RatioConstants.DEFAULT_RATIO;
        }
        for (AspectRatio ratio : ratios) {
            return ratio;
        }
        return aspectRatio;
    }

    /**
     * The smallest size that covers the texture (sides swapped while the display is upright),
     * else the largest.
     */
    private Size2 chooseOptimalSize(SortedSet<Size2> sizes) {
        // Before the texture has a size, the first size in order is used.
        if (texture.width == 0 || texture.height == 0) {
            return sizes.first();
        }
        int desiredWidth = texture.width;
        int desiredHeight = texture.height;
        // At 0 or 180 the sides are swapped. For example, a 1080x1920 texture then needs a size at
        // least 1920 wide and 1080 high.
        if (displayOrientation == 0 || displayOrientation == 180) {
            desiredWidth = texture.height;
            desiredHeight = texture.width;
        }
        for (Size2 size : sizes) {
            if (desiredWidth <= size.getWidth() && desiredHeight <= size.getHeight()) {
                return size;
            }
        }
        return sizes.last();
    }

    private int calcDisplayOrientation(int screenOrientationDegrees) {
        if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // The front camera is mirrored. For example, orientation 270 with screen 0 gives (360
            // - 270) % 360 = 90.
            return (360 - (cameraInfo.orientation + screenOrientationDegrees) % 360) % 360;
        }
        // Example: orientation 90 with screen 270 gives (90 - 270 + 360) % 360 = 180.
        return (cameraInfo.orientation - screenOrientationDegrees + 360) % 360;
    }

    private int calcCameraRotation(int screenOrientationDegrees) {
        if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            return (cameraInfo.orientation + screenOrientationDegrees) % 360;
        }
        // The back camera adds 180 in landscape. For example, orientation 90 with screen 90 gives
        // (90 + 90 + 180) % 360 = 0.
        int landscapeFlip = (screenOrientationDegrees == 90 || screenOrientationDegrees == 270) ? 180 : 0;
        return (cameraInfo.orientation + screenOrientationDegrees + landscapeFlip) % 360;
    }

    private boolean applyAutoFocus(boolean autoFocus) {
        this.autoFocus = autoFocus;
        if (!isCameraOpened()) {
            return false;
        }
        // Uses continuous-picture when it is wanted and supported. Otherwise it tries fixed, then
        // infinity, then the first supported mode.
        List<String> modes = cameraParameters.getSupportedFocusModes();
        // With no focus list the parameters stay as they are and false is returned, so
        // setAutoFocus writes nothing.
        if (modes == null) {
            return false;
        }
        if (autoFocus && modes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            cameraParameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        } else if (modes.contains(Camera.Parameters.FOCUS_MODE_FIXED)) {
            cameraParameters.setFocusMode(Camera.Parameters.FOCUS_MODE_FIXED);
        } else if (modes.contains(Camera.Parameters.FOCUS_MODE_INFINITY)) {
            cameraParameters.setFocusMode(Camera.Parameters.FOCUS_MODE_INFINITY);
        } else if (!modes.isEmpty()) {
            cameraParameters.setFocusMode(modes.get(0));
        }
        return true;
    }

    private boolean applyFlash(int flash) {
        if (!isCameraOpened()) {
            this.flash = flash;
            return false;
        }
        List<String> modes = cameraParameters.getSupportedFlashModes();
        String mode = FLASH_MODES.get(flash);
        // A supported mode is applied and remembered. Otherwise the current mode is kept if the
        // camera lists it (returning false, with nothing to write). If there is no list, or the
        // current mode is missing from it, the flash falls back to off and 0 is recorded.
        if (modes != null && modes.contains(mode)) {
            cameraParameters.setFlashMode(mode);
            this.flash = flash;
            return true;
        }
        String current = FLASH_MODES.get(this.flash);
        if (modes == null || !modes.contains(current)) {
            cameraParameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            this.flash = 0;
            return true;
        }
        return false;
    }

    /**
     * Turns the texture content to match the display rotation and hands the matrix to the view.
     */
    private void configureTransform() {
        Matrix matrix = new Matrix();
        int width = texture.width;
        int height = texture.height;
        // At 90 and 270 the four corners are remapped within the same width-by-height box. For
        // example, at 90 the top-left corner (0,0) goes to (0,height).
        if (displayOrientation % 180 == 90) {
            matrix.setPolyToPoly(
                    new float[]{0.f, 0.f, width, 0.f, 0.f, height, width, height}, 0,
                    displayOrientation == 90
                            ? new float[]{0.f, height, 0.f, 0.f, width, height, width, 0.f}
                            : new float[]{width, 0.f, width, height, 0.f, 0.f, 0.f, height}, 0,
                    4);
        } else if (displayOrientation == 180) {
            // 180 is a plain rotation about the centre. 0 leaves the identity matrix.
            matrix.postRotate(180, width / 2f, height / 2f);
        }
        // Sent for every orientation, the identity matrix included.
        callback.onTransformChanged(matrix);
    }
}
