/*
 * Binds an already inflated tree to typed fields: a SuperTextView, a TextView under btnOtherLogin,
 * two EditTexts, a LinearLayout and another TextView. bind looks up btnGetCode, btnOtherLogin,
 * etCode, etMobile, llOther and tvHasProblem in that order. It throws a NullPointerException for
 * the first one absent, so every returned instance has all six fields set. Unlike SmsCodeBinding,
 * it reads no btnEnsure view, so a layout without that ID still binds here.
 */
package account.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.account.R;
import com.brisavex.view.ss.SuperTextView;

public final class SmsLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SuperTextView getCodeButton;

  /**
   * btnOtherLogin is typed as TextView here, as in PasswordLoginBinding, so a view under that ID
   * must be a TextView or subclass in both layouts.
   */
  @NonNull
  public final TextView otherLoginText;

  @NonNull
  public final EditText codeInput;

  @NonNull
  public final EditText mobileInput;

  @NonNull
  public final LinearLayout otherLayout;

  @NonNull
  public final TextView problemText;

  private SmsLoginBinding(@NonNull LinearLayout rootView, @NonNull SuperTextView getCodeButton,
      @NonNull TextView otherLoginText, @NonNull EditText codeInput, @NonNull EditText mobileInput,
      @NonNull LinearLayout otherLayout, @NonNull TextView problemText) {
    this.rootView = rootView;
    this.getCodeButton = getCodeButton;
    this.otherLoginText = otherLoginText;
    this.codeInput = codeInput;
    this.mobileInput = mobileInput;
    this.otherLayout = otherLayout;
    this.problemText = problemText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmsLoginBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.btnGetCode;
      SuperTextView getCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (getCodeButton == null) {
        break missingId;
      }

      id = R.id.btnOtherLogin;
      TextView otherLoginText = ViewBindings.findChildViewById(rootView, id);
      if (otherLoginText == null) {
        break missingId;
      }

      id = R.id.etCode;
      EditText codeInput = ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }

      id = R.id.etMobile;
      EditText mobileInput = ViewBindings.findChildViewById(rootView, id);
      if (mobileInput == null) {
        break missingId;
      }

      id = R.id.llOther;
      LinearLayout otherLayout = ViewBindings.findChildViewById(rootView, id);
      if (otherLayout == null) {
        break missingId;
      }

      id = R.id.tvHasProblem;
      TextView problemText = ViewBindings.findChildViewById(rootView, id);
      if (problemText == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new SmsLoginBinding((LinearLayout) rootView, getCodeButton, otherLoginText, codeInput,
          mobileInput, otherLayout, problemText);
    }
    // For example, if btnGetCode is missing, the first check breaks out with id set to
    // R.id.btnGetCode, and no further lookups run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
