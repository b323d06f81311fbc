/*
 * Wraps an already inflated view whose root is a FrameLayout and keeps typed references to fifteen
 * of its children: nine ImageViews, three RelativeLayouts and three TypeTextViews. bind is the
 * sole factory; it searches for each child by id in a fixed order and constructs the binding only
 * once all fifteen are found, otherwise it throws with the name of the first id that was not.
 */
package app.home.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.base.view.text.TypeTextView;
import com.brisavex.main.R;

public final class TipCardBinding implements ViewBinding {
  /**
   * Kept private; callers reach the root only through getRoot, which returns the exact view given
   * to bind.
   */
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final ImageView ivCard5;

  @NonNull
  public final ImageView ivCard8;

  @NonNull
  public final ImageView ivCardBg;

  @NonNull
  public final ImageView ivDressImg;

  @NonNull
  public final ImageView ivMatchClose;

  @NonNull
  public final ImageView ivMatchLike;

  @NonNull
  public final ImageView ivTipGuji1;

  @NonNull
  public final ImageView ivTipGuji2;

  @NonNull
  public final ImageView ivTipGuji3;

  @NonNull
  public final RelativeLayout tipArea1;

  @NonNull
  public final RelativeLayout tipArea2;

  @NonNull
  public final RelativeLayout tipArea3;

  @NonNull
  public final TypeTextView tvTipGuji1;

  @NonNull
  public final TypeTextView tvTipGuji2;

  @NonNull
  public final TypeTextView tvTipGuji3;

  /**
   * Takes the sixteen views in the same order bind finds them and stores them without checks,
   * relying on bind to have rejected nulls; being private, no other code can pass it a null.
   */
  private TipCardBinding(@NonNull FrameLayout root, @NonNull ImageView ivCard5,
      @NonNull ImageView ivCard8, @NonNull ImageView ivCardBg, @NonNull ImageView ivDressImg,
      @NonNull ImageView ivMatchClose, @NonNull ImageView ivMatchLike,
      @NonNull ImageView ivTipGuji1, @NonNull ImageView ivTipGuji2, @NonNull ImageView ivTipGuji3,
      @NonNull RelativeLayout tipArea1, @NonNull RelativeLayout tipArea2,
      @NonNull RelativeLayout tipArea3, @NonNull TypeTextView tvTipGuji1,
      @NonNull TypeTextView tvTipGuji2, @NonNull TypeTextView tvTipGuji3) {
    this.root = root;
    this.ivCard5 = ivCard5;
    this.ivCard8 = ivCard8;
    this.ivCardBg = ivCardBg;
    this.ivDressImg = ivDressImg;
    this.ivMatchClose = ivMatchClose;
    this.ivMatchLike = ivMatchLike;
    this.ivTipGuji1 = ivTipGuji1;
    this.ivTipGuji2 = ivTipGuji2;
    this.ivTipGuji3 = ivTipGuji3;
    this.tipArea1 = tipArea1;
    this.tipArea2 = tipArea2;
    this.tipArea3 = tipArea3;
    this.tvTipGuji1 = tvTipGuji1;
    this.tvTipGuji2 = tvTipGuji2;
    this.tvTipGuji3 = tvTipGuji3;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static TipCardBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing is reported by its id.
    int id;
    // Any null lookup exits this block early and falls to the throw, with id left on the child
    // that failed. For instance, if every view through ivTipGuji3 is found but tipArea1 is
    // missing, the exception names tipArea1 and tipArea2 onward are never looked up, so fixing one
    // missing id may then reveal the next.
    missingId: {
      id = R.id.ivCard5;
      ImageView ivCard5 = ViewBindings.findChildViewById(rootView, id);
      if (ivCard5 == null) {
        break missingId;
      }

      id = R.id.ivCard8;
      ImageView ivCard8 = ViewBindings.findChildViewById(rootView, id);
      if (ivCard8 == null) {
        break missingId;
      }

      id = R.id.ivCardBg;
      ImageView ivCardBg = ViewBindings.findChildViewById(rootView, id);
      if (ivCardBg == null) {
        break missingId;
      }

      id = R.id.ivDressImg;
      ImageView ivDressImg = ViewBindings.findChildViewById(rootView, id);
      if (ivDressImg == null) {
        break missingId;
      }

      id = R.id.ivMatchClose;
      ImageView ivMatchClose = ViewBindings.findChildViewById(rootView, id);
      if (ivMatchClose == null) {
        break missingId;
      }

      id = R.id.ivMatchLike;
      ImageView ivMatchLike = ViewBindings.findChildViewById(rootView, id);
      if (ivMatchLike == null) {
        break missingId;
      }

      id = R.id.ivTipGuji1;
      ImageView ivTipGuji1 = ViewBindings.findChildViewById(rootView, id);
      if (ivTipGuji1 == null) {
        break missingId;
      }

      id = R.id.ivTipGuji2;
      ImageView ivTipGuji2 = ViewBindings.findChildViewById(rootView, id);
      if (ivTipGuji2 == null) {
        break missingId;
      }

      id = R.id.ivTipGuji3;
      ImageView ivTipGuji3 = ViewBindings.findChildViewById(rootView, id);
      if (ivTipGuji3 == null) {
        break missingId;
      }

      // The three tip areas are checked after all nine images, so a layout lacking both an image
      // and an area reports the image.
      id = R.id.tipArea1;
      RelativeLayout tipArea1 = ViewBindings.findChildViewById(rootView, id);
      if (tipArea1 == null) {
        break missingId;
      }

      id = R.id.tipArea2;
      RelativeLayout tipArea2 = ViewBindings.findChildViewById(rootView, id);
      if (tipArea2 == null) {
        break missingId;
      }

      id = R.id.tipArea3;
      RelativeLayout tipArea3 = ViewBindings.findChildViewById(rootView, id);
      if (tipArea3 == null) {
        break missingId;
      }

      id = R.id.tvTipGuji1;
      TypeTextView tvTipGuji1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTipGuji1 == null) {
        break missingId;
      }

      id = R.id.tvTipGuji2;
      TypeTextView tvTipGuji2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTipGuji2 == null) {
        break missingId;
      }

      id = R.id.tvTipGuji3;
      TypeTextView tvTipGuji3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTipGuji3 == null) {
        break missingId;
      }

      // Reached only once all fifteen lookups succeed; the cast requires the layout root to be a
      // FrameLayout, or a ClassCastException is thrown instead.
      return new TipCardBinding((FrameLayout) rootView, ivCard5, ivCard8, ivCardBg, ivDressImg,
          ivMatchClose, ivMatchLike, ivTipGuji1, ivTipGuji2, ivTipGuji3, tipArea1, tipArea2, tipArea3,
          tvTipGuji1, tvTipGuji2, tvTipGuji3);
    }
    // Resolves the failing numeric id to its resource name so the message identifies the view by
    // name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
