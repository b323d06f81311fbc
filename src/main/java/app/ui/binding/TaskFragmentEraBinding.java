/*
 * Binds a screen layout whose root is a FrameLayout to seventeen required views, among them an
 * AppBarLayout, a CoordinatorLayout, a CardView, a ProgressBar, a RecyclerView, several TextViews
 * and containers. Only the three-argument inflate exists here, and it delegates to bind. bind
 * searches each id in declaration order and either returns a fully populated instance or throws a
 * NullPointerException naming the first absent id. Nothing is looked up again afterwards, so the
 * fields stay tied to the tree passed to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.brisavex.fund.R;

public final class TaskFragmentEraBinding implements ViewBinding {
  /**
   * Private and returned by getRoot, and because bind casts the root to FrameLayout, the layout
   * root must be one.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Found by searching below the root, so this is a descendant of the FrameLayout root rather than
   * the root itself.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final CardView flContent;

  @NonNull
  public final FrameLayout flLevelTip;

  @NonNull
  public final LinearLayout flProgress;

  @NonNull
  public final ImageView ivGiftTip;

  @NonNull
  public final LinearLayout llAwardBottom;

  @NonNull
  public final RecyclerView rcAward;

  @NonNull
  public final ProgressBar sbProfile;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvExperience;

  @NonNull
  public final TextView tvGiftTip;

  @NonNull
  public final TextView tvGoTask;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvLevelTip;

  @NonNull
  public final TextView tvReceiveAll;

  private TaskFragmentEraBinding(@NonNull FrameLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull CardView flContent, @NonNull FrameLayout flLevelTip,
      @NonNull LinearLayout flProgress, @NonNull ImageView ivGiftTip,
      @NonNull LinearLayout llAwardBottom, @NonNull RecyclerView rcAward,
      @NonNull ProgressBar sbProfile, @NonNull TextView tvDate, @NonNull TextView tvEmpty,
      @NonNull TextView tvExperience, @NonNull TextView tvGiftTip, @NonNull TextView tvGoTask,
      @NonNull TextView tvLevel, @NonNull TextView tvLevelTip, @NonNull TextView tvReceiveAll) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.flContent = flContent;
    this.flLevelTip = flLevelTip;
    this.flProgress = flProgress;
    this.ivGiftTip = ivGiftTip;
    this.llAwardBottom = llAwardBottom;
    this.rcAward = rcAward;
    this.sbProfile = sbProfile;
    this.tvDate = tvDate;
    this.tvEmpty = tvEmpty;
    this.tvExperience = tvExperience;
    this.tvGiftTip = tvGiftTip;
    this.tvGoTask = tvGoTask;
    this.tvLevel = tvLevel;
    this.tvLevelTip = tvLevelTip;
    this.tvReceiveAll = tvReceiveAll;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskFragmentEraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Callers must supply both parent and attachToParent. The inflater never attaches, so root is
    // always the inflated layout, and with a null parent it stays detached without parent-derived
    // LayoutParams.
    View root = inflater.inflate(R.layout.task_fragment_era, parent, false);
    // A true flag with a null parent fails at addView, so a parent must be passed whenever
    // attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskFragmentEraBinding bind(@NonNull View rootView) {
    int id;
    // Seventeen lookups run in sequence, each saving its id first, and the first null result
    // breaks out. So with tvDate and tvReceiveAll both absent, only tvDate is reported and the
    // seven views after it are not searched.
    missingId: {
      id = R.id.appBarLayout;
      // findChildViewById searches the children of rootView and their descendants, returning null
      // when no view carries the id.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.coordinatorLayout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.flContent;
      // The generic return type is inferred from the variable, so a view of another class with
      // this id fails here with ClassCastException rather than with the missing-id error.
      CardView flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.flLevelTip;
      FrameLayout flLevelTip = ViewBindings.findChildViewById(rootView, id);
      if (flLevelTip == null) {
        break missingId;
      }

      id = R.id.flProgress;
      LinearLayout flProgress = ViewBindings.findChildViewById(rootView, id);
      if (flProgress == null) {
        break missingId;
      }

      id = R.id.ivGiftTip;
      ImageView ivGiftTip = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftTip == null) {
        break missingId;
      }

      id = R.id.llAwardBottom;
      LinearLayout llAwardBottom = ViewBindings.findChildViewById(rootView, id);
      if (llAwardBottom == null) {
        break missingId;
      }

      id = R.id.rcAward;
      RecyclerView rcAward = ViewBindings.findChildViewById(rootView, id);
      if (rcAward == null) {
        break missingId;
      }

      id = R.id.sbProfile;
      ProgressBar sbProfile = ViewBindings.findChildViewById(rootView, id);
      if (sbProfile == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tvExperience;
      TextView tvExperience = ViewBindings.findChildViewById(rootView, id);
      if (tvExperience == null) {
        break missingId;
      }

      id = R.id.tvGiftTip;
      TextView tvGiftTip = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftTip == null) {
        break missingId;
      }

      id = R.id.tvGoTask;
      TextView tvGoTask = ViewBindings.findChildViewById(rootView, id);
      if (tvGoTask == null) {
        break missingId;
      }

      id = R.id.tvLevel;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tvLevelTip;
      TextView tvLevelTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelTip == null) {
        break missingId;
      }

      id = R.id.tvReceiveAll;
      TextView tvReceiveAll = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiveAll == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order, and many share the TextView type,
      // so a reordering would still compile yet assign views to the wrong fields.
      return new TaskFragmentEraBinding((FrameLayout) rootView, appBarLayout, coordinatorLayout,
          flContent, flLevelTip, flProgress, ivGiftTip, llAwardBottom, rcAward, sbProfile, tvDate,
          tvEmpty, tvExperience, tvGiftTip, tvGoTask, tvLevel, tvLevelTip, tvReceiveAll);
    }
    // Reached only through a break, with id holding the resource id whose lookup returned null,
    // and getResourceName turns it into a name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
