/*
 * Binds the search dialog layout, a LinearLayout root holding four text views, to named fields.
 * inflate creates the layout and hands its root to bind. bind looks up each text view in turn and
 * throws a NullPointerException naming the first id it cannot find. The binding is built only when
 * all four are found, and callers then use fields such as okText directly.
 */
package app.match.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.match.R;

public final class SearchDialogBinding implements ViewBinding {
@NonNull
private final LinearLayout root;

@NonNull
public final TextView boyText;

@NonNull
public final TextView girlText;

@NonNull
public final TextView noLimitText;

@NonNull
public final TextView okText;

/**
 * All four view parameters are TextViews, so bind must pass them in exactly this order; a swap
 * compiles but would attach the wrong view to a field.
 */
private SearchDialogBinding(@NonNull LinearLayout root, @NonNull TextView boyText,
    @NonNull TextView girlText, @NonNull TextView noLimitText, @NonNull TextView okText) {
  this.root = root;
  this.boyText = boyText;
  this.girlText = girlText;
  this.noLimitText = noLimitText;
  this.okText = okText;
}

@Override
@NonNull
public LinearLayout getRoot() {
  return root;
}

@NonNull
public static SearchDialogBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static SearchDialogBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // The parent only supplies layout params here; the view is attached afterwards, and only when
  // requested, so bind always receives the dialog's own root.
  View root = inflater.inflate(R.layout.match_search_dialog, parent, false);
  // When attachToParent is true, parent must be non-null.
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static SearchDialogBinding bind(@NonNull View rootView) {
  // When a view is missing, id still holds the id that was looked up last.
  int id;
  // For example, if tvGirl is missing, the block exits right after that lookup with id equal to
  // R.id.tvGirl, so tvNoLimit and tvOK are never searched and the message names tvGirl.
  missingId: {
    id = R.id.tvBoy;
    TextView boyText = ViewBindings.findChildViewById(rootView, id);
    if (boyText == null) {
      break missingId;
    }

    id = R.id.tvGirl;
    TextView girlText = ViewBindings.findChildViewById(rootView, id);
    if (girlText == null) {
      break missingId;
    }

    id = R.id.tvNoLimit;
    TextView noLimitText = ViewBindings.findChildViewById(rootView, id);
    if (noLimitText == null) {
      break missingId;
    }

    id = R.id.tvOK;
    TextView okText = ViewBindings.findChildViewById(rootView, id);
    if (okText == null) {
      break missingId;
    }

    // The root must be a LinearLayout, or this cast throws ClassCastException.
    return new SearchDialogBinding((LinearLayout) rootView, boyText, girlText, noLimitText,
        okText);
  }
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
