/*
 * Keeps the FamilyTag list and one TextView chip per tag, in the same order. setTags, addTag and
 * clearTags change both together. onMeasure measures every chip at its natural size and walks them
 * with the same wrapping rule that onLayout uses, adding up the line heights to get the view's
 * height. The wrap limit is the parent's width, or wrapWidth when that is set and smaller.
 */
package com.brisavex.family.view.tagview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import ui.tag.FamilyTagCallback;

/**
 * Lays its {@link FamilyTag} chips out left to right, wrapping into new lines at its width (or at
 * the width given with {@link #setWidth(int)}); a tap on a chip goes to the tag listener.
 */
public class FamilyTagView extends ViewGroup {
    /**
     * Tag i belongs to child chip i as long as changes go through this class's methods; getTags
     * hands out this list itself, not a copy.
     */
    private final List<FamilyTag> tags = new ArrayList<>();
    private FamilyTagCallback tagListener;
    /**
     * 0 means no width was set; onMeasure then uses the parent's width alone.
     */
    private int wrapWidth = 0;
    /**
     * The same gap is used between chips on a line and between lines: 6dp, rounded to pixels once
     * at construction.
     */
    private final int spacing;

    public FamilyTagView(Context context) {
        this(context, null);
    }

    public FamilyTagView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FamilyTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        spacing = dp(6);
    }

    public List<FamilyTag> getTags() {
        return tags;
    }

    /**
     * A null list only clears the view, and null entries are skipped.
     */
    public void setTags(List<FamilyTag> list) {
        tags.clear();
        removeAllViews();
        if (list != null) {
            for (FamilyTag tag : list) {
                if (tag != null) addTag(tag);
            }
        }
    }

    public void addTag(FamilyTag tag) {
        if (tag == null) return;
        // The index is taken before the add, so it is the tag's place in tags; the click handler
        // passes this index to the listener.
        final int position = tags.size();
        tags.add(tag);
        TextView chip = new TextView(getContext());
        chip.setText(tag.getText());
        chip.setTextColor(tag.getTagTextColor());
        chip.setTextSize(TypedValue.COMPLEX_UNIT_SP, tag.getTagTextSize());
        chip.setGravity(Gravity.CENTER);
        chip.setPadding(dp(8), dp(3), dp(8), dp(3));
        GradientDrawable bg = new GradientDrawable();
        // A checked tag uses its press colour, unless that colour is 0, in which case it falls
        // back to the normal colour.
        bg.setColor(tag.isChecked() && tag.getLayoutColorPress() != 0 ? tag.getLayoutColorPress() : tag.getLayoutColor());
        // Radius and border width are given in dp and converted here.
        bg.setCornerRadius(dp(tag.getRadius()));
        // A border is drawn only when its size is greater than 0.
        if (tag.getLayoutBorderSize() > 0) {
            bg.setStroke(dp(tag.getLayoutBorderSize()), tag.getLayoutBorderColor());
        }
        chip.setBackground(bg);
        chip.setOnClickListener(v -> {
            // The listener is read at tap time, so it can be set after the tags have been added.
            if (tagListener != null) tagListener.onTagSelected(position, tag);
        });
        addView(chip);
    }

    /** Same as {@link #addTag(FamilyTag)}. */
    public void add(FamilyTag tag) {
        addTag(tag);
    }

    public void clearTags() {
        // Clears the tags and the chips together, so the two stay in step.
        tags.clear();
        removeAllViews();
    }

    public void setOnTagClickListener(FamilyTagCallback listener) {
        this.tagListener = listener;
    }

    /** The width the chips wrap at, before the view has been measured. */
    public void setWidth(int width) {
        wrapWidth = width;
        // Asks for a new measure so the new limit takes effect.
        requestLayout();
    }

    private int dp(float value) {
        // Rounds to the nearest pixel; for example, 6dp at density 2.75 is 16.5 + 0.5, which gives
        // 17.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int specWidth = MeasureSpec.getSize(widthMeasureSpec);
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        // In UNSPECIFIED mode the parent gives no width, so the limit is wrapWidth, or unbounded
        // when that is not set. In the other modes the parent's width is used.
        int maxWidth = mode == MeasureSpec.UNSPECIFIED ? (wrapWidth > 0 ? wrapWidth : Integer.MAX_VALUE) : specWidth;
        // A smaller wrapWidth wins; for example, an AT_MOST of 1080 with wrapWidth 600 wraps at
        // 600.
        if (wrapWidth > 0 && wrapWidth < maxWidth) maxWidth = wrapWidth;
        int available = maxWidth - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, lineHeight = 0, usedWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Each chip is measured without limits, so none is shrunk; a chip wider than the space
            // simply takes a line of its own.
            child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // The x > 0 test keeps the first chip of each line on that line, so an oversize chip
            // never leaves an empty line above it.
            if (x > 0 && x + w > available) {
                x = 0;
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            x += w + spacing;
            // x includes the gap after the last chip, so that gap is taken off before the line
            // counts as used width.
            usedWidth = Math.max(usedWidth, x - spacing);
            lineHeight = Math.max(lineHeight, h);
        }
        // With no chips, the height is just the top and bottom padding.
        int height = y + lineHeight + getPaddingTop() + getPaddingBottom();
        // In EXACTLY mode the parent's width is kept. Otherwise the width is the widest line plus
        // padding, capped at the limit; an unbounded limit just gives the used width.
        int width = mode == MeasureSpec.EXACTLY ? specWidth : Math.min(maxWidth, usedWidth + getPaddingLeft() + getPaddingRight());
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Wraps at the width actually given to the view, minus padding, with the same test as
        // onMeasure.
        int available = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x > 0 && x + w > available) {
                x = 0;
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            // Chips are offset by the left and top padding from the line's origin.
            child.layout(getPaddingLeft() + x, getPaddingTop() + y, getPaddingLeft() + x + w, getPaddingTop() + y + h);
            x += w + spacing;
            lineHeight = Math.max(lineHeight, h);
        }
    }
}
