/*
 * Connects the share-invite dialog's four share buttons to its click handlers and removes that
 * wiring again. The constructor looks up each button in the inflated layout and gives it a
 * debouncing listener that calls the dialog's matching method. unbind may run only once and
 * reverses every attachment. No view fields are written on the dialog itself, so only the click
 * listeners and the stored button references need clearing.
 */
package com.brisavex.loveparty.dialog;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisavex.loveparty.R;

public class ShareInviteCodeDialog_ViewBinding implements Unbinder {
    /**
     * Dialog that receives the clicks; it becomes null after unbind, which is how a second unbind
     * call is detected.
     */
    private ShareInviteCodeDialog target;

    private View shareWxView;

    private View shareWxfView;

    private View shareQqView;

    private View shareDownloadView;

    @UiThread
    public ShareInviteCodeDialog_ViewBinding(ShareInviteCodeDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from the layout and names the handler in the
        // message, so a missing button fails at bind time rather than at the first click.
        view = Utils.findRequiredView(source, R.id.share_wx, "method 'onWxClick'");
        shareWxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onWxClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.share_wxf, "method 'onWxfClick'");
        shareWxfView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onWxfClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.share_qq, "method 'onQqClick'");
        shareQqView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onQqClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.share_download, "method 'onDownloadClick'");
        shareDownloadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDownloadClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        shareWxView.setOnClickListener(null);
        shareWxView = null;
        shareWxfView.setOnClickListener(null);
        shareWxfView = null;
        shareQqView.setOnClickListener(null);
        shareQqView = null;
        shareDownloadView.setOnClickListener(null);
        shareDownloadView = null;
    }
}
