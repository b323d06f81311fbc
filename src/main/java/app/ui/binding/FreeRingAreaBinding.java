/*
 * Holds the child views of an already inflated free-ring area so callers reach each one as a field
 * instead of looking it up by id. bind looks the seven children up by id in a fixed order, stops
 * at the first one that is missing and throws naming its id. The root it is given must be a
 * LinearLayout, because bind casts it without a check and getRoot returns it with that type.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.fund.R;
import com.brisavex.view.ss.SuperTextView;

/**
 * Binding for the included free-ring area of the love ring dialog ({@code R.layout.free_ring_area});
 * SelectLoveRingDialogBinding binds it from the view under {@code R.id.freeRingArea}.
 */
public final class FreeRingAreaBinding implements ViewBinding {
  /**
   * Private, and reached only through getRoot, which returns it typed as the LinearLayout that
   * bind casts the root to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView energy;

  @NonNull
  public final ImageView ivRing;

  @NonNull
  public final TextView name;

  @NonNull
  public final SuperTextView sbNumber;

  @NonNull
  public final SuperTextView sbUse;

  @NonNull
  public final View vLine;

  private FreeRingAreaBinding(@NonNull LinearLayout rootView, @NonNull TextView desc,
      @NonNull TextView energy, @NonNull ImageView ivRing, @NonNull TextView name,
      @NonNull SuperTextView sbNumber, @NonNull SuperTextView sbUse, @NonNull View vLine) {
    this.rootView = rootView;
    this.desc = desc;
    this.energy = energy;
    this.ivRing = ivRing;
    this.name = name;
    this.sbNumber = sbNumber;
    this.sbUse = sbUse;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FreeRingAreaBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // failed, which the error message then names.
    int id;
    // Each null lookup breaks out of this block. The return inside it is reached only when all
    // seven views are found.
    missingId: {
      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.energy;
      TextView energy = ViewBindings.findChildViewById(rootView, id);
      if (energy == null) {
        break missingId;
      }

      id = R.id.ivRing;
      ImageView ivRing = ViewBindings.findChildViewById(rootView, id);
      if (ivRing == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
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

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The unchecked cast throws ClassCastException when the root view passed in is not a
      // LinearLayout.
      return new FreeRingAreaBinding((LinearLayout) rootView, desc, energy, ivRing, name, sbNumber,
          sbUse, vLine);
    }
    // getResourceName gives the failing id in package:type/name form, ending in id/sbUse when, for
    // example, the sbUse lookup is the one that broke out.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is treated as a layout mismatch and fails at once, so every public field is
    // non-null once bind returns.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
