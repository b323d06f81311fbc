/*
 * Holds direct references to nine required child views of an award dialog layout whose root is a
 * FrameLayout, so callers need no repeated id lookups. Either inflate overload creates the view
 * tree and passes its root to bind. bind finds each child by id and builds the instance through
 * the private constructor, or it throws a NullPointerException that names the first id it cannot
 * find. All fields are final and set once, so a binding always refers to the tree it was built
 * from.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gcssloop.widget.RCImageView;
import com.brisavex.fund.R;

public final class MagicAwardExpensiveBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot, typed as FrameLayout because bind casts the root to that
   * type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout giftPhotoArea;

  @NonNull
  public final RCImageView ivFirstGift;

  @NonNull
  public final RCImageView ivSecondGift;

  @NonNull
  public final RCImageView ivThirdGift;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final TextView tvEnsure;

  @NonNull
  public final TextView tvFirstName;

  @NonNull
  public final TextView tvSecondName;

  @NonNull
  public final TextView tvThirdName;

  private MagicAwardExpensiveBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout giftPhotoArea, @NonNull RCImageView ivFirstGift,
      @NonNull RCImageView ivSecondGift, @NonNull RCImageView ivThirdGift,
      @NonNull ImageView ivTitle, @NonNull TextView tvEnsure, @NonNull TextView tvFirstName,
      @NonNull TextView tvSecondName, @NonNull TextView tvThirdName) {
    this.rootView = rootView;
    this.giftPhotoArea = giftPhotoArea;
    this.ivFirstGift = ivFirstGift;
    this.ivSecondGift = ivSecondGift;
    this.ivThirdGift = ivThirdGift;
    this.ivTitle = ivTitle;
    this.tvEnsure = tvEnsure;
    this.tvFirstName = tvFirstName;
    this.tvSecondName = tvSecondName;
    this.tvThirdName = tvThirdName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MagicAwardExpensiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MagicAwardExpensiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, because an attaching inflate returns the parent
    // rather than the layout root. The parent, when given, only supplies LayoutParams, and the
    // addView below does the attaching, so bind always receives the inflated root itself.
    View root = inflater.inflate(R.layout.fund_dialog_magic_award_expensive, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MagicAwardExpensiveBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so a break out of this block leaves id at
    // the first view not found. For example, if ivFirstGift is absent, the checks stop there and
    // the seven views after it are never searched.
    missingId: {
      id = R.id.giftPhotoArea;
      LinearLayout giftPhotoArea = ViewBindings.findChildViewById(rootView, id);
      if (giftPhotoArea == null) {
        break missingId;
      }

      id = R.id.ivFirstGift;
      RCImageView ivFirstGift = ViewBindings.findChildViewById(rootView, id);
      if (ivFirstGift == null) {
        break missingId;
      }

      id = R.id.ivSecondGift;
      RCImageView ivSecondGift = ViewBindings.findChildViewById(rootView, id);
      if (ivSecondGift == null) {
        break missingId;
      }

      id = R.id.ivThirdGift;
      RCImageView ivThirdGift = ViewBindings.findChildViewById(rootView, id);
      if (ivThirdGift == null) {
        break missingId;
      }

      id = R.id.ivTitle;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.tvEnsure;
      TextView tvEnsure = ViewBindings.findChildViewById(rootView, id);
      if (tvEnsure == null) {
        break missingId;
      }

      id = R.id.tvFirstName;
      TextView tvFirstName = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstName == null) {
        break missingId;
      }

      id = R.id.tvSecondName;
      TextView tvSecondName = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondName == null) {
        break missingId;
      }

      id = R.id.tvThirdName;
      TextView tvThirdName = ViewBindings.findChildViewById(rootView, id);
      if (tvThirdName == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout, and any other root type fails here with
      // ClassCastException.
      return new MagicAwardExpensiveBinding((FrameLayout) rootView, giftPhotoArea, ivFirstGift,
          ivSecondGift, ivThirdGift, ivTitle, tvEnsure, tvFirstName, tvSecondName, tvThirdName);
    }
    // Reached only after a break, where getResourceName turns the saved numeric id into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
