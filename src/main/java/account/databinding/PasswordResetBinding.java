/*
 * Binds an already inflated tree to typed fields: a SuperTextView, two ClearEditText inputs, a
 * LinearLayout and a TextView. bind checks btnEnsure, etPassword, etPasswordAgain, llOther and
 * tvHasProblem in that order. It throws a NullPointerException naming the first one absent, so a
 * returned binding has all five children set. No inflate method exists, so inflation and attaching
 * stay with the caller.
 */
package account.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.account.R;
import com.brisavex.base.view.text.ClearEditText;
import com.brisavex.view.ss.SuperTextView;

public final class PasswordResetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SuperTextView ensureButton;

  @NonNull
  public final ClearEditText passwordInput;

  @NonNull
  public final ClearEditText passwordAgainInput;

  @NonNull
  public final LinearLayout otherLayout;

  @NonNull
  public final TextView problemText;

  private PasswordResetBinding(@NonNull LinearLayout rootView,
      @NonNull SuperTextView ensureButton, @NonNull ClearEditText passwordInput,
      @NonNull ClearEditText passwordAgainInput, @NonNull LinearLayout otherLayout,
      @NonNull TextView problemText) {
    this.rootView = rootView;
    this.ensureButton = ensureButton;
    this.passwordInput = passwordInput;
    this.passwordAgainInput = passwordAgainInput;
    this.otherLayout = otherLayout;
    this.problemText = problemText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PasswordResetBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the ID of the first missing view.
    int id;
    missingId: {
      // PasswordLoginBinding and SmsCodeBinding also look up btnEnsure and llOther. The same ID
      // resolves against whichever tree is passed in, so every layout bound this way must declare
      // it.
      id = R.id.btnEnsure;
      SuperTextView ensureButton = ViewBindings.findChildViewById(rootView, id);
      if (ensureButton == null) {
        break missingId;
      }

      id = R.id.etPassword;
      ClearEditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.etPasswordAgain;
      ClearEditText passwordAgainInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordAgainInput == null) {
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

      // The cast fixes the root type: a root that is not a LinearLayout throws ClassCastException
      // here rather than the missing-view error.
      return new PasswordResetBinding((LinearLayout) rootView, ensureButton, passwordInput,
          passwordAgainInput, otherLayout, problemText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
