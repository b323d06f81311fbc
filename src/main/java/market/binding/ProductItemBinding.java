/*
 * Binds an item view whose root is a RelativeLayout and exposes ten of its descendants as typed,
 * non-null fields. The caller supplies the view, since no inflate method exists. bind checks each
 * child id in a fixed order and builds the instance only when all of them are found. Otherwise it
 * throws an exception naming the first missing id, and the resource name is resolved from the
 * view's own Resources. After construction an instance holds only final references, so it can be
 * kept next to its view and reused whenever that view is reused.
 */
package market.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gcssloop.widget.RCImageView;
import com.brisavex.market.R;
import com.brisavex.view.ss.SuperTextView;

public final class ProductItemBinding implements ViewBinding {
  /**
   * The same view passed to bind, returned by getRoot with the RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RCImageView ivTopImg;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final RCImageView ivUserAvatar;

  @NonNull
  public final LinearLayout llType;

  @NonNull
  public final SuperTextView tvFlag;

  @NonNull
  public final TextView tvOrderCount;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSexAndAge;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTypeName;

  @NonNull
  public final TextView tvUserName;

  /**
   * Private, so bind is the only way to build an instance. Six of the parameters are TextViews, so
   * the argument order in bind must follow this list or fields would point at the wrong views
   * without any compile error.
   */
  private ProductItemBinding(@NonNull RelativeLayout rootView, @NonNull RCImageView ivTopImg,
      @NonNull ImageView ivType, @NonNull RCImageView ivUserAvatar, @NonNull LinearLayout llType,
      @NonNull SuperTextView tvFlag, @NonNull TextView tvOrderCount, @NonNull TextView tvPrice,
      @NonNull TextView tvSexAndAge, @NonNull TextView tvStatus, @NonNull TextView tvTypeName,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.ivTopImg = ivTopImg;
    this.ivType = ivType;
    this.ivUserAvatar = ivUserAvatar;
    this.llType = llType;
    this.tvFlag = tvFlag;
    this.tvOrderCount = tvOrderCount;
    this.tvPrice = tvPrice;
    this.tvSexAndAge = tvSexAndAge;
    this.tvStatus = tvStatus;
    this.tvTypeName = tvTypeName;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by its id.
    int id;
    // A missing child ends the search at once. Because id is set before every lookup, the throw
    // below always reports the check that failed, never an earlier one.
    missingId: {
      // Example: with ivTopImg and ivType found but ivUserAvatar missing, the search stops at the
      // third check, the message names ivUserAvatar, and llType through tvUserName are never
      // searched.
      id = R.id.ivTopImg;
      RCImageView ivTopImg = ViewBindings.findChildViewById(rootView, id);
      if (ivTopImg == null) {
        break missingId;
      }

      id = R.id.ivType;
      ImageView ivType = ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.ivUserAvatar;
      RCImageView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.llType;
      LinearLayout llType = ViewBindings.findChildViewById(rootView, id);
      if (llType == null) {
        break missingId;
      }

      id = R.id.tvFlag;
      SuperTextView tvFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvFlag == null) {
        break missingId;
      }

      id = R.id.tvOrderCount;
      TextView tvOrderCount = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderCount == null) {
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

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTypeName;
      TextView tvTypeName = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeName == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // The root is cast only after all ten children are found, so a wrong root type surfaces as
      // ClassCastException, not as a missing-view message.
      return new ProductItemBinding((RelativeLayout) rootView, ivTopImg, ivType, ivUserAvatar,
          llType, tvFlag, tvOrderCount, tvPrice, tvSexAndAge, tvStatus, tvTypeName, tvUserName);
    }
    // Produces the qualified package:id/name form; with tvStatus missing, the message ends in
    // "id/tvStatus".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
