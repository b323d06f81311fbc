/*
 * Hosts the camera preview: the constructor picks a Camera1Controller below API 21 and a
 * Camera2Controller otherwise, hands it a CameraCallbacks instance, connects the inflated
 * TextureView's surface listener to it, and applies styled attributes through the same setters
 * callers use. Controller events come back through CameraCallbacks, which passes them to every
 * registered CameraListener and applies preview transforms to the TextureView. The built-in
 * defaultListener decodes each taken picture into the PreviewView. Display orientation is tracked
 * only while attached, and facing, aspect ratio, autofocus and flash are carried through saved
 * state by SavedState. With adjustViewBounds set, onMeasure sizes the view from the controller's
 * aspect ratio.
 */
package com.brisavex.pintu.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Matrix;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.os.ParcelableCompat;
import androidx.core.os.ParcelableCompatCreatorCallbacks;
import android.util.AttributeSet;
import android.util.Log;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import com.brisavex.loveparty.R;
import com.brisavex.pintu.camera.Camera1Controller;
import com.brisavex.pintu.camera.Camera2Controller;
import com.brisavex.pintu.base.AspectRatio;
import com.brisavex.pintu.base.CameraController;
import com.brisavex.pintu.base.Constants;
import com.brisavex.pintu.base.OrientationHelper;
import com.brisavex.pintu.base.ViewUtils;
import com.brisavex.library.ResourceHelper;
import com.brisavex.pintu.util.ImageLoader;
import com.brisavex.pintu.util.PiTuTemplate;
import com.brisavex.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Set;

/**
 * 相机预览控件
 */
public class CameraView extends FrameLayout {
    static final String TAG = CameraView.class.getSimpleName();

    /**
     * Created once in the constructor; every camera setting and getter in this view delegates to
     * it, so the view keeps no copy of those settings.
     */
    private final CameraController controller;
    private final CameraCallbacks callbacks;
    private final TextureView textureView;
    /**
     * Read from the styled attributes at construction; when true, onMeasure derives the size from
     * the aspect ratio instead of passing the specs through.
     */
    private boolean adjustViewBounds;
    private final OrientationHelper orientationHelper;

    private GridLineView gridLineView;
    private PreviewView previewView;

    private InterceptListener interceptListener;

    public interface InterceptListener {
        boolean shouldIntercept();
    }

    /**
     * Returns false when no InterceptListener is set; otherwise asks the listener again on each
     * call.
     */
    public boolean isIntercepted() {
        if (interceptListener != null) {
            return interceptListener.shouldIntercept();
        }
        return false;
    }

    public CameraView(Context context) {
        this(context, null);
    }

    public CameraView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public boolean isPreviewAvailable() {
        return previewView.isPreviewing();
    }

    /**
     * Toggles between VISIBLE and GONE; an INVISIBLE grid counts as hidden and becomes VISIBLE.
     * Returns the visibility after the toggle.
     */
    public boolean toggleGridLines() {
        boolean visible = gridLineView.getVisibility() == VISIBLE;
        gridLineView.setVisibility(visible ? GONE : VISIBLE);
        return gridLineView.getVisibility() == VISIBLE;
    }

    public void stopCamera() {
        controller.stop();
    }

    /**
     * Asks the controller for a picture; the default listener decodes it into the preview.
     */
    public void capture() {
        controller.takePicture();
    }

    public boolean getAdjustViewBounds() {
        return adjustViewBounds;
    }

    @Nullable
    public AspectRatio getAspectRatio() {
        return controller.getAspectRatio();
    }

    public boolean getAutoFocus() {
        return controller.getAutoFocus();
    }

    public void addCameraListener(@NonNull CameraListener listener) {
        callbacks.addListener(listener);
    }

    public int getFacing() {
        return controller.getFacing();
    }

    public int getFlash() {
        return controller.getFlash();
    }

    public View getGridView() {
        return gridLineView;
    }

    public int getPreviewType() {
        return previewView.getPreviewType();
    }

    public Set<AspectRatio> getSupportedAspectRatios() {
        return controller.getSupportedAspectRatios();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Orientation tracking runs only while attached, and each change reaches the controller
        // through the helper built in the constructor.
        orientationHelper.enable(ViewUtils.getDisplay(this));
    }

    @Override
    protected void onDetachedFromWindow() {
        orientationHelper.disable();
        previewView.clearStatusListeners();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (adjustViewBounds) {
            // While no camera is open, the callbacks are marked dirty so that onCameraOpenedSignal
            // requests another layout, and this pass uses the given specs unchanged.
            if (!isCamera2Available()) {
                callbacks.markDirty();
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                return;
            }

            int widthMode = MeasureSpec.getMode(widthMeasureSpec);
            int heightMode = MeasureSpec.getMode(heightMeasureSpec);
            // Width fixed and height free: height = width * ratio.toFloat(), capped under an
            // AT_MOST bound. Example: width 1080 and toFloat 1.5 give 1620; under AT_MOST 1500 the
            // height becomes 1500.
            if (widthMode == MeasureSpec.EXACTLY && heightMode != MeasureSpec.EXACTLY) {
                final AspectRatio ratio = getAspectRatio();
                int height = (int) (MeasureSpec.getSize(widthMeasureSpec) * ratio.toFloat());
                if (heightMode == MeasureSpec.AT_MOST) {
                    height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
                }
                super.onMeasure(widthMeasureSpec,
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            } else if (widthMode != MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY) {
                // Same rule with height fixed: width = height * ratio.toFloat(), capped when the
                // width spec is AT_MOST.
                final AspectRatio ratio = getAspectRatio();
                int width = (int) (MeasureSpec.getSize(heightMeasureSpec) * ratio.toFloat());
                if (widthMode == MeasureSpec.AT_MOST) {
                    width = Math.min(width, MeasureSpec.getSize(widthMeasureSpec));
                }
                super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        heightMeasureSpec);
            } else {
                // Both dimensions EXACTLY, or both free: the specs are ignored and the view fits
                // inside the screen width less 160dp and the full screen height.
                int w = ResourceHelper.getInstance().getScreenWidth() - ResourceHelper.getInstance().dp2px(160f);
                int h = ResourceHelper.getInstance().getScreenHeight();
                AspectRatio ar = getAspectRatio();
                // At display orientation 0 or 180 the inverse ratio is used instead.
                if (orientationHelper.getLastKnownDisplayOrientation() % 180 == 0) {
                    ar = ar.inverse();
                }
                // Fill the width when the matching height fits, else fill the height. Example: w
                // 920, h 1920, ratio width 3 height 4: 920*4/3 = 1226 with integer division; 1920
                // > 1226, so the view becomes 920 x 1226.
                if (h > w * ar.getHeight() / ar.getWidth()) {
                    super.onMeasure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec(w * ar.getHeight() / ar.getWidth(), MeasureSpec.EXACTLY));
                } else {
                    super.onMeasure(MeasureSpec.makeMeasureSpec(ar.getWidth() * h / ar.getHeight(), MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
                }
            }
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // States not produced by onSaveInstanceState go to the superclass untouched.
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        // Facing is restored before autofocus because setFacing forces autofocus on; the saved
        // autofocus value then overrides that.
        setFacing(ss.facing);
        setAspectRatio(ss.aspectRatio);
        setAutoFocus(ss.autoFocus);
        setFlash(ss.flash);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // Each value comes from the controller's getter at save time.
        SavedState state = new SavedState(super.onSaveInstanceState());
        state.facing = getFacing();
        state.aspectRatio = getAspectRatio();
        state.autoFocus = getAutoFocus();
        state.flash = getFlash();
        return state;
    }

    public void setAdjustViewBounds(boolean adjustViewBounds) {
        // A layout is requested only when the value actually changes.
        if (this.adjustViewBounds != adjustViewBounds) {
            this.adjustViewBounds = adjustViewBounds;
            requestLayout();
        }
    }

    /**
     * Reports whether the controller has a camera open; onMeasure uses it to decide whether the
     * aspect ratio can be applied.
     */
    public boolean isCamera2Available() {
        return controller.isCameraOpened();
    }

    public void setAspectRatio(@NonNull AspectRatio ratio) {
        controller.setAspectRatio(ratio);
    }

    public void setAutoFocus(boolean autoFocus) {
        controller.setAutoFocus(autoFocus);
    }

    public void setFacing(int facing) {
        controller.setFacing(facing);
        // Changing facing always turns autofocus back on, so a caller that wants it off must call
        // setAutoFocus(false) afterwards.
        setAutoFocus(true);
    }

    public void setFlash(int flash) {
        controller.setFlash(flash);
    }

    public void setInterceptListener(InterceptListener interceptListener) {
        this.interceptListener = interceptListener;
    }

    public void setOnTakeFinishListener(PreviewView.TakeFinishListener listener) {
        previewView.setOnTakeFinishListener(listener);
    }

    public void setPreviewCallback(PreviewView.StatusListener statusListener) {
        previewView.addStatusListener(statusListener);
    }

    public void setTemplate(PiTuTemplate.Template template) {
        previewView.setDefaultTemplate(template);
        // A template with bTemplate set uses preview type 1, otherwise 0.
        showTemplate(template.bTemplate ? 1 : 0, template);
    }

    public void showTemplate(int previewType, PiTuTemplate.Template template) {
        // A title resource id of 0 means no title and yields an empty string without a resource
        // lookup.
        String title = template.title == 0 ? "" : getContext().getString(template.title);
        applyTemplateLabels(previewType, title, template.left, template.right);
    }

    public void applyTemplateLabels(int previewType, String text, String tagA, String tagB) {
        previewView.setLabels(previewType, text, tagA, tagB);
    }

    public void applyDecodedPicture(String originPic, String pitPic) {
        previewView.setPaths(originPic, pitPic);
    }

    /**
     * Does nothing and returns false while the intercept listener blocks it.
     */
    public boolean takePicture() {
        if (isIntercepted()) {
            return false;
        }

        // Otherwise the result is whatever previewView.goBack() returns.
        return previewView.goBack();
    }

    /**
     * Callback for monitoring events about {@link CameraView}.
     */
    public abstract static class CameraListener {

        /**
         * Called when camera is opened.
         *
         * @param cameraView The associated {@link CameraView}.
         */
        public void onCameraOpened(CameraView cameraView) {
        }

        /**
         * Called when camera is closed.
         *
         * @param cameraView The associated {@link CameraView}.
         */
        public void onCameraClosed(CameraView cameraView) {
        }

        /**
         * Called when a picture is taken.
         *
         * @param cameraView The associated {@link CameraView}.
         */
        public void onPictureTaken(CameraView cameraView, byte[] data) {
        }

    }

    /**
     * Parcelable snapshot of the four camera settings, written after the superclass state.
     */
    protected static class SavedState extends BaseSavedState {

        int facing;
        AspectRatio aspectRatio;
        boolean autoFocus;
        int flash;

        /**
         * Reads the fields in exactly the order writeToParcel writes them: facing, aspect ratio,
         * autofocus byte, flash. Changing either side alone corrupts restoration. The loader lets
         * readParcelable resolve the AspectRatio class.
         */
        public SavedState(Parcel source, ClassLoader loader) {
            super(source);
            facing = source.readInt();
            aspectRatio = source.readParcelable(loader);
            autoFocus = source.readByte() != 0;
            flash = source.readInt();
        }

        public SavedState(Parcelable superState) {
            super(superState);
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(facing);
            out.writeParcelable(aspectRatio, 0);
            // The boolean is stored as a byte, 1 for true; the reader treats any non-zero byte as
            // true.
            out.writeByte((byte) (autoFocus ? 1 : 0));
            out.writeInt(flash);
        }

        /**
         * ParcelableCompat passes the class loader through to the two-argument constructor.
         */
        public static final Creator<SavedState> CREATOR = ParcelableCompat.newCreator(
                new ParcelableCompatCreatorCallbacks<SavedState>() {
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

    /**
     * Receives controller events and forwards them to listeners in registration order; a listener
     * added twice is called twice.
     */
    private class CameraCallbacks implements CameraController.ControllerCallback {

        private final ArrayList<CameraListener> listeners = new ArrayList<>();

        /**
         * Set by onMeasure when it measured without an open camera; cleared by the next opened
         * signal.
         */
        private boolean dirty;

        public void addListener(CameraListener listener) {
            listeners.add(listener);
        }

        public void markDirty() {
            dirty = true;
        }

        @Override
        public void onCameraOpenedSignal() {
            if (dirty) {
                dirty = false;
                // The layout request makes onMeasure run again with the camera open, so
                // adjustViewBounds sizing takes effect.
                requestLayout();
            }
            for (CameraListener listener : listeners) {
                listener.onCameraOpened(CameraView.this);
            }
        }

        @Override
        public void onCameraClosed() {
            for (CameraListener listener : listeners) {
                listener.onCameraClosed(CameraView.this);
            }
        }

        @Override
        public void onPictureTakenSignal(byte[] data) {
            for (CameraListener listener : listeners) {
                listener.onPictureTaken(CameraView.this, data);
            }
        }

        @Override
        public void onTransformChanged(Matrix transform) {
            // The controller's matrix is applied directly to the preview TextureView.
            textureView.setTransform(transform);
        }

    }

    public CameraView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Callbacks must exist before the controller, which receives them at creation.
        callbacks = new CameraCallbacks();

        // The camera2 API arrived in API 21, so older devices get the Camera1Controller.
        if (Build.VERSION.SDK_INT < 21) {
            controller = new Camera1Controller(callbacks);
        } else controller = new Camera2Controller(callbacks, context);

        inflate(context, R.layout.camera_view, this);

        textureView = findViewById(R.id.textureview);
        // The controller drives the preview through the TextureView's surface events.
        textureView.setSurfaceTextureListener(controller.getSurfaceTextureListener());

        // Attributes
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CameraView, defStyle,
                R.style.Widget_CameraView);
        // Styled attribute indices: 0 adjustViewBounds (default false), 1 aspect ratio string, 2
        // autofocus (default true), 3 facing (default 0), 4 flash (default 3).
        adjustViewBounds = a.getBoolean(0, false);

        setFacing(a.getInt(3, 0));
        String aspectRatio = a.getString(1);
        if (aspectRatio != null) {
            setAspectRatio(AspectRatio.parse(aspectRatio));
        } else {
            // When the aspect ratio attribute is absent, Constants.DEFAULT_ASPECT_RATIO is used.
            setAspectRatio(Constants.DEFAULT_ASPECT_RATIO);
        }
        // Applied after setFacing, which turns autofocus on, so the attribute value wins.
        setAutoFocus(a.getBoolean(2, true));
        setFlash(a.getInt(4, 3));
        a.recycle();

        // Display orientation detector
        orientationHelper = new OrientationHelper(context) {
            @Override
            public void onDisplayOrientationChanged(int displayOrientation) {
                // Each display orientation change goes straight to the controller.
                controller.setDisplayOrientation(displayOrientation);
            }
        };

        // defaultListener is a field initializer, so it is already assigned here although declared
        // below. It is registered first and therefore runs before any listener added later.
        addCameraListener(defaultListener);

        gridLineView = findViewById(R.id.gridlineview);

        // The grid and preview fields are assigned only here; every method that uses them relies
        // on the constructor having completed.
        previewView = findViewById(R.id.preview_view);
    }

    /**
     * Built-in listener: logs open and close events and, for each picture, decodes the bytes and
     * shows the result in previewView.
     */
    private CameraListener defaultListener = new CameraListener() {
        @Override
        public void onCameraOpened(CameraView cameraView) {
            Log.d(TAG, "onCameraOpened");
        }

        @Override
        public void onCameraClosed(CameraView cameraView) {
            Log.d(TAG, "onCameraClosed");
        }

        @Override
        public void onPictureTaken(CameraView cameraView, byte[] data) {
            Log.d(TAG, "onPictureTaken " + data.length);
            // Facing 1 marks the image as mirrored for decoding.
            boolean mirrored = getFacing() == 1;
            // Decoding uses the preview type current when the picture arrives. Success passes both
            // resulting paths to previewView; failure only shows a message and leaves the preview
            // as it was.
            ImageLoader.decodePicture(getContext(), mirrored, data, previewView.getPreviewType(), new ImageLoader.DecodeCallback() {
                @Override
                public void onSuccess(String originPic, String pitPic) {
                    previewView.setPaths(originPic, pitPic);
                }

                @Override
                public void onFailure(String originPic) {
                    CollectionUtils.ActivityChecker.showMessage("decode picture fail");
                }
            });
        }
    };
}
