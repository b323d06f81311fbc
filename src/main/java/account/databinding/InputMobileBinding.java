/*
 * Binds the acc_activity_input_mobile layout to typed fields: inflate creates the tree with a
 * FrameLayout root and passes it to bind, which resolves thirteen ids below the root and builds
 * the instance. One of them, rlViewHeader, is an included layout, so its view is wrapped in a
 * nested HeaderBinding rather than stored directly. The private constructor only copies
 * references; all checks happen in bind, and any missing id aborts with an exception before an
 * instance is made.
 */
package account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.account.R;
import com.brisavex.base.view.sky.MeteorSkyLayout;

public final class InputMobileBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnAccountLogin;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final EditText etMobile;

  @NonNull
  public final LinearLayout llOther;

  @NonNull
  public final LinearLayout llProtocol;

  /**
   * Holds the binding built from the view with id rlViewHeader, not the view itself.
   */
  @NonNull
  public final HeaderBinding rlViewHeader;

  @NonNull
  public final MeteorSkyLayout skyLayout;

  @NonNull
  public final TextView tvHasProblem;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvProtocol;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vEmpty;

  private InputMobileBinding(@NonNull FrameLayout rootView, @NonNull Button btnAccountLogin,
      @NonNull ImageButton btnClose, @NonNull TextView btnNext, @NonNull EditText etMobile,
      @NonNull LinearLayout llOther, @NonNull LinearLayout llProtocol,
      @NonNull HeaderBinding rlViewHeader, @NonNull MeteorSkyLayout skyLayout,
      @NonNull TextView tvHasProblem, @NonNull TextView tvPrivacy, @NonNull TextView tvProtocol,
      @NonNull TextView tvTitle, @NonNull View vEmpty) {
    this.rootView = rootView;
    this.btnAccountLogin = btnAccountLogin;
    this.btnClose = btnClose;
    this.btnNext = btnNext;
    this.etMobile = etMobile;
    this.llOther = llOther;
    this.llProtocol = llProtocol;
    this.rlViewHeader = rlViewHeader;
    this.skyLayout = skyLayout;
    this.tvHasProblem = tvHasProblem;
    this.tvPrivacy = tvPrivacy;
    this.tvProtocol = tvProtocol;
    this.tvTitle = tvTitle;
    this.vEmpty = vEmpty;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputMobileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params; attaching is left to addView below,
    // which needs parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.acc_activity_input_mobile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputMobileBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the error below, which reports the last looked-up id.
    int id;
    missingId: {
      // Lookups follow alphabetical id order, so with several views absent the message names the
      // first in that order, e.g. llOther before tvTitle.
      id = R.id.btnAccountLogin;
      // findChildViewById is generic, so the assignment casts to Button; a view of another class
      // under this id throws ClassCastException instead of breaking out.
      Button btnAccountLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnAccountLogin == null) {
        break missingId;
      }

      id = R.id.btnClose;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnNext;
      // Typed TextView, so any subclass, a Button included, satisfies this lookup.
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.etMobile;
      EditText etMobile = ViewBindings.findChildViewById(rootView, id);
      if (etMobile == null) {
        break missingId;
      }

      id = R.id.llOther;
      LinearLayout llOther = ViewBindings.findChildViewById(rootView, id);
      if (llOther == null) {
        break missingId;
      }

      id = R.id.llProtocol;
      LinearLayout llProtocol = ViewBindings.findChildViewById(rootView, id);
      if (llProtocol == null) {
        break missingId;
      }

      id = R.id.rlViewHeader;
      // Fetched as a plain View so any view class under this id passes; the nested binding is
      // built right away, before skyLayout is looked up, so if HeaderBinding.bind throws, the
      // later ids are never checked.
      View rlViewHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlViewHeader == null) {
        break missingId;
      }
      HeaderBinding binding_rlViewHeader = HeaderBinding.bind(rlViewHeader);

      id = R.id.skyLayout;
      MeteorSkyLayout skyLayout = ViewBindings.findChildViewById(rootView, id);
      if (skyLayout == null) {
        break missingId;
      }

      id = R.id.tvHasProblem;
      TextView tvHasProblem = ViewBindings.findChildViewById(rootView, id);
      if (tvHasProblem == null) {
        break missingId;
      }

      id = R.id.tvPrivacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tvProtocol;
      TextView tvProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocol == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vEmpty;
      View vEmpty = ViewBindings.findChildViewById(rootView, id);
      if (vEmpty == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after every lookup succeeds, so a wrong root type surfaces
      // as ClassCastException, not as the missing-view error.
      return new InputMobileBinding((FrameLayout) rootView, btnAccountLogin, btnClose, btnNext,
          etMobile, llOther, llProtocol, binding_rlViewHeader, skyLayout, tvHasProblem, tvPrivacy,
          tvProtocol, tvTitle, vEmpty);
    }
    // id still holds the value set just before the failed lookup, which getResourceName turns into
    // a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
