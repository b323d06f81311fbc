/*
 * Wraps one layout, exposing four text views, two custom text views, a circular image, two inner
 * LinearLayouts and a plain view as final fields. The caller supplies an already inflated root to
 * bind, the only factory. bind looks up all ten children in a fixed order, then either passes them
 * to the private constructor or throws naming the first one it could not find. The root becomes
 * getRoot's return value.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.base.view.image.CircleImageView;
import com.brisavex.fund.R;
import com.brisavex.view.ss.SuperTextView;

public final class RingPriceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView etvPrice;

  @NonNull
  public final CircleImageView ivRing;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llRingPrice;

  @NonNull
  public final SuperTextView sbNumber;

  @NonNull
  public final SuperTextView sbUse;

  @NonNull
  public final TextView tvDescribe;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvValue;

  @NonNull
  public final View vLine;

  /**
   * Called only by bind with views that have all been found; the fields are never reassigned, so
   * replacing a child view later leaves this binding pointing at the old one.
   */
  private RingPriceBinding(@NonNull LinearLayout rootView, @NonNull TextView etvPrice,
      @NonNull CircleImageView ivRing, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llRingPrice, @NonNull SuperTextView sbNumber,
      @NonNull SuperTextView sbUse, @NonNull TextView tvDescribe, @NonNull TextView tvName,
      @NonNull TextView tvValue, @NonNull View vLine) {
    this.rootView = rootView;
    this.etvPrice = etvPrice;
    this.ivRing = ivRing;
    this.llContent = llContent;
    this.llRingPrice = llRingPrice;
    this.sbNumber = sbNumber;
    this.sbUse = sbUse;
    this.tvDescribe = tvDescribe;
    this.tvName = tvName;
    this.tvValue = tvValue;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RingPriceBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and the first null breaks out with id still holding that view's
    // id; if etvPrice is missing, R.id.etvPrice is reported even when later views are also absent.
    missingId: {
      id = R.id.etvPrice;
      TextView etvPrice = ViewBindings.findChildViewById(rootView, id);
      if (etvPrice == null) {
        break missingId;
      }

      id = R.id.ivRing;
      CircleImageView ivRing = ViewBindings.findChildViewById(rootView, id);
      if (ivRing == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.llRingPrice;
      LinearLayout llRingPrice = ViewBindings.findChildViewById(rootView, id);
      if (llRingPrice == null) {
        break missingId;
      }

      id = R.id.sbNumber;
      SuperTextView sbNumber = ViewBindings.findChildViewById(rootView, id);
      if (sbNumber == null) {
        break missingId;
      }

      id = R.id.sbUse;
      SuperTextView sbUse = ViewBindings.findChildViewById(rootView, id);
      if (sbUse == null) {
        break missingId;
      }

      id = R.id.tvDescribe;
      TextView tvDescribe = ViewBindings.findChildViewById(rootView, id);
      if (tvDescribe == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvValue;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      id = R.id.vLine;
      // Declared as plain View, so any view class with this id satisfies the lookup.
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise this cast throws ClassCastException.
      return new RingPriceBinding((LinearLayout) rootView, etvPrice, ivRing, llContent, llRingPrice,
          sbNumber, sbUse, tvDescribe, tvName, tvValue, vLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
