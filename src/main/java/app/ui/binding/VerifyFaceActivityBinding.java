/*
 * Binds the face-verification screen, a RelativeLayout root with sixteen typed children. These
 * include a camera frame and preview, face outline, action and voice icons, back button, countdown
 * progress view, title bar, error and state tips, four step labels and a tip background. inflate
 * creates the layout and passes the root to bind. bind resolves those children by id in
 * declaration order and constructs the binding only after all are found. The first absent id stops
 * binding with a NullPointerException carrying its resource name. The root must be a
 * RelativeLayout for the final cast to succeed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.fund.R;
import com.brisavex.user.view.CountTimeProgressView;
import com.netease.nis.alivedetected.NISCameraPreview;

public final class VerifyFaceActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View blurView;

  @NonNull
  public final FrameLayout cameraFrame;

  @NonNull
  public final ImageView faceOutline;

  @NonNull
  public final ImageView actionIcon;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageView voiceIcon;

  @NonNull
  public final NISCameraPreview cameraPreview;

  @NonNull
  public final CountTimeProgressView countTimeView;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView errorTipText;

  @NonNull
  public final TextView stateTipText;

  @NonNull
  public final TextView stepOneText;

  @NonNull
  public final TextView stepTwoText;

  @NonNull
  public final TextView stepThreeText;

  @NonNull
  public final TextView stepFourText;

  @NonNull
  public final RelativeLayout tipBackgroundLayout;

  /**
   * Private, so every instance is built by bind with views already checked for null.
   */
  private VerifyFaceActivityBinding(@NonNull RelativeLayout rootView, @NonNull View blurView,
      @NonNull FrameLayout cameraFrame, @NonNull ImageView faceOutline,
      @NonNull ImageView actionIcon, @NonNull ImageButton backButton, @NonNull ImageView voiceIcon,
      @NonNull NISCameraPreview cameraPreview, @NonNull CountTimeProgressView countTimeView,
      @NonNull RelativeLayout titleLayout, @NonNull TextView errorTipText,
      @NonNull TextView stateTipText, @NonNull TextView stepOneText, @NonNull TextView stepTwoText,
      @NonNull TextView stepThreeText, @NonNull TextView stepFourText,
      @NonNull RelativeLayout tipBackgroundLayout) {
    this.rootView = rootView;
    this.blurView = blurView;
    this.cameraFrame = cameraFrame;
    this.faceOutline = faceOutline;
    this.actionIcon = actionIcon;
    this.backButton = backButton;
    this.voiceIcon = voiceIcon;
    this.cameraPreview = cameraPreview;
    this.countTimeView = countTimeView;
    this.titleLayout = titleLayout;
    this.errorTipText = errorTipText;
    this.stateTipText = stateTipText;
    this.stepOneText = stepOneText;
    this.stepTwoText = stepTwoText;
    this.stepThreeText = stepThreeText;
    this.stepFourText = stepFourText;
    this.tipBackgroundLayout = tipBackgroundLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VerifyFaceActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerifyFaceActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the returned view is the RelativeLayout root itself. Any parent only
    // contributes layout params here.
    View root = inflater.inflate(R.layout.fund_activity_verify_face, parent, false);
    // Attaching is done separately; a null parent with attachToParent true throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerifyFaceActivityBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // Lookups run in the order below. The first null result breaks out with id still set to that
    // view's id, and the remaining lookups are skipped.
    missingId: {
      id = R.id.blurView;
      View blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.cameraFrameLayout;
      FrameLayout cameraFrame = ViewBindings.findChildViewById(rootView, id);
      if (cameraFrame == null) {
        break missingId;
      }

      id = R.id.face_outline;
      ImageView faceOutline = ViewBindings.findChildViewById(rootView, id);
      if (faceOutline == null) {
        break missingId;
      }

      id = R.id.givAction;
      ImageView actionIcon = ViewBindings.findChildViewById(rootView, id);
      if (actionIcon == null) {
        break missingId;
      }

      id = R.id.imgBtnBack;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.ivVoice;
      ImageView voiceIcon = ViewBindings.findChildViewById(rootView, id);
      if (voiceIcon == null) {
        break missingId;
      }

      id = R.id.mCameraPreview;
      // The generic result is cast to NISCameraPreview on assignment, so a different view class
      // here fails with ClassCastException rather than the missing-id message.
      NISCameraPreview cameraPreview = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreview == null) {
        break missingId;
      }

      id = R.id.mCountTimeView;
      CountTimeProgressView countTimeView = ViewBindings.findChildViewById(rootView, id);
      if (countTimeView == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tvErrorTip;
      TextView errorTipText = ViewBindings.findChildViewById(rootView, id);
      if (errorTipText == null) {
        break missingId;
      }

      id = R.id.tvStateTip;
      TextView stateTipText = ViewBindings.findChildViewById(rootView, id);
      if (stateTipText == null) {
        break missingId;
      }

      // The four step labels are looked up from tvStep1 to tvStep4. If tvStep3 is missing, the
      // message names tvStep3 even when tvStep4 is missing too.
      id = R.id.tvStep1;
      TextView stepOneText = ViewBindings.findChildViewById(rootView, id);
      if (stepOneText == null) {
        break missingId;
      }

      id = R.id.tvStep2;
      TextView stepTwoText = ViewBindings.findChildViewById(rootView, id);
      if (stepTwoText == null) {
        break missingId;
      }

      id = R.id.tvStep3;
      TextView stepThreeText = ViewBindings.findChildViewById(rootView, id);
      if (stepThreeText == null) {
        break missingId;
      }

      id = R.id.tvStep4;
      TextView stepFourText = ViewBindings.findChildViewById(rootView, id);
      if (stepFourText == null) {
        break missingId;
      }

      id = R.id.viewTipBackground;
      RelativeLayout tipBackgroundLayout = ViewBindings.findChildViewById(rootView, id);
      if (tipBackgroundLayout == null) {
        break missingId;
      }

      // The root is cast only here, after all sixteen lookups succeed, so a root of another class
      // throws ClassCastException at this point.
      return new VerifyFaceActivityBinding((RelativeLayout) rootView, blurView, cameraFrame,
          faceOutline, actionIcon, backButton, voiceIcon, cameraPreview, countTimeView, titleLayout,
          errorTipText, stateTipText, stepOneText, stepTwoText, stepThreeText, stepFourText,
          tipBackgroundLayout);
    }
    // Reached only via a break; the resource name of the recorded id is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
