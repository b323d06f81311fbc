/*
 * Shows a cancelable bottom sheet with two payment buttons. show stores the target, source type
 * and source id. A button press passes those values, with channel code 1 or 2, to
 * PayLauncher.launch and then closes the sheet. The view is inflated and bound in the constructor,
 * so the sheet is ready before any show call.
 */
package com.brisavex.loveparty.dialog;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import app.ui.BaseActivity;
import com.brisavex.loveparty.ui.pay.PayLauncher;
import com.brisavex.util.CollectionUtils;

public class PayDialog {

    private BottomSheetDialog sheet;
    private BaseActivity context;
    private long targetId;
    private int sourceType;
    private long sourceId;

    public PayDialog(BaseActivity context) {
        this.context = context;
        View v = View.inflate(context, R.layout.dialog_pay, null);
        ButterKnife.bind(this, v);
        sheet = new BottomSheetDialog(context);
        sheet.setContentView(v);
        sheet.setCancelable(true);
        sheet.setCanceledOnTouchOutside(true);
    }

    public void show(long targetId, int srcType) {
        // In this form the source id is always 0.
        show(targetId, srcType, 0L);
    }

    @OnClick(2131297123)
    void onAlipayClick() {
        PayLauncher.launch(context, targetId, 1, sourceType, sourceId);
        dismiss();
    }

    @OnClick(2131297261)
    void onWeixinClick() {
        PayLauncher.launch(context, targetId, 2, sourceType, sourceId);
        dismiss();
    }

    public void show(long targetId, int srcType, long pkId) {
        this.targetId = targetId;
        this.sourceType = srcType;
        this.sourceId = pkId;
        // The fields are stored before this check, so a later click uses the latest values even if
        // the sheet was not shown this time.
        if (sheet != null && CollectionUtils.ActivityChecker.isValid(sheet.getContext())) {
            sheet.show();
        }
    }

    public void dismiss() {
        sheet.dismiss();
    }
}
