/*
 * Fills the ten headView fields of an ApprenticeListView from a root view and clears them again.
 * The constructor looks up each slot by id. unbind() forgets the target before setting the fields
 * to null, so a later unbind() call throws instead of clearing twice.
 */
package com.brisavex.loveparty.view;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisavex.loveparty.R;

public class ApprenticeListView_ViewBinding implements Unbinder {
    private ApprenticeListView target;

    @UiThread
    public ApprenticeListView_ViewBinding(ApprenticeListView target, View source) {
        this.target = target;

        // Each lookup throws an exception that names the field when the id is missing from source
        // or the view is not a RelationHeaderView, so all ten ids must be present in the layout.
        target.headView01 = Utils.findRequiredViewAsType(source, R.id.headView01, "field 'headView01'", RelationHeaderView.class);
        target.headView02 = Utils.findRequiredViewAsType(source, R.id.headView02, "field 'headView02'", RelationHeaderView.class);
        target.headView03 = Utils.findRequiredViewAsType(source, R.id.headView03, "field 'headView03'", RelationHeaderView.class);
        target.headView04 = Utils.findRequiredViewAsType(source, R.id.headView04, "field 'headView04'", RelationHeaderView.class);
        target.headView05 = Utils.findRequiredViewAsType(source, R.id.headView05, "field 'headView05'", RelationHeaderView.class);
        target.headView06 = Utils.findRequiredViewAsType(source, R.id.headView06, "field 'headView06'", RelationHeaderView.class);
        target.headView07 = Utils.findRequiredViewAsType(source, R.id.headView07, "field 'headView07'", RelationHeaderView.class);
        target.headView08 = Utils.findRequiredViewAsType(source, R.id.headView08, "field 'headView08'", RelationHeaderView.class);
        target.headView09 = Utils.findRequiredViewAsType(source, R.id.headView09, "field 'headView09'", RelationHeaderView.class);
        target.headView10 = Utils.findRequiredViewAsType(source, R.id.headView10, "field 'headView10'", RelationHeaderView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ApprenticeListView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headView01 = null;
        target.headView02 = null;
        target.headView03 = null;
        target.headView04 = null;
        target.headView05 = null;
        target.headView06 = null;
        target.headView07 = null;
        target.headView08 = null;
        target.headView09 = null;
        target.headView10 = null;
    }
}
