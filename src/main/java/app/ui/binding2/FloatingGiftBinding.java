/*
 * Binds the view_floating_gift layout to final, typed references to its FrameLayout root and
 * thirteen of its child views, so callers read fields instead of looking views up again. Either
 * inflate creates the layout and passes the new root to bind, or a caller passes an already
 * inflated root to bind directly. bind looks up each child in a fixed order and builds the object
 * only when all of them are found. If any child is absent, bind throws a NullPointerException that
 * names it. Every field is set once in the constructor and never reassigned.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.base.R;

public final class FloatingGiftBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; it is the same object that was passed to bind, cast
   * to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout floatContent;

  @NonNull
  public final ViewAnimator giftAnimator;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView expand;

  @NonNull
  public final ImageView giftBag;

  @NonNull
  public final ImageView bridaRex;

  @NonNull
  public final ImageView monthLimit;

  @NonNull
  public final ImageView switchDress;

  @NonNull
  public final ImageView switchGift;

  @NonNull
  public final ImageView switchLimit;

  @NonNull
  public final ImageView switchMagic;

  @NonNull
  public final LinearLayout giftContent;

  @NonNull
  public final View background;

  /**
   * Private so that instances come only from bind, after every view has been checked non-null; it
   * only stores references and does no lookups of its own.
   */
  private FloatingGiftBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout floatContent,
      @NonNull ViewAnimator giftAnimator, @NonNull ImageView close, @NonNull ImageView expand,
      @NonNull ImageView giftBag, @NonNull ImageView bridaRex, @NonNull ImageView monthLimit,
      @NonNull ImageView switchDress, @NonNull ImageView switchGift,
      @NonNull ImageView switchLimit, @NonNull ImageView switchMagic,
      @NonNull LinearLayout giftContent, @NonNull View background) {
    this.rootView = rootView;
    this.floatContent = floatContent;
    this.giftAnimator = giftAnimator;
    this.close = close;
    this.expand = expand;
    this.giftBag = giftBag;
    this.bridaRex = bridaRex;
    this.monthLimit = monthLimit;
    this.switchDress = switchDress;
    this.switchGift = switchGift;
    this.switchLimit = switchLimit;
    this.switchMagic = switchMagic;
    this.giftContent = giftContent;
    this.background = background;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false even when a parent is given, so the inflater can still derive
   * the root's layout params from that parent, then adds the root itself only when attachToParent
   * is true. That path calls parent.addView directly, so a true flag needs a non-null parent. The
   * root is added before bind runs, so a missing child is reported only after the view is already
   * in the parent.
   */
  @NonNull
  public static FloatingGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_floating_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each child is found with ViewBindings.findChildViewById under rootView, and rootView must be a
   * FrameLayout because the final step casts it. The id variable is reassigned before every
   * lookup, so on early exit it still holds the id of the first view not found. For example, if
   * the expand image is missing, the eight lookups after it never run and the message names
   * R.id.ivExpand.
   */
  @NonNull
  public static FloatingGiftBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the exception below, reporting its id.
    int id;
    missingId: {
      id = R.id.flFloatContent;
      LinearLayout floatContent = ViewBindings.findChildViewById(rootView, id);
      if (floatContent == null) {
        break missingId;
      }

      id = R.id.giftViewAnimator;
      ViewAnimator giftAnimator = ViewBindings.findChildViewById(rootView, id);
      if (giftAnimator == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.ivExpand;
      ImageView expand = ViewBindings.findChildViewById(rootView, id);
      if (expand == null) {
        break missingId;
      }

      id = R.id.ivGiftBag;
      ImageView giftBag = ViewBindings.findChildViewById(rootView, id);
      if (giftBag == null) {
        break missingId;
      }

      id = R.id.ivBridaRex;
      ImageView bridaRex = ViewBindings.findChildViewById(rootView, id);
      if (bridaRex == null) {
        break missingId;
      }

      id = R.id.ivMonthLimit;
      ImageView monthLimit = ViewBindings.findChildViewById(rootView, id);
      if (monthLimit == null) {
        break missingId;
      }

      id = R.id.ivSwitchDress;
      ImageView switchDress = ViewBindings.findChildViewById(rootView, id);
      if (switchDress == null) {
        break missingId;
      }

      id = R.id.ivSwitchGift;
      ImageView switchGift = ViewBindings.findChildViewById(rootView, id);
      if (switchGift == null) {
        break missingId;
      }

      id = R.id.ivSwitchLimit;
      ImageView switchLimit = ViewBindings.findChildViewById(rootView, id);
      if (switchLimit == null) {
        break missingId;
      }

      id = R.id.ivSwitchMagic;
      ImageView switchMagic = ViewBindings.findChildViewById(rootView, id);
      if (switchMagic == null) {
        break missingId;
      }

      id = R.id.llGiftContent;
      LinearLayout giftContent = ViewBindings.findChildViewById(rootView, id);
      if (giftContent == null) {
        break missingId;
      }

      id = R.id.vBg;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null, which is what lets every field
      // carry NonNull; a root of any type other than FrameLayout throws ClassCastException here.
      return new FloatingGiftBinding((FrameLayout) rootView, floatContent, giftAnimator, close,
          expand, giftBag, bridaRex, monthLimit, switchDress, switchGift, switchLimit,
          switchMagic, giftContent, background);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // which layout child is absent rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
