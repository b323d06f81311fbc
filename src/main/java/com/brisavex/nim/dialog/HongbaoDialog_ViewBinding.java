/*
 * Connects HongbaoDialog to its inflated layout. The constructor looks up each view by id, casts
 * it into the dialog's fields, and attaches click listeners that call the dialog's handlers;
 * unbind undoes both. ButterKnife.bind in the dialog's bindView creates it, so the dialog's view
 * fields stay null until that runs.
 */
package com.brisavex.nim.dialog;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisavex.base.view.LoadingView;
import com.brisavex.nim.R;
import com.brisavex.base.view.image.CircleImageView;

public class HongbaoDialog_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the binding as released.
     */
    private HongbaoDialog target;

    /**
     * Each clickable view is kept so unbind can detach its listener. close has no field in the
     * dialog, so closeView is its only handle.
     */
    private View avatarView;
    private View openView;
    private View bombOpenView;
    private View lookDetailView;
    private View closeView;

    @UiThread
    public HongbaoDialog_ViewBinding(final HongbaoDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with a message naming the field and method when the layout lacks
        // the id, so a layout missing any of these ids fails at bind time.
        view = Utils.findRequiredView(source, R.id.red_packet_avatar, "field 'mAvatar' and method 'onAvatarClick'");
        target.mAvatar = Utils.castView(view, R.id.red_packet_avatar, "field 'mAvatar'", CircleImageView.class);
        avatarView = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has run a post
        // queued by the first, so a quick double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAvatarClick();
            }
        });
        // Views without click handlers are found and cast in one step.
        target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
        target.mStatus = Utils.findRequiredViewAsType(source, R.id.status, "field 'mStatus'", TextView.class);
        target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", LoadingView.class);
        view = Utils.findRequiredView(source, R.id.red_packet_open, "field 'mOpen' and method 'onOpenClick'");
        target.mOpen = Utils.castView(view, R.id.red_packet_open, "field 'mOpen'", ImageView.class);
        openView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onOpenClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.bomb_red_packet_open, "field 'mBombOpen' and method 'onBombOpenClick'");
        target.mBombOpen = Utils.castView(view, R.id.bomb_red_packet_open, "field 'mBombOpen'", ImageView.class);
        bombOpenView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBombOpenClick();
            }
        });
        target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.look_detail, "field 'mLookDetail' and method 'onLookDetailClick'");
        target.mLookDetail = Utils.castView(view, R.id.look_detail, "field 'mLookDetail'", TextView.class);
        lookDetailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLookDetailClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.close, "method 'onCloseClick'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCloseClick();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        HongbaoDialog target = this.target;
        // A second unbind throws rather than passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping these references means the dialog no longer holds its views.
        target.mAvatar = null;
        target.mName = null;
        target.mStatus = null;
        target.mLoading = null;
        target.mOpen = null;
        target.mBombOpen = null;
        target.mContent = null;
        target.mLookDetail = null;

        // Each listener is removed before its view reference is dropped.
        avatarView.setOnClickListener(null);
        avatarView = null;
        openView.setOnClickListener(null);
        openView = null;
        bombOpenView.setOnClickListener(null);
        bombOpenView = null;
        lookDetailView.setOnClickListener(null);
        lookDetailView = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
