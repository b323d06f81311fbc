/*
 * Binds the market_dialog_select_start_time layout, whose root is a LinearLayout, and exposes four
 * WheelPicker views and a TextView as non-null fields. Both inflate overloads lead to bind, which
 * checks each required child in order and either builds the instance or throws, naming the first
 * missing id.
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

public final class StartTimeDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WheelPicker dayPicker;

  @NonNull
  public final WheelPicker hourPicker;

  @NonNull
  public final WheelPicker middlePicker;

  @NonNull
  public final WheelPicker minutePicker;

  @NonNull
  public final TextView tvEnsure;

  private StartTimeDialogBinding(@NonNull LinearLayout rootView, @NonNull WheelPicker dayPicker,
      @NonNull WheelPicker hourPicker, @NonNull WheelPicker middlePicker,
      @NonNull WheelPicker minutePicker, @NonNull TextView tvEnsure) {
    this.rootView = rootView;
    this.dayPicker = dayPicker;
    this.hourPicker = hourPicker;
    this.middlePicker = middlePicker;
    this.minutePicker = minutePicker;
    this.tvEnsure = tvEnsure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StartTimeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no parent LayoutParams, so its layout_* attributes from
    // the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StartTimeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so the inflater returns the new root rather than the parent, which bind
    // needs; the parent still supplies LayoutParams.
    View root = inflater.inflate(R.layout.market_dialog_select_start_time, parent, false);
    if (attachToParent) {
      // A caller that asks to attach must pass a non-null parent, since it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StartTimeDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by its id.
    int id;
    // The pickers are looked up as dayPicker, hourPicker, middlePicker, minutePicker, then
    // tvEnsure; the first one missing is the one reported.
    missingId: {
      id = R.id.dayPicker;
      WheelPicker dayPicker = ViewBindings.findChildViewById(rootView, id);
      if (dayPicker == null) {
        break missingId;
      }

      id = R.id.hourPicker;
      WheelPicker hourPicker = ViewBindings.findChildViewById(rootView, id);
      if (hourPicker == null) {
        break missingId;
      }

      id = R.id.middlePicker;
      WheelPicker middlePicker = ViewBindings.findChildViewById(rootView, id);
      if (middlePicker == null) {
        break missingId;
      }

      id = R.id.minutePicker;
      WheelPicker minutePicker = ViewBindings.findChildViewById(rootView, id);
      if (minutePicker == null) {
        break missingId;
      }

      id = R.id.tvEnsure;
      TextView tvEnsure = ViewBindings.findChildViewById(rootView, id);
      if (tvEnsure == null) {
        break missingId;
      }

      // Four arguments share the WheelPicker type, so their order here must match the constructor
      // or pickers would be silently swapped.
      return new StartTimeDialogBinding((LinearLayout) rootView, dayPicker, hourPicker,
          middlePicker, minutePicker, tvEnsure);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
