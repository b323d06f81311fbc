/*
 * Cancelable bottom sheet offering four share targets. setListener stores a ShareTargetListener
 * and shows the sheet. Each button goes through select with its own code, which notifies the
 * listener and then dismisses.
 */
package com.brisavex.loveparty.dialog;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import android.view.View;

import com.brisavex.loveparty.R;

import butterknife.ButterKnife;
import butterknife.OnClick;

import app.ui.BaseActivity;
import com.brisavex.crazy.artist.ui.share.ShareTargetListener;
import com.brisavex.util.CollectionUtils;

public class ShareInviteCodeDialog {

    private BottomSheetDialog sheet;
    private ShareTargetListener listener;

    public ShareInviteCodeDialog(BaseActivity context) {
        View v = View.inflate(context, R.layout.dialog_share_invite_code, null);
        ButterKnife.bind(this, v);
        sheet = new BottomSheetDialog(context);
        sheet.setContentView(v);
        sheet.setCancelable(true);
        sheet.setCanceledOnTouchOutside(true);
    }

    /**
     * The codes are 0 from onWxClick, 1 from onWxfClick, 2 from onQqClick and 3 from
     * onDownloadClick; no other value is passed.
     */
    private void select(int target) {
        if (this.listener != null) {
            listener.onSelect(target);
        }
        dismiss();
    }

    @OnClick(2131297161)
    void onDownloadClick() {
        select(3);
    }

    @OnClick(2131297224)
    void onQqClick() {
        select(2);
    }

    @OnClick(2131297262)
    void onWxClick() {
        select(0);
    }

    @OnClick(2131297264)
    void onWxfClick() {
        select(1);
    }

    public void setListener(ShareTargetListener listener) {
        this.listener = listener;
        // If the sheet's context fails CollectionUtils.ActivityChecker.isValid, nothing is shown,
        // but the listener has still been replaced.
        if (sheet != null && CollectionUtils.ActivityChecker.isValid(sheet.getContext())) {
            sheet.show();
        }
    }

    public void dismiss() {
        sheet.dismiss();
    }
}
