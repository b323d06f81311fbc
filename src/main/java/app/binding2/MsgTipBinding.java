/*
 * Binds a layout with a LinearLayout root that holds one TextView. bind looks up tvMsgTip under
 * the root and returns the binding, or throws naming that ID when the lookup returns null.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.nim.R;

public final class MsgTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvMsgTip;

  private MsgTipBinding(@NonNull LinearLayout rootView, @NonNull TextView tvMsgTip) {
    this.rootView = rootView;
    this.tvMsgTip = tvMsgTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgTipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvMsgTip;
      TextView tvMsgTip = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgTip == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a LinearLayout.
      return new MsgTipBinding((LinearLayout) rootView, tvMsgTip);
    }
    // id can only be R.id.tvMsgTip here, since it is the single lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
