package account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.account.R;
import com.brisavex.base.view.image.FrameImageView;

/**
 * View binding of acc_activity_login_v3, the login screen of LoginV3Activity; the root is a
 * RelativeLayout that is also exposed as contentLayout.
 */
public final class LoginV3Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout contentLayout;
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnEnvTool;

  @NonNull
  public final LinearLayout llFollowTip;

  @NonNull
  public final LinearLayout llProtocol;

  @NonNull
  public final ViewStub accountArea;

  @NonNull
  public final ViewStub bindArea;

  @NonNull
  public final ViewStub forgetPwdArea;

  @NonNull
  public final ViewStub quickArea;

  @NonNull
  public final ViewStub setPwdArea;

  @NonNull
  public final FrameImageView ivAnimation;

  @NonNull
  public final ImageView ivCloud;

  @NonNull
  public final ImageView ivFlow;

  @NonNull
  public final ImageView ivMobile;

  @NonNull
  public final ImageView ivPlane;

  @NonNull
  public final ImageView protocolCheckBox;

  @NonNull
  public final TextView privacyButton;

  @NonNull
  public final TextView serviceButton;

  @NonNull
  public final TextView tvEnvStatus;

  @NonNull
  public final View vEmpty;

  @NonNull
  public final ViewFlipper viewFlipper;

  private LoginV3Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnBack,
      @NonNull TextView btnEnvTool,
      @NonNull LinearLayout llFollowTip,
      @NonNull LinearLayout llProtocol,
      @NonNull ViewStub accountArea,
      @NonNull ViewStub bindArea,
      @NonNull ViewStub forgetPwdArea,
      @NonNull ViewStub quickArea,
      @NonNull ViewStub setPwdArea,
      @NonNull FrameImageView ivAnimation,
      @NonNull ImageView ivCloud,
      @NonNull ImageView ivFlow,
      @NonNull ImageView ivMobile,
      @NonNull ImageView ivPlane,
      @NonNull ImageView protocolCheckBox,
      @NonNull TextView privacyButton,
      @NonNull TextView serviceButton,
      @NonNull TextView tvEnvStatus,
      @NonNull View vEmpty,
      @NonNull ViewFlipper viewFlipper) {
    this.rootView = rootView;
    this.contentLayout = rootView;
    this.btnBack = btnBack;
    this.btnEnvTool = btnEnvTool;
    this.llFollowTip = llFollowTip;
    this.llProtocol = llProtocol;
    this.accountArea = accountArea;
    this.bindArea = bindArea;
    this.forgetPwdArea = forgetPwdArea;
    this.quickArea = quickArea;
    this.setPwdArea = setPwdArea;
    this.ivAnimation = ivAnimation;
    this.ivCloud = ivCloud;
    this.ivFlow = ivFlow;
    this.ivMobile = ivMobile;
    this.ivPlane = ivPlane;
    this.protocolCheckBox = protocolCheckBox;
    this.privacyButton = privacyButton;
    this.serviceButton = serviceButton;
    this.tvEnvStatus = tvEnvStatus;
    this.vEmpty = vEmpty;
    this.viewFlipper = viewFlipper;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginV3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.acc_activity_login_v3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginV3Binding bind(@NonNull View rootView) {
    // The first missing view ends the block and its ID is reported.
    int id;
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnEnvTool;
      TextView btnEnvTool = ViewBindings.findChildViewById(rootView, id);
      if (btnEnvTool == null) {
        break missingId;
      }

      id = R.id.llFollowTip;
      LinearLayout llFollowTip = ViewBindings.findChildViewById(rootView, id);
      if (llFollowTip == null) {
        break missingId;
      }

      id = R.id.llProtocol;
      LinearLayout llProtocol = ViewBindings.findChildViewById(rootView, id);
      if (llProtocol == null) {
        break missingId;
      }

      id = R.id.accountArea;
      ViewStub accountArea = ViewBindings.findChildViewById(rootView, id);
      if (accountArea == null) {
        break missingId;
      }

      id = R.id.bindArea;
      ViewStub bindArea = ViewBindings.findChildViewById(rootView, id);
      if (bindArea == null) {
        break missingId;
      }

      id = R.id.forgetPwdArea;
      ViewStub forgetPwdArea = ViewBindings.findChildViewById(rootView, id);
      if (forgetPwdArea == null) {
        break missingId;
      }

      id = R.id.quickArea;
      ViewStub quickArea = ViewBindings.findChildViewById(rootView, id);
      if (quickArea == null) {
        break missingId;
      }

      id = R.id.setPwdArea;
      ViewStub setPwdArea = ViewBindings.findChildViewById(rootView, id);
      if (setPwdArea == null) {
        break missingId;
      }

      id = R.id.ivAnimation;
      FrameImageView ivAnimation = ViewBindings.findChildViewById(rootView, id);
      if (ivAnimation == null) {
        break missingId;
      }

      id = R.id.ivCloud;
      ImageView ivCloud = ViewBindings.findChildViewById(rootView, id);
      if (ivCloud == null) {
        break missingId;
      }

      id = R.id.ivFlow;
      ImageView ivFlow = ViewBindings.findChildViewById(rootView, id);
      if (ivFlow == null) {
        break missingId;
      }

      id = R.id.ivMobile;
      ImageView ivMobile = ViewBindings.findChildViewById(rootView, id);
      if (ivMobile == null) {
        break missingId;
      }

      id = R.id.ivPlane;
      ImageView ivPlane = ViewBindings.findChildViewById(rootView, id);
      if (ivPlane == null) {
        break missingId;
      }

      id = R.id.protocolCheckBox;
      ImageView protocolCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (protocolCheckBox == null) {
        break missingId;
      }

      id = R.id.privacyButton;
      TextView privacyButton = ViewBindings.findChildViewById(rootView, id);
      if (privacyButton == null) {
        break missingId;
      }

      id = R.id.serviceButton;
      TextView serviceButton = ViewBindings.findChildViewById(rootView, id);
      if (serviceButton == null) {
        break missingId;
      }

      id = R.id.tvEnvStatus;
      TextView tvEnvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvEnvStatus == null) {
        break missingId;
      }

      id = R.id.vEmpty;
      View vEmpty = ViewBindings.findChildViewById(rootView, id);
      if (vEmpty == null) {
        break missingId;
      }

      id = R.id.viewFlipper;
      ViewFlipper viewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (viewFlipper == null) {
        break missingId;
      }

      return new LoginV3Binding((RelativeLayout) rootView, btnBack, btnEnvTool, llFollowTip, llProtocol, accountArea, bindArea, forgetPwdArea, quickArea, setPwdArea, ivAnimation, ivCloud, ivFlow, ivMobile, ivPlane, protocolCheckBox, privacyButton, serviceButton, tvEnvStatus, vEmpty, viewFlipper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
