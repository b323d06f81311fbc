/*
 * Drives a two-photo screen as a state machine over one inflated layout: previewState holds a
 * value from 0 to 8, and setState stores it with the two image URLs before applyState shows and
 * hides the matching views, loads images and swaps click listeners. Clicks on the full panel or on
 * a half move from states 0–2 to states 3–5, updatePhotos moves each of those to the result states
 * 6–8, and handleBack or a double-click on a result walks back. Registered state listeners hear
 * every applied state, and the take-finish listener receives the position and URLs once result
 * images load.
 */
package com.brisavex.nim.pintu.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brisavex.base.util.StringUtil;
import com.brisavex.nim.R;
import com.brisavex.nim.pintu.util.PiTuTemplate;

import java.util.ArrayList;
import java.util.List;

import app.pintu.core.PinTuPrefs;

import image.util.ImageLoadCallback;
import image.util.DoubleClickListener;
import image.util.PintuImageUtil;

public class PreviewView extends FrameLayout {

    VerticalDashView verticalDash;
    FrameLayout fullLayout;
    LinearLayout fullBackgroundLayout;
    ImageView fullLeftBackground;
    ImageView fullRightBackground;
    ImageView takeFullPicIcon;// 全屏预览里的拍照大icon
    FrameLayout halfLayout;
    FrameLayout takePictureLeft;
    PinTuImageView leftBackground;
    ImageView takeLeftPicIcon;// 左边拍照icon
    FrameLayout takePictureRight;
    PinTuImageView rightBackground;
    ImageView takeRightPicIcon;// 右边拍照icon
    PinTuGuideView fullGuide; // 全屏预览的引导
    PinTuGuideView leftGuide; // 左拍照引导
    PinTuGuideView rightGuide; // 右拍照引导
    TextView title; // 拍照的时候，上面的标题


    OnTakeFinishListener takeFinishListener;
    /**
     * Set only by setState and updatePhotos. States 0–2 are the ones isTemplateState accepts; 3
     * hides both half frames, 4 hides the left and 5 the right; 6–8 load the result into the full,
     * left or right image.
     */
    private int previewState;
    String previewTag;
    /**
     * Current left and right URLs; switchState re-applies them, and image-load callbacks overwrite
     * them with the URL the loader reports.
     */
    String leftImageUrl;
    String rightImageUrl;
    /**
     * Created in initView before the first applyState, so it is non-null after construction;
     * listeners are notified in the order they were added.
     */
    List<OnStateChangeListener> listeners;

    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViewDefault(context, attrs);
    }


    /**
     * Binds every child by id after inflating, then applies state 0 through refreshState, which
     * skips template substitution, before installing the default click listeners.
     */
    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        listeners = new ArrayList<>();
        previewState = 0;
        inflate(context, R.layout.nim_pintu_preview_view, this);
        verticalDash = findViewById(R.id.vertical_dash);
        fullLayout = findViewById(R.id.preview_full_layout);
        fullBackgroundLayout = findViewById(R.id.full_background_layout);
        fullLeftBackground = findViewById(R.id.full_left_background);
        fullRightBackground = findViewById(R.id.full_right_background);
        takeFullPicIcon = findViewById(R.id.take_full_pic_icon);
        halfLayout = findViewById(R.id.preview_half_layout);
        takePictureLeft = findViewById(R.id.take_picture_left);
        leftBackground = findViewById(R.id.left_background);
        takeLeftPicIcon = findViewById(R.id.take_left_pic_icon);
        takePictureRight = findViewById(R.id.take_picture_right);
        rightBackground = findViewById(R.id.right_background);
        takeRightPicIcon = findViewById(R.id.take_right_pic_icon);
        fullGuide = findViewById(R.id.full_guide);
        leftGuide = findViewById(R.id.left_guide);
        rightGuide = findViewById(R.id.right_guide);
        title = findViewById(R.id.title);
        // State 0 loads no images, so the null URLs passed here are never used.
        refreshState(previewState);

        bindClickListeners();
    }

    /**
     * Maps a tapped panel to a state: position 0 goes to 3, position 1 to 4, and any other value
     * to 5, each through switchState so the current URLs carry over.
     */
    class PreviewClickListener implements OnClickListener {

        private int position;

        public PreviewClickListener(int position) {
            this.position = position;
        }

        // 0 全屏, 1 左边, 其他 右边
        @Override
        public void onClick(View v) {
            switch (position) {
                case 0:
                    switchState(3);
                    break;
                case 1:
                    switchState(4);
                    break;
                default:
                    switchState(5);
                    break;
            }
        }
    }

    /**
     * fullLayout gets its listener only here; the two halves are rebound by applyState in states
     * 0, 1, 2, 4 and 5, because states 4, 5, 7 and 8 replace or clear their listeners.
     */
    private void bindClickListeners() {
        fullLayout.setOnClickListener(new PreviewClickListener(0));
        leftBackground.setOnClickListener(new PreviewClickListener(1));
        rightBackground.setOnClickListener(new PreviewClickListener(2));
    }

    /**
     * Called by the double-click on a result; maps 6, 7 or 8 back to 3, 4 or 5 and does nothing in
     * any other state.
     */
    private void backToCapture() {
        if (previewState == 6) {
            switchState(3);
        } else if (previewState == 7) {
            switchState(4);
        } else if (previewState == 8) {
            switchState(5);
        }
    }


    /**
     * Listeners hear the state before any view changes. Each case sets only the views it names, so
     * the rest keep what the previous state gave them; state 3, for example, changes only the
     * layouts, the half frames and the title.
     */
    private void applyState(int state, String tag, String leftUrl,
                            final String rightUrl) {
        if (listeners != null && !listeners.isEmpty()) {
            for (OnStateChangeListener listener : listeners) {
                listener.onStateChanged(state);
            }
        }
        switch (state) {
            // Rebinds both halves to their panel listeners, since states 4, 5, 7 and 8 may have
            // swapped or cleared them.
            case 0:
                fullLayout.setVisibility(View.VISIBLE);
                halfLayout.setVisibility(View.GONE);
                takeFullPicIcon.setVisibility(View.VISIBLE);
                fullBackgroundLayout.setVisibility(View.GONE);
                leftBackground.setOnClickListener(new PreviewClickListener(1));
                rightBackground.setOnClickListener(new PreviewClickListener(2));
                fullGuide.setVisibility(View.GONE);
                break;
            // Both images go through loadImage, which writes the reported URLs back into the
            // fields. The title text changes only for a non-blank tag, so a null or blank tag
            // keeps the previous text. Press feedback is turned back on for both halves.
            case 1:
                fullLayout.setVisibility(View.GONE);
                halfLayout.setVisibility(View.VISIBLE);
                takePictureLeft.setVisibility(View.VISIBLE);
                takePictureRight.setVisibility(View.VISIBLE);
                loadImage(1, leftBackground,
                        leftUrl);
                loadImage(2,
                        rightBackground, rightUrl);
                takeLeftPicIcon.setVisibility(View.VISIBLE);
                takeRightPicIcon.setVisibility(View.VISIBLE);
                if (StringUtil.INSTANCE.isNotBlank(tag)) {
                    title.setText(tag);
                }
                leftGuide.setVisibility(View.GONE);
                rightGuide.setVisibility(View.GONE);
                leftBackground.setEnable(true);
                rightBackground.setEnable(true);
                leftBackground.setOnClickListener(new PreviewClickListener(1));
                rightBackground.setOnClickListener(new PreviewClickListener(2));
                title.setVisibility(View.VISIBLE);
                verticalDash.setVisibility(View.VISIBLE);
                break;
            // Same as state 1, except that the title is hidden and neither the tag nor the guides
            // are touched.
            case 2:
                fullLayout.setVisibility(View.GONE);
                halfLayout.setVisibility(View.VISIBLE);
                takePictureLeft.setVisibility(View.VISIBLE);
                takePictureRight.setVisibility(View.VISIBLE);
                loadImage(1, leftBackground,
                        leftUrl);
                loadImage(2,
                        rightBackground, rightUrl);
                takeLeftPicIcon.setVisibility(View.VISIBLE);
                takeRightPicIcon.setVisibility(View.VISIBLE);
                leftBackground.setEnable(true);
                rightBackground.setEnable(true);
                leftBackground.setOnClickListener(new PreviewClickListener(1));
                rightBackground.setOnClickListener(new PreviewClickListener(2));
                title.setVisibility(View.GONE);
                verticalDash.setVisibility(View.VISIBLE);
                break;
            // INVISIBLE rather than GONE, so both frames keep their space in the layout.
            case 3:
                fullLayout.setVisibility(View.GONE);
                halfLayout.setVisibility(View.VISIBLE);
                takePictureLeft.setVisibility(View.INVISIBLE);
                takePictureRight.setVisibility(View.INVISIBLE);
                title.setVisibility(View.GONE);
                break;
            // The left frame is hidden; the right half keeps its image but loses press feedback
            // and its click listener.
            case 4:
                fullLayout.setVisibility(View.GONE);
                halfLayout.setVisibility(View.VISIBLE);
                takePictureLeft.setVisibility(View.INVISIBLE);
                takePictureRight.setVisibility(View.VISIBLE);
                loadImage(2,
                        rightBackground, rightUrl);
                rightBackground.setEnable(false);
                leftBackground.setOnClickListener(new PreviewClickListener(1));
                rightBackground.setOnClickListener(null);
                takeLeftPicIcon.setVisibility(View.GONE);
                takeRightPicIcon.setVisibility(View.GONE);
                title.setVisibility(View.GONE);
                verticalDash.setVisibility(View.VISIBLE);
                break;
            // Mirror of state 4 for the right side.
            case 5:
                fullLayout.setVisibility(View.GONE);
                halfLayout.setVisibility(View.VISIBLE);
                takePictureLeft.setVisibility(View.VISIBLE);
                takePictureRight.setVisibility(View.INVISIBLE);
                loadImage(1, leftBackground,
                        leftUrl);
                leftBackground.setEnable(false);
                leftBackground.setOnClickListener(null);
                rightBackground.setOnClickListener(new PreviewClickListener(2));
                takeLeftPicIcon.setVisibility(View.GONE);
                takeRightPicIcon.setVisibility(View.GONE);
                title.setVisibility(View.GONE);
                verticalDash.setVisibility(View.VISIBLE);
                break;
            case 6:
                fullLayout.setVisibility(View.VISIBLE);
                halfLayout.setVisibility(View.GONE);
                fullGuide.setVisibility(PinTuPrefs.getInstance().isNeedShowGuide() ? View.VISIBLE : View.GONE);
                // The fields are cleared while the loads below still use the parameters, which
                // keep the earlier values. onTakeFinish(0, ...) fires only from a callback that
                // finds both fields non-blank, so it waits for the second load, and a blank
                // reported URL never fires it.
                leftImageUrl = "";
                rightImageUrl = "";
                PintuImageUtil.loadImage(getContext(), 1, fullLeftBackground, leftUrl, new ImageLoadCallback() {
                    @Override
                    public void onImageLoaded(String pic_url, ImageView imageView, Bitmap bitmap) {
                        leftImageUrl = pic_url;
                        if (takeFinishListener != null) {
                            // pic_url has just been copied into leftImageUrl, so both callbacks
                            // test the same pair of values.
                            if (StringUtil.INSTANCE.isNotBlank(pic_url) && StringUtil.INSTANCE.isNotBlank(rightImageUrl)) {
                                takeFinishListener.onTakeFinish(0, leftImageUrl, rightImageUrl);
                            }
                        }
                    }
                });
                PintuImageUtil.loadImage(getContext(), 2, fullRightBackground, rightUrl, new ImageLoadCallback() {
                    @Override
                    public void onImageLoaded(String pic_url, ImageView imageView, Bitmap bitmap) {
                        rightImageUrl = pic_url;
                        if (takeFinishListener != null) {
                            if (StringUtil.INSTANCE.isNotBlank(leftImageUrl) && StringUtil.INSTANCE.isNotBlank(rightImageUrl)) {
                                takeFinishListener.onTakeFinish(0, leftImageUrl, rightImageUrl);
                            }
                        }
                    }
                });
                fullBackgroundLayout.setVisibility(View.VISIBLE);
                // A double-click on the full result returns to state 3 through backToCapture.
                fullBackgroundLayout.setOnClickListener(new DoubleClickListener() {
                    @Override
                    public void onDoubleClick() {
                        backToCapture();
                    }
                });
                takeFullPicIcon.setVisibility(View.GONE);
                break;
            // Loads only the left result; until its callback runs, the left half keeps the
            // listener from the previous state. Each callback installs a double-click back to
            // state 4 and reports onTakeFinish(1, ...) with whatever rightImageUrl holds at that
            // moment.
            case 7:
                fullLayout.setVisibility(View.GONE);
                halfLayout.setVisibility(View.VISIBLE);
                takePictureLeft.setVisibility(View.VISIBLE);
                takePictureRight.setVisibility(View.VISIBLE);
                leftGuide.setVisibility(PinTuPrefs.getInstance().isNeedShowGuide() ? View.VISIBLE : View.GONE);
                PintuImageUtil.loadImage(getContext(), 1, leftBackground, leftUrl, new ImageLoadCallback() {
                    @Override
                    public void onImageLoaded(String pic_url, ImageView imageView, Bitmap bitmap) {
                        leftImageUrl = pic_url;
                        leftBackground.setOnClickListener(new DoubleClickListener() {
                            @Override
                            public void onDoubleClick() {
                                backToCapture();
                            }
                        });
                        if (takeFinishListener != null) {
                            takeFinishListener.onTakeFinish(1, leftImageUrl, rightImageUrl);
                        }
                    }
                });
                takeLeftPicIcon.setVisibility(View.GONE);
                takeRightPicIcon.setVisibility(View.GONE);
                title.setVisibility(View.GONE);
                verticalDash.setVisibility(View.GONE);
                // Press tracking is switched off and both black masks are set to alpha 0.
                leftBackground.setEnable(false);
                rightBackground.setEnable(false);
                leftBackground.setShaderAlpha(0);
                rightBackground.setShaderAlpha(0);
                break;
            // Mirror of state 7 for the right side: it reports position 2, and a double-click
            // returns to state 5.
            case 8:
                fullLayout.setVisibility(View.GONE);
                halfLayout.setVisibility(View.VISIBLE);
                takePictureLeft.setVisibility(View.VISIBLE);
                takePictureRight.setVisibility(View.VISIBLE);
                rightGuide.setVisibility(PinTuPrefs.getInstance().isNeedShowGuide() ? View.VISIBLE : View.GONE);
                PintuImageUtil.loadImage(getContext(), 2, rightBackground, rightUrl, new ImageLoadCallback() {
                    @Override
                    public void onImageLoaded(String pic_url, ImageView imageView, Bitmap bitmap) {
                        rightImageUrl = pic_url;
                        rightBackground.setOnClickListener(new DoubleClickListener() {
                            @Override
                            public void onDoubleClick() {
                                backToCapture();
                            }
                        });
                        if (takeFinishListener != null) {
                            takeFinishListener.onTakeFinish(2, leftImageUrl, rightImageUrl);
                        }
                    }
                });
                takeLeftPicIcon.setVisibility(View.GONE);
                takeRightPicIcon.setVisibility(View.GONE);
                title.setVisibility(View.GONE);
                verticalDash.setVisibility(View.GONE);
                leftBackground.setEnable(false);
                rightBackground.setEnable(false);
                leftBackground.setShaderAlpha(0);
                rightBackground.setShaderAlpha(0);
                break;
            default:
                break;
        }
    }

    public PreviewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    /**
     * Type 1 stores the reported URL in leftImageUrl and type 2 in rightImageUrl; any other type
     * loads without updating a field. The type is also passed on to PintuImageUtil.
     */
    private void loadImage(final int type, final ImageView imageView, String url) {
        PintuImageUtil.loadImage(getContext(), type, imageView, url, new ImageLoadCallback() {
            @Override
            public void onImageLoaded(String pic_url, ImageView pImageView, Bitmap bitmap) {
                if (type == 1) {
                    leftImageUrl = pic_url;
                } else if (type == 2) {
                    rightImageUrl = pic_url;
                }
            }
        });
    }

    private void initViewDefault(Context context, AttributeSet attrs) {
        initView(context, attrs, 0);
    }


    public interface OnTakeFinishListener {
        void onTakeFinish(int position, String leftUrl, String rightUrl);
    }

    /**
     * Only one take-finish listener is kept; a later call replaces it, and null stops the
     * callbacks.
     */
    public void setOnTakeFinishListener(OnTakeFinishListener listener) {
        this.takeFinishListener = listener;
    }

    public interface OnStateChangeListener {
        void onStateChanged(int state);
    }

    /**
     * Duplicates are allowed, and each copy is notified.
     */
    public void addListener(OnStateChangeListener listener) {
        listeners.add(listener);
    }

    /**
     * Applies a state without changing previewState, the tag or the URL fields, and without
     * template substitution.
     */
    private void refreshState(int state) {
        applyState(state, null, null, null);
    }

    /**
     * Goes through setState with the current URL fields and a null tag; in states 0–2 a set
     * default template overrides those URLs.
     */
    public void switchState(int state) {
        setState(state, null, leftImageUrl, rightImageUrl);
    }

    /**
     * True only for the result states 6, 7 and 8.
     */
    public boolean isFullPreview() {
        return previewState >= 6 && previewState <= 8;
    }

    /**
     * Returns 1 for the left states (4, 7), 2 for the right states (5, 8), and 0 for all others,
     * including the full states 3 and 6.
     */
    public int getPreviewType() {
        if (previewState == 4 || previewState == 7) {
            return 1;
        }
        if (previewState == 5 || previewState == 8) {
            return 2;
        }
        return 0;
    }

    /**
     * True for 0, 1 and 2, and for any negative value; setState uses it to decide whether template
     * URLs apply.
     */
    public boolean isTemplateState() {
        return previewState <= 2;
    }

    /**
     * When non-null, supplies the left and right URLs for every state that isTemplateState
     * accepts, overriding the URLs passed to setState.
     */
    private PiTuTemplate.Template defaultTemplate;

    public void setDefaultTemplate(PiTuTemplate.Template template) {
        defaultTemplate = template;
    }

    /**
     * 返回上一级预览状态，已处理时返回true
     */
    public boolean handleBack() {
        // States 6 and 3 go back to 0; states 4, 5, 7 and 8 go back to 1; any other state is left
        // as it is and the method returns false.
        if (previewState == 6
                || previewState == 3
        ) {
            switchState(0);
            return true;
        } else if (previewState == 7
                || previewState == 8
                || previewState == 4
                || previewState == 5

        ) {
            switchState(1);
            return true;
        }
        return false;
    }


    public void setState(int state, String tag, String leftUrl, String rightUrl) {
        // The new state is stored before isTemplateState reads it, so the template check uses the
        // target state. Example: setState(1, tag, a, b) with a default template loads the
        // template's left and right images, not a and b.
        previewState = state;
        previewTag = tag;
        if (isTemplateState() && defaultTemplate != null) {
            leftImageUrl = defaultTemplate.left;
            rightImageUrl = defaultTemplate.right;
        } else {
            leftImageUrl = leftUrl;
            rightImageUrl = rightUrl;
        }
        applyState(state, previewTag, leftImageUrl, rightImageUrl);
    }

    /**
     * Blank arguments keep the existing URLs. States 3, 4 and 5 advance to 6, 7 and 8; any other
     * state is applied again unchanged. Example: in state 4, updatePhotos(u, null) stores u as the
     * left URL, moves to 7 and loads u into the left half.
     */
    public void updatePhotos(String left, String right) {
        if (StringUtil.INSTANCE.isNotBlank(left)) {
            leftImageUrl = left;
        }
        if (StringUtil.INSTANCE.isNotBlank(right)) {
            rightImageUrl = right;
        }
        if (previewState == 3) {
            previewState = 6;
        } else if (previewState == 4) {
            previewState = 7;
        } else if (previewState == 5) {
            previewState = 8;
        }
        switchState(previewState);
    }


    /**
     * Removes only the state listeners; the take-finish listener stays set.
     */
    public void clearListeners() {
        listeners.clear();
    }
}
