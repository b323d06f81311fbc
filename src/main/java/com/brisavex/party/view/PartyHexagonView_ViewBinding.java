/*
 * Connects PartyHexagonView's annotated fields to the views inside its inflated layout and later
 * releases them. ButterKnife.bind in that view locates this class by the target's class name and
 * runs the constructor once. unbind clears the same fields.
 */
package com.brisavex.party.view;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PartyHexagonView_ViewBinding implements Unbinder {
    private PartyHexagonView target;

    @UiThread
    public PartyHexagonView_ViewBinding(PartyHexagonView target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is missing from the layout or
        // the view has another type, so the layout and the field types must stay in step.
        target.mFaceNum = Utils.findRequiredViewAsType(source, R.id.face_num, "field 'mFaceNum'", TextView.class);
        target.mSoundNum = Utils.findRequiredViewAsType(source, R.id.sound_num, "field 'mSoundNum'", TextView.class);
        target.mMindNum = Utils.findRequiredViewAsType(source, R.id.mind_num, "field 'mMindNum'", TextView.class);
        target.mForceNum = Utils.findRequiredViewAsType(source, R.id.force_num, "field 'mForceNum'", TextView.class);
        target.mAmuseNum = Utils.findRequiredViewAsType(source, R.id.amuse_num, "field 'mAmuseNum'", TextView.class);
        target.mTeaseNum = Utils.findRequiredViewAsType(source, R.id.tease_num, "field 'mTeaseNum'", TextView.class);
        target.mHexagonBg = Utils.findRequiredViewAsType(source, R.id.iv_hexagon, "field 'mHexagonBg'", ImageView.class);
        target.mSystemEnergy = Utils.findRequiredViewAsType(source, R.id.system_view, "field 'mSystemEnergy'", PartyPolygonView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clearing target before the fields makes a second unbind throw instead of running twice.
        PartyHexagonView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFaceNum = null;
        target.mSoundNum = null;
        target.mMindNum = null;
        target.mForceNum = null;
        target.mAmuseNum = null;
        target.mTeaseNum = null;
        target.mHexagonBg = null;
        target.mSystemEnergy = null;
    }
}
