/*
 * Gives typed access to the views of the party_dialog_support_group layout, rooted at a
 * SuperRelativeLayout. Either inflate overload builds the tree and passes it to bind. bind looks
 * up eleven views by id and wraps the last one, yesterdayArea, in a MagicItemBinding, so that
 * field is a nested binding rather than a plain View. A missing view stops bind with a
 * NullPointerException naming the first absent id, and no binding is returned.
 */
package party.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.brisavex.party.R;
import com.brisavex.view.ss.SuperRelativeLayout;

public final class SupportGroupDialogBinding implements ViewBinding {

  /**
   * Exposed through getRoot; bind casts the passed view to SuperRelativeLayout, so a root of
   * another type fails with ClassCastException.
   */
  @NonNull
  private final SuperRelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ImageView ivQuestion;

  @NonNull
  public final ImageView ivRuleClose;

  /**
   * Shares the root's type but is a separate child found by id, not the root itself.
   */
  @NonNull
  public final SuperRelativeLayout ruleArea;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final TextView tvRuleTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTodayTitle;

  @NonNull
  public final ViewFlipper viewFlipper;

  /**
   * Holds the nested binding built from the view with id yesterdayArea, so that item's own views
   * are reached through this object.
   */
  @NonNull
  public final MagicItemBinding yesterdayArea;

  private SupportGroupDialogBinding(@NonNull SuperRelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull ImageView ivQuestion, @NonNull ImageView ivRuleClose,
      @NonNull SuperRelativeLayout ruleArea, @NonNull RecyclerView rvContent,
      @NonNull TextView tvRuleTitle, @NonNull TextView tvTitle, @NonNull TextView tvTodayTitle,
      @NonNull ViewFlipper viewFlipper, @NonNull MagicItemBinding yesterdayArea) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.ivQuestion = ivQuestion;
    this.ivRuleClose = ivRuleClose;
    this.ruleArea = ruleArea;
    this.rvContent = rvContent;
    this.tvRuleTitle = tvRuleTitle;
    this.tvTitle = tvTitle;
    this.tvTodayTitle = tvTodayTitle;
    this.viewFlipper = viewFlipper;
    this.yesterdayArea = yesterdayArea;
  }

  @Override
  @NonNull
  public SuperRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SupportGroupDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root is added nowhere and gets no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SupportGroupDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false lets the root take layout params from
    // parent; attaching is done below only on request.
    View root = inflater.inflate(R.layout.party_dialog_support_group, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SupportGroupDialogBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Lookups run in a fixed order; the first null breaks out, so only that id is reported even if
    // later views are also missing.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.coordinatorLayout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.ivQuestion;
      ImageView ivQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivQuestion == null) {
        break missingId;
      }

      id = R.id.ivRuleClose;
      ImageView ivRuleClose = ViewBindings.findChildViewById(rootView, id);
      if (ivRuleClose == null) {
        break missingId;
      }

      id = R.id.ruleArea;
      SuperRelativeLayout ruleArea = ViewBindings.findChildViewById(rootView, id);
      if (ruleArea == null) {
        break missingId;
      }

      id = R.id.rvContent;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.tvRuleTitle;
      TextView tvRuleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRuleTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTodayTitle;
      TextView tvTodayTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayTitle == null) {
        break missingId;
      }

      id = R.id.viewFlipper;
      ViewFlipper viewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (viewFlipper == null) {
        break missingId;
      }

      id = R.id.yesterdayArea;
      // Looked up as a plain View because only its presence is checked here; its contents are
      // bound on the next step.
      View yesterdayArea = ViewBindings.findChildViewById(rootView, id);
      if (yesterdayArea == null) {
        break missingId;
      }
      // Runs only after the null check, so MagicItemBinding.bind never gets null. Any exception it
      // throws passes straight out of bind, because it does not go through the break path below.
      MagicItemBinding binding_yesterdayArea = MagicItemBinding.bind(yesterdayArea);

      // Stores the nested binding rather than the raw yesterdayArea view.
      return new SupportGroupDialogBinding((SuperRelativeLayout) rootView, appBarLayout,
          coordinatorLayout, ivQuestion, ivRuleClose, ruleArea, rvContent, tvRuleTitle, tvTitle,
          tvTodayTitle, viewFlipper, binding_yesterdayArea);
    }
    // Reached only by a break, so id names the view that was not found. For example, if
    // tvTodayTitle is absent, id is R.id.tvTodayTitle and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
