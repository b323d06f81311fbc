/*
 * Binds the fields of a RelationRecommendProxy to views under a source root and forwards debounced
 * clicks on the relation button to findClick; unbind releases them. Each lookup fails at bind time
 * if an id is missing or the view has the wrong type. The button is the only view given a
 * listener, so findButtonView is the only view this object keeps for itself.
 */
package com.brisavex.loveparty.ui.relation.proxy;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisavex.loveparty.R;

public class RelationRecommendProxy_ViewBinding implements Unbinder {
  private RelationRecommendProxy target;

  private View findButtonView;

  @UiThread
  public RelationRecommendProxy_ViewBinding(final RelationRecommendProxy target, View source) {
    this.target = target;

    target.mRecommendRoot = Utils.findRequiredViewAsType(source, R.id.recommend_root, "field 'mRecommendRoot'", LinearLayout.class);
    target.mFindRoot = Utils.findRequiredViewAsType(source, R.id.find_root, "field 'mFindRoot'", LinearLayout.class);
    View view;
    // The button is fetched once and used for both the TextView field and the listener, so both
    // refer to the same instance.
    view = Utils.findRequiredView(source, R.id.relation_btn, "field 'mRelationBtn' and method 'findClick'");
    target.mRelationBtn = Utils.castView(view, R.id.relation_btn, "field 'mRelationBtn'", TextView.class);
    findButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.findClick();
      }
    });
    target.mRelationTxt = Utils.findRequiredViewAsType(source, R.id.relation_text, "field 'mRelationTxt'", TextView.class);
    target.mRecommendList = Utils.findRequiredViewAsType(source, R.id.recommend_list, "field 'mRecommendList'", RecyclerView.class);
    target.mOtherList = Utils.findRequiredViewAsType(source, R.id.other_list, "field 'mOtherList'", RecyclerView.class);
    target.mItemRoot = Utils.findRequiredViewAsType(source, R.id.ll_item_root2, "field 'mItemRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is cleared before the fields, so a second unbind throws instead of running again.
    // The button's listener is removed because that anonymous listener holds the target.
    RelationRecommendProxy target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecommendRoot = null;
    target.mFindRoot = null;
    target.mRelationBtn = null;
    target.mRelationTxt = null;
    target.mRecommendList = null;
    target.mOtherList = null;
    target.mItemRoot = null;

    findButtonView.setOnClickListener(null);
    findButtonView = null;
  }
}
