/*
 * Binds the fund_vip_card_gift_package_item layout, rooted in a SuperRelativeLayout, to its
 * exchange button, its photo and a second image view. inflate creates the tree unattached,
 * optionally adds it to parent, then calls bind. bind looks up btnExchange, ivPhoto and ivSex in
 * that order and throws, naming the first absent ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gcssloop.widget.RCImageView;
import com.brisavex.fund.R;
import com.brisavex.view.ss.SuperRelativeLayout;
import com.brisavex.view.ss.SuperTextView;

/**
 * 布局 fund_vip_card_gift_package_item 的 ViewBinding 实现
 */
public final class GiftPackageItemBinding implements ViewBinding {
  /**
   * bind casts rootView to SuperRelativeLayout when it returns, so the passed view must be that
   * class or a subclass.
   */
  @NonNull
  private final SuperRelativeLayout root;

  @NonNull
  public final SuperTextView btnExchange;

  @NonNull
  public final RCImageView ivPhoto;

  @NonNull
  public final ImageView ivSex;

  private GiftPackageItemBinding(@NonNull SuperRelativeLayout root,
      @NonNull SuperTextView btnExchange, @NonNull RCImageView ivPhoto, @NonNull ImageView ivSex) {
    this.root = root;
    this.btnExchange = btnExchange;
    this.ivPhoto = ivPhoto;
    this.ivSex = ivSex;
  }

  @Override
  @NonNull
  public SuperRelativeLayout getRoot() {
    return root;
  }

  /**
   * Each call inflates a new view tree and returns a new binding, and bindings share no state with
   * one another.
   */
  @NonNull
  public static GiftPackageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fund_vip_card_gift_package_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return GiftPackageItemBinding.bind(root);
  }

  @NonNull
  public static GiftPackageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftPackageItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnExchange;
      SuperTextView btnExchange = ViewBindings.findChildViewById(rootView, id);
      if (btnExchange == null) {
        break missingId;
      }

      id = R.id.ivPhoto;
      RCImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.ivSex;
      ImageView ivSex = ViewBindings.findChildViewById(rootView, id);
      if (ivSex == null) {
        break missingId;
      }

      // Lookup order decides the message. If both ivPhoto and ivSex are missing, only ivPhoto's
      // name is reported.
      return new GiftPackageItemBinding((SuperRelativeLayout) rootView, btnExchange, ivPhoto,
          ivSex);
    }
    // The resource name comes from rootView's resources, in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
