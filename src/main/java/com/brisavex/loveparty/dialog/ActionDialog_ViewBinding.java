/*
 * Wires ActionDialog's layout to its fields and click handlers in ButterKnife's generated style.
 * The constructor looks up each required view in the inflated source, casts the nine option views
 * to TextView into the target's package-visible fields, keeps each view, and gives it a debouncing
 * click listener that calls the matching target method. unbind reverses all of this and may run
 * only once per binding.
 */
package com.brisavex.loveparty.dialog;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActionDialog_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared to null by unbind, which is how a second unbind is
     * detected.
     */
    private ActionDialog target;

    /**
     * Views are held apart from the target's fields so unbind can remove their listeners; the
     * cancel view has no field on the target at all.
     */
    private View reportView;
    private View muteView;
    private View exportImageView;
    private View replyView;
    private View copyView;
    private View delView;
    private View editView;
    private View delFriendView;
    private View setNoteView;
    private View cancelView;

    @UiThread
    public ActionDialog_ViewBinding(ActionDialog target, View source) {
        this.target = target;

        // Reused for each lookup in turn; its value is copied into the per-view field before the
        // next lookup overwrites it.
        View view;
        // findRequiredView throws IllegalStateException when the id is absent from source; the
        // description text names the field and method in that error message.
        view = Utils.findRequiredView(source, R.id.cb_report, "field 'mReport' and method 'onReportClick'");
        // castView throws if the found view is not a TextView, again using the description for the
        // message.
        target.mReport = Utils.castView(view, R.id.cb_report, "field 'mReport'", TextView.class);
        reportView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a burst of taps reaches the
        // target's handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onReportClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.cb_mute, "field 'mMute' and method 'onMuteClick'");
        target.mMute = Utils.castView(view, R.id.cb_mute, "field 'mMute'", TextView.class);
        muteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMuteClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.cb_export_image, "field 'mExportImage' and method 'onExportImageClick'");
        target.mExportImage = Utils.castView(view, R.id.cb_export_image, "field 'mExportImage'", TextView.class);
        exportImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onExportImageClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.cb_reply, "field 'mReply' and method 'onReplyClick'");
        target.mReply = Utils.castView(view, R.id.cb_reply, "field 'mReply'", TextView.class);
        replyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onReplyClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.cb_copy, "field 'mCopy' and method 'onCopyClick'");
        target.mCopy = Utils.castView(view, R.id.cb_copy, "field 'mCopy'", TextView.class);
        copyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCopyClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.cb_del, "field 'mDel' and method 'onDelClick'");
        target.mDel = Utils.castView(view, R.id.cb_del, "field 'mDel'", TextView.class);
        delView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDelClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.cb_edit, "field 'mEdit' and method 'onEditClick'");
        target.mEdit = Utils.castView(view, R.id.cb_edit, "field 'mEdit'", TextView.class);
        editView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onEditClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.cb_del_from_friend, "field 'mDelFriend' and method 'onDelFriendClick'");
        target.mDelFriend = Utils.castView(view, R.id.cb_del_from_friend, "field 'mDelFriend'", TextView.class);
        delFriendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDelFriendClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.cb_set_note, "field 'mSetNote' and method 'onSetNoteClick'");
        target.mSetNote = Utils.castView(view, R.id.cb_set_note, "field 'mSetNote'", TextView.class);
        setNoteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSetNoteClick();
            }
        });
        // Cancel is bound only for its click method, so nothing is assigned on the target.
        view = Utils.findRequiredView(source, R.id.cb_cancel, "method 'onCancelClick'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCancelClick();
            }
        });
    }

    /**
     * A second call throws, because target is already null after the first.
     */
    @Override
    @CallSuper
    public void unbind() {
        ActionDialog temp = target;
        if(temp == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Cleared before anything else, so the binding already reads as unbound while the rest is
        // torn down.
        target = null;

        // Nulling the target's view fields drops the dialog's references to the inflated views.
        temp.mReport = null;
        temp.mMute = null;
        temp.mExportImage = null;
        temp.mReply = null;
        temp.mCopy = null;
        temp.mDel = null;
        temp.mEdit = null;
        temp.mDelFriend = null;
        temp.mSetNote = null;

        // Each listener is removed before its view reference is dropped; the anonymous listeners
        // capture the constructor's target parameter, not the field, so clearing the field alone
        // would not release the dialog.
        reportView.setOnClickListener(null);
        reportView = null;
        muteView.setOnClickListener(null);
        muteView = null;
        exportImageView.setOnClickListener(null);
        exportImageView = null;
        replyView.setOnClickListener(null);
        replyView = null;
        copyView.setOnClickListener(null);
        copyView = null;
        delView.setOnClickListener(null);
        delView = null;
        editView.setOnClickListener(null);
        editView = null;
        delFriendView.setOnClickListener(null);
        delFriendView = null;
        setNoteView.setOnClickListener(null);
        setNoteView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
