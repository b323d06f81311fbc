/*
 * Gives typed access to ten required views of the user_activity_master_rank layout, whose root is
 * a RelativeLayout that contains a CoordinatorLayout rather than being one. Both inflate overloads
 * inflate that layout and hand the root to bind. bind finds each view by id in field order and
 * builds the binding when all are present; otherwise it throws a NullPointerException naming the
 * first absent id.
 */
package user.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.brisavex.base.view.RankingHeaderView;
import com.brisavex.base.view.TitleView;
import com.brisavex.base.view.sky.MeteorSkyLayout;
import com.brisavex.user.R;

public final class MasterRankBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * A descendant of the root, found by id like the other views; getRoot returns the
   * RelativeLayout, not this.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final FrameLayout flRankArea;

  @NonNull
  public final RankingHeaderView headerView;

  @NonNull
  public final ImageView ivRankingRotate;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final MeteorSkyLayout skyLayout;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final View vEmpty;

  @NonNull
  public final View vShadow;

  /**
   * Takes the root plus ten views in field order. vEmpty and vShadow are both plain View, so
   * swapping them in bind's call compiles and binds the wrong view.
   */
  private MasterRankBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull FrameLayout flRankArea, @NonNull RankingHeaderView headerView,
      @NonNull ImageView ivRankingRotate, @NonNull RecyclerView rvContent,
      @NonNull MeteorSkyLayout skyLayout, @NonNull TitleView titleView, @NonNull View vEmpty,
      @NonNull View vShadow) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.flRankArea = flRankArea;
    this.headerView = headerView;
    this.ivRankingRotate = ivRankingRotate;
    this.rvContent = rvContent;
    this.skyLayout = skyLayout;
    this.titleView = titleView;
    this.vEmpty = vEmpty;
    this.vShadow = vShadow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MasterRankBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout attributes cannot become LayoutParams; prefer the
    // three-argument overload when the container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MasterRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that inflate returns the root itself for bind rather than the parent.
    // The parent is still passed to produce the root's LayoutParams.
    View root = inflater.inflate(R.layout.user_activity_master_rank, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MasterRankBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Example: with appBarLayout found and coordinatorLayout absent, the break leaves id at
    // R.id.coordinatorLayout and the remaining eight lookups are skipped.
    missingId: {
      id = R.id.appBarLayout;
      // AppBarLayout and the other specific types are cast at this assignment, so a view of a
      // different type under this id throws ClassCastException instead of counting as missing.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.coordinatorLayout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.flRankArea;
      FrameLayout flRankArea = ViewBindings.findChildViewById(rootView, id);
      if (flRankArea == null) {
        break missingId;
      }

      id = R.id.headerView;
      RankingHeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.ivRankingRotate;
      ImageView ivRankingRotate = ViewBindings.findChildViewById(rootView, id);
      if (ivRankingRotate == null) {
        break missingId;
      }

      id = R.id.rvContent;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.skyLayout;
      MeteorSkyLayout skyLayout = ViewBindings.findChildViewById(rootView, id);
      if (skyLayout == null) {
        break missingId;
      }

      id = R.id.titleView;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.vEmpty;
      View vEmpty = ViewBindings.findChildViewById(rootView, id);
      if (vEmpty == null) {
        break missingId;
      }

      id = R.id.vShadow;
      View vShadow = ViewBindings.findChildViewById(rootView, id);
      if (vShadow == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast with ClassCastException.
      return new MasterRankBinding((RelativeLayout) rootView, appBarLayout, coordinatorLayout,
          flRankArea, headerView, ivRankingRotate, rvContent, skyLayout, titleView, vEmpty,
          vShadow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
