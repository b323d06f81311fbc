/*
 * Binds the system notification screen, a LinearLayout root, to twenty-two typed views found by
 * id. The views include three parallel sets, unsuffixed, 2 and 3, each made of a FrameLayout, a
 * SwipeRefreshLayout, a SlideRecyclerView and an EmptyView. Alongside them are three text labels,
 * each paired by name with an unread image, a flTop frame, a back button, a title and an llMessage
 * container. The inflate overloads hand the inflated root to bind, which checks every id before
 * constructing the binding, so a returned binding never holds a null view.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.base.view.EmptyView;
import com.brisavex.base.view.recyclerview.SlideRecyclerView;
import com.brisavex.nim.R;

public final class SysNotifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field name backButton differs from its layout id btnBack, and bind maps one to the other.
   */
  @NonNull
  public final ImageButton backButton;

  /**
   * emptyView, emptyView2 and emptyView3 are distinct views. Their suffixes follow the layout ids
   * and pair each with the same-numbered flRoot, swipeRefresh and recyclerview by naming only,
   * with no check here.
   */
  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final EmptyView emptyView2;

  @NonNull
  public final EmptyView emptyView3;

  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final FrameLayout flRoot2;

  @NonNull
  public final FrameLayout flRoot3;

  @NonNull
  public final FrameLayout flTop;

  @NonNull
  public final ImageView ivUnreadFamily;

  @NonNull
  public final ImageView ivUnreadInteract;

  @NonNull
  public final ImageView ivUnreadNotice;

  @NonNull
  public final LinearLayout llMessage;

  /**
   * SlideRecyclerView comes from the project's base view package; this binding only stores it and
   * calls nothing on it.
   */
  @NonNull
  public final SlideRecyclerView recyclerview;

  @NonNull
  public final SlideRecyclerView recyclerview2;

  @NonNull
  public final SlideRecyclerView recyclerview3;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh2;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh3;

  @NonNull
  public final TextView tvFamily;

  @NonNull
  public final TextView tvInteract;

  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final TextView tvTitle;

  private SysNotifyBinding(@NonNull LinearLayout rootView, @NonNull ImageButton backButton,
      @NonNull EmptyView emptyView, @NonNull EmptyView emptyView2, @NonNull EmptyView emptyView3,
      @NonNull FrameLayout flRoot, @NonNull FrameLayout flRoot2, @NonNull FrameLayout flRoot3,
      @NonNull FrameLayout flTop, @NonNull ImageView ivUnreadFamily,
      @NonNull ImageView ivUnreadInteract, @NonNull ImageView ivUnreadNotice,
      @NonNull LinearLayout llMessage, @NonNull SlideRecyclerView recyclerview,
      @NonNull SlideRecyclerView recyclerview2, @NonNull SlideRecyclerView recyclerview3,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull SwipeRefreshLayout swipeRefresh2,
      @NonNull SwipeRefreshLayout swipeRefresh3, @NonNull TextView tvFamily,
      @NonNull TextView tvInteract, @NonNull TextView tvNotice, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.emptyView = emptyView;
    this.emptyView2 = emptyView2;
    this.emptyView3 = emptyView3;
    this.flRoot = flRoot;
    this.flRoot2 = flRoot2;
    this.flRoot3 = flRoot3;
    this.flTop = flTop;
    this.ivUnreadFamily = ivUnreadFamily;
    this.ivUnreadInteract = ivUnreadInteract;
    this.ivUnreadNotice = ivUnreadNotice;
    this.llMessage = llMessage;
    this.recyclerview = recyclerview;
    this.recyclerview2 = recyclerview2;
    this.recyclerview3 = recyclerview3;
    this.swipeRefresh = swipeRefresh;
    this.swipeRefresh2 = swipeRefresh2;
    this.swipeRefresh3 = swipeRefresh3;
    this.tvFamily = tvFamily;
    this.tvInteract = tvInteract;
    this.tvNotice = tvNotice;
    this.tvTitle = tvTitle;
  }

  /**
   * This narrows the View return type of ViewBinding.getRoot to the LinearLayout held in the
   * private root.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SysNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the root is left detached and gets no parent-based
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SysNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView after inflation rather than by the inflater, so the binding
    // always wraps the layout root. A true attachToParent requires a non-null parent, or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.nim_activity_sys_notify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SysNotifyBinding bind(@NonNull View rootView) {
    // id is reassigned before each of the twenty-two lookups and read only after a break, where it
    // names the view that was not found.
    int id;
    missingId: {
      // Lookups follow the constructor's parameter order, so when several ids are absent, the
      // first one in that order is the one reported.
      id = R.id.btnBack;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.emptyView;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.emptyView2;
      EmptyView emptyView2 = ViewBindings.findChildViewById(rootView, id);
      if (emptyView2 == null) {
        break missingId;
      }

      id = R.id.emptyView3;
      EmptyView emptyView3 = ViewBindings.findChildViewById(rootView, id);
      if (emptyView3 == null) {
        break missingId;
      }

      id = R.id.flRoot;
      FrameLayout flRoot = ViewBindings.findChildViewById(rootView, id);
      if (flRoot == null) {
        break missingId;
      }

      id = R.id.flRoot2;
      FrameLayout flRoot2 = ViewBindings.findChildViewById(rootView, id);
      if (flRoot2 == null) {
        break missingId;
      }

      id = R.id.flRoot3;
      FrameLayout flRoot3 = ViewBindings.findChildViewById(rootView, id);
      if (flRoot3 == null) {
        break missingId;
      }

      id = R.id.flTop;
      FrameLayout flTop = ViewBindings.findChildViewById(rootView, id);
      if (flTop == null) {
        break missingId;
      }

      id = R.id.ivUnreadFamily;
      ImageView ivUnreadFamily = ViewBindings.findChildViewById(rootView, id);
      if (ivUnreadFamily == null) {
        break missingId;
      }

      id = R.id.ivUnreadInteract;
      ImageView ivUnreadInteract = ViewBindings.findChildViewById(rootView, id);
      if (ivUnreadInteract == null) {
        break missingId;
      }

      id = R.id.ivUnreadNotice;
      ImageView ivUnreadNotice = ViewBindings.findChildViewById(rootView, id);
      if (ivUnreadNotice == null) {
        break missingId;
      }

      id = R.id.llMessage;
      LinearLayout llMessage = ViewBindings.findChildViewById(rootView, id);
      if (llMessage == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      SlideRecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.recyclerview2;
      SlideRecyclerView recyclerview2 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview2 == null) {
        break missingId;
      }

      id = R.id.recyclerview3;
      SlideRecyclerView recyclerview3 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview3 == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.swipeRefresh2;
      SwipeRefreshLayout swipeRefresh2 = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh2 == null) {
        break missingId;
      }

      id = R.id.swipeRefresh3;
      SwipeRefreshLayout swipeRefresh3 = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh3 == null) {
        break missingId;
      }

      id = R.id.tvFamily;
      TextView tvFamily = ViewBindings.findChildViewById(rootView, id);
      if (tvFamily == null) {
        break missingId;
      }

      id = R.id.tvInteract;
      TextView tvInteract = ViewBindings.findChildViewById(rootView, id);
      if (tvInteract == null) {
        break missingId;
      }

      id = R.id.tvNotice;
      TextView tvNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every lookup succeeds, so a root of another
      // type raises ClassCastException here rather than a missing-view error. Neighbouring
      // parameters share types in groups of three, so reordering the arguments would still compile
      // but bind the wrong views.
      return new SysNotifyBinding((LinearLayout) rootView, backButton, emptyView, emptyView2,
          emptyView3, flRoot, flRoot2, flRoot3, flTop, ivUnreadFamily, ivUnreadInteract,
          ivUnreadNotice, llMessage, recyclerview, recyclerview2, recyclerview3, swipeRefresh,
          swipeRefresh2, swipeRefresh3, tvFamily, tvInteract, tvNotice, tvTitle);
    }
    // getResourceName gives the full package:type/entry name of the missing id, which is appended
    // to the fixed message of the thrown NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
