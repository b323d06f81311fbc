/*
 * Wraps one inflated instance of the shop_activity_business layout and gives callers typed
 * references to its views, so they need no lookups of their own. inflate builds the view tree and
 * passes it to bind. bind looks up each required child by ID in a fixed order, then either builds
 * the binding or throws, naming the first ID it could not find. Every field is final and set once
 * in the private constructor, so a binding always refers to the view tree it was bound to.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.fund.R;

/**
 * 布局 shop_activity_business 的 ViewBinding 实现
 */
public final class BusinessActivityBinding implements ViewBinding {
  /**
   * Top-level view of the layout. bind casts the passed view to LinearLayout, so a root of any
   * other type fails with ClassCastException instead of the missing-view error.
   */
  @NonNull
  private final LinearLayout root;

  /**
   * The frames and the views below are found under the root by ID. Each is non-null once bind
   * returns, because bind throws before construction if any lookup fails.
   */
  @NonNull
  public final FrameLayout flDiscount;

  @NonNull
  public final FrameLayout flDressPray;

  @NonNull
  public final FrameLayout flEra;

  @NonNull
  public final FrameLayout flGiftExchange;

  @NonNull
  public final FrameLayout flGiftPackage;

  @NonNull
  public final FrameLayout flBridaRex;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDiscountUnread;

  @NonNull
  public final ImageView ivEraUnread;

  @NonNull
  public final ImageView ivExChangeUnread;

  @NonNull
  public final ImageView ivGiftUnread;

  @NonNull
  public final ImageView ivMagicUnread;

  @NonNull
  public final ImageView ivPrayUnread;

  /**
   * Only located here. This class sets no adapter or layout manager on it, so callers must supply
   * both before it can lay out items.
   */
  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final TextView tvDiscountContent;

  @NonNull
  public final TextView tvEraContent;

  @NonNull
  public final TextView tvGiftExchangeContent;

  @NonNull
  public final TextView tvGiftPackageContent;

  @NonNull
  public final TextView tvMagicContent;

  @NonNull
  public final TextView tvPrayContent;

  /**
   * Private, so instances come only from bind, which passes views that were all found under the
   * same root.
   */
  private BusinessActivityBinding(@NonNull LinearLayout root,
      @NonNull FrameLayout flDiscount, @NonNull FrameLayout flDressPray,
      @NonNull FrameLayout flEra, @NonNull FrameLayout flGiftExchange,
      @NonNull FrameLayout flGiftPackage, @NonNull FrameLayout flBridaRex, @NonNull ImageView ivBack,
      @NonNull ImageView ivDiscountUnread, @NonNull ImageView ivEraUnread,
      @NonNull ImageView ivExChangeUnread, @NonNull ImageView ivGiftUnread,
      @NonNull ImageView ivMagicUnread, @NonNull ImageView ivPrayUnread,
      @NonNull RecyclerView rvContent, @NonNull TextView tvDiscountContent,
      @NonNull TextView tvEraContent, @NonNull TextView tvGiftExchangeContent,
      @NonNull TextView tvGiftPackageContent, @NonNull TextView tvMagicContent,
      @NonNull TextView tvPrayContent) {
    this.root = root;
    this.flDiscount = flDiscount;
    this.flDressPray = flDressPray;
    this.flEra = flEra;
    this.flGiftExchange = flGiftExchange;
    this.flGiftPackage = flGiftPackage;
    this.flBridaRex = flBridaRex;
    this.ivBack = ivBack;
    this.ivDiscountUnread = ivDiscountUnread;
    this.ivEraUnread = ivEraUnread;
    this.ivExChangeUnread = ivExChangeUnread;
    this.ivGiftUnread = ivGiftUnread;
    this.ivMagicUnread = ivMagicUnread;
    this.ivPrayUnread = ivPrayUnread;
    this.rvContent = rvContent;
    this.tvDiscountContent = tvDiscountContent;
    this.tvEraContent = tvEraContent;
    this.tvGiftExchangeContent = tvGiftExchangeContent;
    this.tvGiftPackageContent = tvGiftPackageContent;
    this.tvMagicContent = tvMagicContent;
    this.tvPrayContent = tvPrayContent;
  }

  /**
   * Returns the same view object that was passed to bind, so changes made through it show in the
   * live layout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * The layout is always inflated with attachToRoot false and attached separately with addView, so
   * bind receives the layout's own root rather than the parent. When attachToParent is true,
   * parent must be non-null, or addView is called on null.
   */
  @NonNull
  public static BusinessActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent even without attaching lets the inflater build layout params for the root
    // from parent; with a null parent the root's layout attributes have no parent to be read
    // against.
    View root = inflater.inflate(R.layout.shop_activity_business, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return BusinessActivityBinding.bind(root);
  }

  @NonNull
  public static BusinessActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Looks up the required views in declaration order and stops at the first one it cannot find, so
   * a layout with several missing IDs reports only the earliest. A found view of the wrong class
   * fails with ClassCastException at its assignment.
   */
  @NonNull
  public static BusinessActivityBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up. It is declared outside the labeled block so the error path
    // after the block can still read which lookup failed.
    int id;
    // Labeled block used as a jump target. Each break skips construction and lands on the error
    // code below, while a full pass returns from inside the block.
    missingId: {
      id = R.id.flDiscount;
      FrameLayout flDiscount = ViewBindings.findChildViewById(rootView, id);
      if (flDiscount == null) {
        break missingId;
      }

      id = R.id.flDressPray;
      FrameLayout flDressPray = ViewBindings.findChildViewById(rootView, id);
      if (flDressPray == null) {
        break missingId;
      }

      id = R.id.flEra;
      FrameLayout flEra = ViewBindings.findChildViewById(rootView, id);
      if (flEra == null) {
        break missingId;
      }

      id = R.id.flGiftExchange;
      FrameLayout flGiftExchange = ViewBindings.findChildViewById(rootView, id);
      if (flGiftExchange == null) {
        break missingId;
      }

      id = R.id.flGiftPackage;
      FrameLayout flGiftPackage = ViewBindings.findChildViewById(rootView, id);
      if (flGiftPackage == null) {
        break missingId;
      }

      id = R.id.flBridaRex;
      FrameLayout flBridaRex = ViewBindings.findChildViewById(rootView, id);
      if (flBridaRex == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivDiscountUnread;
      ImageView ivDiscountUnread = ViewBindings.findChildViewById(rootView, id);
      if (ivDiscountUnread == null) {
        break missingId;
      }

      id = R.id.ivEraUnread;
      ImageView ivEraUnread = ViewBindings.findChildViewById(rootView, id);
      if (ivEraUnread == null) {
        break missingId;
      }

      id = R.id.ivExChangeUnread;
      ImageView ivExChangeUnread = ViewBindings.findChildViewById(rootView, id);
      if (ivExChangeUnread == null) {
        break missingId;
      }

      id = R.id.ivGiftUnread;
      ImageView ivGiftUnread = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftUnread == null) {
        break missingId;
      }

      id = R.id.ivMagicUnread;
      ImageView ivMagicUnread = ViewBindings.findChildViewById(rootView, id);
      if (ivMagicUnread == null) {
        break missingId;
      }

      id = R.id.ivPrayUnread;
      ImageView ivPrayUnread = ViewBindings.findChildViewById(rootView, id);
      if (ivPrayUnread == null) {
        break missingId;
      }

      id = R.id.rvContent;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.tvDiscountContent;
      TextView tvDiscountContent = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountContent == null) {
        break missingId;
      }

      id = R.id.tvEraContent;
      TextView tvEraContent = ViewBindings.findChildViewById(rootView, id);
      if (tvEraContent == null) {
        break missingId;
      }

      id = R.id.tvGiftExchangeContent;
      TextView tvGiftExchangeContent = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftExchangeContent == null) {
        break missingId;
      }

      id = R.id.tvGiftPackageContent;
      TextView tvGiftPackageContent = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftPackageContent == null) {
        break missingId;
      }

      id = R.id.tvMagicContent;
      TextView tvMagicContent = ViewBindings.findChildViewById(rootView, id);
      if (tvMagicContent == null) {
        break missingId;
      }

      id = R.id.tvPrayContent;
      TextView tvPrayContent = ViewBindings.findChildViewById(rootView, id);
      if (tvPrayContent == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeed. Argument order must match the constructor's
      // parameter order: many parameters share a type, so a swap would compile but bind the wrong
      // view.
      return new BusinessActivityBinding((LinearLayout) rootView, flDiscount, flDressPray, flEra,
          flGiftExchange, flGiftPackage, flBridaRex, ivBack, ivDiscountUnread, ivEraUnread,
          ivExChangeUnread, ivGiftUnread, ivMagicUnread, ivPrayUnread, rvContent,
          tvDiscountContent, tvEraContent, tvGiftExchangeContent, tvGiftPackageContent,
          tvMagicContent, tvPrayContent);
    }
    // Turns the numeric ID into its package:id/entry resource name for the message. For example,
    // an absent flEra yields a name ending in id/flEra.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
