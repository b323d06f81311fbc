/*
 * Holds typed references to the views of a check item whose root is a FrameLayout, so callers can
 * reach them without repeated lookups. The only entry point is bind, which takes an
 * already-inflated root and finds each required child by id in a fixed order. It then either
 * builds the binding or throws, naming the first id it could not find. getRoot returns the same
 * root that was passed to bind, and that root is also exposed as container.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.fund.R;
import com.brisavex.view.ss.SuperTextView;
import com.brisavex.view.ss.SuperView;

public final class DiamondCheckItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView checkIcon;

  @NonNull
  public final SuperTextView diamondNumText;

  @NonNull
  public final TextView goldNumText;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final SuperView clickStrokeView;

  private DiamondCheckItemBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull ImageView checkIcon, @NonNull SuperTextView diamondNumText,
      @NonNull TextView goldNumText, @NonNull TextView infoText,
      @NonNull SuperView clickStrokeView) {
    this.rootView = rootView;
    this.container = container;
    this.checkIcon = checkIcon;
    this.diamondNumText = diamondNumText;
    this.goldNumText = goldNumText;
    this.infoText = infoText;
    this.clickStrokeView = clickStrokeView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiamondCheckItemBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // Control leaves this block in one of two ways: by returning the finished binding, or by a
    // break that skips to the error path with id still holding the lookup that failed. For
    // example, if tvGoldNum is absent, id is R.id.tvGoldNum and the message names that resource.
    missingId: {
      // The root itself serves as container, so rootView must be a FrameLayout. Otherwise this
      // cast throws ClassCastException before any child lookup runs.
      final FrameLayout container = (FrameLayout) rootView;

      id = R.id.ivCheck;
      // Each result of findChildViewById is cast to the declared type on assignment, so a view of
      // the wrong class under this id throws ClassCastException instead of breaking out.
      ImageView checkIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkIcon == null) {
        break missingId;
      }

      id = R.id.tvDiamondNum;
      SuperTextView diamondNumText = ViewBindings.findChildViewById(rootView, id);
      if (diamondNumText == null) {
        break missingId;
      }

      id = R.id.tvGoldNum;
      TextView goldNumText = ViewBindings.findChildViewById(rootView, id);
      if (goldNumText == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.vClickStroke;
      SuperView clickStrokeView = ViewBindings.findChildViewById(rootView, id);
      if (clickStrokeView == null) {
        break missingId;
      }

      return new DiamondCheckItemBinding((FrameLayout) rootView, container, checkIcon,
          diamondNumText, goldNumText, infoText, clickStrokeView);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
