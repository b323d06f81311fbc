/*
 * Binds an already-inflated view tree that has a RelativeLayout root to four typed child
 * references. There is no inflate method, so the caller must supply the view. bind checks the four
 * IDs in order and either builds the binding or throws with the resource name of the first view
 * that is missing.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.masque.R;

/**
 * Read-only holder; every field is final and set once by the private constructor.
 */
public final class CheckingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final TextView tvChecking;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final ViewAnimator viewAnimRoot;

  private CheckingBinding(@NonNull RelativeLayout root, @NonNull TextView tvChecking,
      @NonNull TextView tvDesc, @NonNull TextView tvName, @NonNull ViewAnimator viewAnimRoot) {
    this.root = root;
    this.tvChecking = tvChecking;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
    this.viewAnimRoot = viewAnimRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * rootView must be a RelativeLayout that contains every ID below. A null lookup ends the block,
   * and the cast on the root fails on any other view class.
   */
  @NonNull
  public static CheckingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each break leaves id at the ID whose lookup failed, and the message after the block reports
    // that ID.
    missingId: {
      id = R.id.tvChecking;
      TextView tvChecking = ViewBindings.findChildViewById(rootView, id);
      if (tvChecking == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // viewAnimRoot is looked up last, so if it and an earlier view are both missing, the earlier
      // one is the one reported.
      id = R.id.viewAnimRoot;
      ViewAnimator viewAnimRoot = ViewBindings.findChildViewById(rootView, id);
      if (viewAnimRoot == null) {
        break missingId;
      }

      return new CheckingBinding((RelativeLayout) rootView, tvChecking, tvDesc, tvName,
          viewAnimRoot);
    }
    // Converts the failing numeric ID into its resource name. The exception type is
    // NullPointerException even though the cause is a missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
