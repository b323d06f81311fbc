/*
 * Binds the acc_activity_set_password layout: a FrameLayout root with an ImageButton, a Button,
 * two InputView fields, a MeteorSkyLayout, a plain View and a nested header. inflate creates the
 * root and defers to bind, which resolves the IDs in order. It hands the rlViewHeader subtree to
 * HeaderBinding.bind before checking skyLayout and vEmpty. Any missing ID, including one inside
 * the header, ends in a NullPointerException naming it, so a returned binding has all seven fields
 * set.
 */
package account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.account.R;
import com.brisavex.base.view.sky.MeteorSkyLayout;
import com.brisavex.base.view.text.InputView;

public final class SetPasswordBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final InputView passwordInput;

  @NonNull
  public final InputView confirmPasswordInput;

  /**
   * Wraps the rlViewHeader subtree so its ivHand, ivHead and vHeadLine views are reached as
   * headerLayout.handImage, headerLayout.headImage and headerLayout.headLine.
   */
  @NonNull
  public final HeaderBinding headerLayout;

  @NonNull
  public final MeteorSkyLayout skyLayout;

  @NonNull
  public final View emptyView;

  private SetPasswordBinding(@NonNull FrameLayout rootView, @NonNull ImageButton closeButton,
      @NonNull Button nextButton, @NonNull InputView passwordInput,
      @NonNull InputView confirmPasswordInput, @NonNull HeaderBinding headerLayout,
      @NonNull MeteorSkyLayout skyLayout, @NonNull View emptyView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.nextButton = nextButton;
    this.passwordInput = passwordInput;
    this.confirmPasswordInput = confirmPasswordInput;
    this.headerLayout = headerLayout;
    this.skyLayout = skyLayout;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached, and its own layout params are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed at false so the inflater returns the FrameLayout root instead of parent;
    // attaching is done by addView below.
    View root = inflater.inflate(R.layout.acc_activity_set_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetPasswordBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.btnClose;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.btnNext;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.inputPassword;
      InputView passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.inputPassword2;
      InputView confirmPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordInput == null) {
        break missingId;
      }

      id = R.id.rlViewHeader;
      View headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }
      // This can throw before skyLayout and vEmpty are checked: if ivHead and vEmpty are both
      // missing, the reported ID is ivHead. The header root must also be a RelativeLayout.
      HeaderBinding binding_headerLayout = HeaderBinding.bind(headerLayout);

      id = R.id.skyLayout;
      MeteorSkyLayout skyLayout = ViewBindings.findChildViewById(rootView, id);
      if (skyLayout == null) {
        break missingId;
      }

      id = R.id.vEmpty;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // Requires a FrameLayout root; any other root type throws ClassCastException here.
      return new SetPasswordBinding((FrameLayout) rootView, closeButton, nextButton, passwordInput,
          confirmPasswordInput, binding_headerLayout, skyLayout, emptyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
