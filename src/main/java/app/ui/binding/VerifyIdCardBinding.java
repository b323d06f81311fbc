/*
 * Inflates or binds a FrameLayout-rooted form with two EditText fields and two TextViews. Both
 * inflate overloads end in bind, which finds the four children by id in order and throws if any is
 * absent, so a returned binding always has every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.fund.R;

public final class VerifyIdCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText etRealID;

  @NonNull
  public final EditText etRealName;

  @NonNull
  public final TextView tvIDTip;

  @NonNull
  public final TextView tvNext;

  private VerifyIdCardBinding(@NonNull FrameLayout rootView, @NonNull EditText etRealID,
      @NonNull EditText etRealName, @NonNull TextView tvIDTip, @NonNull TextView tvNext) {
    this.rootView = rootView;
    this.etRealID = etRealID;
    this.etRealName = etRealName;
    this.tvIDTip = tvIDTip;
    this.tvNext = tvNext;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VerifyIdCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflater has nothing to derive layout params from, so the root has none
    // until some container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerifyIdCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false gives the root the parent's layout params, while
    // keeping the inflated root as the value handed to bind.
    View root = inflater.inflate(R.layout.fund_activity_verify_id_card, parent, false);
    // A true flag requires a non-null parent, because addView is then called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerifyIdCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.etRealID;
      EditText etRealID = ViewBindings.findChildViewById(rootView, id);
      if (etRealID == null) {
        break missingId;
      }

      id = R.id.etRealName;
      EditText etRealName = ViewBindings.findChildViewById(rootView, id);
      if (etRealName == null) {
        break missingId;
      }

      id = R.id.tvIDTip;
      TextView tvIDTip = ViewBindings.findChildViewById(rootView, id);
      if (tvIDTip == null) {
        break missingId;
      }

      id = R.id.tvNext;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      // Reached only when all four children exist. The root must be a FrameLayout for this cast.
      return new VerifyIdCardBinding((FrameLayout) rootView, etRealID, etRealName, tvIDTip,
          tvNext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
