/* Stand-in for the CameraView (JCameraView) library (not served here): a camera screen with a preview, a round button (tap for a photo, hold to record a video into the save folder), a tip, and left and right buttons; it opens the camera in onResume and frees it in onPause, and tells its listeners what it took or what failed. */
package com.cjt2325.cameralibrary;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.hardware.Camera;
import android.media.MediaMetadataRetriever;
import android.media.MediaRecorder;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cjt2325.cameralibrary.listener.ClickListener;
import com.cjt2325.cameralibrary.listener.ErrorListener;
import com.cjt2325.cameralibrary.listener.JCameraListener;

import java.io.File;

@SuppressWarnings("deprecation")
public class JCameraView extends FrameLayout implements SurfaceHolder.Callback {
    public static final int BUTTON_STATE_ONLY_CAPTURE = 257, BUTTON_STATE_ONLY_RECORDER = 258, BUTTON_STATE_BOTH = 259;
    private static final String TAG = "JCameraView";

    private final SurfaceView preview;
    private final TextView tip;
    private ErrorListener errorListener;
    private JCameraListener cameraListener;
    private ClickListener leftListener, rightListener;
    private String savePath;
    private int features = BUTTON_STATE_BOTH;
    private int mediaQuality = 1600000;
    private Camera camera;
    private MediaRecorder recorder;
    private File videoFile;
    private long recordStart;
    private boolean holding;

    public JCameraView(Context context) {
        this(context, null);
    }

    public JCameraView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JCameraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);
        preview = new SurfaceView(context);
        preview.getHolder().addCallback(this);
        addView(preview, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        int button = dp(72), side = dp(48), margin = dp(40);
        tip = new TextView(context);
        tip.setTextColor(Color.WHITE);
        LayoutParams tipLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        tipLp.bottomMargin = margin + button + dp(12);
        addView(tip, tipLp);
        TextView shutter = new TextView(context);
        GradientDrawable ring = new GradientDrawable();
        ring.setShape(GradientDrawable.OVAL);
        ring.setColor(Color.WHITE);
        ring.setStroke(dp(6), 0xFFCCCCCC);
        shutter.setBackground(ring);
        shutter.setOnTouchListener((v, e) -> onShutterTouch(e));
        LayoutParams shutterLp = new LayoutParams(button, button, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        shutterLp.bottomMargin = margin;
        addView(shutter, shutterLp);
        addView(sideButton(context, "×", () -> leftListener), sideLp(side, Gravity.START, margin, button));
        addView(sideButton(context, "▣", () -> rightListener), sideLp(side, Gravity.END, margin, button));
    }

    private interface ListenerRef {
        ClickListener get();
    }

    private TextView sideButton(Context context, String label, ListenerRef ref) {
        TextView b = new TextView(context);
        b.setText(label);
        b.setTextColor(Color.WHITE);
        b.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        b.setGravity(Gravity.CENTER);
        b.setOnClickListener(v -> { if (ref.get() != null) ref.get().onClick(); });
        return b;
    }

    private LayoutParams sideLp(int side, int horizontal, int margin, int button) {
        LayoutParams lp = new LayoutParams(side, side, Gravity.BOTTOM | horizontal);
        lp.bottomMargin = margin + (button - side) / 2;
        lp.leftMargin = lp.rightMargin = dp(48);
        return lp;
    }

    private int dp(float v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    // ---- settings

    public void setSaveVideoPath(String path) {
        savePath = path;
    }

    /** BUTTON_STATE_ONLY_CAPTURE (tap only), BUTTON_STATE_ONLY_RECORDER (hold only) or BUTTON_STATE_BOTH. */
    public void setFeatures(int state) {
        features = state;
    }

    public void setTip(String text) {
        tip.setText(text);
    }

    /** Video bit rate in bits per second. */
    public void setMediaQuality(int bitRate) {
        mediaQuality = bitRate;
    }

    public void setErrorLisenter(ErrorListener listener) {
        errorListener = listener;
    }

    public void setJCameraLisenter(JCameraListener listener) {
        cameraListener = listener;
    }

    public void setLeftClickListener(ClickListener listener) {
        leftListener = listener;
    }

    public void setRightClickListener(ClickListener listener) {
        rightListener = listener;
    }

    // ---- camera life

    /** Opens the back camera and starts the preview; onError when there is none. */
    public void onResume() {
        if (camera != null) return;
        try {
            // Only the default back camera is opened, and the view has no control for changing
            // camera, whereas the library's camera view has a button that switches between the
            // front and back cameras.
            camera = Camera.open();
            if (camera == null) throw new RuntimeException("no back camera");
            if (preview.getHolder().getSurface() != null && preview.getHolder().getSurface().isValid()) startPreview();
        } catch (RuntimeException e) {
            Log.w(TAG, "camera: " + e);
            camera = null;
            if (errorListener != null) errorListener.onError();
        }
    }

    /** Stops any recording (dropping it) and frees the camera. */
    public void onPause() {
        if (recorder != null) stopRecording(false);
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    private void startPreview() {
        try {
            camera.setPreviewDisplay(preview.getHolder());
            camera.startPreview();
        } catch (Exception e) {
            Log.w(TAG, "preview: " + e);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (camera != null) startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {}

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (camera != null) camera.stopPreview();
    }

    // ---- taking

    private final Runnable startHold = () -> {
        if (holding && features != BUTTON_STATE_ONLY_CAPTURE) startRecording();
    };

    private boolean onShutterTouch(MotionEvent e) {
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                holding = true;
                postDelayed(startHold, 400);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                holding = false;
                removeCallbacks(startHold);
                if (recorder != null) stopRecording(e.getActionMasked() == MotionEvent.ACTION_UP);
                else if (e.getActionMasked() == MotionEvent.ACTION_UP && features != BUTTON_STATE_ONLY_RECORDER) capture();
                return true;
        }
        return false;
    }

    private void capture() {
        if (camera == null) {
            if (errorListener != null) errorListener.onError();
            return;
        }
        camera.takePicture(null, null, (data, cam) -> {
            Bitmap bitmap = data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
            cam.startPreview();
            // The photo goes to the listener at once, whereas the library's view first shows it
            // with cancel and confirm buttons and calls captureSuccess only after confirm.
            if (bitmap != null && cameraListener != null) cameraListener.captureSuccess(bitmap);
            else if (bitmap == null && errorListener != null) errorListener.onError();
        });
    }

    private void startRecording() {
        if (camera == null) {
            if (errorListener != null) errorListener.onError();
            return;
        }
        File dir = new File(savePath != null ? savePath : getContext().getCacheDir().getPath());
        if (!dir.isDirectory() && !dir.mkdirs()) {
            if (errorListener != null) errorListener.onError();
            return;
        }
        videoFile = new File(dir, "VID_" + System.currentTimeMillis() + ".mp4");
        try {
            camera.unlock();
            recorder = new MediaRecorder();
            recorder.setCamera(camera);
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setVideoEncodingBitRate(mediaQuality);
            recorder.setOutputFile(videoFile.getPath());
            recorder.setPreviewDisplay(preview.getHolder().getSurface());
            recorder.prepare();
            recorder.start();
            recordStart = System.currentTimeMillis();
        } catch (Exception e) {
            Log.w(TAG, "record: " + e);
            releaseRecorder();
            if (errorListener != null) errorListener.onAudioPermissionError();
        }
    }

    /** Ends the recording; when kept, hands over the file with its first frame and length. */
    private void stopRecording(boolean keep) {
        long duration = System.currentTimeMillis() - recordStart;
        boolean ok = true;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            ok = false;
        }
        releaseRecorder();
        if (!keep || !ok || videoFile == null || !videoFile.exists()) {
            if (videoFile != null && videoFile.exists()) videoFile.delete();
            if (keep && errorListener != null) errorListener.onError();
            return;
        }
        Bitmap firstFrame = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoFile.getPath());
            firstFrame = retriever.getFrameAtTime(0);
            String length = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (length != null) duration = Long.parseLong(length);
        } catch (RuntimeException ignored) {
        } finally {
            try { retriever.release(); } catch (Exception ignored) {}
        }
        // The video goes to the listener at once, with no playback preview or confirm step,
        // whereas the library's view waits for confirm.
        if (cameraListener != null) cameraListener.recordSuccess(videoFile.getPath(), firstFrame, duration);
    }

    private void releaseRecorder() {
        if (recorder != null) {
            recorder.reset();
            recorder.release();
            recorder = null;
        }
        if (camera != null) {
            try { camera.reconnect(); } catch (Exception ignored) {}
        }
    }
}
