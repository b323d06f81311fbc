/*
 * Wraps a ViewFlipper root and the RecyclerView found beneath it as typed fields. Callers supply
 * an already inflated root to bind, which either builds the binding or fails with the resource
 * name of the missing view.
 */
package market.binding;

import android.view.View;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.market.R;

public final class ContentFlipperBinding implements ViewBinding {
  @NonNull
  private final ViewFlipper root;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final ViewFlipper flipper;

  private ContentFlipperBinding(@NonNull ViewFlipper root, @NonNull RecyclerView rvContent,
      @NonNull ViewFlipper flipper) {
    this.root = root;
    this.rvContent = rvContent;
    this.flipper = flipper;
  }

  @Override
  @NonNull
  public ViewFlipper getRoot() {
    return root;
  }

  @NonNull
  public static ContentFlipperBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block to the throw, with id still holding the ID
    // that was not found.
    missingId: {
      id = R.id.rvContent;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      // The root view is itself the flipper
      ViewFlipper flipper = (ViewFlipper) rootView;

      // The same view fills both root and flipper, so getRoot() and the flipper field are one
      // object.
      return new ContentFlipperBinding(flipper, rvContent, flipper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
