/*
 * Binds the shop_dialog_phone_verify layout, rooted in a FrameLayout, to a close image, three text
 * views and a VerificationCodeView. inflate makes the view tree, and bind resolves each required
 * ID in order, building the binding only if every one is found. This class sets no listeners or
 * text; it only holds references.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.base.view.VerificationCodeView;
import com.brisavex.fund.R;

/**
 * 布局 shop_dialog_phone_verify 的 ViewBinding 实现
 */
public final class PhoneVerifyDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvResend;

  @NonNull
  public final TextView tvVerify;

  /**
   * The field name and resource ID differ in case: bind looks the view up as R.id.verifycodeview.
   * Renaming either the field or the layout ID means updating that lookup too.
   */
  @NonNull
  public final VerificationCodeView verifyCodeView;

  private PhoneVerifyDialogBinding(@NonNull FrameLayout root, @NonNull ImageView ivClose,
      @NonNull TextView tvContent, @NonNull TextView tvResend, @NonNull TextView tvVerify,
      @NonNull VerificationCodeView verifyCodeView) {
    this.root = root;
    this.ivClose = ivClose;
    this.tvContent = tvContent;
    this.tvResend = tvResend;
    this.tvVerify = tvVerify;
    this.verifyCodeView = verifyCodeView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static PhoneVerifyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.shop_dialog_phone_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return PhoneVerifyDialogBinding.bind(root);
  }

  @NonNull
  public static PhoneVerifyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Casts rootView to FrameLayout only after every lookup has succeeded.
   */
  @NonNull
  public static PhoneVerifyDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvResend;
      TextView tvResend = ViewBindings.findChildViewById(rootView, id);
      if (tvResend == null) {
        break missingId;
      }

      id = R.id.tvVerify;
      TextView tvVerify = ViewBindings.findChildViewById(rootView, id);
      if (tvVerify == null) {
        break missingId;
      }

      // This lookup runs last, so the code view's absence is reported only if the four views
      // before it were all found.
      id = R.id.verifycodeview;
      VerificationCodeView verifyCodeView = ViewBindings.findChildViewById(rootView, id);
      if (verifyCodeView == null) {
        break missingId;
      }

      return new PhoneVerifyDialogBinding((FrameLayout) rootView, ivClose, tvContent, tvResend,
          tvVerify, verifyCodeView);
    }
    // For example, an absent tvResend produces a message ending in id/tvResend.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
