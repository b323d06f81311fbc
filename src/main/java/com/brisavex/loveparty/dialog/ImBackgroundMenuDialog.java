/*
 * Shows a three-option menu and reports the choice to a ResultCallback: 1 for the select option, 2
 * for delete, and no result for cancel. Each option closes the menu afterwards. setCallback both
 * shows the menu and stores the callback, so it is the call that opens it.
 */
package com.brisavex.loveparty.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import app.ui.BaseActivity;
import com.brisavex.base.library.ResultCallback;

/**
 * im背景选择
 */

public class ImBackgroundMenuDialog extends BaseMenuDialog {

    private ResultCallback<Integer> menuCallback;

    public ImBackgroundMenuDialog(BaseActivity activity) {
        super(activity);
    }

    @Override
    public void bindView(View view) {
        ButterKnife.bind(this, view);
    }

    @OnClick(2131297004)
    void onCancelClick() {
        dismiss();
    }

    @OnClick(2131297155)
    void onDelClick() {
        // With no callback set, the option still closes the menu.
        if (menuCallback != null) {
            menuCallback.onResult(2);
        }
        dismiss();
    }

    @OnClick(2131297231)
    void onSelectClick() {
        if (menuCallback != null) {
            menuCallback.onResult(1);
        }
        dismiss();
    }

    @Override
    public int getLayoutId() {
        return 2131493080;
    }

    /**
     * A later call replaces the stored callback and shows the menu again.
     */
    public void setCallback(ResultCallback<Integer> callback) {
        show();
        this.menuCallback = callback;
    }
}
