/*
 * Wraps the views of the nim_ait_activity_choose_member layout in a holder: a LinearLayout root
 * with a title view, a search view and its container, two RecyclerViews, a bottom bar with a
 * SuperTextView button, and two TextViews. The inflate overloads create the tree, optionally add
 * it to a parent, and delegate to bind. bind checks nine ids in a fixed order. Construction
 * succeeds only when all nine are present. Otherwise it throws with the resource name of the first
 * missing id. Every field is final and set once, so each holder refers to a single inflated tree.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.base.view.TitleView;
import com.brisavex.loveparty.view.SearchView;
import com.brisavex.nim.R;
import com.brisavex.view.ss.SuperTextView;

public final class AitChooseMemberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SuperTextView btnOk;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final RecyclerView checkMemberList;

  @NonNull
  public final RecyclerView memberList;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView checkNumberText;

  /**
   * Private so that instances come only from bind, which has already rejected any null child view.
   */
  private AitChooseMemberBinding(@NonNull LinearLayout rootView, @NonNull SuperTextView btnOk,
      @NonNull SearchView searchView, @NonNull LinearLayout bottomLayout,
      @NonNull LinearLayout searchLayout, @NonNull RecyclerView checkMemberList,
      @NonNull RecyclerView memberList, @NonNull TitleView titleView,
      @NonNull TextView cancelText, @NonNull TextView checkNumberText) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.searchView = searchView;
    this.bottomLayout = bottomLayout;
    this.searchLayout = searchLayout;
    this.checkMemberList = checkMemberList;
    this.memberList = memberList;
    this.titleView = titleView;
    this.cancelText = cancelText;
    this.checkNumberText = checkNumberText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the layout's root view gets no parent-derived layout params and stays
   * detached.
   */
  @NonNull
  public static AitChooseMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AitChooseMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view as the layout root even when a
    // parent is given. The parent is still used to build layout params.
    View root = inflater.inflate(R.layout.nim_ait_activity_choose_member, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so the caller must pass a non-null parent here
      // or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AitChooseMemberBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing one can be reported by name.
    int id;
    // The lookups run in declaration order. The first null result breaks out with id left at that
    // view's id. For example, if btnOK, etSearch and llBottom are found but llSearch is not, the
    // message names llSearch, and rvCheckMember onward are skipped.
    missingId: {
      id = R.id.btnOK;
      SuperTextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.etSearch;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.llBottom;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.llSearch;
      LinearLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.rvCheckMember;
      RecyclerView checkMemberList = ViewBindings.findChildViewById(rootView, id);
      if (checkMemberList == null) {
        break missingId;
      }

      id = R.id.rvMember;
      RecyclerView memberList = ViewBindings.findChildViewById(rootView, id);
      if (memberList == null) {
        break missingId;
      }

      id = R.id.titleView;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.tvCheckNumber;
      TextView checkNumberText = ViewBindings.findChildViewById(rootView, id);
      if (checkNumberText == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root passed in is not a LinearLayout.
      return new AitChooseMemberBinding((LinearLayout) rootView, btnOk, searchView, bottomLayout,
          searchLayout, checkMemberList, memberList, titleView, cancelText, checkNumberText);
    }
    // Turns the numeric id into its resource name so the error message identifies the missing view
    // readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
