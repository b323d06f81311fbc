/*
 * Binds one inflated layout and exposes eleven of its descendant views, among them a TabLayout, a
 * ViewPager, a ProgressBar, a TitleView and several text views, through typed non-null fields.
 * Both inflate overloads inflate the layout resource and call bind, which resolves the children
 * one at a time in a fixed order and casts the root to LinearLayout. If any child is absent, bind
 * throws an exception naming that child's resource instead of returning a partial binding. The
 * binding only reads the tree once; callers then use the fields directly for the life of that view
 * tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.gcssloop.widget.RCImageView;
import com.google.android.material.tabs.TabLayout;
import com.brisavex.base.view.TitleView;
import com.brisavex.fund.R;
import com.brisavex.view.ss.SuperTextView;

public final class VipActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RCImageView ivAvatar;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final TextView tvNickname;

  /**
   * Declared as SuperTextView rather than TextView, so the view under this id in the layout must
   * be of that class or the lookup's assignment fails.
   */
  @NonNull
  public final SuperTextView tvOpenNow;

  @NonNull
  public final TextView tvProgressTip;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvVipLevel;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Typed as LinearLayout; code that adds price views to it relies on this type matching the
   * layout.
   */
  @NonNull
  public final LinearLayout vipPriceContainer;

  @NonNull
  public final ProgressBar vipProgress;

  /**
   * Private; callers obtain instances through bind or inflate, which check each child before
   * calling this.
   */
  private VipActivityBinding(@NonNull LinearLayout rootView, @NonNull RCImageView ivAvatar,
      @NonNull TabLayout tabLayout, @NonNull TitleView titleView, @NonNull TextView tvNickname,
      @NonNull SuperTextView tvOpenNow, @NonNull TextView tvProgressTip, @NonNull TextView tvTime,
      @NonNull TextView tvVipLevel, @NonNull ViewPager viewPager,
      @NonNull LinearLayout vipPriceContainer, @NonNull ProgressBar vipProgress) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tabLayout = tabLayout;
    this.titleView = titleView;
    this.tvNickname = tvNickname;
    this.tvOpenNow = tvOpenNow;
    this.tvProgressTip = tvProgressTip;
    this.tvTime = tvTime;
    this.tvVipLevel = tvVipLevel;
    this.viewPager = viewPager;
    this.vipPriceContainer = vipPriceContainer;
    this.vipProgress = vipProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout attributes are not applied as layout params until the
    // view is attached by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build layout params; attachment is done
    // manually afterward and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fund_activity_vip_v1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipActivityBinding bind(@NonNull View rootView) {
    // Any missing child leaves the block with its id set for the error message.
    int id;
    // id is reassigned before each search so that leaving the block early records which child was
    // missing; only the first missing child is ever reported.
    missingId: {
      id = R.id.ivAvatar;
      // The generic lookup casts without checking, so if the layout holds a different view class
      // under this id the assignment throws ClassCastException instead of returning null.
      RCImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.titleView;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tvOpenNow;
      // SuperTextView is looked up the same way as the plain TextView fields; only the declared
      // type differs.
      SuperTextView tvOpenNow = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenNow == null) {
        break missingId;
      }

      id = R.id.tvProgressTip;
      TextView tvProgressTip = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressTip == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvVipLevel;
      TextView tvVipLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvVipLevel == null) {
        break missingId;
      }

      id = R.id.viewPager;
      // Null here, as for every lookup, ends the block at once, so viewPager being non-null
      // implies all earlier children were found too.
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.vipPriceContainer;
      LinearLayout vipPriceContainer = ViewBindings.findChildViewById(rootView, id);
      if (vipPriceContainer == null) {
        break missingId;
      }

      id = R.id.vipProgress;
      ProgressBar vipProgress = ViewBindings.findChildViewById(rootView, id);
      if (vipProgress == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the root cast throws ClassCastException if
      // the layout's root is not a LinearLayout.
      return new VipActivityBinding((LinearLayout) rootView, ivAvatar, tabLayout, titleView,
          tvNickname, tvOpenNow, tvProgressTip, tvTime, tvVipLevel, viewPager, vipPriceContainer,
          vipProgress);
    }
    // The resource name of the last id tried identifies the first absent child in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
