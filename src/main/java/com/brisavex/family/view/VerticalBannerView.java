/*
 * Shows adapter items as a vertical ticker: the banner is split into three rows a third of its
 * height each, with a fourth row below them holding the next item. setAdapter registers this view
 * as the adapter's data listener and calls setupViews, which creates and binds up to four rows.
 * startAutoScroll posts AutoScrollTask, which every gap milliseconds runs animateScroll to slide
 * all rows up one step and recycle the top view to the bottom. A data change stops scrolling,
 * rebuilds the rows and resumes only if scrolling had been on.
 */
package com.brisavex.family.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import com.brisavex.family.R;

public class VerticalBannerView extends LinearLayout implements BannerAdapter.OnDataChangedListener {

    private Paint paint;
    /**
     * Total banner height, 40dp in pixels until onMeasure replaces it with the measured height;
     * rows and the scroll step are each a third of it.
     */
    private float itemHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
    private View firstView;
    private View secondView;
    private View thirdView;
    private View fourthView;

    /**
     * Adapter position bound into the bottom row; it only grows and is wrapped by modulo the item
     * count when binding.
     */
    private int itemIndex;
    private boolean scrolling;
    private AutoScrollTask scrollTask;
    private int gap = 1000;
    private int animDuration = 700;
    private BannerAdapter adapter;

    public VerticalBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initView(Context context, AttributeSet attrs, int defStyle) {
        setOrientation(VERTICAL);
        scrollTask = new AutoScrollTask();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.FamilyVerticalBannerView);
        gap = ta.getInteger(R.styleable.FamilyVerticalBannerView_gap, gap);
        animDuration = ta.getInteger(R.styleable.FamilyVerticalBannerView_animDuration, animDuration);
        // A gap not longer than the animation would start a slide before the last one ends, so
        // both fall back to the defaults: gap 500 with animDuration 700 becomes 1000 and 700.
        if (gap <= animDuration) {
            gap = 1000;
            animDuration = 700;
        }
        ta.recycle();
    }

    public VerticalBannerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs, defStyle);
    }


    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAutoScroll();
    }

    /**
     * Slides the four rows up together by itemHeight / 3, so in a 120px banner each moves 40px and
     * the fourth row enters the bottom slot. It runs only from AutoScrollTask, which
     * startAutoScroll posts only for more than three items, so all four view fields are set.
     */
    private void animateScroll() {
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(firstView, "translationY", firstView.getTranslationY() - itemHeight / 3);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(secondView, "translationY", secondView.getTranslationY() - itemHeight / 3);
        ObjectAnimator animator3 = ObjectAnimator.ofFloat(thirdView, "translationY", thirdView.getTranslationY() - itemHeight / 3);
        ObjectAnimator animator4 = ObjectAnimator.ofFloat(fourthView, "translationY", fourthView.getTranslationY() - itemHeight / 3);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animator1, animator2, animator3, animator4);
        set.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Resetting the offsets while the top view moves to the end leaves the same
                // picture, now in plain layout positions.
                firstView.setTranslationY(0);
                secondView.setTranslationY(0);
                thirdView.setTranslationY(0);
                fourthView.setTranslationY(0);

                // Recycle the view that scrolled out at the top for the next item.
                View toUpdate = getChildAt(0);
                if (toUpdate == null) return;
                // itemIndex is 3 after setupViews, so with 5 items the first recycle binds item 4,
                // the next item 0 (5 % 5), then item 1.
                itemIndex++;
                removeView(toUpdate);

                if (adapter.getCount() > 0) {
                    adapter.bindView(toUpdate, adapter.getItem(itemIndex % adapter.getCount()));
                }

                // Three children remain after the removal, so index 3 puts the recycled view last
                // as the new fourth row.
                if (getChildCount() > 2) {
                    addView(toUpdate, 3);
                }
            }
        });
        set.setDuration(animDuration);
        set.start();
    }

    private class AutoScrollTask implements Runnable {
        @Override
        public void run() {
            // Reposting itself keeps a slide every gap milliseconds until stopAutoScroll removes
            // the callback.
            animateScroll();
            postDelayed(this, gap);
        }
    }

    /**
     * Fewer than four items never scroll continuously: item 0 goes into both first and second
     * rows, then items 1 and 2 when present, and one delayed slide drops the duplicate top view,
     * so three items end as 0, 1, 2. Four or more items fill all four rows with items 0 to 3.
     */
    private void setupViews() {
        removeAllViews();
        firstView = secondView = thirdView = fourthView = null;
        if (adapter.getCount() < 4) {
            if (adapter.getCount() > 0) {
                firstView = adapter.createView(this);
                adapter.bindView(firstView, adapter.getItem(0));
                addView(firstView);
                secondView = adapter.createView(this);
                adapter.bindView(secondView, adapter.getItem(0));
                addView(secondView);
            }
            if (adapter.getCount() > 1) {
                thirdView = adapter.createView(this);
                adapter.bindView(thirdView, adapter.getItem(1));
                addView(thirdView);
            }
            if (adapter.getCount() > 2) {
                fourthView = adapter.createView(this);
                adapter.bindView(fourthView, adapter.getItem(2));
                addView(fourthView);
            }
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Zero items create no views, so there is nothing to slide.
                    if (firstView == null) return;
                    ObjectAnimator animator1 = ObjectAnimator.ofFloat(firstView, "translationY", firstView.getTranslationY() - itemHeight / 3);
                    ObjectAnimator animator2 = ObjectAnimator.ofFloat(secondView, "translationY", secondView.getTranslationY() - itemHeight / 3);

                    AnimatorSet set = new AnimatorSet();
                    if (fourthView != null) {
                        ObjectAnimator animator3 = ObjectAnimator.ofFloat(thirdView, "translationY", thirdView.getTranslationY() - itemHeight / 3);
                        ObjectAnimator animator4 = ObjectAnimator.ofFloat(fourthView, "translationY", fourthView.getTranslationY() - itemHeight / 3);
                        set.playTogether(animator1, animator2, animator3, animator4);
                    } else if (thirdView != null) {
                        ObjectAnimator animator3 = ObjectAnimator.ofFloat(thirdView, "translationY", thirdView.getTranslationY() - itemHeight / 3);
                        set.playTogether(animator1, animator2, animator3);
                    } else {
                        set.playTogether(animator1, animator2);
                    }
                    set.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            super.onAnimationStart(animation);
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            firstView.setTranslationY(0);
                            secondView.setTranslationY(0);
                            // The item count tells which rows exist: two items made a third row,
                            // three made a third and fourth, one item only the first two.
                            if (adapter.getCount() == 2) {
                                thirdView.setTranslationY(0);
                            } else if (adapter.getCount() == 3) {
                                thirdView.setTranslationY(0);
                                fourthView.setTranslationY(0);
                            }

                            // The top view is neither rebound nor re-added, so this slide runs
                            // once and the rows then stay still.
                            View toUpdate = getChildAt(0);
                            removeView(toUpdate);
                        }
                    });
                    set.setDuration(animDuration);
                    set.start();
                }
            }, gap);
        } else {
            firstView = adapter.createView(this);
            secondView = adapter.createView(this);
            thirdView = adapter.createView(this);
            fourthView = adapter.createView(this);
            adapter.bindView(firstView, adapter.getItem(0));
            adapter.bindView(secondView, adapter.getItem(1));
            adapter.bindView(thirdView, adapter.getItem(2));
            adapter.bindView(fourthView, adapter.getItem(3));
            addView(firstView);
            addView(secondView);
            addView(thirdView);
            addView(fourthView);

            // Items 0 to 3 are bound, so the next recycle in animateScroll starts from index 4.
            itemIndex = 3;
            scrolling = false;
        }
        if (firstView != null) {
            setBackgroundDrawable(firstView.getBackground());
        }

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isInEditMode()) {
            paint.setColor(Color.WHITE);
            paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawText("banner is here", 20, getHeight() * 2 / 3, paint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // With wrap_content the layout height is set to itemHeight (40dp unless changed);
        // otherwise itemHeight follows the measured height, so a 120px banner gives 40px rows.
        if (LayoutParams.WRAP_CONTENT == getLayoutParams().height) {
            getLayoutParams().height = (int) itemHeight;
        } else {
            itemHeight = getMeasuredHeight();
        }
        if (isInEditMode()) {
            setBackgroundColor(Color.GRAY);
            return;
        }

        if (firstView != null) {
            // The cast comes before the division, so row heights are whole pixels: 121px gives
            // 40px rows while animations shift by about 40.33px.
            firstView.getLayoutParams().height = (int) itemHeight / 3;
        }
        if (secondView != null) {
            secondView.getLayoutParams().height = (int) itemHeight / 3;
        }
        if (thirdView != null) {
            thirdView.getLayoutParams().height = (int) itemHeight / 3;
        }
        if (fourthView != null) {
            fourthView.getLayoutParams().height = (int) itemHeight / 3;
        }
    }

    /**
     * Only the first non-null adapter is kept and later calls do nothing, so new data must go
     * through the adapter's setItems; scrolling starts only after startAutoScroll.
     */
    public void setAdapter(BannerAdapter adapter) {
        if (adapter == null) return;
        if (this.adapter != null) {
            // If there is a old adapter.
            return;
        }
        this.adapter = adapter;
        this.adapter.setDataChangedListener(this);
        setupViews();
    }

    public void startAutoScroll() {
        if (adapter == null) {
            return;
        }
        // The scrolling flag stops a second call from posting another task, which would double the
        // slide rate.
        if (!scrolling && adapter.getCount() > 3) {
            scrolling = true;
            postDelayed(scrollTask, gap);
        }
    }

    public void stopAutoScroll() {
        removeCallbacks(scrollTask);
        scrolling = false;
    }

    @Override
    public void onDataChanged() {
        // Saved first because stopAutoScroll clears it; the restart still needs more than three
        // items in the new data.
        boolean wasScrolling = scrolling;
        stopAutoScroll();
        setupViews();
        if (wasScrolling) startAutoScroll();
    }

}
