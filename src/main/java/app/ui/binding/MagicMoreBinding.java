/*
 * Binds one inflated layout and exposes six of its descendant views through typed, non-null
 * fields: a close image, a RecyclerView, a TabLayout, a text view and two animator views. Either
 * inflate overload inflates the layout and calls bind, which looks each child up by id in order
 * and casts the root to LinearLayout. The first child that cannot be found stops bind with an
 * exception naming its id, so a returned binding always has every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.brisavex.fund.R;

public final class MagicMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvRecords;

  @NonNull
  public final TabLayout tabMain;

  @NonNull
  public final TextView tvRule;

  /**
   * Looked up under its own id, separately from viewFlipper, so the two fields refer to different
   * views even though ViewFlipper is itself a ViewAnimator.
   */
  @NonNull
  public final ViewAnimator viewAnimator;

  @NonNull
  public final ViewFlipper viewFlipper;

  private MagicMoreBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull RecyclerView rvRecords, @NonNull TabLayout tabMain, @NonNull TextView tvRule,
      @NonNull ViewAnimator viewAnimator, @NonNull ViewFlipper viewFlipper) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rvRecords = rvRecords;
    this.tabMain = tabMain;
    this.tvRule = tvRule;
    this.viewAnimator = viewAnimator;
    this.viewFlipper = viewFlipper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MagicMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout attributes are not applied as layout params until the view
    // is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MagicMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens by hand below, which fails on
    // a null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.fund_dialog_magic_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MagicMoreBinding bind(@NonNull View rootView) {
    // Any missing child leaves the block with its id set for the error message.
    int id;
    // Breaking out of this block with id still set is the only path to the exception below;
    // reaching the return means all six lookups succeeded.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rvRecords;
      RecyclerView rvRecords = ViewBindings.findChildViewById(rootView, id);
      if (rvRecords == null) {
        break missingId;
      }

      id = R.id.tabMain;
      TabLayout tabMain = ViewBindings.findChildViewById(rootView, id);
      if (tabMain == null) {
        break missingId;
      }

      id = R.id.tvRule;
      TextView tvRule = ViewBindings.findChildViewById(rootView, id);
      if (tvRule == null) {
        break missingId;
      }

      id = R.id.viewAnimator;
      ViewAnimator viewAnimator = ViewBindings.findChildViewById(rootView, id);
      if (viewAnimator == null) {
        break missingId;
      }

      id = R.id.viewFlipper;
      ViewFlipper viewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (viewFlipper == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a layout whose root is not a LinearLayout fails
      // here with ClassCastException.
      return new MagicMoreBinding((LinearLayout) rootView, ivClose, rvRecords, tabMain, tvRule,
          viewAnimator, viewFlipper);
    }
    // The numeric id is resolved to its full resource name so the message points at the missing
    // view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
