/*
 * Builds a camera screen from an inflated layout and connects its buttons to a CameraView and to
 * an outside Listener. It keeps a PintuAttachment holding a left and a right half of a combined
 * picture. Status codes from the camera view decide which of the preview layout, result layout,
 * template list and result panel are visible. When a capture finishes, the panel either builds a
 * new attachment or updates the one passed to setPiTuTemplate, and may ask ImageLoader to merge
 * both halves into one image. The host, address and listener are set from outside, and each may be
 * called at any time after construction.
 */
package com.brisavex.pintu.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brisavex.R;
import app.ui.BaseActivity;
import app.image.glide.ImageRequest;
import com.brisavex.base.view.adapter.listener.ItemClickListener;
import com.brisavex.nim.message.attachment.PintuAttachment;
import com.brisavex.nim.message.file.IMHalfPiTu;
import com.brisavex.pintu.adapter.TemplateAdapter;
import com.brisavex.pintu.base.AspectRatio;
import com.brisavex.pintu.util.ImageAddressHelper;
import com.brisavex.pintu.util.ImageLoader;
import com.brisavex.pintu.util.PiTuTemplate;
import com.brisavex.util.StringChecker;

import com.brisavex.util.StringUtils;
import lib.common.util.ToastUtils;

import java.util.Arrays;

/**
 * Panel holding the camera preview, the template list and the result controls.
 */
public class CameraPanel extends RelativeLayout {

    /**
     * FLASH_MODES and FLASH_ICONS are parallel arrays indexed by the same flashIndex, so they must
     * keep the same length and order.
     */
    private static final int[] FLASH_MODES = {3, 0, 1};
    private static final int[] FLASH_ICONS = {
            2131231130,
            2131231131,
            2131231132,
    };

    private ImageView modeButton;
    private ImageView switchCameraButton;
    private ImageView flashButton;
    private ImageView gridToggleButton;
    private ImageView backButton;

    private ImageView shutterButton;
    private CameraView cameraView;
    private RelativeLayout resultPanel;
    private RecyclerView templateList;
    private TextView confirmText;
    private ImageView galleryButton;

    private RelativeLayout resultLayout;
    private RelativeLayout previewLayout;

    /**
     * Starts at 0, but this panel sends no flash mode to the camera until the first click, which
     * moves straight to index 1.
     */
    private int flashIndex;
    /**
     * Written into a half's location when it receives a real photo; initViews sets it to "", so it
     * is never null before setAddress is called.
     */
    private String address;

    private Activity host;

    private TemplateAdapter adapter;
    private PiTuTemplate template;

    /**
     * Stays null until setPiTuTemplate gets a non-null value or a first capture finishes; the
     * confirm button passes it unchanged, so the listener can receive null.
     */
    private PintuAttachment attachment;
    private Listener listener;

    public CameraPanel(Context context) {
        this(context, null);
    }

    public AspectRatio getAspectRatio() {
        return cameraView.getAspectRatio();
    }

    public int getPreviewType() {
        return cameraView.getPreviewType();
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setHost(Activity host) {
        this.host = host;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Copies the source paths of both halves into a template and chooses a type from which half is
     * complete: left only gives 5, right only gives 4, neither gives 2. For example, a complete
     * left half and an empty right half show the template with type 5.
     */
    public void setPiTuTemplate(PintuAttachment attachment) {
        if (attachment == null) {
            return;
        }
        // Stored before the completeness check, so later captures update this attachment even when
        // the toast path returns early.
        this.attachment = attachment;

        IMHalfPiTu left = attachment.getLeft();
        IMHalfPiTu right = attachment.getRight();
        PiTuTemplate.Template data = new PiTuTemplate.Template();
        data.left = left.getSourceAddr();
        data.right = right.getSourceAddr();

        if (left.isComplete() && right.isComplete()) {  // full
            ToastUtils.show(2131820590);
            return;
        }

        int type = 2;
        if (left.isComplete()) {
            type = 5;
        } else if (right.isComplete()) {
            type = 4;
        }
        cameraView.showTemplate(type, data);
        // The listener answers true on every call; what CameraView does with that answer is
        // decided inside CameraView.
        cameraView.setInterceptListener(new CameraView.InterceptListener() {
            @Override
            public boolean shouldIntercept() {
                return true;
            }
        });
    }

    public CameraPanel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflation has to come before initViews, because every findViewById there searches the
     * inflated children.
     */
    public CameraPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        RelativeLayout.inflate(context, 2131493042, this);
        initViews();
    }

    private void initViews() {
        address = "";
        resultLayout = (RelativeLayout) findViewById(R.id.camera_result_part);
        previewLayout = (RelativeLayout) findViewById(R.id.camera_container_part);
        modeButton = (ImageView) findViewById(R.id.camera_mode_button);
        switchCameraButton = (ImageView) findViewById(R.id.camera_switch_button);
        gridToggleButton = (ImageView) findViewById(R.id.camera_grid_button);
        flashButton = (ImageView) findViewById(R.id.camera_flash_button);
        backButton = (ImageView) findViewById(R.id.camera_back_button);

        modeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAction(CAMERA_ACTION_MODE, null);
                }
            }
        });
        switchCameraButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches facing between 1 and 0; any value other than 1 also becomes 1.
                int facing = cameraView.getFacing();
                cameraView.setFacing(facing == 1 ? 0 : 1);
            }
        });
        gridToggleButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // toggleGridLines returns the new grid state, and that state picks one of two
                // icons.
                boolean show = cameraView.toggleGridLines();
                gridToggleButton.setImageResource(show ?
                        2131624074 :
                        2131624073);
            }
        });
        flashButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Wraps around the arrays, e.g. from index 2, (2 + 1) % 3 = 0, which returns to
                // the first mode and icon.
                flashIndex = (flashIndex + 1) % FLASH_MODES.length;
                flashButton.setImageResource(FLASH_ICONS[flashIndex]);
                cameraView.setFlash(FLASH_MODES[flashIndex]);
            }
        });

        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                handleBack();
            }
        });

        // camera view
        cameraView = (CameraView) findViewById(R.id.camera_view);

        // result view
        resultPanel = (RelativeLayout) findViewById(R.id.camera_result_layout);
        templateList = (RecyclerView) findViewById(R.id.camera_template_list);
        // LinearLayoutManager with only a context lays the templates out vertically.
        templateList.setLayoutManager(new LinearLayoutManager(getContext()));

        // set up template
        template = new PiTuTemplate();
        adapter = new TemplateAdapter(templateList, Arrays.asList(PiTuTemplate.TEMPLATES));
        templateList.setAdapter(adapter);
        // template list touch handler
        templateList.addOnItemTouchListener(new ItemClickListener<TemplateAdapter>() {
            @Override
            public void onItemClick(TemplateAdapter adapter, View view, int position) {
                // Applies the tapped template to the camera view and highlights that row; the
                // parameter adapter is the one passed to the callback, while
                // CameraPanel.this.adapter is the field.
                cameraView.setTemplate(adapter.getItem(position));
                CameraPanel.this.adapter.setSelectedPosition(position);
            }
        });
        confirmText = (TextView) findViewById(R.id.camera_result_confirm);
        galleryButton = (ImageView) findViewById(R.id.camera_gallery_button);
        // The gallery button is shown only for a non-empty path. Glide loads the thumbnail only
        // when the context is a BaseActivity with requests available; otherwise the button stays
        // visible and clickable without a loaded image.
        String path = ImageAddressHelper.getImagePath(getContext());
        if (!StringUtils.isEmpty(path)) {
            if (getContext() instanceof BaseActivity) {
                BaseActivity baseActivity = (BaseActivity) getContext();
                if (baseActivity.getGlideRequests() != null) {
                    ImageRequest<Drawable> gb = baseActivity.getGlideRequests().load(path);
                    gb.placeholder(2131624181);
                    gb.into(galleryButton);
                }
            }
            galleryButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onAction(CAMERA_ACTION_GALLERY, null);
                    }
                }
            });
        } else {
            galleryButton.setVisibility(GONE);
        }

        // confirm
        confirmText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAction(CAMERA_ACTION_COMPLETE, attachment);
                }
            }
        });

        // 拍照按钮
        shutterButton = (ImageView) findViewById(R.id.camera_shutter_button);
        shutterButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A capture is requested only while isPreviewAvailable reports false.
                if (!cameraView.isPreviewAvailable()) {
                    cameraView.capture();
                }
            }
        });
        cameraView.setOnTakeFinishListener(new PreviewView.TakeFinishListener() {
            @Override
            public void onTakeFinish(int type, String left, String right) {
                // Confirm appears after every finished capture; statuses 3 to 5 hide it again.
                confirmText.setVisibility(View.VISIBLE);
                // The first capture with no attachment builds one from scratch. Later captures
                // change the existing halves in place.
                if (attachment == null) {
                    attachment = createAttachment(type, left, right);
                } else {
                    updateAttachment(type, left, right);
                }
            }
        });
        cameraView.setPreviewCallback(new PreviewView.StatusListener() {
            @Override
            public void onStatusChanged(int status) {
                // Statuses 0 and 1 set the same visibilities in a different order. Status 2 hides
                // the template list and makes the result panel INVISIBLE, so it keeps its space.
                // Statuses 3 to 8 show the result layout, but only 3 to 5 also hide confirm. Any
                // other status changes nothing.
                switch (status) {
                    // preview states
                    case 0: {
                        previewLayout.setVisibility(View.VISIBLE);
                        resultLayout.setVisibility(View.GONE);

                        cameraView.getGridView().setVisibility(View.GONE);
                        resultPanel.setVisibility(View.GONE);
                        templateList.setVisibility(View.VISIBLE);
                    }
                    break;
                    case 1: {

                        resultPanel.setVisibility(View.GONE);
                        templateList.setVisibility(View.VISIBLE);

                        previewLayout.setVisibility(View.VISIBLE);
                        resultLayout.setVisibility(View.GONE);
                        cameraView.getGridView().setVisibility(View.GONE);
                    }
                    break;
                    case 2: {
                        resultPanel.setVisibility(View.INVISIBLE);
                        templateList.setVisibility(View.GONE);

                        previewLayout.setVisibility(View.VISIBLE);
                        resultLayout.setVisibility(View.GONE);

                        cameraView.getGridView().setVisibility(View.GONE);
                    }
                    break;
                    // result states
                    case 3:
                    case 4:
                    case 5: {
                        resultPanel.setVisibility(View.VISIBLE);
                        templateList.setVisibility(View.GONE);

                        confirmText.setVisibility(View.GONE);

                        previewLayout.setVisibility(View.GONE);
                        resultLayout.setVisibility(View.VISIBLE);
                    }
                    break;

                    case 6:
                    case 7:
                    case 8: {
                        previewLayout.setVisibility(View.GONE);
                        resultLayout.setVisibility(View.VISIBLE);

                        resultPanel.setVisibility(View.VISIBLE);
                        templateList.setVisibility(View.GONE);
                    }
                    break;
                }
            }
        });
    }

    /**
     * For each side, a path starting with "bg_template" counts as a template background: it is
     * stored as the image, the source is cleared and the half is marked incomplete. A real path
     * clears the image, stores the source and a timestamp, and sets the location only on the side
     * matching the type (1 left, 2 right). For example, type 1 with a real source and a template
     * target completes the left half with the address, resets the right half, and leaves the
     * attachment incomplete with no merge.
     */
    private void updateAttachment(int type, String source, String target) {
        if (!StringChecker.INSTANCE.check(new String[]{})) {
            return;
        }
        IMHalfPiTu left = attachment.getLeft();
        IMHalfPiTu right = attachment.getRight();
        if (source.startsWith("bg_template")) {
            left.setImage(source);
            left.setSourceAddr("");
            left.setComplete(false);
        } else {
            left.setImage("");
            left.setSourceAddr(source);
            if (type == 1) {
                left.setLocation(address);
            }
            // Completion sticks once set: type 1 marks the left half complete, and other types
            // keep its earlier value.
            left.setComplete(type == 1 || left.isComplete());
            left.setDate(System.currentTimeMillis());
        }
        if (target.startsWith("bg_template")) {
            right.setImage(target);
            right.setSourceAddr("");
            right.setComplete(false);
        } else {
            right.setImage("");
            right.setSourceAddr(target);
            if (type == 2) {
                right.setLocation(address);
            }
            right.setComplete(type == 2 || right.isComplete());
            right.setDate(System.currentTimeMillis());
        }

        attachment.setLeft(left);
        attachment.setRight(right);

        // Merging is skipped for type 0, or when the half opposite the shot is still a template.
        // Otherwise the attachment is marked complete before the asynchronous combine. A failure
        // sets it back to false and a success stores the path, so completedSource can still be
        // empty while complete is true.
        if (type == 0
                || (type == 1 && target.startsWith("bg_template"))
                || (type == 2 && source.startsWith("bg_template"))) {
            attachment.setComplete(false);
            attachment.setCompletedSource("");
        } else {
            attachment.setComplete(true);
            ImageLoader.combine(getContext(), source, target, new ImageLoader.DecodeCallback() {
                @Override
                public void onFailure(String message) {
                    attachment.setComplete(false);
                }

                @Override
                public void onSuccess(String completedPath, String extra) {
                    attachment.setCompletedSource(completedPath);
                }
            });
        }
    }

    /**
     * Unlike updateAttachment, every real side gets the address and completion equal to type != 0,
     * so type 0 with two real paths leaves both halves incomplete. The attachment itself always
     * starts incomplete with an empty merged source, and no merge runs here.
     */
    private PintuAttachment createAttachment(int type, String source, String target) {
        IMHalfPiTu left = new IMHalfPiTu();
        if (source.startsWith("bg_template")) {
            left.setImage(source);
            left.setSourceAddr("");
            left.setComplete(false);
        } else {
            left.setComplete(type != 0);
            left.setImage("");
            left.setSourceAddr(source);
            left.setDate(System.currentTimeMillis());
            left.setLocation(address);
        }
        IMHalfPiTu right = new IMHalfPiTu();
        if (target.startsWith("bg_template")) {
            right.setImage(target);
            right.setSourceAddr("");
            right.setComplete(false);
        } else {
            right.setComplete(type != 0);
            right.setImage("");
            right.setSourceAddr(target);
            right.setDate(System.currentTimeMillis());
            right.setLocation(address);
        }
        PintuAttachment ret = new PintuAttachment();
        ret.setLeft(left);
        ret.setRight(right);
        ret.setComplete(false);
        ret.setCompletedSource("");

        return ret;
    }

    public void setPreviewImages(String left, String right) {
        cameraView.applyDecodedPicture(left, right);
    }

    /**
     * If takePicture returns true, the camera view has handled back; otherwise the host is
     * finished when one is set. Every path returns true, so callers always see back as consumed.
     */
    public boolean handleBack() {
        if (cameraView.takePicture()) {
            return true;
        } else {
            if (host != null) {
                host.finish();
            }
        }
        return true;
    }

    public interface Listener {
        void onAction(int action, Object data);
    }

    /**
     * Action codes sent to Listener.onAction: mode and gallery send null data, and complete sends
     * the current attachment.
     */
    private static final int CAMERA_ACTION_MODE = 0;
    private static final int CAMERA_ACTION_GALLERY = 1;
    private static final int CAMERA_ACTION_COMPLETE = 2;
}
