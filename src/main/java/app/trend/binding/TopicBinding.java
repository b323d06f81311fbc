/*
 * Binds the views of layout trend_activity_topic to typed fields, with a CoordinatorLayout as the
 * root. The inflate overloads inflate the layout and pass the root to bind; bind can also wrap an
 * existing tree. bind checks twenty-one children by id in declaration order and throws on the
 * first absent one, naming it by resource name. Unlike the children, coordinatorLayout is not
 * looked up: bind takes it from the root itself, part-way through the sequence. Fields are final
 * and non-null once bind returns.
 */
package app.trend.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.gcssloop.widget.RCImageView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.brisavex.trend.R;

/**
 * Implements ViewBinding, so getRoot() gives generic code the CoordinatorLayout root.
 */
public final class TopicBinding implements ViewBinding {
  /**
   * Private root, reached only through getRoot. It is the same object later stored in
   * coordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final TextView btnEdit;

  @NonNull
  public final ImageButton btnShare;

  @NonNull
  public final CollapsingToolbarLayout collapsing;

  /**
   * Same instance as rootView, because bind fills it by casting the root rather than by an id
   * lookup. Changing one changes what getRoot() returns.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ImageView ivTopic;

  @NonNull
  public final RCImageView ivTopicPhoto;

  @NonNull
  public final ImageView ivTopicTip;

  @NonNull
  public final ImageView ivTopicTop;

  @NonNull
  public final RelativeLayout rlTag;

  @NonNull
  public final RelativeLayout rlTopic;

  /**
   * bind does not connect tabLayout to viewPager or give the pager an adapter, so callers must do
   * both before tabs or pages appear.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAttention;

  @NonNull
  public final TextView tvTagCount;

  @NonNull
  public final TextView tvTopicContent;

  @NonNull
  public final TextView tvTopicCount;

  /**
   * These three are typed as plain View, so only View methods such as setVisibility are available
   * without a cast.
   */
  @NonNull
  public final View vEmpty;

  @NonNull
  public final View vNoContent;

  @NonNull
  public final View vTopicShadow;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private, so bind is the only way to create an instance. Arguments are stored unchecked, and
   * the same root object arrives both as rootView and as coordinatorLayout.
   */
  private TopicBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull ImageButton btnBack, @NonNull TextView btnEdit, @NonNull ImageButton btnShare,
      @NonNull CollapsingToolbarLayout collapsing, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull ImageView ivTopic, @NonNull RCImageView ivTopicPhoto, @NonNull ImageView ivTopicTip,
      @NonNull ImageView ivTopicTop, @NonNull RelativeLayout rlTag, @NonNull RelativeLayout rlTopic,
      @NonNull TabLayout tabLayout, @NonNull Toolbar toolbar, @NonNull TextView tvAttention,
      @NonNull TextView tvTagCount, @NonNull TextView tvTopicContent,
      @NonNull TextView tvTopicCount, @NonNull View vEmpty, @NonNull View vNoContent,
      @NonNull View vTopicShadow, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnBack = btnBack;
    this.btnEdit = btnEdit;
    this.btnShare = btnShare;
    this.collapsing = collapsing;
    this.coordinatorLayout = coordinatorLayout;
    this.ivTopic = ivTopic;
    this.ivTopicPhoto = ivTopicPhoto;
    this.ivTopicTip = ivTopicTip;
    this.ivTopicTop = ivTopicTop;
    this.rlTag = rlTag;
    this.rlTopic = rlTopic;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.tvAttention = tvAttention;
    this.tvTagCount = tvTagCount;
    this.tvTopicContent = tvTopicContent;
    this.tvTopicCount = tvTopicCount;
    this.vEmpty = vEmpty;
    this.vNoContent = vNoContent;
    this.vTopicShadow = vTopicShadow;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is always false here. The parent, if any, only supplies LayoutParams, so the inflater
    // returns the CoordinatorLayout root that bind casts.
    View root = inflater.inflate(R.layout.trend_activity_topic, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopicBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    // Any failed check breaks out with id holding the missing id. The return inside the block is
    // reached only when every lookup succeeds, so the throw after the block runs only on failure.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnEdit;
      TextView btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.btnShare;
      ImageButton btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.collapsing;
      CollapsingToolbarLayout collapsing = ViewBindings.findChildViewById(rootView, id);
      if (collapsing == null) {
        break missingId;
      }

      // Cast between lookups rather than at the end. A root that is not a CoordinatorLayout throws
      // ClassCastException once the first five children are found, before ivTopic and the later
      // ids are checked.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.ivTopic;
      ImageView ivTopic = ViewBindings.findChildViewById(rootView, id);
      if (ivTopic == null) {
        break missingId;
      }

      id = R.id.ivTopicPhoto;
      RCImageView ivTopicPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivTopicPhoto == null) {
        break missingId;
      }

      id = R.id.ivTopicTip;
      ImageView ivTopicTip = ViewBindings.findChildViewById(rootView, id);
      if (ivTopicTip == null) {
        break missingId;
      }

      id = R.id.ivTopicTop;
      ImageView ivTopicTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTopicTop == null) {
        break missingId;
      }

      id = R.id.rlTag;
      RelativeLayout rlTag = ViewBindings.findChildViewById(rootView, id);
      if (rlTag == null) {
        break missingId;
      }

      id = R.id.rlTopic;
      RelativeLayout rlTopic = ViewBindings.findChildViewById(rootView, id);
      if (rlTopic == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAttention;
      TextView tvAttention = ViewBindings.findChildViewById(rootView, id);
      if (tvAttention == null) {
        break missingId;
      }

      id = R.id.tvTagCount;
      TextView tvTagCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTagCount == null) {
        break missingId;
      }

      id = R.id.tvTopicContent;
      TextView tvTopicContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicContent == null) {
        break missingId;
      }

      id = R.id.tvTopicCount;
      TextView tvTopicCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicCount == null) {
        break missingId;
      }

      // findChildViewById searches the root's descendants, not the root itself, so an id placed on
      // the root would not satisfy these checks.
      id = R.id.vEmpty;
      View vEmpty = ViewBindings.findChildViewById(rootView, id);
      if (vEmpty == null) {
        break missingId;
      }

      id = R.id.vNoContent;
      View vNoContent = ViewBindings.findChildViewById(rootView, id);
      if (vNoContent == null) {
        break missingId;
      }

      id = R.id.vTopicShadow;
      View vTopicShadow = ViewBindings.findChildViewById(rootView, id);
      if (vTopicShadow == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // This second cast of the same root always succeeds, because the cast before the ivTopic
      // lookup has already passed.
      return new TopicBinding((CoordinatorLayout) rootView, appBarLayout, btnBack, btnEdit,
          btnShare, collapsing, coordinatorLayout, ivTopic, ivTopicPhoto, ivTopicTip, ivTopicTop,
          rlTag, rlTopic, tabLayout, toolbar, tvAttention, tvTagCount, tvTopicContent, tvTopicCount,
          vEmpty, vNoContent, vTopicShadow, viewPager);
    }
    // For example, if rlTag and viewPager are both missing, the sequence stops at rlTag. The
    // message names the rlTag resource, and viewPager is never reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
