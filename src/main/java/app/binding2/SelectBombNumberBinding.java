/*
 * Binds the nim_dialog_select_bomb_number layout, a LinearLayout root holding a WheelYearPicker
 * used as a number picker and a text view. inflate builds the tree, optionally attaches it, and
 * calls bind, which finds both children by id or throws naming the first missing one.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aigestudio.wheelpicker.widgets.WheelYearPicker;
import com.brisavex.nim.R;

public final class SelectBombNumberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ensure;

  @NonNull
  public final WheelYearPicker numberPicker;

  private SelectBombNumberBinding(@NonNull LinearLayout rootView,
      @NonNull WheelYearPicker numberPicker, @NonNull TextView ensure) {
    this.rootView = rootView;
    this.numberPicker = numberPicker;
    this.ensure = ensure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectBombNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the root is neither attached nor given container
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectBombNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nim_dialog_select_bomb_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectBombNumberBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    // numberPicker is checked first, so when both views are absent the error names numberPicker,
    // not tvEnsure.
    missingId: {
      id = R.id.numberPicker;
      WheelYearPicker numberPicker = ViewBindings.findChildViewById(rootView, id);
      if (numberPicker == null) {
        break missingId;
      }

      id = R.id.tvEnsure;
      TextView ensure = ViewBindings.findChildViewById(rootView, id);
      if (ensure == null) {
        break missingId;
      }

      // Requires a LinearLayout root; any other root type fails this cast with ClassCastException.
      return new SelectBombNumberBinding((LinearLayout) rootView, numberPicker, ensure);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
