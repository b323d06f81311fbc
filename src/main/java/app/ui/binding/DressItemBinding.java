/*
 * Gives typed access to the seventeen required child views of a card item layout: icon frames,
 * status and tag images, price, tag and expiry texts, and two flippers. Only bind is offered, so
 * the caller inflates the layout elsewhere and passes its root in. bind checks the children in a
 * fixed order and stops at the first missing one. Once all children are found, it requires the
 * root to be a CardView. The resulting object only holds the references and keeps no other state.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.fund.R;

public final class DressItemBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which returns it typed as CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final FrameLayout iconArea;

  @NonNull
  public final FrameLayout tagContainer;

  @NonNull
  public final ImageView purchasedIcon;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ImageView disableCover;

  @NonNull
  public final ImageView itemIcon;

  @NonNull
  public final ImageView newTag;

  @NonNull
  public final ImageView selectedBorder;

  @NonNull
  public final ImageView sexIcon;

  @NonNull
  public final ImageView unreadIcon;

  @NonNull
  public final ImageView vipTag;

  @NonNull
  public final ImageView vipTryOnTag;

  @NonNull
  public final TextView expireTimeText;

  @NonNull
  public final TextView itemTagText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final ViewFlipper priceFlipper;

  @NonNull
  public final ViewFlipper tagFlipper;

  /**
   * Private so that instances come only from bind, which passes every argument only after finding
   * it non-null.
   */
  private DressItemBinding(@NonNull CardView rootView, @NonNull FrameLayout iconArea,
      @NonNull FrameLayout tagContainer, @NonNull ImageView purchasedIcon,
      @NonNull ImageView iconImage, @NonNull ImageView disableCover, @NonNull ImageView itemIcon,
      @NonNull ImageView newTag, @NonNull ImageView selectedBorder, @NonNull ImageView sexIcon,
      @NonNull ImageView unreadIcon, @NonNull ImageView vipTag, @NonNull ImageView vipTryOnTag,
      @NonNull TextView expireTimeText, @NonNull TextView itemTagText, @NonNull TextView priceText,
      @NonNull ViewFlipper priceFlipper, @NonNull ViewFlipper tagFlipper) {
    this.rootView = rootView;
    this.iconArea = iconArea;
    this.tagContainer = tagContainer;
    this.purchasedIcon = purchasedIcon;
    this.iconImage = iconImage;
    this.disableCover = disableCover;
    this.itemIcon = itemIcon;
    this.newTag = newTag;
    this.selectedBorder = selectedBorder;
    this.sexIcon = sexIcon;
    this.unreadIcon = unreadIcon;
    this.vipTag = vipTag;
    this.vipTryOnTag = vipTryOnTag;
    this.expireTimeText = expireTimeText;
    this.itemTagText = itemTagText;
    this.priceText = priceText;
    this.priceFlipper = priceFlipper;
    this.tagFlipper = tagFlipper;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * rootView must already be the inflated item layout. ViewBindings.findChildViewById searches
   * below a ViewGroup root, and for any other root every lookup returns null, so flIconArea, the
   * first ID, would be reported.
   */
  @NonNull
  public static DressItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its name.
    int id;
    missingId: {
      // The lookup order decides which ID is named when several are missing. If both
      // flTagContainer and tvPrice are absent, only flTagContainer is reported, and the next run
      // stops at tvPrice.
      id = R.id.flIconArea;
      FrameLayout iconArea = ViewBindings.findChildViewById(rootView, id);
      if (iconArea == null) {
        break missingId;
      }

      id = R.id.flTagContainer;
      FrameLayout tagContainer = ViewBindings.findChildViewById(rootView, id);
      if (tagContainer == null) {
        break missingId;
      }

      id = R.id.hasPurchasedIcon;
      ImageView purchasedIcon = ViewBindings.findChildViewById(rootView, id);
      if (purchasedIcon == null) {
        break missingId;
      }

      // Each lookup is generic, so the found view is cast to the declared field type on
      // assignment. A view of another class under an ID fails with ClassCastException, not with
      // the missing-view message.
      id = R.id.iconImageView;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.ivDisableCover;
      ImageView disableCover = ViewBindings.findChildViewById(rootView, id);
      if (disableCover == null) {
        break missingId;
      }

      id = R.id.ivItemIcon;
      ImageView itemIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemIcon == null) {
        break missingId;
      }

      id = R.id.ivNewTag;
      ImageView newTag = ViewBindings.findChildViewById(rootView, id);
      if (newTag == null) {
        break missingId;
      }

      id = R.id.ivSelectedBorder;
      ImageView selectedBorder = ViewBindings.findChildViewById(rootView, id);
      if (selectedBorder == null) {
        break missingId;
      }

      id = R.id.ivSexIcon;
      ImageView sexIcon = ViewBindings.findChildViewById(rootView, id);
      if (sexIcon == null) {
        break missingId;
      }

      id = R.id.ivUnread;
      ImageView unreadIcon = ViewBindings.findChildViewById(rootView, id);
      if (unreadIcon == null) {
        break missingId;
      }

      id = R.id.ivVipTag;
      ImageView vipTag = ViewBindings.findChildViewById(rootView, id);
      if (vipTag == null) {
        break missingId;
      }

      id = R.id.ivVipTryOnTag;
      ImageView vipTryOnTag = ViewBindings.findChildViewById(rootView, id);
      if (vipTryOnTag == null) {
        break missingId;
      }

      id = R.id.tvExpireTime;
      TextView expireTimeText = ViewBindings.findChildViewById(rootView, id);
      if (expireTimeText == null) {
        break missingId;
      }

      id = R.id.tvItemTag;
      TextView itemTagText = ViewBindings.findChildViewById(rootView, id);
      if (itemTagText == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      // The two flippers are resolved like any other child; nothing here chooses which of their
      // children is shown.
      id = R.id.vfPriceArea;
      ViewFlipper priceFlipper = ViewBindings.findChildViewById(rootView, id);
      if (priceFlipper == null) {
        break missingId;
      }

      id = R.id.vfTagContainer;
      ViewFlipper tagFlipper = ViewBindings.findChildViewById(rootView, id);
      if (tagFlipper == null) {
        break missingId;
      }

      // The CardView cast comes only after all seventeen lookups succeed. A layout with every
      // child present but a different root class therefore fails with ClassCastException.
      return new DressItemBinding((CardView) rootView, iconArea, tagContainer, purchasedIcon,
          iconImage, disableCover, itemIcon, newTag, selectedBorder, sexIcon, unreadIcon, vipTag,
          vipTryOnTag, expireTimeText, itemTagText, priceText, priceFlipper, tagFlipper);
    }
    // id still holds the ID whose lookup failed; getResourceName turns it into its readable
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
