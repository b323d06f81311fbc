/*
 * Gives typed access to a dialog layout whose root LinearLayout holds a tvEnsure text view and a
 * WheelPicker. inflate builds the layout and passes its root to bind. bind looks up tvEnsure and
 * then the picker, and returns a binding only when both are found, otherwise throwing with the
 * missing id's name.
 */
package market.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aigestudio.wheelpicker.WheelPicker;
import com.brisavex.market.R;

public final class SelectGameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvEnsure;

  @NonNull
  public final WheelPicker wheelPicker;

  private SelectGameBinding(@NonNull LinearLayout rootView, @NonNull TextView tvEnsure,
      @NonNull WheelPicker wheelPicker) {
    this.rootView = rootView;
    this.tvEnsure = tvEnsure;
    this.wheelPicker = wheelPicker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params for the root. With attachToParent true it must be
    // non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.market_dialog_select_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectGameBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // If tvEnsure is missing, the picker is never looked up, so the message reports tvEnsure even
    // when both views are absent.
    missingId: {
      id = R.id.tvEnsure;
      TextView tvEnsure = ViewBindings.findChildViewById(rootView, id);
      if (tvEnsure == null) {
        break missingId;
      }

      id = R.id.wheelPicker;
      WheelPicker wheelPicker = ViewBindings.findChildViewById(rootView, id);
      if (wheelPicker == null) {
        break missingId;
      }

      // The cast requires the dialog layout's root to be a LinearLayout.
      return new SelectGameBinding((LinearLayout) rootView, tvEnsure, wheelPicker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
