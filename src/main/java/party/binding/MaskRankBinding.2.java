package party.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gcssloop.widget.RCImageView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.brisavex.party.R;
import com.brisavex.view.ss.SuperFrameLayout;
import com.brisavex.view.ss.SuperLinearLayout;
import com.brisavex.view.ss.SuperRelativeLayout;
import com.brisavex.view.ss.SuperTextView;

/**
 * Holds direct references to the views of the mask_dialog_playing_ranking layout so callers avoid
 * repeated lookups. Instances come only from inflate or bind.
 */
public final class MaskRankBinding implements ViewBinding {
  @NonNull
  private final SuperRelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final SuperFrameLayout flRankArea;

  @NonNull
  public final RankingHeaderBinding headerArea;

  @NonNull
  public final RCImageView ivMyAvatar;

  @NonNull
  public final ImageView ivQuestion;

  @NonNull
  public final ImageView ivRankingRotate;

  @NonNull
  public final ImageView ivRuleClose;

  @NonNull
  public final SuperLinearLayout llSubTab;

  @NonNull
  public final RelativeLayout rlMyRank;

  @NonNull
  public final SuperRelativeLayout ruleArea;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final TabLayout tabMain;

  @NonNull
  public final TextView tvMyName;

  @NonNull
  public final TextView tvMyNo;

  @NonNull
  public final TextView tvMyValue;

  @NonNull
  public final TextView tvRuleTitle;

  @NonNull
  public final SuperTextView tvTabDay;

  @NonNull
  public final SuperTextView tvTabTotal;

  @NonNull
  public final SuperTextView tvTabWeek;

  @NonNull
  public final ViewFlipper viewFlipper;

  private MaskRankBinding(@NonNull SuperRelativeLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull SuperFrameLayout flRankArea,
      @NonNull RankingHeaderBinding headerArea, @NonNull RCImageView ivMyAvatar,
      @NonNull ImageView ivQuestion, @NonNull ImageView ivRankingRotate,
      @NonNull ImageView ivRuleClose, @NonNull SuperLinearLayout llSubTab,
      @NonNull RelativeLayout rlMyRank, @NonNull SuperRelativeLayout ruleArea,
      @NonNull RecyclerView rvContent, @NonNull TabLayout tabMain, @NonNull TextView tvMyName,
      @NonNull TextView tvMyNo, @NonNull TextView tvMyValue, @NonNull TextView tvRuleTitle,
      @NonNull SuperTextView tvTabDay, @NonNull SuperTextView tvTabTotal,
      @NonNull SuperTextView tvTabWeek, @NonNull ViewFlipper viewFlipper) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.flRankArea = flRankArea;
    this.headerArea = headerArea;
    this.ivMyAvatar = ivMyAvatar;
    this.ivQuestion = ivQuestion;
    this.ivRankingRotate = ivRankingRotate;
    this.ivRuleClose = ivRuleClose;
    this.llSubTab = llSubTab;
    this.rlMyRank = rlMyRank;
    this.ruleArea = ruleArea;
    this.rvContent = rvContent;
    this.tabMain = tabMain;
    this.tvMyName = tvMyName;
    this.tvMyNo = tvMyNo;
    this.tvMyValue = tvMyValue;
    this.tvRuleTitle = tvRuleTitle;
    this.tvTabDay = tvTabDay;
    this.tvTabTotal = tvTabTotal;
    this.tvTabWeek = tvTabWeek;
    this.viewFlipper = viewFlipper;
  }

  @Override
  @NonNull
  public SuperRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaskRankBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so layout params from the root element are not applied and the view is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaskRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching, then adds the view by hand, so the
    // returned root is always the inflated layout and not the parent.
    View root = inflater.inflate(R.layout.mask_dialog_playing_ranking, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view the layout requires under rootView. It throws NullPointerException naming
   * the missing ID if any one is absent, so every field of the returned binding is non-null.
   */
  @NonNull
  public static MaskRankBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id before searching, and any null jumps past the constructor to the
    // throw below. Views are checked in a fixed order, so the first missing one is the one
    // reported and later ones are not looked up.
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

      id = R.id.flRankArea;
      SuperFrameLayout flRankArea = ViewBindings.findChildViewById(rootView, id);
      if (flRankArea == null) {
        break missingId;
      }

      id = R.id.headerArea;
      View headerArea = ViewBindings.findChildViewById(rootView, id);
      if (headerArea == null) {
        break missingId;
      }
      // headerArea is an included layout, so it is wrapped in its own binding;
      // RankingHeaderBinding.bind runs its own checks and may throw before the remaining views
      // here are looked up.
      RankingHeaderBinding binding_headerArea = RankingHeaderBinding.bind(headerArea);

      id = R.id.ivMyAvatar;
      RCImageView ivMyAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivMyAvatar == null) {
        break missingId;
      }

      id = R.id.ivQuestion;
      ImageView ivQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivQuestion == null) {
        break missingId;
      }

      id = R.id.ivRankingRotate;
      ImageView ivRankingRotate = ViewBindings.findChildViewById(rootView, id);
      if (ivRankingRotate == null) {
        break missingId;
      }

      id = R.id.ivRuleClose;
      ImageView ivRuleClose = ViewBindings.findChildViewById(rootView, id);
      if (ivRuleClose == null) {
        break missingId;
      }

      id = R.id.llSubTab;
      SuperLinearLayout llSubTab = ViewBindings.findChildViewById(rootView, id);
      if (llSubTab == null) {
        break missingId;
      }

      id = R.id.rlMyRank;
      RelativeLayout rlMyRank = ViewBindings.findChildViewById(rootView, id);
      if (rlMyRank == null) {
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

      id = R.id.tabMain;
      TabLayout tabMain = ViewBindings.findChildViewById(rootView, id);
      if (tabMain == null) {
        break missingId;
      }

      id = R.id.tvMyName;
      TextView tvMyName = ViewBindings.findChildViewById(rootView, id);
      if (tvMyName == null) {
        break missingId;
      }

      id = R.id.tvMyNo;
      TextView tvMyNo = ViewBindings.findChildViewById(rootView, id);
      if (tvMyNo == null) {
        break missingId;
      }

      id = R.id.tvMyValue;
      TextView tvMyValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMyValue == null) {
        break missingId;
      }

      id = R.id.tvRuleTitle;
      TextView tvRuleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRuleTitle == null) {
        break missingId;
      }

      id = R.id.tvTabDay;
      SuperTextView tvTabDay = ViewBindings.findChildViewById(rootView, id);
      if (tvTabDay == null) {
        break missingId;
      }

      id = R.id.tvTabTotal;
      SuperTextView tvTabTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTabTotal == null) {
        break missingId;
      }

      id = R.id.tvTabWeek;
      SuperTextView tvTabWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvTabWeek == null) {
        break missingId;
      }

      id = R.id.viewFlipper;
      ViewFlipper viewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (viewFlipper == null) {
        break missingId;
      }

      // The cast assumes the layout root is a SuperRelativeLayout; binding a view of any other
      // type throws ClassCastException here rather than the missing-view error.
      return new MaskRankBinding((SuperRelativeLayout) rootView, appBarLayout, coordinatorLayout,
          flRankArea, binding_headerArea, ivMyAvatar, ivQuestion, ivRankingRotate, ivRuleClose,
          llSubTab, rlMyRank, ruleArea, rvContent, tabMain, tvMyName, tvMyNo, tvMyValue,
          tvRuleTitle, tvTabDay, tvTabTotal, tvTabWeek, viewFlipper);
    }
    // Reached only by a break, so id still holds the resource that failed lookup; its full
    // resource name is put in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
