package camera;

import android.graphics.Matrix;
import android.view.TextureView;

import com.brisavex.nim.pintu.entity.AspectRatio;

import java.util.Set;

/**
 * The device camera behind the pintu camera view: it opens when the view's texture is ready,
 * and reports opening, closing, taken pictures and the preview transform to its listener.
 * Facing: 0 back, 1 front. Flash: 0 off, 1 on, 2 torch, 3 auto, 4 red-eye.
 */
public interface CameraController {

    interface CallbackListener {
        void onCameraOpened();

        void onCameraClosed();

        void onPictureTaken(byte[] data);

        void onTransformChanged(Matrix matrix);
    }

    TextureView.SurfaceTextureListener getSurfaceTextureListener();

    boolean isCameraOpened();

    void setFacing(int facing);

    int getFacing();

    Set<AspectRatio> getSupportedAspectRatios();

    void setAspectRatio(AspectRatio ratio);

    AspectRatio getAspectRatio();

    void setAutoFocus(boolean autoFocus);

    boolean getAutoFocus();

    void setFlash(int flash);

    int getFlash();

    void takePicture();

    boolean isCapturing();

    void setDisplayOrientation(int displayOrientation);

    void release();
}
