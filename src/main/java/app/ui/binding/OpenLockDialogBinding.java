/*
 * Holds typed references to the views of one inflated layout, so callers reach its image button,
 * two RecyclerViews, ViewPager2 and text views without repeated lookups. inflate builds the view
 * tree from the layout resource and hands its root to bind. bind finds each required child by id
 * and passes them all to the private constructor. bind can also be called on a tree inflated
 * elsewhere. Every field is fixed at construction, so the binding points at the same view objects
 * for its whole life.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.brisavex.base.view.StatusBarHolderView;
import com.brisavex.fund.R;

public final class OpenLockDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final FrameLayout flOpen;

  @NonNull
  public final FrameLayout flTitle;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final RecyclerView rvContent2;

  @NonNull
  public final StatusBarHolderView sbHolder;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvSuitName;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no argument is null by the
   * time it is stored.
   */
  private OpenLockDialogBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton btnClose,
      @NonNull FrameLayout flOpen, @NonNull FrameLayout flTitle, @NonNull ImageView ivLeft,
      @NonNull ImageView ivRight, @NonNull LinearLayout ll1, @NonNull RecyclerView rvContent,
      @NonNull RecyclerView rvContent2, @NonNull StatusBarHolderView sbHolder,
      @NonNull TextView tvNumber, @NonNull TextView tvSuitName, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.flOpen = flOpen;
    this.flTitle = flTitle;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.ll1 = ll1;
    this.rvContent = rvContent;
    this.rvContent2 = rvContent2;
    this.sbHolder = sbHolder;
    this.tvNumber = tvNumber;
    this.tvSuitName = tvSuitName;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpenLockDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so layout parameters declared on the root element are not resolved against
    // any container, and the result stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpenLockDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; attaching is done by hand below so bind always receives the
    // layout's own root, not the parent that inflate returns when it attaches.
    View root = inflater.inflate(R.layout.task_dialog_open_lock, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true; a null parent at that point throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpenLockDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so when a view is absent the break leaves id
    // naming that view; for example, if btnClose is found but flOpen is not, id holds R.id.flOpen
    // and the exception reports its resource name.
    missingId: {
      id = R.id.btnClose;
      // The target type is inferred from the variable, so a view with this id but a different
      // class fails with a ClassCastException rather than the missing-view error.
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.flOpen;
      FrameLayout flOpen = ViewBindings.findChildViewById(rootView, id);
      if (flOpen == null) {
        break missingId;
      }

      id = R.id.flTitle;
      FrameLayout flTitle = ViewBindings.findChildViewById(rootView, id);
      if (flTitle == null) {
        break missingId;
      }

      id = R.id.ivLeft;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.ivRight;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.ll1;
      LinearLayout ll1 = ViewBindings.findChildViewById(rootView, id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.rvContent;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.rvContent2;
      RecyclerView rvContent2 = ViewBindings.findChildViewById(rootView, id);
      if (rvContent2 == null) {
        break missingId;
      }

      id = R.id.sbHolder;
      StatusBarHolderView sbHolder = ViewBindings.findChildViewById(rootView, id);
      if (sbHolder == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tvSuitName;
      TextView tvSuitName = ViewBindings.findChildViewById(rootView, id);
      if (tvSuitName == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the tree's root to be a RelativeLayout; any other root type throws
      // ClassCastException here, after all children were found.
      return new OpenLockDialogBinding((RelativeLayout) rootView, btnClose, flOpen, flTitle, ivLeft,
          ivRight, ll1, rvContent, rvContent2, sbHolder, tvNumber, tvSuitName, viewPager);
    }
    // Reached only through a break, so id is the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
