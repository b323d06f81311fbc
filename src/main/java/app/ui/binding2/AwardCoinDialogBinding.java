/*
 * Wraps the award-coin dialog layout so callers reach its coin-dropping animation view and coin
 * text directly instead of looking them up. Either inflate overload builds the view tree and
 * passes it to bind, which looks up both children and stops with an exception if either is absent.
 * getRoot returns the FrameLayout the binding was built on.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.base.R;
import com.brisavex.base.view.animation.AwardCoinDroppingView;

public final class AwardCoinDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AwardCoinDroppingView droppingView;

  @NonNull
  public final TextView tvAwardCoin;

  private AwardCoinDialogBinding(@NonNull FrameLayout rootView,
      @NonNull AwardCoinDroppingView droppingView, @NonNull TextView tvAwardCoin) {
    this.rootView = rootView;
    this.droppingView = droppingView;
    this.tvAwardCoin = tvAwardCoin;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AwardCoinDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AwardCoinDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only so the root gets layout params suited to it. Attaching is
    // done separately below, so passing attachToParent as true requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_award_coin_on_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AwardCoinDialogBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.droppingView;
      AwardCoinDroppingView droppingView = ViewBindings.findChildViewById(rootView, id);
      if (droppingView == null) {
        break missingId;
      }

      id = R.id.tvAwardCoin;
      TextView tvAwardCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvAwardCoin == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout; any other root type throws
      // ClassCastException here, even after both lookups succeed.
      return new AwardCoinDialogBinding((FrameLayout) rootView, droppingView, tvAwardCoin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
