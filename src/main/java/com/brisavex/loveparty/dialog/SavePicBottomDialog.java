/*
 * Bottom menu with a cancel button and a save button. setCallback stores the save callback and
 * shows the dialog. Save calls the callback but leaves the dialog open.
 */
package com.brisavex.loveparty.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import app.ui.BaseActivity;

public class SavePicBottomDialog extends BaseMenuDialog {

    private SaveCallback callback;

    public SavePicBottomDialog(BaseActivity context) {
        super(context, 2);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_save_pic_bottom;
    }

    @Override
    public void bindView(View v) {
        ButterKnife.bind(this, v);
    }

    @OnClick(R.id.save_pic_cancel)
    void onFriendClick() {
        dismiss();
    }

    @OnClick(R.id.save_pic_save)
    void savePic() {
        // Without a callback, a save tap does nothing at all, because only the cancel button
        // dismisses.
        if (callback != null) {
            callback.onSave();
        }
    }

    public void setCallback(SaveCallback callback) {
        this.callback = callback;
        show();
    }

    public interface SaveCallback {
        void onSave();
    }
}
