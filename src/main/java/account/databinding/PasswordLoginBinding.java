/*
 * Binds an already inflated tree: two ClearEditText inputs, a SuperTextView, two TextViews, a
 * LinearLayout and a nested ThirdLoginBinding. bind looks up each ID in turn and wraps the
 * thirdLoginArea child in a ThirdLoginBinding. Only after that does it check tvForgetPwd, so
 * failures surface in that order. A returned instance has every field set, and a missing ID ends
 * in a NullPointerException naming it. No inflate method exists here, so the caller owns inflation
 * and attachment.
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

public final class PasswordLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SuperTextView loginButton;

  @NonNull
  public final TextView otherLoginButton;

  @NonNull
  public final ClearEditText mobileInput;

  @NonNull
  public final ClearEditText passwordInput;

  @NonNull
  public final LinearLayout otherLoginLayout;

  /**
   * This is a nested binding over the thirdLoginArea subtree rather than a raw View, so its two
   * buttons are reached as thirdLogin.qqButton and thirdLogin.wechatButton.
   */
  @NonNull
  public final ThirdLoginBinding thirdLogin;

  @NonNull
  public final TextView forgetPasswordText;

  private PasswordLoginBinding(@NonNull LinearLayout rootView, @NonNull SuperTextView loginButton,
      @NonNull TextView otherLoginButton, @NonNull ClearEditText mobileInput,
      @NonNull ClearEditText passwordInput, @NonNull LinearLayout otherLoginLayout,
      @NonNull ThirdLoginBinding thirdLogin, @NonNull TextView forgetPasswordText) {
    this.rootView = rootView;
    this.loginButton = loginButton;
    this.otherLoginButton = otherLoginButton;
    this.mobileInput = mobileInput;
    this.passwordInput = passwordInput;
    this.otherLoginLayout = otherLoginLayout;
    this.thirdLogin = thirdLogin;
    this.forgetPasswordText = forgetPasswordText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PasswordLoginBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.btnEnsure;
      SuperTextView loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.btnOtherLogin;
      TextView otherLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (otherLoginButton == null) {
        break missingId;
      }

      id = R.id.etMobile;
      ClearEditText mobileInput = ViewBindings.findChildViewById(rootView, id);
      if (mobileInput == null) {
        break missingId;
      }

      id = R.id.etPassword;
      ClearEditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.llOther;
      LinearLayout otherLoginLayout = ViewBindings.findChildViewById(rootView, id);
      if (otherLoginLayout == null) {
        break missingId;
      }

      // The view is read as a plain View because only its subtree matters. ThirdLoginBinding.bind
      // then requires it to be a LinearLayout that holds btnQQ and btnWechat.
      id = R.id.thirdLoginArea;
      View thirdLogin = ViewBindings.findChildViewById(rootView, id);
      if (thirdLogin == null) {
        break missingId;
      }
      // This call can throw on its own before tvForgetPwd is checked: if btnWechat and tvForgetPwd
      // are both absent, the message names btnWechat.
      ThirdLoginBinding binding_thirdLogin = ThirdLoginBinding.bind(thirdLogin);

      id = R.id.tvForgetPwd;
      TextView forgetPasswordText = ViewBindings.findChildViewById(rootView, id);
      if (forgetPasswordText == null) {
        break missingId;
      }

      // The outer root must be a LinearLayout or this cast throws ClassCastException.
      return new PasswordLoginBinding((LinearLayout) rootView, loginButton, otherLoginButton,
          mobileInput, passwordInput, otherLoginLayout, binding_thirdLogin, forgetPasswordText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
