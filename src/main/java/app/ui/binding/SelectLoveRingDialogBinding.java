/*
 * Binds the love-ring selection dialog, a LinearLayout root holding a close button, a rule icon, a
 * free-ring area and a title. It also holds a product section and a purchased section, each with a
 * layout, a RecyclerView list and a label. inflate builds the layout and passes its root to bind,
 * which looks up each child by id in a fixed order. The free-ring area is not stored as a raw
 * view: bind wraps it in a nested FreeRingAreaBinding during the same call. Any missing id in this
 * class's lookups aborts with a NullPointerException that names it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.fund.R;

public final class SelectLoveRingDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final FreeRingAreaBinding freeRing;

  @NonNull
  public final ImageView ivRule;

  @NonNull
  public final RelativeLayout productLayout;

  @NonNull
  public final RelativeLayout purchasedLayout;

  @NonNull
  public final RecyclerView productList;

  @NonNull
  public final RecyclerView purchasedList;

  @NonNull
  public final TextView freeText;

  @NonNull
  public final TextView productText;

  @NonNull
  public final TextView purchasedText;

  @NonNull
  public final TextView titleText;

  /**
   * Private, so instances come only from bind after every lookup and the nested bind have
   * completed.
   */
  private SelectLoveRingDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton closeButton, @NonNull FreeRingAreaBinding freeRing,
      @NonNull ImageView ivRule, @NonNull RelativeLayout productLayout,
      @NonNull RelativeLayout purchasedLayout, @NonNull RecyclerView productList,
      @NonNull RecyclerView purchasedList, @NonNull TextView freeText,
      @NonNull TextView productText, @NonNull TextView purchasedText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.freeRing = freeRing;
    this.ivRule = ivRule;
    this.productLayout = productLayout;
    this.purchasedLayout = purchasedLayout;
    this.productList = productList;
    this.purchasedList = purchasedList;
    this.freeText = freeText;
    this.productText = productText;
    this.purchasedText = purchasedText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectLoveRingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectLoveRingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the result is the layout's own root, which bind casts to
    // LinearLayout.
    View root = inflater.inflate(R.layout.fund_dialog_select_love_ring, parent, false);
    // attachToParent true requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectLoveRingDialogBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // id always holds the lookup in progress, so a break leaves it naming the first absent view
    // for the message below.
    missingId: {
      id = R.id.btnClose;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.freeRingArea;
      // Fetched as plain View because it is handed to the nested binding rather than stored.
      View freeRing = ViewBindings.findChildViewById(rootView, id);
      if (freeRing == null) {
        break missingId;
      }
      // Runs before the remaining lookups. If the nested bind throws, that error surfaces and
      // later ids such as ivRule are never checked.
      FreeRingAreaBinding binding_freeRing = FreeRingAreaBinding.bind(freeRing);

      id = R.id.ivRule;
      ImageView ivRule = ViewBindings.findChildViewById(rootView, id);
      if (ivRule == null) {
        break missingId;
      }

      id = R.id.rlProduct;
      RelativeLayout productLayout = ViewBindings.findChildViewById(rootView, id);
      if (productLayout == null) {
        break missingId;
      }

      id = R.id.rlPurchased;
      RelativeLayout purchasedLayout = ViewBindings.findChildViewById(rootView, id);
      if (purchasedLayout == null) {
        break missingId;
      }

      id = R.id.rvProduct;
      // The two RecyclerViews are only located here; adapters and layout managers are not set by
      // this binding.
      RecyclerView productList = ViewBindings.findChildViewById(rootView, id);
      if (productList == null) {
        break missingId;
      }

      id = R.id.rvPurchased;
      RecyclerView purchasedList = ViewBindings.findChildViewById(rootView, id);
      if (purchasedList == null) {
        break missingId;
      }

      id = R.id.tvFree;
      TextView freeText = ViewBindings.findChildViewById(rootView, id);
      if (freeText == null) {
        break missingId;
      }

      id = R.id.tvProduct;
      TextView productText = ViewBindings.findChildViewById(rootView, id);
      if (productText == null) {
        break missingId;
      }

      id = R.id.tvPurchased;
      TextView purchasedText = ViewBindings.findChildViewById(rootView, id);
      if (purchasedText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root cast happens only after all lookups succeed; a root that is not a LinearLayout
      // throws ClassCastException here.
      return new SelectLoveRingDialogBinding((LinearLayout) rootView, closeButton, binding_freeRing,
          ivRule, productLayout, purchasedLayout, productList, purchasedList, freeText, productText,
          purchasedText, titleText);
    }
    // getResourceName converts the recorded int id into its resource name so the exception text is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
