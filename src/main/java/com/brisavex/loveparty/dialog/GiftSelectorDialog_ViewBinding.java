/*
 * Connects GiftSelectorDialog's view fields and click handlers to an inflated layout, and undoes
 * that in unbind; ButterKnife.bind in the dialog's constructor leads here. The constructor looks
 * up each required view by id and casts it to its field type. It also attaches debouncing click
 * listeners that forward to onSelectorClick, onSendClick and onRechargeClick. The three clicked
 * views are kept so unbind can detach their listeners.
 */
package com.brisavex.loveparty.dialog;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * 礼物
 */
public class GiftSelectorDialog_ViewBinding implements Unbinder {
    private GiftSelectorDialog dialog;

    private View selectorClickView;
    private View sendClickView;
    private View rechargeClickView;

    /**
     * Every lookup is required, so a layout lacking any of these ids makes Utils throw here
     * instead of leaving a null field. The quoted descriptions appear only in that error.
     */
    @UiThread
    public GiftSelectorDialog_ViewBinding(final GiftSelectorDialog dialog, View view) {
        this.dialog = dialog;
        View selectorView = Utils.findRequiredView(view, R.id.gift_selector, "field 'mSelector' and method 'onSelectorClick'");
        dialog.mSelector = Utils.castView(selectorView, R.id.gift_selector, "field 'mSelector'", LinearLayout.class);
        selectorClickView = selectorView;
        // The debouncing listener drops rapid repeat clicks before the handler runs, so a quick
        // double tap calls onSelectorClick once.
        selectorView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                dialog.onSelectorClick();
            }
        });
        dialog.mAvatar = Utils.findRequiredViewAsType(view, R.id.gift_avatar, "field 'mAvatar'", ImageView.class);
        dialog.mName = Utils.findRequiredViewAsType(view, R.id.gift_name, "field 'mName'", TextView.class);
        dialog.mGiftContainer = Utils.findRequiredViewAsType(view, R.id.gift_container, "field 'mGiftContainer'", ViewFlipper.class);
        dialog.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.gift_recycler, "field 'mRecyclerView'", RecyclerView.class);
        dialog.mJinbi = Utils.findRequiredViewAsType(view, R.id.gift_jinbi, "field 'mJinbi'", TextView.class);
        dialog.mBindJinbi = Utils.findRequiredViewAsType(view, R.id.gift_bind_jinbi, "field 'mBindJinbi'", TextView.class);
        // The send view fills the mSend field and also carries the onSendClick listener, so it is
        // both cast and kept for unbind.
        View sendView = Utils.findRequiredView(view, R.id.gift_send, "field 'mSend' and method 'onSendClick'");
        dialog.mSend = Utils.castView(sendView, R.id.gift_send, "field 'mSend'", TextView.class);
        sendClickView = sendView;
        sendView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                dialog.onSendClick();
            }
        });
        dialog.mTip = Utils.findRequiredViewAsType(view, R.id.gift_tip, "field 'mTip'", TextView.class);
        // The recharge view has no field; it is looked up only to attach its listener and is kept
        // so unbind can remove it.
        View rechargeView = Utils.findRequiredView(view, R.id.gift_recharge, "method 'onRechargeClick'");
        rechargeClickView = rechargeView;
        rechargeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                dialog.onRechargeClick();
            }
        });
    }

    /**
     * Allowed once, because a second call finds dialog null and throws. It first nulls the
     * dialog's view fields, then detaches and drops the three listeners so the views stop calling
     * into the dialog.
     */
    @Override
    @CallSuper
    public void unbind() {
        GiftSelectorDialog target = dialog;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        dialog = null;

        target.mSelector = null;
        target.mAvatar = null;
        target.mName = null;
        target.mGiftContainer = null;
        target.mRecyclerView = null;
        target.mJinbi = null;
        target.mBindJinbi = null;
        target.mSend = null;
        target.mTip = null;

        selectorClickView.setOnClickListener(null);
        selectorClickView = null;
        sendClickView.setOnClickListener(null);
        sendClickView = null;
        rechargeClickView.setOnClickListener(null);
        rechargeClickView = null;
    }
}
