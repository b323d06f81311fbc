/*
 * Binds the children of a card item layout: cover, photo and icon images, a size text and a
 * selection mark. Only bind exists, so the caller inflates the layout, passes its root, and that
 * root must be a CardView. The root is exposed twice, through getRoot and as cardContainer, both
 * pointing to the same object.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.fund.R;
import com.brisavex.view.ss.SuperTextView;
import com.brisavex.view.ss.SuperView;

public final class SuitCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView disableCover;

  @NonNull
  public final ImageView photo;

  @NonNull
  public final ImageView prayIcon;

  /**
   * Always the same CardView as rootView, because bind fills both from one cast of the root.
   */
  @NonNull
  public final CardView cardContainer;

  @NonNull
  public final SuperTextView sizeText;

  @NonNull
  public final SuperView selectedMark;

  private SuitCardBinding(@NonNull CardView rootView, @NonNull ImageView disableCover,
      @NonNull ImageView photo, @NonNull ImageView prayIcon, @NonNull CardView cardContainer,
      @NonNull SuperTextView sizeText, @NonNull SuperView selectedMark) {
    this.rootView = rootView;
    this.disableCover = disableCover;
    this.photo = photo;
    this.prayIcon = prayIcon;
    this.cardContainer = cardContainer;
    this.sizeText = sizeText;
    this.selectedMark = selectedMark;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SuitCardBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its name.
    int id;
    missingId: {
      id = R.id.ivDisableCover;
      ImageView disableCover = ViewBindings.findChildViewById(rootView, id);
      if (disableCover == null) {
        break missingId;
      }

      id = R.id.ivPhoto;
      ImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.ivPray;
      ImageView prayIcon = ViewBindings.findChildViewById(rootView, id);
      if (prayIcon == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because findChildViewById searches only below the
      // root and never returns the root itself. A root that is not a CardView throws
      // ClassCastException here, before tvSize or vSelected are checked.
      CardView cardContainer = (CardView) rootView;

      id = R.id.tvSize;
      SuperTextView sizeText = ViewBindings.findChildViewById(rootView, id);
      if (sizeText == null) {
        break missingId;
      }

      // SuperView is required here, so the view under vSelected must be that class or the
      // assignment cast fails.
      id = R.id.vSelected;
      SuperView selectedMark = ViewBindings.findChildViewById(rootView, id);
      if (selectedMark == null) {
        break missingId;
      }

      // rootView and cardContainer are the same view; the second cast of the root cannot fail once
      // the first one has succeeded.
      return new SuitCardBinding((CardView) rootView, disableCover, photo, prayIcon, cardContainer,
          sizeText, selectedMark);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message names the ID of the first failed lookup in package:type/entry form, for example
    // the ivPhoto entry when ivDisableCover was found but ivPhoto was not.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
