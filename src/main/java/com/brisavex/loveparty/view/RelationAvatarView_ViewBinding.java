/*
 * Connects RelationAvatarView's twenty-two @BindView fields to views found by id in the source
 * view, and wires the mentor click to masterClick; unbind reverses both. ButterKnife.bind on the
 * view locates this class and runs the constructor once. Every lookup is a required one that fails
 * when the view is missing or has the wrong type, so the ids here must stay in step with the
 * annotations and the layout. After unbind the view's fields are null and the binding cannot be
 * reused.
 */
package com.brisavex.loveparty.view;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisavex.loveparty.R;
import com.brisavex.base.view.image.CircleImageView;

public class RelationAvatarView_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; its null value is what marks this binding as already cleared.
     */
    private RelationAvatarView target;

    /**
     * Kept only so unbind can remove the listener attached in the constructor.
     */
    private View masterClickView;

    @UiThread
    public RelationAvatarView_ViewBinding(final RelationAvatarView target, View source) {
        this.target = target;

        View view;
        // Each lookup uses the id from the matching @BindView, and the quoted text names the field
        // in the error raised when the lookup fails.
        target.mBigAvatar = Utils.findRequiredViewAsType(source, R.id.iv_big_relation_avatar_view, "field 'mBigAvatar'", CircleImageView.class);
        target.mBigName = Utils.findRequiredViewAsType(source, R.id.tv_big_relation_avatar_name, "field 'mBigName'", TextView.class);
        target.mSmallRoot01 = Utils.findRequiredViewAsType(source, R.id.fl_small_relation_avatar_01, "field 'mSmallRoot01'", FrameLayout.class);
        target.mSmallAvatar01 = Utils.findRequiredViewAsType(source, R.id.civ_small_relation_avatar_01, "field 'mSmallAvatar01'", CircleImageView.class);
        target.mSelector01 = Utils.findRequiredViewAsType(source, R.id.civ_selector_01, "field 'mSelector01'", ImageView.class);
        target.mView01 = Utils.findRequiredViewAsType(source, R.id.rl_small_selector_01, "field 'mView01'", RCRelativeLayout.class);
        target.mSmallRoot02 = Utils.findRequiredViewAsType(source, R.id.fl_small_relation_avatar_02, "field 'mSmallRoot02'", FrameLayout.class);
        target.mSmallAvatar02 = Utils.findRequiredViewAsType(source, R.id.civ_small_relation_avatar_02, "field 'mSmallAvatar02'", CircleImageView.class);
        target.mSelector02 = Utils.findRequiredViewAsType(source, R.id.civ_selector_02, "field 'mSelector02'", ImageView.class);
        target.mView02 = Utils.findRequiredViewAsType(source, R.id.rl_small_selector_02, "field 'mView02'", RCRelativeLayout.class);
        target.mSmallRoot03 = Utils.findRequiredViewAsType(source, R.id.fl_small_relation_avatar_03, "field 'mSmallRoot03'", FrameLayout.class);
        target.mSmallAvatar03 = Utils.findRequiredViewAsType(source, R.id.civ_small_relation_avatar_03, "field 'mSmallAvatar03'", CircleImageView.class);
        target.mSelector03 = Utils.findRequiredViewAsType(source, R.id.civ_selector_03, "field 'mSelector03'", ImageView.class);
        target.mView03 = Utils.findRequiredViewAsType(source, R.id.rl_small_selector_03, "field 'mView03'", RCRelativeLayout.class);
        target.mSmallRoot04 = Utils.findRequiredViewAsType(source, R.id.fl_small_relation_avatar_04, "field 'mSmallRoot04'", FrameLayout.class);
        target.mSmallAvatar04 = Utils.findRequiredViewAsType(source, R.id.civ_small_relation_avatar_04, "field 'mSmallAvatar04'", CircleImageView.class);
        target.mSelector04 = Utils.findRequiredViewAsType(source, R.id.civ_selector_04, "field 'mSelector04'", ImageView.class);
        target.mView04 = Utils.findRequiredViewAsType(source, R.id.rl_small_selector_04, "field 'mView04'", RCRelativeLayout.class);
        target.mSmallRoot05 = Utils.findRequiredViewAsType(source, R.id.fl_small_relation_avatar_05, "field 'mSmallRoot05'", FrameLayout.class);
        target.mSmallAvatar05 = Utils.findRequiredViewAsType(source, R.id.civ_small_relation_avatar_05, "field 'mSmallAvatar05'", CircleImageView.class);
        target.mSelector05 = Utils.findRequiredViewAsType(source, R.id.civ_selector_05, "field 'mSelector05'", ImageView.class);
        target.mView05 = Utils.findRequiredViewAsType(source, R.id.rl_small_selector_05, "field 'mView05'", RCRelativeLayout.class);
        // The click is wired to the view found by the @OnClick id, which is looked up again here
        // rather than taken from a field.
        view = Utils.findRequiredView(source, R.id.civ_big_relation_avatar_view, "method 'masterClick'");
        masterClickView = view;
        // DebouncingOnClickListener swallows rapid repeat clicks, so masterClick does not open
        // ApprenticeActivity twice from a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.masterClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying target to a local and nulling the field first makes any second unbind throw
        // IllegalStateException.
        RelationAvatarView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field drops the view's references to its children; code that touches them
        // after unbind would throw NullPointerException.
        target.mBigAvatar = null;
        target.mBigName = null;
        target.mSmallRoot01 = null;
        target.mSmallAvatar01 = null;
        target.mSelector01 = null;
        target.mView01 = null;
        target.mSmallRoot02 = null;
        target.mSmallAvatar02 = null;
        target.mSelector02 = null;
        target.mView02 = null;
        target.mSmallRoot03 = null;
        target.mSmallAvatar03 = null;
        target.mSelector03 = null;
        target.mView03 = null;
        target.mSmallRoot04 = null;
        target.mSmallAvatar04 = null;
        target.mSelector04 = null;
        target.mView04 = null;
        target.mSmallRoot05 = null;
        target.mSmallAvatar05 = null;
        target.mSelector05 = null;
        target.mView05 = null;

        // The listener is removed before the reference is dropped, so the anonymous listener no
        // longer holds target.
        masterClickView.setOnClickListener(null);
        masterClickView = null;
    }
}
