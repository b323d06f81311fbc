/*
 * Base fragment that keeps its root view for id lookups and exposes the host activity as
 * BaseActivity. It also holds an optional ViewFlipper, which switchLayout drives, and a toolbar
 * helper created by setToolbar; both stay null until set.
 */
package com.brisavex.base;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.ViewFlipper;

import com.brisavex.app.AppContextHolder;
import com.brisavex.base.app.BaseFragment;
import app.ui.BaseActivity;
import com.jaeger.library.StatusBarUtil;

/**
 * app常用fragment
 */

public class AppFragment extends BaseFragment {

    private ViewFlipper viewFlipper;
    private View rootView;

    private ToolbarHelper toolbarBuilder;

    /**
     * Searches rootView, which is only assigned in onViewCreated, so calling this earlier throws
     * NullPointerException.
     */
    public <T extends View> T bind(@IdRes int id) {
        return rootView.findViewById(id);
    }

    public void attachViewFlipper(ViewFlipper viewFlipper) {
        this.viewFlipper = viewFlipper;
    }

    public BaseActivity getAppActivity() {
        return (BaseActivity) getActivity();
    }

    /**
     * The host activity's image loader, or null while the fragment is not attached.
     */
    public app.image.glide.ImageLoader getGlideRequests() {
        return getAppActivity() == null ? null : getAppActivity().getGlideRequests();
    }

    public <T extends BaseActivity> T getCustomActivity() {
        // Unchecked cast whose type comes from the call site, so a wrong target type fails with
        // ClassCastException where the result is assigned.
        return (T) getActivity();
    }

    public ToolbarHelper getToolbarBuilder() {
        return toolbarBuilder;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;
    }

    public void sendLocalBroadcast(Intent intent) {
        AppContextHolder.ActivityStack.sendLocalBroadcast(intent);
    }

    public void setOnPageStartEnd(boolean on) {
        // The flag is inverted: passing true calls setDisableTrace(false).
        setDisableTrace(!on);
    }

    public void setStatusBarAlphaForImage(View imageView, int alpha) {
        StatusBarUtil.setTranslucentForImageView(getAppActivity(), alpha, imageView);
    }

    public ToolbarHelper setToolbar(Toolbar toolbar) {
        // Each call replaces the stored helper, so getToolbarBuilder returns the one built for the
        // last toolbar.
        toolbarBuilder = new ToolbarHelper(getAppActivity(), toolbar);
        return toolbarBuilder;
    }

    public void switchLayout(int layoutIdx) {
        // Does nothing until attachViewFlipper has been called.
        if (viewFlipper != null) {
            viewFlipper.setDisplayedChild(layoutIdx);
        }
    }
}
