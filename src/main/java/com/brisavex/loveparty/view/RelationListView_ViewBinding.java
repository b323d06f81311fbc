/*
 * Binds RelationListView's four fields by id and wires the header row's click to rootClick; unbind
 * clears the fields and removes that listener. Lookups are required and fail when a view is
 * missing or has the wrong type. The header row needs a single lookup because the same view is
 * both a bound field and the click source.
 */
package com.brisavex.loveparty.view;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisavex.loveparty.R;

public class RelationListView_ViewBinding implements Unbinder {
    private RelationListView target;

    private View rootClickView;

    @UiThread
    public RelationListView_ViewBinding(final RelationListView target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the field and the click; castView then checks that the view is a
        // LinearLayout before storing it.
        view = Utils.findRequiredView(source, R.id.ll_relation_apprentice, "field 'mListRoot' and method 'rootClick'");
        target.mListRoot = Utils.castView(view, R.id.ll_relation_apprentice, "field 'mListRoot'", LinearLayout.class);
        rootClickView = view;
        // Debouncing drops rapid repeat taps, so a double tap cannot toggle the list twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.rootClick();
            }
        });
        target.mListName = Utils.findRequiredViewAsType(source, R.id.tv_relation_apprentice, "field 'mListName'", TextView.class);
        target.mListView = Utils.findRequiredViewAsType(source, R.id.iv_relation_expand, "field 'mListView'", ImageView.class);
        target.mListItem = Utils.findRequiredViewAsType(source, R.id.rv_relation_apprentice, "field 'mListItem'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RelationListView target = this.target;
        // A second unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mListRoot = null;
        target.mListName = null;
        target.mListView = null;
        target.mListItem = null;

        // Removing the listener stops the row from calling rootClick on a view whose fields are
        // now null.
        rootClickView.setOnClickListener(null);
        rootClickView = null;
    }
}
