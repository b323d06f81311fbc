/*
 * Shows a cancelable bottom sheet with four targets. It reports the tapped one as an integer to
 * the callback given to show, then dismisses itself. Each click handler passes its code to
 * notifyResult.
 */
package user.dialog;

import android.app.Activity;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.brisavex.base.library.AppHelper;
import com.brisavex.base.library.ResultCallback;
import com.brisavex.user.R;

public class InviteCodeDialog {
    private BottomSheetDialog dialog;

    private ResultCallback<Integer> callback;


    public InviteCodeDialog(Activity activity) {
        View root = View.inflate(activity, R.layout.dialog_share_invite_code, null);
        dialog = new BottomSheetDialog(activity);
        dialog.setContentView(root);

        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        // Codes are dialog_wx 0, dialog_wxf 1, dialog_qq 2 and dialog_download 3; callers must
        // read the same numbers.
        root.findViewById(R.id.dialog_wx).setOnClickListener(this::onWechatClick);
        root.findViewById(R.id.dialog_wxf).setOnClickListener(this::onWechatMomentsClick);
        root.findViewById(R.id.dialog_qq).setOnClickListener(this::onQqClick);
        root.findViewById(R.id.dialog_download).setOnClickListener(this::onDownloadClick);
    }

    /**
     * The sheet is dismissed even when no callback was set.
     */
    private void notifyResult(int type) {
        if (callback != null)
            callback.onResult(type);
        dismiss();
    }

    public void show(ResultCallback<Integer> callback) {
        // Stored before the validity check, so a later show replaces the earlier callback even
        // when the sheet is not shown.
        this.callback = callback;
        if (dialog != null && AppHelper.isActivityValid(dialog.getContext())) {
            dialog.show();
        }
    }


    private void onWechatClick(View view) {
        notifyResult(0);
    }

    private void onWechatMomentsClick(View view) {
        notifyResult(1);
    }

    private void onQqClick(View view) {
        notifyResult(2);
    }

    private void onDownloadClick(View view) {
        notifyResult(3);
    }

    public void dismiss() {
        dialog.dismiss();
    }

}
