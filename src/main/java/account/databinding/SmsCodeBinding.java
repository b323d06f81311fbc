/*
 * Binds an already inflated tree to typed fields: two SuperTextViews, two EditTexts, a
 * LinearLayout and a TextView. bind checks btnEnsure, btnGetCode, etCode, etMobile, llOther and
 * tvHasProblem in that order. It throws a NullPointerException with the resource name of the first
 * missing ID. There is no inflate method, so the caller inflates and attaches the view first.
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

public final class SmsCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SuperTextView ensureButton;

  @NonNull
  public final SuperTextView getCodeButton;

  @NonNull
  public final EditText codeInput;

  @NonNull
  public final EditText mobileInput;

  @NonNull
  public final LinearLayout otherLayout;

  @NonNull
  public final TextView problemText;

  private SmsCodeBinding(@NonNull LinearLayout rootView, @NonNull SuperTextView ensureButton,
      @NonNull SuperTextView getCodeButton, @NonNull EditText codeInput,
      @NonNull EditText mobileInput, @NonNull LinearLayout otherLayout,
      @NonNull TextView problemText) {
    this.rootView = rootView;
    this.ensureButton = ensureButton;
    this.getCodeButton = getCodeButton;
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
  public static SmsCodeBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.btnEnsure;
      SuperTextView ensureButton = ViewBindings.findChildViewById(rootView, id);
      if (ensureButton == null) {
        break missingId;
      }

      id = R.id.btnGetCode;
      SuperTextView getCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (getCodeButton == null) {
        break missingId;
      }

      id = R.id.etCode;
      EditText codeInput = ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }

      // Only the type reached through the assignment is checked, so etMobile must be an EditText
      // or subclass here, while PasswordLoginBinding reads the same ID as a ClearEditText.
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

      // A root that is not a LinearLayout throws ClassCastException here after all six lookups
      // pass.
      return new SmsCodeBinding((LinearLayout) rootView, ensureButton, getCodeButton, codeInput,
          mobileInput, otherLayout, problemText);
    }
    // For example, with only etCode absent, id holds R.id.etCode when the block is left, and
    // getResourceName turns it into package:id/etCode for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
