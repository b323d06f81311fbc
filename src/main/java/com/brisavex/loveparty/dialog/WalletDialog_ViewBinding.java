/*
 * Connects a WalletDialog to its layout. The three balance TextViews are looked up by id into the
 * dialog's fields. Five clickable views (shop, the three balance rows and close) get listeners
 * that call the matching dialog methods. Each of those views is kept in a field so that unbind can
 * remove its listener; unbind then clears everything and rejects a second call.
 */
package com.brisavex.loveparty.dialog;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisavex.loveparty.R;

public class WalletDialog_ViewBinding implements Unbinder {
    private WalletDialog target;

    /**
     * One field per clickable view, read back in unbind to detach its listener.
     */
    private View shopView;
    private View limitJinbiView;
    private View jinbiView;
    private View diamondView;
    private View closeView;

    @UiThread
    public WalletDialog_ViewBinding(WalletDialog target, View source) {
        this.target = target;

        View view;
        // Binding fails if any of these ids is missing or is not a TextView; the quoted text names
        // the field in the error.
        target.mLimitJinbi = Utils.findRequiredViewAsType(source, R.id.limit_gold, "field 'mLimitJinbi'", TextView.class);
        target.mJinbi = Utils.findRequiredViewAsType(source, R.id.gold, "field 'mJinbi'", TextView.class);
        target.mDiamond = Utils.findRequiredViewAsType(source, R.id.diamond, "field 'mDiamond'", TextView.class);
        view = Utils.findRequiredView(source, R.id.shop, "method 'onShopClick'");
        shopView = view;
        // Each route goes through ButterKnife's debouncing listener, so a tap that follows another
        // too closely is ignored.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onShopClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.limit_layout, "method 'onLimitJinbiClick'");
        limitJinbiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLimitJinbiClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.jinbi_layout, "method 'onJinbiClick'");
        jinbiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onJinbiClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.diamond_layout, "method 'onDiamondClick'");
        diamondView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDiamondClick();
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
        WalletDialog target = this.target;
        // Guards against a second unbind: target is null once the bindings have been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields leaves the dialog holding no views after unbinding.
        target.mLimitJinbi = null;
        target.mJinbi = null;
        target.mDiamond = null;

        // Removing each listener drops its reference to the dialog before the view field is
        // cleared.
        shopView.setOnClickListener(null);
        shopView = null;
        limitJinbiView.setOnClickListener(null);
        limitJinbiView = null;
        jinbiView.setOnClickListener(null);
        jinbiView = null;
        diamondView.setOnClickListener(null);
        diamondView = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
