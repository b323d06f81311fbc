/*
 * Menu dialog on the dialog_artist layout whose three clicks ButterKnife binds in bindView: the
 * friend icon just dismisses, while the person icon and the manager-user text call the Listener
 * and leave the dialog open.
 */
package com.brisavex.loveparty.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import app.ui.BaseActivity;

public class AristBottomDialog extends BaseMenuDialog {

    private Listener listener;

    public AristBottomDialog(BaseActivity context) {
        super(context, 2);
    }

    @Override
    public void bindView(View view) {
        ButterKnife.bind(this, view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_artist;
    }

    @OnClick(R.id.iv_friend)
    void onFriendClick() {
        dismiss();
    }

    @OnClick(R.id.iv_person)
    void personClick() {
        if (listener != null) {
            listener.onPerson();
        }
    }

    @OnClick(R.id.tv_manager_user)
    void quitRoom() {
        if (listener != null) {
            listener.onQuit();
        }
    }

    /**
     * Stores the listener and shows the dialog in one step, so any set-up must come before this
     * call.
     */
    public void setListener(Listener listener) {
        this.listener = listener;
        super.show();
    }


    public interface Listener {

        void onPerson();

        void onQuit();
    }

}
