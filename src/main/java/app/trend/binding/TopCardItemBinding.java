/*
 * Holds typed references to the seven children of a card item under a RelativeLayout root: two
 * RCImageView images, a SuperTextView flag and four text views. The private constructor leaves the
 * static bind as the only way to build an instance. bind resolves each child by id in field order
 * and passes them to the constructor. The first missing id stops binding with a
 * NullPointerException. No inflate method exists here, so the caller supplies an inflated view.
 */
package app.trend.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gcssloop.widget.RCImageView;
import com.brisavex.trend.R;
import com.brisavex.view.ss.SuperTextView;

public final class TopCardItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RCImageView ivTopImg;

  @NonNull
  public final RCImageView ivUserAvatar;

  @NonNull
  public final SuperTextView tvFlag;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvWant;

  /**
   * ivTopImg and ivUserAvatar share a type, as do the four TextViews, so a reordered argument
   * would still compile. The order must match the call in bind.
   */
  private TopCardItemBinding(@NonNull RelativeLayout rootView, @NonNull RCImageView ivTopImg,
      @NonNull RCImageView ivUserAvatar, @NonNull SuperTextView tvFlag, @NonNull TextView tvPrice,
      @NonNull TextView tvTitle, @NonNull TextView tvUserName, @NonNull TextView tvWant) {
    this.rootView = rootView;
    this.ivTopImg = ivTopImg;
    this.ivUserAvatar = ivUserAvatar;
    this.tvFlag = tvFlag;
    this.tvPrice = tvPrice;
    this.tvTitle = tvTitle;
    this.tvUserName = tvUserName;
    this.tvWant = tvWant;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be a RelativeLayout for the final cast. Because the lookups run first, a missing
   * child is reported before any wrong root type.
   */
  @NonNull
  public static TopCardItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.ivTopImg;
      RCImageView ivTopImg = ViewBindings.findChildViewById(rootView, id);
      if (ivTopImg == null) {
        break missingId;
      }

      id = R.id.ivUserAvatar;
      RCImageView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar == null) {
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

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tvWant;
      TextView tvWant = ViewBindings.findChildViewById(rootView, id);
      if (tvWant == null) {
        break missingId;
      }

      // All seven lookups have succeeded at this point.
      return new TopCardItemBinding((RelativeLayout) rootView, ivTopImg, ivUserAvatar, tvFlag,
          tvPrice, tvTitle, tvUserName, tvWant);
    }
    // id is whichever lookup ran last, for example R.id.tvPrice when the price view is absent.
    // Only that first gap is named, even if later children are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
