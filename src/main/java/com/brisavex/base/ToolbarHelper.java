/*
 * Builds a page's title bar through chained calls that each return this. The dark flag is chosen
 * by applyDarkStyle or applyDefaultStyle. apply then repaints the background, title, back arrow
 * and icon buttons from that flag. rightViews records every view added at the right end, so the
 * set methods can replace them and show/hide can act on them all. Buttons added after apply keep
 * their own colours until apply runs again. The back arrow is the exception: it tints itself when
 * added.
 */
package com.brisavex.base;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * A page's title bar: the title, a back button that closes the page, buttons (icons or text) at
 * the right end, and a light (default) or dark look. Made by BaseActivity.setToolbar.
 */
public class ToolbarHelper {

    /**
     * Colours of the two looks. The foreground colour is used for the title and back arrow, and in
     * the dark look also for the icon buttons.
     */
    private static final int DEFAULT_BACKGROUND = Color.WHITE;
    private static final int DEFAULT_FOREGROUND = Color.parseColor("#222222");
    private static final int DARK_BACKGROUND = Color.parseColor("#21222C");
    private static final int DARK_FOREGROUND = Color.WHITE;

    private final Activity activity;
    private final Toolbar toolbar;
    private final List<View> rightViews = new ArrayList<>();
    /**
     * False until applyDarkStyle is called; read by apply and foreground.
     */
    private boolean dark = false;

    public ToolbarHelper(Activity activity, Toolbar toolbar) {
        this.activity = activity;
        this.toolbar = toolbar;
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public ToolbarHelper setTitle(CharSequence title) {
        toolbar.setTitle(title);
        return this;
    }

    public ToolbarHelper setTitle(CharSequence title, @ColorRes int colorRes) {
        toolbar.setTitle(title);
        // The title colour set here lasts only until the next apply, which sets the foreground
        // colour.
        toolbar.setTitleTextColor(ContextCompat.getColor(activity, colorRes));
        return this;
    }

    public ToolbarHelper hideTitle() {
        toolbar.setTitle(null);
        return this;
    }

    /** Shows the back arrow; a tap on it acts as the back key. */
    public ToolbarHelper enableBack() {
        // AppCompat's own back-arrow drawable.
        toolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routes through the activity's back handling rather than finish, so any override
                // the page has still runs.
                activity.onBackPressed();
            }
        });
        // Tints the new arrow with the current look's colour, so it matches whether enableBack
        // comes before or after apply.
        tintNavigation();
        return this;
    }

    public ToolbarHelper showBackButton() {
        return enableBack();
    }

    public ToolbarHelper initNavigation() {
        return enableBack();
    }

    /** White title and buttons on a dark bar. */
    public ToolbarHelper applyDarkStyle() {
        dark = true;
        return apply();
    }

    public ToolbarHelper setDarkStyle() {
        return applyDarkStyle();
    }

    /** Dark title and buttons on a white bar. */
    public ToolbarHelper applyDefaultStyle() {
        dark = false;
        return apply();
    }

    public ToolbarHelper setDefaultStyle() {
        return applyDefaultStyle();
    }

    /** Applies the chosen look (default or dark) to the bar and its buttons. */
    public ToolbarHelper apply() {
        toolbar.setBackgroundColor(dark ? DARK_BACKGROUND : DEFAULT_BACKGROUND);
        toolbar.setTitleTextColor(foreground());
        tintNavigation();
        // Only views already in rightViews are repainted. TextView buttons are skipped and keep
        // the colour from setRightText.
        for (View view : rightViews) {
            if (view instanceof ImageView) {
                ((ImageView) view).setColorFilter(dark ? DARK_FOREGROUND : Color.TRANSPARENT,
                        dark ? PorterDuff.Mode.SRC_IN : PorterDuff.Mode.DST);
            }
        }
        return this;
    }

    /** One icon button at the right end, replacing the buttons there. */
    public ToolbarHelper setRightIcon(@DrawableRes int iconRes, View.OnClickListener listener) {
        // Drops every earlier right button, icon or text alike, before adding the new one.
        removeRightViews();
        return addRightIcon(iconRes, listener);
    }

    /** Adds an icon button at the right end. */
    public ToolbarHelper addRightIcon(@DrawableRes int iconRes, View.OnClickListener listener) {
        ImageView icon = new ImageView(activity);
        icon.setImageResource(iconRes);
        // dp converts with the screen density, e.g. 10dp at density 3.0 is 30 px on each side.
        int padding = dp(10);
        icon.setPadding(padding, 0, padding, 0);
        icon.setOnClickListener(listener);
        addRightView(icon);
        return this;
    }

    public ToolbarHelper addIconButton(@DrawableRes int iconRes, View.OnClickListener listener) {
        return addRightIcon(iconRes, listener);
    }

    public ToolbarHelper showRightIcon() {
        for (View view : rightViews) {
            view.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public ToolbarHelper hideRightIcon() {
        for (View view : rightViews) {
            // GONE also frees the space the buttons took, unlike INVISIBLE.
            view.setVisibility(View.GONE);
        }
        return this;
    }

    /** One text button at the right end, replacing the buttons there. */
    public ToolbarHelper setRightText(CharSequence text, @ColorRes int colorRes, View.OnClickListener listener) {
        removeRightViews();
        TextView button = new TextView(activity);
        button.setText(text);
        button.setTextColor(ContextCompat.getColor(activity, colorRes));
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        button.setGravity(Gravity.CENTER);
        int padding = dp(15);
        button.setPadding(padding, 0, padding, 0);
        button.setOnClickListener(listener);
        addRightView(button);
        return this;
    }

    private void addRightView(View view) {
        // MATCH_PARENT height makes the full bar height tappable; END gravity places the view at
        // the right end.
        Toolbar.LayoutParams params = new Toolbar.LayoutParams(
                Toolbar.LayoutParams.WRAP_CONTENT, Toolbar.LayoutParams.MATCH_PARENT,
                Gravity.END | Gravity.CENTER_VERTICAL);
        toolbar.addView(view, params);
        // Recorded so removeRightViews, showRightIcon, hideRightIcon and apply can reach it later.
        rightViews.add(view);
    }

    private void removeRightViews() {
        for (View view : rightViews) {
            toolbar.removeView(view);
        }
        // Emptied after removal, so a second call removes nothing.
        rightViews.clear();
    }

    private void tintNavigation() {
        Drawable icon = toolbar.getNavigationIcon();
        if (icon != null) {
            // mutate keeps the colour filter off the drawable state that other users of the same
            // resource share.
            icon = icon.mutate();
            icon.setColorFilter(foreground(), PorterDuff.Mode.SRC_IN);
            // Set again so the toolbar shows the tinted drawable.
            toolbar.setNavigationIcon(icon);
        }
    }

    private int foreground() {
        return dark ? DARK_FOREGROUND : DEFAULT_FOREGROUND;
    }

    private int dp(int value) {
        // applyDimension returns a float and the cast drops the fraction, e.g. 10dp at density
        // 2.625 gives 26.25, which becomes 26.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                activity.getResources().getDisplayMetrics());
    }
}
