/*
 * Binds the gift wall dialog layout to typed fields. inflate builds the view tree from the layout
 * resource and passes its root to bind, which looks up eleven required child views. bind either
 * returns a binding holding them all or throws an exception naming the first id it could not find.
 * The root must be a FrameLayout, since bind casts it to that type.
 */
package user.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gcssloop.widget.RCImageView;
import com.brisavex.user.R;

public final class DialogGiftWallBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final ImageView ivHasGift;

  @NonNull
  public final ImageView ivHasPeople;

  @NonNull
  public final ImageView ivPriceType;

  @NonNull
  public final RCImageView ivUserPhoto;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNeed;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvUserNameTip;

  /**
   * Only bind calls this, and only after every lookup has produced a view, so no field is ever
   * null.
   */
  private DialogGiftWallBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivGift,
      @NonNull ImageView ivHasGift, @NonNull ImageView ivHasPeople, @NonNull ImageView ivPriceType,
      @NonNull RCImageView ivUserPhoto, @NonNull TextView tvName, @NonNull TextView tvNeed,
      @NonNull TextView tvOk, @NonNull TextView tvPrice, @NonNull TextView tvUserName,
      @NonNull TextView tvUserNameTip) {
    this.rootView = rootView;
    this.ivGift = ivGift;
    this.ivHasGift = ivHasGift;
    this.ivHasPeople = ivHasPeople;
    this.ivPriceType = ivPriceType;
    this.ivUserPhoto = ivUserPhoto;
    this.tvName = tvName;
    this.tvNeed = tvNeed;
    this.tvOk = tvOk;
    this.tvPrice = tvPrice;
    this.tvUserName = tvUserName;
    this.tvUserNameTip = tvUserNameTip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGiftWallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGiftWallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the dialog layout's own root, which
    // bind casts to FrameLayout; attaching, if asked for, is done by hand below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.user_dialog_gift_wall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGiftWallBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    // Same break-out scheme as the profile binding: id is set before each lookup, and the first
    // null lookup leaves the block with id pointing at that view.
    missingId: {
      id = R.id.ivGift;
      ImageView ivGift = ViewBindings.findChildViewById(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.ivHasGift;
      ImageView ivHasGift = ViewBindings.findChildViewById(rootView, id);
      if (ivHasGift == null) {
        break missingId;
      }

      id = R.id.ivHasPeople;
      ImageView ivHasPeople = ViewBindings.findChildViewById(rootView, id);
      if (ivHasPeople == null) {
        break missingId;
      }

      id = R.id.ivPriceType;
      ImageView ivPriceType = ViewBindings.findChildViewById(rootView, id);
      if (ivPriceType == null) {
        break missingId;
      }

      id = R.id.ivUserPhoto;
      RCImageView ivUserPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivUserPhoto == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNeed;
      TextView tvNeed = ViewBindings.findChildViewById(rootView, id);
      if (tvNeed == null) {
        break missingId;
      }

      id = R.id.tvOk;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tvUserNameTip;
      TextView tvUserNameTip = ViewBindings.findChildViewById(rootView, id);
      if (tvUserNameTip == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the view given to bind is not a FrameLayout,
      // even when every child was found.
      return new DialogGiftWallBinding((FrameLayout) rootView, ivGift, ivHasGift, ivHasPeople,
          ivPriceType, ivUserPhoto, tvName, tvNeed, tvOk, tvPrice, tvUserName, tvUserNameTip);
    }
    // Example: a layout without tvUserNameTip passes the ten earlier checks, breaks at the last
    // one, and produces a message ending in id/tvUserNameTip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
