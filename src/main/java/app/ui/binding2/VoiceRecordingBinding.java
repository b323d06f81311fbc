/*
 * Binds the children of the view_voice_recording layout: a RelativeLayout root holding a record
 * image, a circular progress bar, a close image, an operate area, a release text, time and tip
 * texts, two further views and two SoundRectView views. inflate builds the layout under an
 * optional parent, attaches it only when asked, and hands the new root to bind. bind resolves the
 * eleven ids in a fixed order, stops at the first absent one and throws with its resource name.
 * Otherwise it casts the root to RelativeLayout and stores every view in final fields.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.base.R;
import com.brisavex.base.view.voice.SoundRectView;
import com.brisavex.view.ss.SuperImageView;
import com.brisavex.view.ss.SuperTextView;
import com.brisavex.view.ss.SuperView;
import com.jack.customcircleprogressbar.CustomCircleProgressBar;

public final class VoiceRecordingBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout so getRoot returns it without callers needing a cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SuperImageView btnRecording;

  @NonNull
  public final CustomCircleProgressBar circleProgressbar;

  @NonNull
  public final SuperImageView ivClose;

  @NonNull
  public final RelativeLayout operateArea;

  @NonNull
  public final SuperTextView tvRelease;

  @NonNull
  public final TextView tvVoiceTime;

  @NonNull
  public final TextView tvVoiceTip;

  @NonNull
  public final SuperView vWhite;

  /**
   * Declared as a plain View, so any view type under this id passes the lookup.
   */
  @NonNull
  public final View viewShadow;

  @NonNull
  public final SoundRectView voiceLineLeft;

  @NonNull
  public final SoundRectView voiceLineRight;

  /**
   * Private; instances come only from bind after every lookup has succeeded.
   */
  private VoiceRecordingBinding(@NonNull RelativeLayout rootView, @NonNull SuperImageView btnRecording,
      @NonNull CustomCircleProgressBar circleProgressbar, @NonNull SuperImageView ivClose,
      @NonNull RelativeLayout operateArea, @NonNull SuperTextView tvRelease,
      @NonNull TextView tvVoiceTime, @NonNull TextView tvVoiceTip, @NonNull SuperView vWhite,
      @NonNull View viewShadow, @NonNull SoundRectView voiceLineLeft,
      @NonNull SoundRectView voiceLineRight) {
    this.rootView = rootView;
    this.btnRecording = btnRecording;
    this.circleProgressbar = circleProgressbar;
    this.ivClose = ivClose;
    this.operateArea = operateArea;
    this.tvRelease = tvRelease;
    this.tvVoiceTime = tvVoiceTime;
    this.tvVoiceTip = tvVoiceTip;
    this.vWhite = vWhite;
    this.viewShadow = viewShadow;
    this.voiceLineLeft = voiceLineLeft;
    this.voiceLineRight = voiceLineRight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoiceRecordingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a non-null parent, the root gets layout params from parent but stays detached; it is
    // added below only when attachToParent is true. A null parent is accepted only when
    // attachToParent is false.
    View root = inflater.inflate(R.layout.view_voice_recording, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoiceRecordingBinding bind(@NonNull View rootView) {
    // On the first missing child, falls through to report its resource name.
    int id;
    missingId: {
      id = R.id.btnRecording;
      // Lookups after a miss never run, so the order here is the order in which missing views are
      // reported.
      SuperImageView btnRecording = ViewBindings.findChildViewById(rootView, id);
      if (btnRecording == null) {
        break missingId;
      }

      id = R.id.circleProgressbar;
      // CustomCircleProgressBar comes from an external library; the generic lookup result is cast
      // on assignment, so a different view type at this id throws ClassCastException, not the
      // missing-view error.
      CustomCircleProgressBar circleProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (circleProgressbar == null) {
        break missingId;
      }

      id = R.id.ivClose;
      SuperImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.operateArea;
      RelativeLayout operateArea = ViewBindings.findChildViewById(rootView, id);
      if (operateArea == null) {
        break missingId;
      }

      id = R.id.tvRelease;
      SuperTextView tvRelease = ViewBindings.findChildViewById(rootView, id);
      if (tvRelease == null) {
        break missingId;
      }

      id = R.id.tvVoiceTime;
      TextView tvVoiceTime = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceTime == null) {
        break missingId;
      }

      id = R.id.tvVoiceTip;
      TextView tvVoiceTip = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceTip == null) {
        break missingId;
      }

      id = R.id.vWhite;
      SuperView vWhite = ViewBindings.findChildViewById(rootView, id);
      if (vWhite == null) {
        break missingId;
      }

      id = R.id.viewShadow;
      View viewShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewShadow == null) {
        break missingId;
      }

      id = R.id.voiceLineLeft;
      SoundRectView voiceLineLeft = ViewBindings.findChildViewById(rootView, id);
      if (voiceLineLeft == null) {
        break missingId;
      }

      id = R.id.voiceLineRight;
      SoundRectView voiceLineRight = ViewBindings.findChildViewById(rootView, id);
      if (voiceLineRight == null) {
        break missingId;
      }

      // The root cast follows the lookups, so a root that is not a RelativeLayout is detected only
      // after all eleven children were found.
      return new VoiceRecordingBinding((RelativeLayout) rootView, btnRecording, circleProgressbar,
          ivClose, operateArea, tvRelease, tvVoiceTime, tvVoiceTip, vWhite, viewShadow,
          voiceLineLeft, voiceLineRight);
    }
    // For example, with the first nine views present and voiceLineLeft absent, id equals
    // R.id.voiceLineLeft and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
