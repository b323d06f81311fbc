/*
 * Binds the head-cover preview dialog layout, whose root is a LinearLayout, to typed fields. These
 * cover its avatar, card, dropping view, two content containers, close and product icons, chat
 * bubble texts, two price labels and title. inflate builds the layout, optionally attaches it to a
 * parent, and delegates to bind. bind resolves all thirteen children in declaration order and
 * constructs the binding only once every one is found. A missing id ends binding with a
 * NullPointerException naming that id. A view whose class does not match its field type fails with
 * ClassCastException at its lookup.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.base.anim.view.DroppingView;
import com.brisavex.base.view.user.PersonAvatarView;
import com.brisavex.fund.R;

public final class HeadcoverPreviewDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PersonAvatarView avatarView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final DroppingView droppingView;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView productIcon;

  @NonNull
  public final LinearLayout chatBubbleLayout;

  @NonNull
  public final LinearLayout bodyLayout;

  @NonNull
  public final TextView chatFirstText;

  @NonNull
  public final TextView chatSecondText;

  @NonNull
  public final TextView priceAText;

  @NonNull
  public final TextView priceBText;

  @NonNull
  public final TextView productTitleText;

  /**
   * Private, so every instance comes from bind, which passes only views it has already found to be
   * non-null.
   */
  private HeadcoverPreviewDialogBinding(@NonNull LinearLayout rootView,
      @NonNull PersonAvatarView avatarView, @NonNull CardView cardView,
      @NonNull DroppingView droppingView, @NonNull FrameLayout contentLayout,
      @NonNull ImageView closeIcon, @NonNull ImageView productIcon,
      @NonNull LinearLayout chatBubbleLayout, @NonNull LinearLayout bodyLayout,
      @NonNull TextView chatFirstText, @NonNull TextView chatSecondText,
      @NonNull TextView priceAText, @NonNull TextView priceBText,
      @NonNull TextView productTitleText) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.cardView = cardView;
    this.droppingView = droppingView;
    this.contentLayout = contentLayout;
    this.closeIcon = closeIcon;
    this.productIcon = productIcon;
    this.chatBubbleLayout = chatBubbleLayout;
    this.bodyLayout = bodyLayout;
    this.chatFirstText = chatFirstText;
    this.chatSecondText = chatSecondText;
    this.priceAText = priceAText;
    this.priceBText = priceBText;
    this.productTitleText = productTitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeadcoverPreviewDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeadcoverPreviewDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params for the inflated root. Passing false
    // here keeps root pointing at the layout's own top view, which bind expects to be the
    // LinearLayout.
    View root = inflater.inflate(R.layout.shop_dialog_headcover_preview, parent, false);
    // Calling with attachToParent true and a null parent throws NullPointerException here, before
    // bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeadcoverPreviewDialogBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // Each step records its id before looking up the view. If a lookup returns null, the break
    // jumps past the return, and id names the view that failed.
    missingId: {
      id = R.id.avatarView;
      // findChildViewById searches below rootView, and its generic result is cast to the declared
      // type on assignment. An id bound to another view class therefore throws ClassCastException
      // here instead of reaching the missing-id path.
      PersonAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      // Note the id is cardview in lower case while the field is cardView; the lookup uses the id
      // exactly as shown.
      id = R.id.cardview;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.droppingView;
      DroppingView droppingView = ViewBindings.findChildViewById(rootView, id);
      if (droppingView == null) {
        break missingId;
      }

      id = R.id.flContent;
      FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.ivProductIcon;
      ImageView productIcon = ViewBindings.findChildViewById(rootView, id);
      if (productIcon == null) {
        break missingId;
      }

      id = R.id.llChatBubble;
      LinearLayout chatBubbleLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatBubbleLayout == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout bodyLayout = ViewBindings.findChildViewById(rootView, id);
      if (bodyLayout == null) {
        break missingId;
      }

      id = R.id.tvChatFirst;
      TextView chatFirstText = ViewBindings.findChildViewById(rootView, id);
      if (chatFirstText == null) {
        break missingId;
      }

      id = R.id.tvChatSecond;
      TextView chatSecondText = ViewBindings.findChildViewById(rootView, id);
      if (chatSecondText == null) {
        break missingId;
      }

      id = R.id.tvPriceA;
      TextView priceAText = ViewBindings.findChildViewById(rootView, id);
      if (priceAText == null) {
        break missingId;
      }

      id = R.id.tvPriceB;
      TextView priceBText = ViewBindings.findChildViewById(rootView, id);
      if (priceBText == null) {
        break missingId;
      }

      id = R.id.tvProductTitle;
      TextView productTitleText = ViewBindings.findChildViewById(rootView, id);
      if (productTitleText == null) {
        break missingId;
      }

      // The root cast is deferred to here, so a root that is not a LinearLayout throws
      // ClassCastException only after all thirteen lookups succeed.
      return new HeadcoverPreviewDialogBinding((LinearLayout) rootView, avatarView, cardView,
          droppingView, contentLayout, closeIcon, productIcon, chatBubbleLayout, bodyLayout,
          chatFirstText, chatSecondText, priceAText, priceBText, productTitleText);
    }
    // Reached only through a break; id is the first view in lookup order that was absent. For
    // example, if tvPriceA and tvPriceB are both missing, only tvPriceA is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
