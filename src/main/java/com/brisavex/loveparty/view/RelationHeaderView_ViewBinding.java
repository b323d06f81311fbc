/*
 * Looks up RelationHeaderView's five @BindView fields by id in the source view, and clears them
 * again in unbind. No click listener is wired here, because the header attaches its listeners in
 * code. Each lookup is required and fails when its view is missing or has the wrong type.
 */
package com.brisavex.loveparty.view;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisavex.loveparty.R;
import com.brisavex.base.view.image.CircleImageView;

public class RelationHeaderView_ViewBinding implements Unbinder {
    private RelationHeaderView target;

    @UiThread
    public RelationHeaderView_ViewBinding(RelationHeaderView target, View source) {
        this.target = target;

        target.mHeadImg = Utils.findRequiredViewAsType(source, R.id.civ_apprentice_head, "field 'mHeadImg'", CircleImageView.class);
        target.mHeadTop = Utils.findRequiredViewAsType(source, R.id.iv_head_top_flag, "field 'mHeadTop'", ImageView.class);
        target.mHeadChoice = Utils.findRequiredViewAsType(source, R.id.civ_selector, "field 'mHeadChoice'", ImageView.class);
        target.mLimitRoot = Utils.findRequiredViewAsType(source, R.id.ll_relation_apprentice_limit, "field 'mLimitRoot'", LinearLayout.class);
        target.mLimitContent = Utils.findRequiredViewAsType(source, R.id.tv_relation_apprentice_limit_content, "field 'mLimitContent'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RelationHeaderView target = this.target;
        // A second unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mHeadImg = null;
        target.mHeadTop = null;
        target.mHeadChoice = null;
        target.mLimitRoot = null;
        target.mLimitContent = null;
    }
}
