/*
 * Maps the acc_activity_phone_change_third layout to typed fields: a content LinearLayout, a
 * TitleView, two EditText inputs and a TextView. The inflate overloads create the root and pass it
 * to bind. bind looks up ll1, title, tvCode, tvGet and tvNewPhone in that order and fails on the
 * first missing one with a NullPointerException naming it. The fields are final and are set once
 * in the private constructor, so a returned binding always refers to the same views.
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

public final class PhoneChangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TitleView titleView;

  /**
   * Although its ID is tvCode, this view must be an EditText. A view under that ID that is not an
   * EditText makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final EditText codeInput;

  @NonNull
  public final TextView getCodeText;

  @NonNull
  public final EditText newPhoneInput;

  private PhoneChangeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contentLayout,
      @NonNull TitleView titleView, @NonNull EditText codeInput, @NonNull TextView getCodeText,
      @NonNull EditText newPhoneInput) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.titleView = titleView;
    this.codeInput = codeInput;
    this.getCodeText = getCodeText;
    this.newPhoneInput = newPhoneInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhoneChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhoneChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params from parent while
    // still returning the layout's own root. addView attaches it only when asked, and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.acc_activity_phone_change_third, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhoneChangeBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.ll1;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tvCode;
      EditText codeInput = ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }

      id = R.id.tvGet;
      TextView getCodeText = ViewBindings.findChildViewById(rootView, id);
      if (getCodeText == null) {
        break missingId;
      }

      id = R.id.tvNewPhone;
      EditText newPhoneInput = ViewBindings.findChildViewById(rootView, id);
      if (newPhoneInput == null) {
        break missingId;
      }

      return new PhoneChangeBinding((LinearLayout) rootView, contentLayout, titleView, codeInput,
          getCodeText, newPhoneInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
