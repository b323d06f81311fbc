/*
 * Binds VipBuyDialog's five view fields and its ok and close handlers, and reverses that on
 * unbind. The ok view is both cast into mBuyTxt and given a debouncing listener for onOkClick;
 * close only gets a listener. Each view with a listener is kept so unbind can detach it, and
 * unbind throws when run twice.
 */
package com.brisavex.loveparty.dialog;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisavex.loveparty.R;

public class VipBuyDialog_ViewBinding implements Unbinder {
    private VipBuyDialog target;

    /**
     * Holds the ok view for unbind.
     */
    private View view2131297216;

    /**
     * Holds the close view for unbind.
     */
    private View view2131297146;

    @UiThread
    public VipBuyDialog_ViewBinding(VipBuyDialog target, View source) {
        this.target = target;

        target.mAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatar'", ImageView.class);
        target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
        target.mViewFlipper = Utils.findRequiredViewAsType(source, R.id.view_flipper, "field 'mViewFlipper'", ViewFlipper.class);
        target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", LinearLayout.class);
        View view;
        // One lookup serves both the field and the click handler; castView then throws if this
        // view is not a TextView.
        view = Utils.findRequiredView(source, R.id.ok, "field 'mBuyTxt' and method 'onOkClick'");
        target.mBuyTxt = Utils.castView(view, R.id.ok, "field 'mBuyTxt'", TextView.class);
        view2131297216 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onOkClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.close, "method 'onCloseClick'");
        view2131297146 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCloseClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The dialog's field references are cleared before the listeners, using the local copy of
        // the target taken before this.target is nulled.
        VipBuyDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAvatar = null;
        target.mName = null;
        target.mViewFlipper = null;
        target.mContainer = null;
        target.mBuyTxt = null;

        view2131297216.setOnClickListener(null);
        view2131297216 = null;
        view2131297146.setOnClickListener(null);
        view2131297146 = null;
    }
}
