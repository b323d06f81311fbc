/*
 * Binds the acc_activity_phone_change_second layout: a LinearLayout root with five required
 * children, including a TitleView and an EditText at tvCode. The inflate overloads build the tree
 * and call bind. bind resolves the children by id in declaration order and either constructs the
 * holder or throws a NullPointerException naming the first missing id. Callers keep the instance
 * to read and update those views.
 */
package account.databinding;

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

import com.brisavex.account.R;
import com.brisavex.base.view.TitleView;

public final class PhoneChangeSecondBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final TitleView title;

  /**
   * Typed EditText, unlike the other tv fields, which are TextViews, so input is read through this
   * one.
   */
  @NonNull
  public final EditText tvCode;

  @NonNull
  public final TextView tvGet;

  @NonNull
  public final TextView tvPhone;

  private PhoneChangeSecondBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout ll1,
      @NonNull TitleView title, @NonNull EditText tvCode, @NonNull TextView tvGet,
      @NonNull TextView tvPhone) {
    this.rootView = rootView;
    this.ll1 = ll1;
    this.title = title;
    this.tvCode = tvCode;
    this.tvGet = tvGet;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhoneChangeSecondBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without container layout parameters and left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhoneChangeSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, so the layout root rather than the parent is returned for bind. The
    // parent still shapes the layout parameters.
    View root = inflater.inflate(R.layout.acc_activity_phone_change_second, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhoneChangeSecondBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id before searching, so a break leaves id on the missing view. For
    // example, a layout lacking title stops after ll1 and reports title.
    missingId: {
      id = R.id.ll1;
      LinearLayout ll1 = ViewBindings.findChildViewById(rootView, id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.title;
      TitleView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvCode;
      EditText tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tvGet;
      TextView tvGet = ViewBindings.findChildViewById(rootView, id);
      if (tvGet == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      return new PhoneChangeSecondBinding((LinearLayout) rootView, ll1, title, tvCode, tvGet,
          tvPhone);
    }
    // Reached only through a break. getResourceName converts the id to its package:id/name form
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
