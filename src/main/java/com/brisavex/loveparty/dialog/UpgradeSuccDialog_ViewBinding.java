/*
 * Wires UpgradeSuccDialog's six display fields and its ok button, and clears them again. Each of
 * the six fields is looked up and cast in one step. Only the ok view gets a debouncing listener
 * that calls onOkClick, and it is kept for unbind. unbind throws on a second call, nulls the six
 * fields, then removes the ok listener.
 */
package com.brisavex.loveparty.dialog;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisavex.loveparty.R;
import com.brisavex.loveparty.view.FamilyStarLvView;

public class UpgradeSuccDialog_ViewBinding implements Unbinder {
    private UpgradeSuccDialog target;

    /**
     * Kept only so unbind can remove its listener.
     */
    private View okView;

    @UiThread
    public UpgradeSuccDialog_ViewBinding(UpgradeSuccDialog target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is missing from the layout or its view has
        // another class, so a layout change shows up as soon as the dialog binds.
        target.mLight = Utils.findRequiredViewAsType(source, R.id.light, "field 'mLight'", ImageView.class);
        target.mStarLv = Utils.findRequiredViewAsType(source, R.id.star_lv, "field 'mStarLv'", FamilyStarLvView.class);
        target.mStarLvName = Utils.findRequiredViewAsType(source, R.id.star_lv_name, "field 'mStarLvName'", TextView.class);
        target.mNewFeature = Utils.findRequiredViewAsType(source, R.id.new_feature, "field 'mNewFeature'", TextView.class);
        target.mMaxCount = Utils.findRequiredViewAsType(source, R.id.max_count, "field 'mMaxCount'", TextView.class);
        target.mSignValue = Utils.findRequiredViewAsType(source, R.id.sign_value, "field 'mSignValue'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ok, "method 'onOkClick'");
        okView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onOkClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UpgradeSuccDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLight = null;
        target.mStarLv = null;
        target.mStarLvName = null;
        target.mNewFeature = null;
        target.mMaxCount = null;
        target.mSignValue = null;

        okView.setOnClickListener(null);
        okView = null;
    }
}
