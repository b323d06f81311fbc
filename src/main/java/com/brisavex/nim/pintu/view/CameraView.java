/*
 * Hosts the camera preview: a TextureView fed by a CameraController, a grid overlay and a
 * PreviewView that shows the captured halves. Setters and getters for facing, aspect ratio,
 * autofocus and flash all pass through to the controller, which reports back through the
 * CallbackDispatcher. The dispatcher fans events out to registered Callbacks and applies transform
 * matrices to the texture. The built-in callback sends each captured JPEG byte array to
 * PintuImageUtil.splitByteArray, and the resulting left and right temp files go to previewView.
 * Orientation tracking runs only while attached, and aspect-ratio layout is deferred until the
 * camera has opened.
 */
package com.brisavex.nim.pintu.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Matrix;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.os.ParcelableCompat;
import androidx.core.os.ParcelableCompatCreatorCallbacks;

import com.brisavex.base.library.AppHelper;
import com.brisavex.base.util.CommUtil;
import com.brisavex.nim.R;
import com.brisavex.nim.pintu.entity.AspectRatio;
import com.brisavex.nim.pintu.util.PiTuTemplate;

import java.util.ArrayList;
import java.util.Set;

import app.pintu.core.RatioConstants;
import image.util.PintuImageUtil;

import camera.CameraController;
import camera.CameraControllerImpl;
import camera.OrientationDetector;
import camera.WindowHelper;

public class CameraView extends FrameLayout {
    /**
     * Receives the controller's surface listener in the constructor and its transform matrices
     * through the dispatcher.
     */
    private final TextureView textureView;
    /**
     * Current orientation of the device.
     */
    private final OrientationDetector orientationDetector;
    private final CameraController controller;

    private GridLineView gridLineView;
    private PreviewView previewView;

    /**
     * Whether the layout exactly matches the aspect ratio.
     */
    private boolean adjustViewBounds;

    /**
     * Initialized at declaration, so it already exists when the constructor hands it to the
     * controller.
     */
    private final CallbackDispatcher dispatcher = new CallbackDispatcher();

    static final String TAG = CameraView.class.getSimpleName();

    public CameraView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressWarnings("FieldCanBeLocal")
    private Callback callback = new Callback() {
        @Override
        public void onCameraOpened(CameraView cameraView) {

        }

        @Override
        public void onCameraClosed(CameraView cameraView) {

        }

        @Override
        public void onPictureTaken(CameraView cameraView, byte[] data) {
            // A facing value of 1 makes the split rotate the picture; any other facing leaves it
            // unrotated.
            boolean rotated = (getFacing() == 1);
            // The split uses the current preview type; on success it hands both paths to
            // previewView exactly as showDecodedResult does, and on failure it only shows a toast.
            PintuImageUtil.splitByteArray(getContext(), rotated, data, previewView.getPreviewType(),
                    new PintuImageUtil.SplitResultCallback() {
                        @Override
                        public void onFailure(String message) {
                            CommUtil.INSTANCE.showToast("decode picture fail");
                        }

                        @Override
                        public void onSuccess(String leftTmpFilePath, String rightTmpFilePath) {
                            previewView.updatePhotos(leftTmpFilePath, rightTmpFilePath);
                        }
                    });
        }
    };

    public CameraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // init controller
        controller = new CameraControllerImpl(dispatcher, context);

        // Internal setup
        inflate(context, R.layout.nim_pintu_camera_view, this);
        textureView = findViewById(R.id.texture_view);
        textureView.setSurfaceTextureListener(controller.getSurfaceTextureListener());

        // Attributes
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.nim_CameraView, defStyleAttr,
                R.style.NimCameraView);
        adjustViewBounds = a.getBoolean(R.styleable.nim_CameraView_android_adjustViewBounds, false);
        // setFacing also forces autofocus on, so the autofocus attribute must be applied after it
        // to take effect.
        setFacing(a.getInt(R.styleable.nim_CameraView_nim_facing, 0));
        String aspectRatio = a.getString(R.styleable.nim_CameraView_nim_aspectRatio);
        if (aspectRatio == null) {
            // Used when the layout gives no aspect ratio attribute; otherwise the string is parsed
            // by AspectRatio.parse.
            setAspectRatio(RatioConstants.DEFAULT_RATIO);
        } else {
            setAspectRatio(AspectRatio.parse(aspectRatio));
        }
        setAutoFocus(a.getBoolean(R.styleable.nim_CameraView_nim_autoFocus, true));
        // Flash defaults to 3 when the attribute is absent; the value is passed to the controller
        // unchanged.
        setFlash(a.getInt(R.styleable.nim_CameraView_nim_flash, 3));
        a.recycle();

        // Display orientation detector
        orientationDetector = new OrientationDetector(context) {
            @Override
            public void onOrientationChanged(int displayOrientation) {
                controller.setDisplayOrientation(displayOrientation);
            }
        };

        addCallback(callback);

        // Both views come from the inflated layout; previewView is used by the picture callback,
        // which only fires after takePicture.
        gridLineView = findViewById(R.id.gridline_view);

        previewView = findViewById(R.id.preview);
    }

    public boolean getAdjustViewBounds() {
        return adjustViewBounds;
    }

    public void setAdjustViewBounds(boolean adjustViewBounds) {
        // Layout is requested only when the flag actually changes.
        if (this.adjustViewBounds != adjustViewBounds) {
            this.adjustViewBounds = adjustViewBounds;
            requestLayout();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        orientationDetector.enable(WindowHelper.forView(this));
    }

    @Override
    protected void onDetachedFromWindow() {
        orientationDetector.disable();
        // Preview listeners added through setPreviewListener are dropped here and must be added
        // again after reattaching.
        previewView.clearListeners();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Without adjustViewBounds the view measures like a plain FrameLayout.
        if (!adjustViewBounds) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // Before the camera opens the ratio may not be known, so normal measuring is used and the
        // dispatcher is told to request a layout on the next open or close event.
        if (!isLayoutReady()) {
            dispatcher.markLayoutNeeded();
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        if (widthMode == MeasureSpec.EXACTLY && heightMode != MeasureSpec.EXACTLY) {
            // Width Exactly, height Unspecific
            // Adjust height to match the aspect ratio
            AspectRatio ratio = getAspectRatio();
            int height = (int) (MeasureSpec.getSize(widthMeasureSpec) * ratio.toFloat());
            // Under AT_MOST the computed height is capped by the parent's limit.
            if (heightMode == MeasureSpec.AT_MOST) {
                height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
            }
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        } else if (widthMode != MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY) {
            // Height Exactly, width Unspecific
            // Adjust width to match the aspect ratio
            AspectRatio ratio = getAspectRatio();
            int width = (int) (MeasureSpec.getSize(heightMeasureSpec) * ratio.toFloat());
            // Under AT_MOST the computed width is capped by the parent's limit.
            if (widthMode == MeasureSpec.AT_MOST) {
                width = Math.min(width, MeasureSpec.getSize(widthMeasureSpec));
            }
            super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
        } else {
            // Neither has EXACTLY.
            int width = AppHelper.INSTANCE.getScreenWidth();
            int height = AppHelper.INSTANCE.getScreenHeight();
            int titleHeight = AppHelper.INSTANCE.dp2px(160.0F);
            int maxHeight = height - titleHeight;
            int maxWidth = width;
            AspectRatio ratio = getAspectRatio();
            // At rotation 0 or 180 the ratio is inverted before it is compared with the available
            // space.
            if (orientationDetector.getCurrentRotation() % 180 == 0) {
                ratio = ratio.inverse();
            }
            if (maxWidth > maxHeight * ratio.getHeight() / ratio.getWidth()) {
                super.onMeasure(MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(maxHeight * ratio.getHeight() / ratio.getWidth(),
                                MeasureSpec.EXACTLY));
            } else {
                super.onMeasure(MeasureSpec.makeMeasureSpec(maxWidth * ratio.getWidth() / ratio.getHeight(),
                        MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.EXACTLY));
            }
        }
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // State not written by this class goes straight to the superclass.
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        // Facing is restored before autofocus because setFacing resets autofocus to true.
        setFacing(ss.facing);
        setAspectRatio(ss.aspectRatio);
        setAutoFocus(ss.autoFocus);
        setFlash(ss.flash);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // Every saved value is read back from the controller, not from fields of this view.
        SavedState state = new SavedState(super.onSaveInstanceState());
        state.facing = getFacing();
        state.aspectRatio = getAspectRatio();
        state.autoFocus = getAutoFocus();
        state.flash = getFlash();
        return state;
    }

    /**
     * Changing facing always switches autofocus back on.
     */
    public void setFacing(int facing) {
        controller.setFacing(facing);
        setAutoFocus(true);
    }

    /**
     * Asks the camera for a picture; it arrives through the callbacks' onPictureTaken.
     */
    public void takePicture() {
        controller.takePicture();
    }

    public boolean isCapturing() {
        return controller.isCapturing();
    }

    public boolean handleBack() {
        // Returns false when the interceptor claims the back press; otherwise the preview decides.
        if (isIntercepted()) {
            return false;
        }
        return previewView.handleBack();
    }

    public boolean isIntercepted() {
        // With no interceptor set, back presses are never intercepted.
        return interceptor != null && interceptor.intercept();
    }

    public boolean toggleGridLine() {
        // Flips between VISIBLE and GONE and returns whether the grid is now visible.
        boolean visible = gridLineView.getVisibility() == VISIBLE;
        gridLineView.setVisibility(visible ? GONE : VISIBLE);
        return gridLineView.getVisibility() == VISIBLE;
    }

    public View getGridView() {
        return gridLineView;
    }

    private InterceptListener interceptor;

    public interface InterceptListener {
        boolean intercept();
    }

    public void setInterceptListener(InterceptListener listener) {
        interceptor = listener;
    }

    /**
     * All methods are empty, so subclasses override only the events they need.
     */
    public abstract static class Callback {

        public void onCameraOpened(CameraView cameraView) {
        }

        public void onCameraClosed(CameraView cameraView) {
        }

        public void onPictureTaken(CameraView cameraView, byte[] data) {
        }

    }

    /**
     * Bridges controller events to this view: camera events go to every registered Callback and
     * transforms go to the texture view.
     */
    private class CallbackDispatcher implements CameraController.CallbackListener {

        /**
         * Callbacks run in the order they were added; nothing removes entries or skips duplicates,
         * so a callback added twice runs twice.
         */
        private final ArrayList<Callback> callbacks = new ArrayList<>();

        /**
         * Set by onMeasure while the camera is closed; the next open or close event clears it and
         * requests one layout.
         */
        private boolean layoutRequested;

        @Override
        public void onCameraOpened() {
            // Measures again now that isLayoutReady can return true and the aspect ratio is
            // available.
            if (layoutRequested) {
                layoutRequested = false;
                CameraView.this.requestLayout();
            }
            for (Callback callback : callbacks) {
                callback.onCameraOpened(CameraView.this);
            }
        }

        @Override
        public void onCameraClosed() {
            if (layoutRequested) {
                layoutRequested = false;
                CameraView.this.requestLayout();
            }
            for (Callback callback : callbacks) {
                callback.onCameraClosed(CameraView.this);
            }
        }

        @Override
        public void onPictureTaken(byte[] data) {
            for (Callback callback : callbacks) {
                callback.onPictureTaken(CameraView.this, data);
            }
        }

        @Override
        public void onTransformChanged(Matrix matrix) {
            // Applies the controller's preview matrix directly to the texture view.
            textureView.setTransform(matrix);
        }

        public void add(Callback callback) {
            callbacks.add(callback);
        }

        public void markLayoutNeeded() {
            layoutRequested = true;
        }

    }

    /**
     * Keeps the controller settings across view state saving; the parcel write order must match
     * the read order in the Parcel constructor.
     */
    protected static class SavedState extends BaseSavedState {

        int facing;

        AspectRatio aspectRatio;

        boolean autoFocus;

        int flash;


        public SavedState(Parcelable superState) {
            super(superState);
        }

        public SavedState(Parcel source, ClassLoader loader) {
            super(source);
            facing = source.readInt();
            // Uses the supplied class loader so the AspectRatio Parcelable can be rebuilt.
            aspectRatio = source.readParcelable(loader);
            autoFocus = source.readByte() != 0;
            flash = source.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(facing);
            out.writeParcelable(aspectRatio, 0);
            out.writeByte((byte) (autoFocus ? 1 : 0));
            out.writeInt(flash);
        }

        /**
         * Built with ParcelableCompat so createFromParcel receives a class loader for the nested
         * AspectRatio.
         */
        public static final Parcelable.Creator<SavedState> CREATOR
                = ParcelableCompat.newCreator(new ParcelableCompatCreatorCallbacks<SavedState>() {

            @Override
            public SavedState createFromParcel(Parcel in, ClassLoader loader) {
                return new SavedState(in, loader);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }

        });

    }

    public void setTemplate(PiTuTemplate.Template template) {
        previewView.setDefaultTemplate(template);
        // A template with bTemplate set is applied as type 1, otherwise as type 0.
        applyTemplate(template.bTemplate ? 1 : 0, template);
    }

    public void applyTemplate(int type, PiTuTemplate.Template template) {
        // A title resource id of 0 means no title, so an empty string is passed instead of looking
        // up a resource.
        setTemplateLabels(type, template.title == 0 ? "" : getContext().getString(template.title), template.left, template.right);
    }

    public void addCallback(@NonNull Callback callback) {
        dispatcher.add(callback);
    }

    public void setTemplateLabels(int type, String title, String leftLabel, String rightLabel) {
        previewView.setState(type, title, leftLabel, rightLabel);
    }

    public void showDecodedResult(String leftTmpFilePath, String rightTmpFilePath) {
        previewView.updatePhotos(leftTmpFilePath, rightTmpFilePath);
    }

    public void setPreviewListener(PreviewView.OnStateChangeListener listener) {
        previewView.addListener(listener);
    }

    public int getPreviewType() {
        return previewView.getPreviewType();
    }

    public boolean isPreviewActive() {
        return previewView.isFullPreview();
    }

    public void setOnTakeFinishListener(PreviewView.OnTakeFinishListener onTakeFinishListener) {
        previewView.setOnTakeFinishListener(onTakeFinishListener);
    }

    /**
     * The layout counts as ready only once the controller reports the camera open.
     */
    public boolean isLayoutReady() {
        return controller.isCameraOpened();
    }

    @Nullable
    public AspectRatio getAspectRatio() {
        return controller.getAspectRatio();
    }

    public Set<AspectRatio> getSupportedAspectRatios() {
        return controller.getSupportedAspectRatios();
    }

    public void setAspectRatio(@NonNull AspectRatio ratio) {
        controller.setAspectRatio(ratio);
    }

    public boolean getAutoFocus() {
        return controller.getAutoFocus();
    }

    public void setAutoFocus(boolean autoFocus) {
        controller.setAutoFocus(autoFocus);
    }

    public int getFlash() {
        return controller.getFlash();
    }

    public void setFlash(int flash) {
        controller.setFlash(flash);
    }

    public int getFacing() {
        return controller.getFacing();
    }

    public void release() {
        controller.release();
    }
}
