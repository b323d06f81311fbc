/*
 * Maps a RelativeLayout-rooted layout onto eleven typed child-view fields, including two
 * FrameLayouts, text views, image and avatar views, and a RippleView. bind is the only way to
 * build an instance. It resolves each child under the supplied root in a fixed order, stops at the
 * first ID that yields null, and reports that ID in a NullPointerException. When every lookup
 * succeeds, it casts the root and passes all references to the private constructor, so no field is
 * null on a returned binding.
 */
package party.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gcssloop.widget.RCImageView;
import com.brisavex.base.view.user.PersonAvatarView;
import com.brisavex.base.view.voice.RippleView;
import com.brisavex.party.R;
import com.brisavex.view.ss.SuperFrameLayout;
import com.brisavex.view.ss.SuperTextView;

public final class PartyMasterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnSwitch;

  @NonNull
  public final FrameLayout gvGuests;

  @NonNull
  public final PersonAvatarView ivMasterAvatar;

  @NonNull
  public final RCImageView ivMasterMicro;

  @NonNull
  public final FrameLayout masterAvatarArea;

  @NonNull
  public final RippleView masterRippleView;

  @NonNull
  public final SuperFrameLayout topicArea;

  @NonNull
  public final SuperTextView tvMasterDropLine;

  @NonNull
  public final TextView tvMasterName;

  @NonNull
  public final TextView tvTopicContent;

  @NonNull
  public final TextView tvTopicTitle;

  private PartyMasterBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnSwitch,
      @NonNull FrameLayout gvGuests, @NonNull PersonAvatarView ivMasterAvatar,
      @NonNull RCImageView ivMasterMicro, @NonNull FrameLayout masterAvatarArea,
      @NonNull RippleView masterRippleView, @NonNull SuperFrameLayout topicArea,
      @NonNull SuperTextView tvMasterDropLine, @NonNull TextView tvMasterName,
      @NonNull TextView tvTopicContent, @NonNull TextView tvTopicTitle) {
    this.rootView = rootView;
    this.btnSwitch = btnSwitch;
    this.gvGuests = gvGuests;
    this.ivMasterAvatar = ivMasterAvatar;
    this.ivMasterMicro = ivMasterMicro;
    this.masterAvatarArea = masterAvatarArea;
    this.masterRippleView = masterRippleView;
    this.topicArea = topicArea;
    this.tvMasterDropLine = tvMasterDropLine;
    this.tvMasterName = tvMasterName;
    this.tvTopicContent = tvTopicContent;
    this.tvTopicTitle = tvTopicTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartyMasterBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its ID.
    int id;
    // Assigning id before each lookup is what makes the error message correct: if gvGuests and
    // topicArea are both missing, the block exits at the second step with id still equal to
    // R.id.gvGuests, and topicArea is never checked.
    missingId: {
      id = R.id.btnSwitch;
      // findChildViewById returns null when no view with this ID exists under rootView, which lets
      // each step break out rather than throw. A view that has the ID but is not a TextView
      // instead fails with ClassCastException on this assignment.
      TextView btnSwitch = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitch == null) {
        break missingId;
      }

      id = R.id.gvGuests;
      FrameLayout gvGuests = ViewBindings.findChildViewById(rootView, id);
      if (gvGuests == null) {
        break missingId;
      }

      id = R.id.ivMasterAvatar;
      PersonAvatarView ivMasterAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivMasterAvatar == null) {
        break missingId;
      }

      id = R.id.ivMasterMicro;
      RCImageView ivMasterMicro = ViewBindings.findChildViewById(rootView, id);
      if (ivMasterMicro == null) {
        break missingId;
      }

      id = R.id.masterAvatarArea;
      FrameLayout masterAvatarArea = ViewBindings.findChildViewById(rootView, id);
      if (masterAvatarArea == null) {
        break missingId;
      }

      id = R.id.masterRippleView;
      RippleView masterRippleView = ViewBindings.findChildViewById(rootView, id);
      if (masterRippleView == null) {
        break missingId;
      }

      id = R.id.topicArea;
      SuperFrameLayout topicArea = ViewBindings.findChildViewById(rootView, id);
      if (topicArea == null) {
        break missingId;
      }

      id = R.id.tvMasterDropLine;
      SuperTextView tvMasterDropLine = ViewBindings.findChildViewById(rootView, id);
      if (tvMasterDropLine == null) {
        break missingId;
      }

      id = R.id.tvMasterName;
      TextView tvMasterName = ViewBindings.findChildViewById(rootView, id);
      if (tvMasterName == null) {
        break missingId;
      }

      id = R.id.tvTopicContent;
      TextView tvTopicContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicContent == null) {
        break missingId;
      }

      id = R.id.tvTopicTitle;
      TextView tvTopicTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicTitle == null) {
        break missingId;
      }

      // Casting only after the eleven lookups means a missing child is reported before a wrongly
      // typed root; a root that is not a RelativeLayout throws ClassCastException here.
      return new PartyMasterBinding((RelativeLayout) rootView, btnSwitch, gvGuests, ivMasterAvatar,
          ivMasterMicro, masterAvatarArea, masterRippleView, topicArea, tvMasterDropLine,
          tvMasterName, tvTopicContent, tvTopicTitle);
    }
    // The numeric ID is converted to its package:type/entry resource name so the message
    // identifies the missing view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
