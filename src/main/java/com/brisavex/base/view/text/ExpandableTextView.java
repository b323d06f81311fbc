/*
 * Shows long text clipped to a set number of lines, with an expand/collapse button and a mask
 * image, and animates the height between the two states. setText sets needMeasure. The next
 * onMeasure counts the full lines and, if they exceed maxCollapsedLines, records both heights and
 * shows the button and mask. A click on either calls toggleExpand, which starts ExpandAnimation on
 * this layout's height and the text's maximum height. Touches are held back from the children
 * while it runs, and the state listener is told when it ends.
 */
package com.brisavex.base.view.text;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brisavex.base.R;

public class ExpandableTextView extends LinearLayout implements View.OnClickListener {
    protected TextView textView;
    protected ImageButton expandButton;
    protected ImageView maskView;

    /**
     * The layout height minus the text height, taken after a collapsed layout. The animation
     * subtracts it so the button row keeps its space.
     */
    private int paddingOffset;

    /**
     * Set in onMeasure to the full, unclipped text height including compound padding; toggleExpand
     * uses it to find the expanding target.
     */
    private int collapsedHeight;
    /**
     * The measured layout height with the text clipped to maxCollapsedLines; toggleExpand animates
     * back to it when collapsing.
     */
    private int expandedHeight;

    private int maxCollapsedLines;
    private Drawable expandDrawable;
    private Drawable collapseDrawable;
    private Drawable mengDrawable;
    private int animDuration;
    private float animAlphaStart;
    /**
     * True from toggleExpand until the animation ends. onInterceptTouchEvent returns it so the
     * children get no touches meanwhile.
     */
    private boolean animating;

    private boolean collapsed = true;

    /**
     * Set by setText and cleared by the first onMeasure that runs while the view is visible, so
     * the line counting happens once per text.
     */
    private boolean needMeasure;
    private int expandTextColor;

    /**
     * When non-null, toggleExpand stores the collapsed flag in it under the key position.
     */
    private SparseBooleanArray expandStates;
    private int position;

    public interface OnExpandStateChangeListener {
        // collapse -> expand : true
        // expand -> collapse : false
        void onExpandStateChanged(TextView textView, boolean isExpanded);
    }

    private OnExpandStateChangeListener expandStateListener;

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    @TargetApi(11)
    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    @TargetApi(11)
    private static void setViewAlpha(View v, float alpha) {
        if (supportsAlphaSetting()) {
            v.setAlpha(alpha);
        } else {
            AlphaAnimation alphaAnimation = new AlphaAnimation(alpha, alpha);
            alphaAnimation.setDuration(0);
            alphaAnimation.setFillAfter(true);
            v.startAnimation(alphaAnimation);
        }
    }

    private static boolean supportsAlphaSetting() {
        return true;
    }

    private void toggleExpand(boolean isExpanded) {
        // onClick passes the current collapsed flag, so each call flips the state: collapsed true
        // means isExpanded true, which sets collapsed to false.
        collapsed = !isExpanded;

        // The icon and mask switch at once, before the height animation starts.
        expandButton.setImageDrawable(collapsed ? expandDrawable : collapseDrawable);
        maskView.setVisibility(collapsed ? VISIBLE : GONE);
        if (null != expandStates) {
            expandStates.put(position, collapsed);
        }

        animating = true;

        ExpandAnimation animation;
        // When collapsing, the target is expandedHeight. When expanding, the text's share is
        // swapped for its full height: a 200 px layout with 160 px of text and a 400 px full
        // height animates to 440.
        if (collapsed) {
            animation = new ExpandAnimation(ExpandableTextView.this, getHeight(), expandedHeight);
        } else {
            animation = new ExpandAnimation(ExpandableTextView.this, getHeight(), getHeight() + collapsedHeight - textView.getHeight());
        }
        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Each run starts the text at animAlphaStart, and applyTransformation fades it up
                // to fully opaque.
                setViewAlpha(textView, animAlphaStart);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The fill-after transform is dropped, but the height the last frame wrote into
                // the layout params remains. The listener gets true after expanding.
                clearAnimation();
                animating = false;
                if (expandStateListener != null) {
                    expandStateListener.onExpandStateChanged(textView, !collapsed);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        // Any running animation is cleared first, so only one ExpandAnimation changes the height
        // at a time.
        clearAnimation();
        startAnimation(animation);
    }

    private void findViews() {
        textView = findViewById(R.id.expandable_text);
        maskView = findViewById(R.id.expandable_meng);
        expandButton = findViewById(R.id.expand_collapse);

        // findViews runs from onFinishInflate; until then textView, expandButton and maskView are
        // null, which getText guards against.
        expandButton.setImageDrawable(collapsed ? expandDrawable : collapseDrawable);
        maskView.setVisibility(collapsed ? VISIBLE : GONE);

        expandButton.setOnClickListener(this);
        maskView.setOnClickListener(this);

        textView.setTextColor(expandTextColor);
        textView.setMovementMethod(LinkTouchMovementMethod.getInstance());

        maskView.setImageDrawable(mengDrawable);
    }

    @TargetApi(21)
    private static Drawable getDrawableCompat(@NonNull Context context, @DrawableRes int drawableResId) {
        final Resources resources = context.getResources();
        // supportsThemeDrawable always returns true, so the theme-aware getDrawable overload is
        // always used.
        if (supportsThemeDrawable()) {
            return resources.getDrawable(drawableResId, context.getTheme());
        }

        return resources.getDrawable(drawableResId);
    }

    private static boolean supportsThemeDrawable() {
        return true;
    }

    private static int getCollapsedTextHeight(@NonNull TextView textView) {
        // The top of line lineCount is the bottom of the last line, so this gives the whole text
        // height plus top and bottom compound padding. It is called while maxLines is unlimited.
        return textView.getLayout().getLineTop(textView.getLineCount()) + textView.getCompoundPaddingTop() + textView.getCompoundPaddingBottom();
    }

    private void initView(AttributeSet attrs) {
        // The child layout is inflated into this view. Attribute defaults are 8 lines, 300 ms,
        // alpha 0.7, the bundled mask image and colour #222222.
        LinearLayout.inflate(getContext(), R.layout.view_expandable_text, this);

        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ExpandableTextView);
        maxCollapsedLines = typedArray.getInt(R.styleable.ExpandableTextView_maxCollapsedLines, 8);
        animDuration = typedArray.getInt(R.styleable.ExpandableTextView_animDuration, 300);
        animAlphaStart = typedArray.getFloat(R.styleable.ExpandableTextView_animAlphaStart, 0.7f);
        expandDrawable = typedArray.getDrawable(R.styleable.ExpandableTextView_expandDrawable);
        collapseDrawable = typedArray.getDrawable(R.styleable.ExpandableTextView_collapseDrawable);
        mengDrawable = typedArray.getDrawable(R.styleable.ExpandableTextView_mengDrawable);
        if (null == mengDrawable) {
            mengDrawable = getDrawableCompat(getContext(), R.mipmap.line_content_mengceng);
        }
        expandTextColor = typedArray.getColor(R.styleable.ExpandableTextView_expandTextColor, Color.parseColor("#222222"));
        typedArray.recycle();

        setOrientation(LinearLayout.VERTICAL);

        // The view starts hidden; setText shows it only for non-empty text.
        setVisibility(View.GONE);
    }

    @Nullable
    public CharSequence getText() {
        return textView == null ? "" : textView.getText();
    }

    @Override
    public void onClick(final View v) {
        // The button stays hidden when the text fits within maxCollapsedLines, so clicks on the
        // mask do nothing then.
        if (expandButton.getVisibility() != View.VISIBLE) {
            return;
        }

        toggleExpand(collapsed);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findViews();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ordinary measuring is used unless setText has asked for a new line count and the view is
        // visible.
        if (!needMeasure || getVisibility() == GONE) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        needMeasure = false;
        // The button and mask are hidden and the line limit lifted, so this first pass measures
        // and counts every line of the text.
        expandButton.setVisibility(GONE);
        maskView.setVisibility(GONE);
        textView.setMaxLines(Integer.MAX_VALUE);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Short text, for example 5 lines against a limit of 8, stays fully shown with no button
        // or mask.
        if (textView.getLineCount() <= maxCollapsedLines) {
            return;
        }

        // Taken before the text is clipped, so it holds the full text height.
        collapsedHeight = getCollapsedTextHeight(textView);
        // An expanded view keeps showing every line; only a collapsed one is clipped.
        if (collapsed) {
            textView.setMaxLines(maxCollapsedLines);
        }
        expandButton.setVisibility(VISIBLE);
        maskView.setVisibility(VISIBLE);

        // Measured again so the result includes the visible button and the clipped text.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);


        if (collapsed) {
            // Heights are only known after layout, so paddingOffset is read in a posted task.
            textView.post(new Runnable() {
                @Override
                public void run() {
                    paddingOffset = getHeight() - textView.getHeight();
                }
            });

            // Only a collapsed measurement gives the height to collapse back to.
            expandedHeight = getMeasuredHeight();
        }
    }

    @Override
    public void setOrientation(int orientation) {
        // A horizontal orientation is rejected with IllegalArgumentException; initView sets
        // vertical.
        if (LinearLayout.HORIZONTAL == orientation) {
            throw new IllegalArgumentException("ExpandableTextView only supports Vertical Orientation.");
        }
        super.setOrientation(orientation);
    }

    public void setText(@Nullable CharSequence text) {
        // needMeasure is set before the text changes, so the layout pass that follows counts
        // lines. Null or empty text hides the whole view.
        needMeasure = true;
        textView.setText(text);
        setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public void resetText(@Nullable CharSequence text) {
        // ExpandAnimation leaves a fixed pixel height in the layout params. resetText forces the
        // collapsed state, restores wrap_content and re-measures. The view must already have
        // layout params.
        clearAnimation();

        collapsed = true;
        maskView.setVisibility(GONE);
        expandButton.setImageDrawable(expandDrawable);

        setText(text);
        getLayoutParams().height = LayoutParams.WRAP_CONTENT;
        requestLayout();
    }

    public TextView getTextView() {
        return textView;
    }

    /**
     * 设置展开收缩后默认显示的最大行数
     *
     * @param maxLines
     */
    public void setMaxCollapsedLines(int maxLines) {
        // Takes effect at the next measure that follows a setText; it does not request a layout
        // itself.
        maxCollapsedLines = maxLines;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        // Returning true while animating makes this layout take the touch events instead of its
        // children.
        return animating;
    }

    public void setOnExpandStateChangeListener(@Nullable OnExpandStateChangeListener listener) {
        expandStateListener = listener;
    }

    class ExpandAnimation extends Animation {
        private final int fromHeight;
        private final int toHeight;
        private final View targetView;

        public ExpandAnimation(View view, int fromHeight, int toHeight) {
            this.targetView = view;
            this.fromHeight = fromHeight;
            this.toHeight = toHeight;

            setDuration(animDuration);
        }

        @Override
        protected void applyTransformation(float time, Transformation t) {
            // Linear between the two heights in the animation's time: from 200 to 440 at 0.5 gives
            // 320. The text's maximum height is that minus paddingOffset.
            int viewHeight = (int) ((toHeight - fromHeight) * time + fromHeight);
            textView.setMaxHeight(viewHeight - paddingOffset);
            // Alpha rises from animAlphaStart to 1 over the run; when the start is already 1 this
            // step is skipped.
            if (Float.compare(animAlphaStart, 1.f) != 0) {
                setViewAlpha(textView, animAlphaStart + (time * (1.f - animAlphaStart)));
            }
            // Each frame writes the height into the layout params and requests layout; the last
            // frame's height remains after the animation.
            targetView.getLayoutParams().height = viewHeight;
            targetView.requestLayout();
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
        }

        @Override
        public boolean willChangeBounds() {
            return true;
        }
    }
}
