/*
 * Inflates or binds a LinearLayout-rooted form with two EditText inputs, a SuperImageView and six
 * TextViews. The inflate overloads create the view tree and pass its root to bind. bind resolves
 * the nine children strictly in declaration order and stops at the first one that is absent. A
 * returned binding therefore has all nine fields non-null, while a failure throws before any
 * instance exists.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.fund.R;
import com.brisavex.view.ss.SuperImageView;

public final class VerifyRealNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etRealID;

  @NonNull
  public final EditText etRealName;

  @NonNull
  public final SuperImageView ivAgree;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvID;

  @NonNull
  public final TextView tvIDTip;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvTip;

  private VerifyRealNameBinding(@NonNull LinearLayout rootView, @NonNull EditText etRealID,
      @NonNull EditText etRealName, @NonNull SuperImageView ivAgree, @NonNull TextView tvAgree,
      @NonNull TextView tvID, @NonNull TextView tvIDTip, @NonNull TextView tvName,
      @NonNull TextView tvNext, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.etRealID = etRealID;
    this.etRealName = etRealName;
    this.ivAgree = ivAgree;
    this.tvAgree = tvAgree;
    this.tvID = tvID;
    this.tvIDTip = tvIDTip;
    this.tvName = tvName;
    this.tvNext = tvNext;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VerifyRealNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate: no parent, no layout params taken from one, and nothing
    // added to the hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerifyRealNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The last argument is always false here, so the inflater returns the layout's own root, which
    // bind needs. Attaching, if requested, happens in the next step.
    View root = inflater.inflate(R.layout.fund_activity_verify_real_name, parent, false);
    // Calling with attachToParent true and a null parent fails at addView, so callers that attach
    // must supply the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerifyRealNameBinding bind(@NonNull View rootView) {
    int id;
    // Any break from this block reaches the throw below with id holding the failed lookup. For
    // instance, if ivAgree is absent, the two EditText lookups have already passed and the lookups
    // from tvAgree onward are never tried.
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

      id = R.id.ivAgree;
      SuperImageView ivAgree = ViewBindings.findChildViewById(rootView, id);
      if (ivAgree == null) {
        break missingId;
      }

      id = R.id.tvAgree;
      TextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tvID;
      TextView tvID = ViewBindings.findChildViewById(rootView, id);
      if (tvID == null) {
        break missingId;
      }

      id = R.id.tvIDTip;
      TextView tvIDTip = ViewBindings.findChildViewById(rootView, id);
      if (tvIDTip == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNext;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The LinearLayout cast is checked only here, after all nine lookups. A wrongly typed root
      // therefore throws ClassCastException rather than the missing-view exception.
      return new VerifyRealNameBinding((LinearLayout) rootView, etRealID, etRealName, ivAgree,
          tvAgree, tvID, tvIDTip, tvName, tvNext, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
