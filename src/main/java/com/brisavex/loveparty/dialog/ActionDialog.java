/*
 * Bottom-sheet menu of actions built from the dialog_action layout. ButterKnife binds the option
 * TextViews and sends each option's click to a handler that calls the ActionListener, if one is
 * set, and then dismisses the sheet; cancel only dismisses. Callers adjust labels and visibility
 * first, because setListener both stores the listener and shows the sheet.
 */
package com.brisavex.loveparty.dialog;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.ui.BaseActivity;
import com.brisavex.util.CollectionUtils;

public class ActionDialog {
    private ActionListener listener;
    /**
     * Created once in the constructor and reused by show and dismiss, so it is not null after
     * construction.
     */
    private BottomSheetDialog dialog;

    @BindView(R.id.cb_report)
    TextView mReport;
    @BindView(R.id.cb_mute)
    TextView mMute;
    @BindView(R.id.cb_export_image)
    TextView mExportImage;
    @BindView(R.id.cb_reply)
    TextView mReply;
    @BindView(R.id.cb_copy)
    TextView mCopy;
    @BindView(R.id.cb_del)
    TextView mDel;
    @BindView(R.id.cb_edit)
    TextView mEdit;
    @BindView(R.id.cb_del_from_friend)
    TextView mDelFriend;
    @BindView(R.id.cb_set_note)
    TextView mSetNote;

    public ActionDialog(BaseActivity context) {
        View view = View.inflate(context, R.layout.dialog_action, null);
        ButterKnife.bind(this, view);
        dialog = new BottomSheetDialog(context);
        dialog.setCancelable(true);
        // A back press or a tap outside closes the sheet without calling the listener.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
    }

    public void setMuteText(boolean isForbidden) {
        // True gives the label for lifting the ban, false the label for banning.
        mMute.setText(isForbidden ? "解除禁言" : "禁言");
    }

    /**
     * Only makes the option visible; nothing in this class hides it again.
     */
    public void showMute() {
        mMute.setVisibility(View.VISIBLE);
    }

    public void setSetNoteVisible(boolean visible) {
        mSetNote.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.cb_cancel)
    void onCancelClick() {
        dismissDialog();
    }

    @OnClick(R.id.cb_copy)
    void onCopyClick() {
        // Every option handler keeps this order: callback first, then dismiss, and it dismisses
        // even when no listener is set.
        if (listener != null) {
            listener.onCopy();
        }
        dismissDialog();
    }

    @OnClick(R.id.cb_del)
    void onDelClick() {
        if (listener != null) {
            listener.onDel();
        }
        dismissDialog();
    }

    @OnClick(R.id.cb_del_from_friend)
    void onDelFriendClick() {
        if (listener != null) {
            listener.onDelFriend();
        }
        dismissDialog();
    }

    @OnClick(R.id.cb_edit)
    void onEditClick() {
        if (listener != null) {
            listener.onEdit();
        }
        dismissDialog();
    }

    @OnClick(R.id.cb_export_image)
    void onExportImageClick() {
        if (listener != null) {
            listener.onExportImage();
        }
        dismissDialog();
    }

    @OnClick(R.id.cb_mute)
    void onMuteClick() {
        if (listener != null) {
            listener.onMute();
        }
        dismissDialog();
    }

    @OnClick(R.id.cb_reply)
    void onReplyClick() {
        if (listener != null) {
            listener.onReply();
        }
        dismissDialog();
    }

    @OnClick(R.id.cb_report)
    void onReportClick() {
        if (listener != null) {
            listener.onReport();
        }
        dismissDialog();
    }

    @OnClick(R.id.cb_set_note)
    void onSetNoteClick() {
        if (listener != null) {
            listener.onSetNote();
        }
        dismissDialog();
    }

    public void setListener(ActionListener listener) {
        this.listener = listener;
        // When the dialog is missing or its context fails the activity check, the listener is
        // still stored but nothing is shown.
        if (dialog != null && CollectionUtils.ActivityChecker.isContextValid(dialog.getContext())) {
            dialog.show();
        }
    }

    public void setDelFriendVisible(boolean visible) {
        mDelFriend.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void showReport() {
        mReport.setVisibility(View.VISIBLE);
    }

    public void dismissDialog() {
        dialog.dismiss();
    }

    /**
     * Callers subclass this and override the actions they expose; onCopy, onDel, onEdit,
     * onExportImage and onReply are empty by default.
     */
    public static class ActionListener {
        public void onCopy() {
        }

        public void onDel() {
        }

        public void onDelFriend() {
            throw null;
        }

        public void onEdit() {
        }

        public void onExportImage() {
        }

        public void onMute() {
            throw null;
        }

        public void onReply() {
        }

        public void onReport() {
            throw null;
        }

        public void onSetNote() {
            throw null;
        }
    }

}
