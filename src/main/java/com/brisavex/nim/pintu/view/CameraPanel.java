/*
 * Wraps a camera view with its controls and a template list, and reports user actions to a
 * listener as numbered action codes. Each capture the camera view reports is folded into one
 * two-sided attachment. The first capture creates it, and later captures update its halves in
 * place. Once both halves hold real images, the two are merged into a combined source in the
 * background. Camera state changes decide which control groups are visible. The optional setters
 * for listener, host and address only enable click reporting, activity finishing and location
 * stamping.
 */
package com.brisavex.nim.pintu.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brisavex.base.util.CommUtil;
import com.brisavex.base.util.StringUtil;
import com.brisavex.nim.R;
import com.brisavex.nim.model.attachment.PintuAttachment;
import com.brisavex.nim.pintu.entity.AspectRatio;
import com.brisavex.nim.message.file.IMHalfPiTu;
import com.brisavex.nim.pintu.util.PiTuTemplate;

import java.util.Arrays;

import app.provider.ChildClickProvider;

import app.pintu.adapter.TemplateAdapter;

import image.BackgroundStore;
import image.util.PintuImageUtil;

import app.ui.BaseActivity;

public class CameraPanel extends RelativeLayout {

    /**
     * Action codes used in this class: 0 for close, 1 for album, 2 for next. Only action 2 carries
     * a param: the current attachment, which may still be null if nothing was captured or seeded.
     */
    public interface OnPanelActionListener {
        void onAction(
                int action,
                Object param);
    }

    static final String TAG = CameraPanel.class.getSimpleName();

    /**
     * The guide and preview option groups are swapped by the state listener: the guide group shows
     * in states 0 to 2, and the preview group in states 3 to 8.
     */
    private RelativeLayout previewOptionLayout;
    private RelativeLayout guideOptionLayout;
    private RelativeLayout takePictureLayout;

    private RecyclerView templateList;
    private TemplateAdapter templateAdapter;
    private PiTuTemplate template;

    private ImageView closeButton;
    private ImageView faceButton;
    private ImageView gridButton;
    private ImageView flashButton;
    private ImageView backButton;

    private ImageView albumButton;
    private ImageView takePictureButton;
    private TextView nextButton;

    /**
     * Shared index into the three parallel flash arrays. It starts at 0 and is kept within 0..2 by
     * the modulo in the flash click handler.
     */
    private int flashIndex;

    /**
     * Values go to cameraView.setFlash unchanged, and position i pairs with FLASH_ICONS[i] for the
     * icon shown after the tap.
     */
    private static final int[] FLASH_MODES = new int[]{
            3,
            0,
            1
    };

    private static final int[] FLASH_ICONS = new int[]{
            R.drawable.camera_ic_flash_auto,
            R.drawable.camera_ic_flash_off,
            R.drawable.camera_ic_flash_on
    };

    private static final int[] FLASH_LABELS = new int[]{
            R.string.nim_pintu_flash_auto,
            R.string.nim_pintu_flash_off,
            R.string.nim_pintu_flash_on
    };

    private CameraView cameraView;
    private Activity host;
    private OnPanelActionListener listener;
    /**
     * Null until the first capture or a setPiTuTemplate call. After that the same object is
     * mutated by updateAttachment and by the merge callback, and it is handed out by reference on
     * next.
     */
    private PintuAttachment attachment;

    /**
     * Empty until setAddress is called. It is copied as the location into each captured half when
     * that half is written.
     */
    private String address;

    /**
     * Builds the attachment from the first capture. A side whose path starts with "bg_template" is
     * kept as a template image: empty source, not complete, no date or location. Any other path
     * becomes the source, stamped with the current time and address. Every such half is marked
     * complete when completeState is nonzero, so a state of 1 marks both real halves complete. The
     * attachment itself always starts incomplete with an empty completed source. Both paths must
     * be non-null because startsWith is called on them.
     */
    private PintuAttachment createAttachment(
            int completeState,
            String left,
            String right) {

        IMHalfPiTu imLeft = new IMHalfPiTu();

        if (left.startsWith("bg_template")) {
            imLeft.setImage(left);
            imLeft.setSourceAddr("");
            imLeft.setComplete(false);
        } else {
            imLeft.setComplete(completeState != 0);
            imLeft.setImage("");
            imLeft.setSourceAddr(left);
            imLeft.setDate(System.currentTimeMillis());
            imLeft.setLocation(address);
        }

        IMHalfPiTu imRight = new IMHalfPiTu();

        if (right.startsWith("bg_template")) {
            imRight.setImage(right);
            imRight.setSourceAddr("");
            imRight.setComplete(false);
        } else {
            imRight.setComplete(completeState != 0);
            imRight.setImage("");
            imRight.setSourceAddr(right);
            imRight.setDate(System.currentTimeMillis());
            imRight.setLocation(address);
        }

        PintuAttachment attachment = new PintuAttachment();
        attachment.setLeft(imLeft);
        attachment.setRight(imRight);
        attachment.setComplete(false);
        attachment.setCompletedSource("");

        return attachment;
    }

    public CameraPanel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CameraPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The layout must be inflated into this view before initViews, because every findViewById
        // there looks up children of that layout.
        RelativeLayout.inflate(context, R.layout.nim_pintu_camera_panel, this);
        initViews();
    }

    private void initViews() {
        address = "";
        previewOptionLayout = findViewById(R.id.option_preview_layout);
        guideOptionLayout = findViewById(R.id.option_guide_layout);

        closeButton = findViewById(R.id.close_btn);
        faceButton = findViewById(R.id.face_btn);
        gridButton = findViewById(R.id.grid_btn);
        flashButton = findViewById(R.id.flash_btn);
        backButton = findViewById(R.id.back_btn);

        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAction(0, null);
                }
            }
        });

        // cameraView is assigned further down in initViews, but these handlers only read it on a
        // click, after initialisation has finished.
        faceButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles between facing 1 and 0. Any facing other than 1 switches to 1.
                cameraView.setFacing(
                        cameraView.getFacing() == 1 ?
                                0 : 1);
            }
        });

        gridButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The camera view toggles its grid; the icon follows the visibility it reports
                // back.
                gridButton.setImageResource(cameraView.toggleGridLine() ? R.mipmap.nim_pintu_ic_grid_on
                        : R.mipmap.nim_pintu_ic_grid_off);
            }
        });

        flashButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cycles 0 → 1 → 2 → 0, so from index 2 the result is 3 % 3 = 0.
                flashIndex = (flashIndex + 1) % FLASH_MODES.length;
                flashButton.setImageResource(FLASH_ICONS[flashIndex]);
                cameraView.setFlash(FLASH_MODES[flashIndex]);
            }
        });

        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The on-screen back button and the system back path share onBackPressed.
                onBackPressed();
            }
        });

        cameraView = findViewById(R.id.camera_view);
        takePictureLayout = findViewById(R.id.take_picture_layout);
        templateList = findViewById(R.id.template_list);
        // The no-orientation constructor gives a vertical list.
        templateList.setLayoutManager(new LinearLayoutManager(getContext()));
        template = new PiTuTemplate();
        templateAdapter = new TemplateAdapter(
                templateList,
                Arrays.asList(PiTuTemplate.templates));
        templateList.setAdapter(templateAdapter);
        templateList.addOnItemTouchListener(
                new ChildClickProvider<TemplateAdapter>() {
                    @Override
                    public void onItemClick(TemplateAdapter adapter,
                                             View view,
                                             int position) {

                        // The chosen template goes to the camera view, and the adapter is told
                        // which row to highlight.
                        cameraView.setTemplate(adapter.getItem(position));
                        templateAdapter.setSelectedPosition(position);
                    }
                });

        nextButton = findViewById(R.id.next);
        albumButton = findViewById(R.id.album);
        // The album button is only shown when a background URL is stored. Without one it is GONE
        // with no click listener, so action 1 cannot fire.
        String background = BackgroundStore.getBackgroundUrl(getContext());

        if (StringUtil.INSTANCE.isNotBlank(background)) {

            // The image is only loaded when the context is a BaseActivity with a request manager.
            // Otherwise the button keeps its layout image but still reports clicks.
            if (getContext() instanceof BaseActivity) {
                BaseActivity activity = (BaseActivity) getContext();
                if (activity.getRequestManager() != null) {
                    activity.getRequestManager()
                            .load(background)
                            .placeholder(R.mipmap.nim_pintu_list_default_bg)
                            .into(albumButton);
                }
            }
            albumButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onAction(1, null);
                    }
                }
            });
        } else {
            albumButton.setVisibility(GONE);
        }
        nextButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The attachment passed here may still be updated afterwards if a merge is in
                    // progress.
                    listener.onAction(2, attachment);
                }
            }
        });

        takePictureButton = findViewById(R.id.take_picture);
        takePictureButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores shutter taps while a capture is running, so only one takePicture is
                // active at a time.
                if (!cameraView.isCapturing()) {
                    cameraView.takePicture();
                }
            }
        });

        cameraView.setOnTakeFinishListener(new PreviewView.OnTakeFinishListener() {
            @Override
            public void onTakeFinish(
                    int completeState,
                    String left,
                    String right) {
                // Next appears after every capture, and states 3 to 5 hide it again.
                nextButton.setVisibility(View.VISIBLE);

                // A seeded attachment from setPiTuTemplate is non-null, so captures after seeding
                // go through updateAttachment.
                if (attachment == null) {
                    attachment = createAttachment(completeState, left, right);
                } else {
                    updateAttachment(completeState, left, right);
                }
            }
        });

        // Show the controls that belong to each camera state.
        cameraView.setPreviewListener(new PreviewView.OnStateChangeListener() {
            @Override
            public void onStateChanged(int newState) {
                // States 0 and 1 give the same layout, as do 3, 4 and 5. The grid is hidden only
                // in states 0 to 2, and states 6 to 8 leave next and the grid as they were.
                // Unlisted states change nothing.
                switch (newState) {
                    case 0: {
                        guideOptionLayout.setVisibility(VISIBLE);
                        previewOptionLayout.setVisibility(GONE);
                        cameraView.getGridView().setVisibility(GONE);
                        takePictureLayout.setVisibility(GONE);
                        templateList.setVisibility(VISIBLE);
                    }
                    break;
                    case 1: {
                        takePictureLayout.setVisibility(GONE);
                        templateList.setVisibility(VISIBLE);
                        guideOptionLayout.setVisibility(VISIBLE);
                        previewOptionLayout.setVisibility(GONE);
                        cameraView.getGridView().setVisibility(GONE);
                    }
                    break;
                    case 2: {
                        // INVISIBLE hides the shutter row but keeps its space in the layout,
                        // unlike GONE.
                        takePictureLayout.setVisibility(INVISIBLE);
                        templateList.setVisibility(GONE);
                        guideOptionLayout.setVisibility(VISIBLE);
                        previewOptionLayout.setVisibility(GONE);
                        cameraView.getGridView().setVisibility(GONE);
                    }
                    break;
                    case 3:
                    case 4: {
                        takePictureLayout.setVisibility(VISIBLE);
                        templateList.setVisibility(GONE);
                        nextButton.setVisibility(GONE);
                        guideOptionLayout.setVisibility(GONE);
                        previewOptionLayout.setVisibility(VISIBLE);
                    }
                    break;
                    case 5: {
                        takePictureLayout.setVisibility(VISIBLE);
                        templateList.setVisibility(GONE);
                        nextButton.setVisibility(GONE);
                        guideOptionLayout.setVisibility(GONE);
                        previewOptionLayout.setVisibility(VISIBLE);
                    }
                    break;
                    case 6:
                    case 7:
                    case 8: {
                        guideOptionLayout.setVisibility(GONE);
                        previewOptionLayout.setVisibility(VISIBLE);
                        takePictureLayout.setVisibility(VISIBLE);
                        templateList.setVisibility(GONE);
                    }
                }
            }
        });
    }

    /**
     * Returns early unless both paths are non-blank. Here completeState 1 refers to the left half
     * and 2 to the right half. Only the named half gets the current address and becomes complete,
     * while the other half keeps its earlier complete flag. Every real-image half gets a fresh
     * date.
     */
    private void updateAttachment(
            int completeState,
            String left,
            String right) {

        if (!StringUtil.INSTANCE.allNotBlank(left, right)) {
            return;
        }

        IMHalfPiTu imLeft = attachment.getLeft();
        IMHalfPiTu imRight = attachment.getRight();

        if (left.startsWith("bg_template")) {
            imLeft.setImage(left);
            imLeft.setSourceAddr("");
            imLeft.setComplete(false);
        } else {
            imLeft.setImage("");
            imLeft.setSourceAddr(left);

            if (completeState == 1) {
                imLeft.setLocation(address);
            }

            // The flag is sticky: a half already complete stays complete until a template path
            // replaces it.
            imLeft.setComplete(completeState == 1 || imLeft.isComplete());
            imLeft.setDate(System.currentTimeMillis());
        }

        if (right.startsWith("bg_template")) {
            imRight.setImage(right);
            imRight.setSourceAddr("");
            imRight.setComplete(false);
        } else {
            imRight.setImage("");
            imRight.setSourceAddr(right);

            if (completeState == 2) {
                imRight.setLocation(address);
            }

            imRight.setComplete(completeState == 2 || imRight.isComplete());
            imRight.setDate(System.currentTimeMillis());
        }

        attachment.setLeft(imLeft);
        attachment.setRight(imRight);

        // Because && binds tighter than ||, this reads as state 0, or state 1 with a template on
        // the right, or state 2 with a template on the left. For example, state 1 with a right
        // path of "bg_template…" stays incomplete. State 1 with two real paths, or any other state
        // with two real paths, goes to the merge branch.
        if (completeState == 0 || completeState == 1 && right.startsWith(
                "bg_template") || completeState == 2 && left.startsWith("bg_template")) {

            attachment.setComplete(false);
            attachment.setCompletedSource("");

        } else {

            attachment.setComplete(true);

            // The completed flag is set before the merge finishes, so for a while the attachment
            // reads as complete with an empty completed source. On failure it is marked incomplete.
            PintuImageUtil.mergeSideBySide(
                    getContext(), left, right, new PintuImageUtil.SplitResultCallback() {
                        @Override
                        public void onSuccess(
                                String leftPath,
                                String rightPath) {
                            // Only the first path from the callback is stored as the completed
                            // source, and rightPath is not used.
                            attachment.setCompletedSource(leftPath);
                        }

                        @Override
                        public void onFailure(String errorMessage) {
                            // The completed source is not reset here.
                            attachment.setComplete(false);
                        }
                    });
        }
    }

    /**
     * Seeds the panel from an existing attachment, and a null argument is ignored. The attachment
     * is stored before the both-complete check, so even after the toast, later captures update it.
     * The template takes both halves' source addresses. Neither half complete gives state 2, only
     * left complete gives 5, and only right complete gives 4. For example, left complete with
     * right pending applies state 5.
     */
    public void setPiTuTemplate(PintuAttachment attachment) {
        if (attachment == null) {
            return;
        }

        this.attachment = attachment;

        IMHalfPiTu left = this.attachment.getLeft();
        IMHalfPiTu right = this.attachment.getRight();

        PiTuTemplate.Template template = new PiTuTemplate.Template();

        template.left = left.getSourceAddr();
        template.right = right.getSourceAddr();

        if (left.isComplete() && right.isComplete()) {
            CommUtil.INSTANCE.showToastByResId(R.string.nim_pintu_already_finish_pintu);
            return;
        }

        int state = 2;

        if (left.isComplete()) state = 5;
        else if (right.isComplete()) state = 4;

        cameraView.applyTemplate(state, template);

        // The interceptor is installed only on this seeding path, and it answers true on every
        // call.
        cameraView.setInterceptListener(new CameraView.InterceptListener() {
            @Override
            public boolean intercept() {
                return true;
            }
        });
    }

    /**
     * Steps back inside the camera view, or finishes the host activity when
     * the camera view does not handle it.
     *
     * @return always {@code true}.
     */
    public boolean onBackPressed() {
        // If the camera view consumes back, the host is left running.
        if (cameraView.handleBack()) {
            return true;
        }

        // With no host set, nothing is finished, but back is still reported as handled.
        if (host != null) {
            host.finish();
        }

        return true;
    }

    public AspectRatio getAspectRatio() {
        return cameraView.getAspectRatio();
    }

    public int getPreviewType() {
        return cameraView.getPreviewType();
    }

    /**
     * Affects only halves written after this call, and halves already stored keep their earlier
     * location.
     */
    public void setAddress(String value) {
        this.address = value;
    }

    public void setHost(Activity host) {
        this.host = host;
    }

    public void setListener(OnPanelActionListener listener) {
        this.listener = listener;
    }

    /**
     * Hands both paths to the camera view for display without changing the attachment directly.
     */
    public void setImageSources(String left, String right) {
        cameraView.showDecodedResult(left, right);
    }
}
