/*
 * Binds a view tree whose root is a SuperLinearLayout to twelve typed child references: three
 * image views, seven text views (two of them SuperTextView) and one LinearLayout. There is no
 * inflate method, so the caller must supply a view that has already been inflated. bind resolves
 * the IDs in their declared order. It stops at the first missing one and throws with that ID's
 * resource name; otherwise it passes all of them to the private constructor. The binding is
 * immutable after construction.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gcssloop.widget.RCImageView;
import com.brisavex.masque.R;
import com.brisavex.view.ss.SuperLinearLayout;
import com.brisavex.view.ss.SuperTextView;

public final class RingExpandBinding implements ViewBinding {
  /**
   * The root view, typed as SuperLinearLayout. getRoot returns it with that narrower type, which
   * satisfies the ViewBinding return type.
   */
  @NonNull
  private final SuperLinearLayout root;

  @NonNull
  public final LinearLayout expandArea;

  @NonNull
  public final RCImageView ivBoyAvatar;

  @NonNull
  public final RCImageView ivGirlAvatar;

  @NonNull
  public final RCImageView ivRingPhoto;

  @NonNull
  public final TextView tvBoyName;

  @NonNull
  public final TextView tvBuyRing;

  @NonNull
  public final SuperTextView tvExpand;

  @NonNull
  public final TextView tvFreeRingTip;

  @NonNull
  public final TextView tvFreeRingTip2;

  @NonNull
  public final TextView tvGirlName;

  @NonNull
  public final TextView tvMakeLove;

  @NonNull
  public final SuperTextView tvRingInfo;

  /**
   * Private constructor; the only caller is bind, after all twelve lookups have returned non-null
   * views.
   */
  private RingExpandBinding(@NonNull SuperLinearLayout root, @NonNull LinearLayout expandArea,
      @NonNull RCImageView ivBoyAvatar, @NonNull RCImageView ivGirlAvatar,
      @NonNull RCImageView ivRingPhoto, @NonNull TextView tvBoyName, @NonNull TextView tvBuyRing,
      @NonNull SuperTextView tvExpand, @NonNull TextView tvFreeRingTip,
      @NonNull TextView tvFreeRingTip2, @NonNull TextView tvGirlName, @NonNull TextView tvMakeLove,
      @NonNull SuperTextView tvRingInfo) {
    this.root = root;
    this.expandArea = expandArea;
    this.ivBoyAvatar = ivBoyAvatar;
    this.ivGirlAvatar = ivGirlAvatar;
    this.ivRingPhoto = ivRingPhoto;
    this.tvBoyName = tvBoyName;
    this.tvBuyRing = tvBuyRing;
    this.tvExpand = tvExpand;
    this.tvFreeRingTip = tvFreeRingTip;
    this.tvFreeRingTip2 = tvFreeRingTip2;
    this.tvGirlName = tvGirlName;
    this.tvMakeLove = tvMakeLove;
    this.tvRingInfo = tvRingInfo;
  }

  @Override
  @NonNull
  public SuperLinearLayout getRoot() {
    return root;
  }

  /**
   * rootView must be a SuperLinearLayout that contains all twelve IDs, or this throws rather than
   * returning a partial binding.
   */
  @NonNull
  public static RingExpandBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block gives all the lookups one exit for failure. A break skips the return and
    // leaves id set to the missing view's ID.
    missingId: {
      id = R.id.expandArea;
      LinearLayout expandArea = ViewBindings.findChildViewById(rootView, id);
      if (expandArea == null) {
        break missingId;
      }

      // The three avatar and photo views are declared as RCImageView; the lookup's generic return
      // is cast to that class, so a plain ImageView with this ID would throw ClassCastException.
      id = R.id.ivBoyAvatar;
      RCImageView ivBoyAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivBoyAvatar == null) {
        break missingId;
      }

      id = R.id.ivGirlAvatar;
      RCImageView ivGirlAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivGirlAvatar == null) {
        break missingId;
      }

      id = R.id.ivRingPhoto;
      RCImageView ivRingPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivRingPhoto == null) {
        break missingId;
      }

      id = R.id.tvBoyName;
      TextView tvBoyName = ViewBindings.findChildViewById(rootView, id);
      if (tvBoyName == null) {
        break missingId;
      }

      id = R.id.tvBuyRing;
      TextView tvBuyRing = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyRing == null) {
        break missingId;
      }

      // tvExpand and tvRingInfo must be SuperTextView instances, not plain TextViews, for the cast
      // on this lookup to succeed.
      id = R.id.tvExpand;
      SuperTextView tvExpand = ViewBindings.findChildViewById(rootView, id);
      if (tvExpand == null) {
        break missingId;
      }

      id = R.id.tvFreeRingTip;
      TextView tvFreeRingTip = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeRingTip == null) {
        break missingId;
      }

      id = R.id.tvFreeRingTip2;
      TextView tvFreeRingTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeRingTip2 == null) {
        break missingId;
      }

      id = R.id.tvGirlName;
      TextView tvGirlName = ViewBindings.findChildViewById(rootView, id);
      if (tvGirlName == null) {
        break missingId;
      }

      id = R.id.tvMakeLove;
      TextView tvMakeLove = ViewBindings.findChildViewById(rootView, id);
      if (tvMakeLove == null) {
        break missingId;
      }

      id = R.id.tvRingInfo;
      SuperTextView tvRingInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvRingInfo == null) {
        break missingId;
      }

      // The root cast requires rootView to be a SuperLinearLayout; a plain LinearLayout root would
      // throw ClassCastException here.
      return new RingExpandBinding((SuperLinearLayout) rootView, expandArea, ivBoyAvatar,
          ivGirlAvatar, ivRingPhoto, tvBoyName, tvBuyRing, tvExpand, tvFreeRingTip, tvFreeRingTip2,
          tvGirlName, tvMakeLove, tvRingInfo);
    }
    // Gives the message the full resource name. For example, if tvFreeRingTip2 is absent but every
    // earlier ID is found, the message names tvFreeRingTip2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
