/*
 * Wraps the view tree of the dress_activity_dress_edit layout in one object whose final fields
 * point straight at its child views. inflate creates the tree and hands it to bind. bind looks up
 * 35 required children by id in a fixed order and throws NullPointerException naming the first one
 * it cannot find. Only when every lookup succeeds does it call the private constructor. The
 * constructor stores those views and then fetches four more with findViewById, which stay null
 * when the tree lacks them.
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
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.brisavex.base.view.pager.FixedViewPager;
import com.brisavex.base.view.user.AssetsOverView;
import com.brisavex.base.view.user.DressEditView;
import com.brisavex.fund.R;
import com.brisavex.view.ss.SuperImageView;
import com.brisavex.view.ss.SuperLinearLayout;
import com.brisavex.view.ss.SuperTextView;
import com.opensource.svgaplayer.SVGAImageView;
import com.rd.PageIndicatorView;

public final class DressEditBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. bind casts the view it is given to RelativeLayout
   * only after all lookups have passed, so a root of another type fails there with
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound from the id assetOverview, not assetsOverView, so searching the layout for the field
   * name will not find this view.
   */
  @NonNull
  public final AssetsOverView assetsOverView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final SuperTextView btnBuy;

  @NonNull
  public final SuperTextView btnBuySuit;

  @NonNull
  public final ImageView btnMonthLimit;

  @NonNull
  public final ImageButton btnNext;

  @NonNull
  public final SuperTextView btnPray;

  @NonNull
  public final TextView btnPresent;

  @NonNull
  public final ImageButton btnPrevious;

  @NonNull
  public final SuperTextView btnSave;

  @NonNull
  public final FixedViewPager detailViewPager;

  @NonNull
  public final DressEditView displayView;

  @NonNull
  public final FrameLayout flPrayEntrance;

  @NonNull
  public final PageIndicatorView indicatorView;

  @NonNull
  public final ImageView ivClean;

  @NonNull
  public final ImageView ivRecommend;

  @NonNull
  public final SVGAImageView ivScaleTip;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final SuperImageView ivSuiteCustom;

  @NonNull
  public final ImageView ivSuiteShop;

  @NonNull
  public final SuperLinearLayout llBottom;

  @NonNull
  public final LinearLayout llMenu;

  @NonNull
  public final FrameLayout llOpenVip;

  @NonNull
  public final SuperLinearLayout llTitle;

  @NonNull
  public final ViewAnimator purchaseArea;

  @NonNull
  public final RelativeLayout rlScaleGuide;

  @NonNull
  public final TabLayout tabCategory;

  @NonNull
  public final TextView tvAllDress;

  @NonNull
  public final TextView tvMonthLimitedCount;

  @NonNull
  public final TextView tvMyDress;

  @NonNull
  public final SuperTextView tvPurchaseNum;

  @NonNull
  public final TextView tvScaleTip;

  @NonNull
  public final View vEmpty;

  @NonNull
  public final View vPrayShadow;

  @NonNull
  public final ViewAnimator viewAnimator;

  public final SuperTextView btnBuyDress;

  public final ImageView ivShop;

  public final TextView btnRecharge;

  public final View vTabLine;

  /**
   * Private, so every instance comes through bind, which has already confirmed that each argument
   * is non-null.
   */
  private DressEditBinding(@NonNull RelativeLayout rootView, @NonNull AssetsOverView assetsOverView,
      @NonNull ImageButton btnBack, @NonNull SuperTextView btnBuy,
      @NonNull SuperTextView btnBuySuit, @NonNull ImageView btnMonthLimit,
      @NonNull ImageButton btnNext, @NonNull SuperTextView btnPray, @NonNull TextView btnPresent,
      @NonNull ImageButton btnPrevious, @NonNull SuperTextView btnSave,
      @NonNull FixedViewPager detailViewPager, @NonNull DressEditView displayView,
      @NonNull FrameLayout flPrayEntrance, @NonNull PageIndicatorView indicatorView,
      @NonNull ImageView ivClean, @NonNull ImageView ivRecommend,
      @NonNull SVGAImageView ivScaleTip, @NonNull ImageView ivShare,
      @NonNull SuperImageView ivSuiteCustom, @NonNull ImageView ivSuiteShop,
      @NonNull SuperLinearLayout llBottom, @NonNull LinearLayout llMenu,
      @NonNull FrameLayout llOpenVip, @NonNull SuperLinearLayout llTitle,
      @NonNull ViewAnimator purchaseArea, @NonNull RelativeLayout rlScaleGuide,
      @NonNull TabLayout tabCategory, @NonNull TextView tvAllDress,
      @NonNull TextView tvMonthLimitedCount, @NonNull TextView tvMyDress,
      @NonNull SuperTextView tvPurchaseNum, @NonNull TextView tvScaleTip, @NonNull View vEmpty,
      @NonNull View vPrayShadow, @NonNull ViewAnimator viewAnimator) {
    this.rootView = rootView;
    this.assetsOverView = assetsOverView;
    this.btnBack = btnBack;
    this.btnBuy = btnBuy;
    this.btnBuySuit = btnBuySuit;
    this.btnMonthLimit = btnMonthLimit;
    this.btnNext = btnNext;
    this.btnPray = btnPray;
    this.btnPresent = btnPresent;
    this.btnPrevious = btnPrevious;
    this.btnSave = btnSave;
    this.detailViewPager = detailViewPager;
    this.displayView = displayView;
    this.flPrayEntrance = flPrayEntrance;
    this.indicatorView = indicatorView;
    this.ivClean = ivClean;
    this.ivRecommend = ivRecommend;
    this.ivScaleTip = ivScaleTip;
    this.ivShare = ivShare;
    this.ivSuiteCustom = ivSuiteCustom;
    this.ivSuiteShop = ivSuiteShop;
    this.llBottom = llBottom;
    this.llMenu = llMenu;
    this.llOpenVip = llOpenVip;
    this.llTitle = llTitle;
    this.purchaseArea = purchaseArea;
    this.rlScaleGuide = rlScaleGuide;
    this.tabCategory = tabCategory;
    this.tvAllDress = tvAllDress;
    this.tvMonthLimitedCount = tvMonthLimitedCount;
    this.tvMyDress = tvMyDress;
    this.tvPurchaseNum = tvPurchaseNum;
    this.tvScaleTip = tvScaleTip;
    this.vEmpty = vEmpty;
    this.vPrayShadow = vPrayShadow;
    this.viewAnimator = viewAnimator;
    // These lookups run after the required views are stored and search the tree from rootView
    // down, rootView included. None of them can make construction fail, so a tree without these
    // ids still binds.
    this.btnBuyDress = rootView.findViewById(R.id.btnBuyDress);
    this.ivShop = rootView.findViewById(R.id.ivShop);
    this.btnRecharge = rootView.findViewById(R.id.btnRecharge);
    this.vTabLine = rootView.findViewById(R.id.vTabLine);
  }

  /**
   * Returns the same RelativeLayout that was passed to bind, typed narrowly so callers need no
   * cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DressEditBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has nothing to build LayoutParams from, so the root's
    // layout attributes are dropped and the caller must attach the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DressEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the new root rather than parent.
    // parent still decides the LayoutParams type used for the root's layout attributes.
    View root = inflater.inflate(R.layout.dress_activity_dress_edit, parent, false);
    // When attachToParent is true, the root is added by addView, which requires parent to be
    // non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    // addView has already run at this point, so if a required child is missing the exception is
    // thrown with the root already inside parent.
    return bind(root);
  }

  /**
   * Works on any tree that has already been inflated, as long as it holds every required id under
   * a root that is a RelativeLayout.
   */
  @NonNull
  public static DressEditBinding bind(@NonNull View rootView) {
    // On the first missing child, leaves the block with its id for the error below.
    int id;
    missingId: {
      // Lookups go in alphabetical order of id name, from assetOverview to viewAnimator. If both
      // btnBack and vEmpty are missing, the break at btnBack leaves id at R.id.btnBack, so only
      // that id is reported and vEmpty is never looked up.
      id = R.id.assetOverview;
      // A view found under the id but of another class does not become null. The implicit cast to
      // the declared type throws ClassCastException instead.
      AssetsOverView assetsOverView = ViewBindings.findChildViewById(rootView, id);
      if (assetsOverView == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnBuy;
      SuperTextView btnBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnBuy == null) {
        break missingId;
      }

      id = R.id.btnBuySuit;
      SuperTextView btnBuySuit = ViewBindings.findChildViewById(rootView, id);
      if (btnBuySuit == null) {
        break missingId;
      }

      id = R.id.btnMonthLimit;
      ImageView btnMonthLimit = ViewBindings.findChildViewById(rootView, id);
      if (btnMonthLimit == null) {
        break missingId;
      }

      id = R.id.btnNext;
      ImageButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnPray;
      SuperTextView btnPray = ViewBindings.findChildViewById(rootView, id);
      if (btnPray == null) {
        break missingId;
      }

      id = R.id.btnPresent;
      TextView btnPresent = ViewBindings.findChildViewById(rootView, id);
      if (btnPresent == null) {
        break missingId;
      }

      id = R.id.btnPrevious;
      ImageButton btnPrevious = ViewBindings.findChildViewById(rootView, id);
      if (btnPrevious == null) {
        break missingId;
      }

      id = R.id.btnSave;
      SuperTextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.detailViewPager;
      FixedViewPager detailViewPager = ViewBindings.findChildViewById(rootView, id);
      if (detailViewPager == null) {
        break missingId;
      }

      id = R.id.displayView;
      DressEditView displayView = ViewBindings.findChildViewById(rootView, id);
      if (displayView == null) {
        break missingId;
      }

      id = R.id.flPrayEntrance;
      FrameLayout flPrayEntrance = ViewBindings.findChildViewById(rootView, id);
      if (flPrayEntrance == null) {
        break missingId;
      }

      id = R.id.indicatorView;
      PageIndicatorView indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.ivClean;
      ImageView ivClean = ViewBindings.findChildViewById(rootView, id);
      if (ivClean == null) {
        break missingId;
      }

      id = R.id.ivRecommend;
      ImageView ivRecommend = ViewBindings.findChildViewById(rootView, id);
      if (ivRecommend == null) {
        break missingId;
      }

      id = R.id.ivScaleTip;
      SVGAImageView ivScaleTip = ViewBindings.findChildViewById(rootView, id);
      if (ivScaleTip == null) {
        break missingId;
      }

      id = R.id.ivShare;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.ivSuiteCustom;
      SuperImageView ivSuiteCustom = ViewBindings.findChildViewById(rootView, id);
      if (ivSuiteCustom == null) {
        break missingId;
      }

      id = R.id.ivSuiteShop;
      ImageView ivSuiteShop = ViewBindings.findChildViewById(rootView, id);
      if (ivSuiteShop == null) {
        break missingId;
      }

      id = R.id.llBottom;
      SuperLinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.llMenu;
      LinearLayout llMenu = ViewBindings.findChildViewById(rootView, id);
      if (llMenu == null) {
        break missingId;
      }

      id = R.id.llOpenVip;
      FrameLayout llOpenVip = ViewBindings.findChildViewById(rootView, id);
      if (llOpenVip == null) {
        break missingId;
      }

      id = R.id.llTitle;
      SuperLinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.purchaseArea;
      ViewAnimator purchaseArea = ViewBindings.findChildViewById(rootView, id);
      if (purchaseArea == null) {
        break missingId;
      }

      id = R.id.rlScaleGuide;
      RelativeLayout rlScaleGuide = ViewBindings.findChildViewById(rootView, id);
      if (rlScaleGuide == null) {
        break missingId;
      }

      id = R.id.tabCategory;
      TabLayout tabCategory = ViewBindings.findChildViewById(rootView, id);
      if (tabCategory == null) {
        break missingId;
      }

      id = R.id.tvAllDress;
      TextView tvAllDress = ViewBindings.findChildViewById(rootView, id);
      if (tvAllDress == null) {
        break missingId;
      }

      id = R.id.tvMonthLimitedCount;
      TextView tvMonthLimitedCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthLimitedCount == null) {
        break missingId;
      }

      id = R.id.tvMyDress;
      TextView tvMyDress = ViewBindings.findChildViewById(rootView, id);
      if (tvMyDress == null) {
        break missingId;
      }

      id = R.id.tvPurchaseNum;
      SuperTextView tvPurchaseNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseNum == null) {
        break missingId;
      }

      id = R.id.tvScaleTip;
      TextView tvScaleTip = ViewBindings.findChildViewById(rootView, id);
      if (tvScaleTip == null) {
        break missingId;
      }

      id = R.id.vEmpty;
      View vEmpty = ViewBindings.findChildViewById(rootView, id);
      if (vEmpty == null) {
        break missingId;
      }

      id = R.id.vPrayShadow;
      View vPrayShadow = ViewBindings.findChildViewById(rootView, id);
      if (vPrayShadow == null) {
        break missingId;
      }

      id = R.id.viewAnimator;
      ViewAnimator viewAnimator = ViewBindings.findChildViewById(rootView, id);
      if (viewAnimator == null) {
        break missingId;
      }

      // Reached only when all 35 lookups returned a view. The cast of rootView happens here, after
      // every lookup, so a wrong root type shows up as ClassCastException rather than as a missing
      // id.
      return new DressEditBinding((RelativeLayout) rootView, assetsOverView, btnBack, btnBuy,
          btnBuySuit, btnMonthLimit, btnNext, btnPray, btnPresent, btnPrevious, btnSave,
          detailViewPager, displayView, flPrayEntrance, indicatorView, ivClean, ivRecommend,
          ivScaleTip, ivShare, ivSuiteCustom, ivSuiteShop, llBottom, llMenu, llOpenVip, llTitle,
          purchaseArea, rlScaleGuide, tabCategory, tvAllDress, tvMonthLimitedCount, tvMyDress,
          tvPurchaseNum, tvScaleTip, vEmpty, vPrayShadow, viewAnimator);
    }
    // getResourceName gives the full package:id/name form, so a missing save button yields a
    // message ending in id/btnSave.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown before any binding object exists, so no partly filled instance is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
