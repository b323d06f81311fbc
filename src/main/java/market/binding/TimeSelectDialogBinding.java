/*
 * Binds the market_dialog_select_time layout, whose root is a LinearLayout, and exposes two
 * WheelPicker views and a TextView as non-null fields. Both inflate overloads lead to bind, which
 * builds the instance only when all three children are found and otherwise throws, naming the
 * first missing id.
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

public final class TimeSelectDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WheelPicker endPicker;

  @NonNull
  public final WheelPicker startPicker;

  @NonNull
  public final TextView tvEnsure;

  private TimeSelectDialogBinding(@NonNull LinearLayout rootView, @NonNull WheelPicker endPicker,
      @NonNull WheelPicker startPicker, @NonNull TextView tvEnsure) {
    this.rootView = rootView;
    this.endPicker = endPicker;
    this.startPicker = startPicker;
    this.tvEnsure = tvEnsure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeSelectDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeSelectDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflater returns the inflated root itself rather than the parent, so bind
    // searches the right tree; the parent still supplies LayoutParams.
    View root = inflater.inflate(R.layout.market_dialog_select_time, parent, false);
    // Passing true with a null parent fails here, so attaching needs a real container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeSelectDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by its id.
    int id;
    // The search runs endPicker, startPicker, then tvEnsure. If endPicker is found but startPicker
    // is not, the exception names startPicker and tvEnsure is never looked up.
    missingId: {
      id = R.id.endPicker;
      WheelPicker endPicker = ViewBindings.findChildViewById(rootView, id);
      if (endPicker == null) {
        break missingId;
      }

      id = R.id.startPicker;
      WheelPicker startPicker = ViewBindings.findChildViewById(rootView, id);
      if (startPicker == null) {
        break missingId;
      }

      id = R.id.tvEnsure;
      TextView tvEnsure = ViewBindings.findChildViewById(rootView, id);
      if (tvEnsure == null) {
        break missingId;
      }

      // endPicker comes before startPicker in both this call and the constructor, and since both
      // are WheelPickers, swapping them would still compile.
      return new TimeSelectDialogBinding((LinearLayout) rootView, endPicker, startPicker, tvEnsure);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
