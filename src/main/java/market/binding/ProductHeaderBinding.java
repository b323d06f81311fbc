/*
 * Binds an already inflated view tree whose root is a RelativeLayout and exposes seven of its
 * descendants as typed, non-null fields. No inflate method exists, so bind is the only entry point
 * and the caller must supply the view first. bind either returns a complete instance or throws an
 * exception that names the first id it could not find.
 */
package market.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gcssloop.widget.RCImageView;
import com.brisavex.market.R;
import com.brisavex.view.ss.SuperTextView;

public final class ProductHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RCImageView ivTopImg;

  @NonNull
  public final RCImageView ivUserAvatar;

  @NonNull
  public final ImageView tvActive;

  @NonNull
  public final SuperTextView tvFlag;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSexAndAge;

  @NonNull
  public final TextView tvUserName;

  /**
   * Only bind calls this. Four of the parameters are TextViews and two are RCImageViews, so the
   * argument order there must match this list.
   */
  private ProductHeaderBinding(@NonNull RelativeLayout rootView, @NonNull RCImageView ivTopImg,
      @NonNull RCImageView ivUserAvatar, @NonNull ImageView tvActive, @NonNull SuperTextView tvFlag,
      @NonNull TextView tvPrice, @NonNull TextView tvSexAndAge, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.ivTopImg = ivTopImg;
    this.ivUserAvatar = ivUserAvatar;
    this.tvActive = tvActive;
    this.tvFlag = tvFlag;
    this.tvPrice = tvPrice;
    this.tvSexAndAge = tvSexAndAge;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductHeaderBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by its id.
    int id;
    // Lookups run in the order shown, and the first null breaks out of this block. The id assigned
    // just before that check is the one reported by the throw below.
    missingId: {
      id = R.id.ivTopImg;
      RCImageView ivTopImg = ViewBindings.findChildViewById(rootView, id);
      if (ivTopImg == null) {
        break missingId;
      }

      // Example: if ivTopImg is present but ivUserAvatar is not, the message names ivUserAvatar
      // and the five later ids are never checked.
      id = R.id.ivUserAvatar;
      RCImageView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.tvActive;
      ImageView tvActive = ViewBindings.findChildViewById(rootView, id);
      if (tvActive == null) {
        break missingId;
      }

      id = R.id.tvFlag;
      SuperTextView tvFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvFlag == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvSexAndAge;
      TextView tvSexAndAge = ViewBindings.findChildViewById(rootView, id);
      if (tvSexAndAge == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the bound view is not a RelativeLayout, even
      // when every child id was found.
      return new ProductHeaderBinding((RelativeLayout) rootView, ivTopImg, ivUserAvatar, tvActive,
          tvFlag, tvPrice, tvSexAndAge, tvUserName);
    }
    // Reached only through a break, so id always holds a real id from R here and getResourceName
    // can resolve it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
