/*
 * Shows a bottom-sheet menu with male, female and cancel choices and reports the choice through a
 * callback: 1 for male, 2 for female, and nothing for cancel. The constructor inflates and binds
 * the layout and builds the sheet, show stores the callback and opens the sheet, and every choice
 * closes it.
 */
package com.brisavex.loveparty.dialog;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import app.ui.BaseActivity;
import com.brisavex.base.library.ResultCallback;
import com.brisavex.base.library.AppHelper;
import com.jaeger.library.R;

public class EditSoundMenuDialog {

    private BottomSheetDialog dialog;
    private ResultCallback<Integer> callback;

    /**
     * When isFamility is true, the view wired to onFemaleClick is hidden, so only the male and
     * cancel choices remain.
     */
    public EditSoundMenuDialog(BaseActivity activity, boolean isFamility){
        View view = View.inflate(activity, 2131493073, null);
        if (isFamility) {
            view.findViewById(2131297155).setVisibility(View.GONE);
        }
        // Binding connects the click handlers below to views in this inflated layout.
        ButterKnife.bind(this, view);

        dialog = new BottomSheetDialog(activity);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        // Makes the sheet container's background transparent, so the inflated layout's own
        // background is what shows.
        if (dialog.getWindow() != null) {
            dialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
        }
    }

    public void show(ResultCallback<Integer> callback) {
        this.callback = callback;

        // The callback is stored even when the dialog is not shown because its context is no
        // longer a valid activity.
        if (null != dialog && AppHelper.isActivityValid(dialog.getContext())) {
            dialog.show();
        }
    }


    @OnClick(2131297142)
    void onCancel() {
        dismiss();
    }

    @OnClick(2131297155)
    void onFemaleClick() {
        if (null != callback) {
            callback.onResult(2);
        }
        dismiss();
    }

    @OnClick(2131297162)
    void onMaleClick() {
        if (null != callback) {
            callback.onResult(1);
        }
        dismiss();
    }



    public void dismiss() {
        dialog.dismiss();
    }
}
