/*
 * Click listener that holds a tag row's views, its category, the adapter, the holder and the
 * position. Each click, together with the clicked view, goes to
 * FamilyLabelAdapter.handleItemCheck, which does the work.
 */
package app.family.adapter;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.brisavex.base.model.entity.family.FamilyCategory;
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder;
import com.brisavex.family.view.tagview.FamilyTagView;

public final class TagClickListener implements View.OnClickListener {
    public final CheckedTextView checkedView;
    public final FamilyTagView tagView;
    public final LinearLayout containerLayout;
    public final FamilyTagView secondTagView;
    public final FamilyCategory category;
    public final FamilyLabelAdapter adapter;
    public final RelativeLayout rootLayout;
    public final BaseViewHolder holder;
    /**
     * Fixed at construction, so it stays the position the row had when this listener was made.
     */
    public final int position;

    public TagClickListener(CheckedTextView checkedView, FamilyTagView tagView, LinearLayout containerLayout, FamilyTagView secondTagView, FamilyCategory category, FamilyLabelAdapter adapter, RelativeLayout rootLayout, BaseViewHolder holder, int position) {
        this.checkedView = checkedView;
        this.tagView = tagView;
        this.containerLayout = containerLayout;
        this.secondTagView = secondTagView;
        this.category = category;
        this.adapter = adapter;
        this.rootLayout = rootLayout;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // Passes the fields in constructor order with the clicked view last.
        FamilyLabelAdapter.handleItemCheck(this.checkedView, this.tagView, this.containerLayout, this.secondTagView, this.category, this.adapter, this.rootLayout, this.holder, this.position, v);
    }
}
