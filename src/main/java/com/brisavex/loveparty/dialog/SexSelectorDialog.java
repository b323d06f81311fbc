/*
 * Cancelable bottom sheet with two choices. setCallback stores a result callback and shows the
 * sheet. A choice reports 1 from onMaleClick or 2 from onFemaleClick, then closes the sheet.
 */
package com.brisavex.loveparty.dialog;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import app.ui.BaseActivity;
import com.brisavex.base.library.ResultCallback;
import com.brisavex.util.CollectionUtils;

public class SexSelectorDialog {

    private BottomSheetDialog sheet;
    private ResultCallback<Integer> callback;

    public SexSelectorDialog(BaseActivity context) {
        View v = View.inflate(context, R.layout.dialog_sex_selector, null);
        ButterKnife.bind(this, v);
        sheet = new BottomSheetDialog(context);
        sheet.setContentView(v);
        sheet.setCancelable(true);
        sheet.setCanceledOnTouchOutside(true);
    }

    public void setCallback(ResultCallback<Integer> callback) {
        this.callback = callback;
        // The sheet is shown only when CollectionUtils.ActivityChecker.isValid accepts its
        // context. Otherwise the callback is still stored but nothing appears.
        if (sheet != null && CollectionUtils.ActivityChecker.isValid(sheet.getContext())) {
            sheet.show();
        }
    }

    @OnClick(2131297199)
    void onMaleClick() {
        // With no callback set, the report is skipped but the sheet still dismisses.
        if (callback != null) {
            callback.onResult(1);
        }
        dismiss();
    }

    @OnClick(2131297170)
    void onFemaleClick() {
        if (callback != null) {
            callback.onResult(2);
        }
        dismiss();
    }

    public void dismiss() {
        sheet.dismiss();
    }
}
