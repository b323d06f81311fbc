/*
 * Binds the match_activity_record_tower_voice layout to typed fields, so callers reach its eleven
 * child views without doing their own lookups. A caller either calls one of the inflate methods,
 * which pass the new root to bind, or hands an already inflated root straight to bind. bind looks
 * up each child by id in a fixed order. It then either builds an instance through the private
 * constructor, so every field holds a found view, or throws a NullPointerException naming the
 * first id it could not find. getRoot returns the RelativeLayout that was passed to bind.
 */
package app.match.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gcssloop.widget.RCImageView;
import com.google.android.material.tabs.TabLayout;
import com.brisavex.base.view.TitleView;
import com.brisavex.base.view.voice.TrendVoiceView;
import com.brisavex.base.view.voice.VoiceRecordingView;
import com.brisavex.match.R;
import com.brisavex.view.ss.SuperLinearLayout;
import com.brisavex.view.ss.SuperTextView;

public final class ActivityRecordTowerVoiceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnDelete;

  @NonNull
  public final SuperTextView btnNext;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final RCImageView ivAvatar;

  @NonNull
  public final SuperLinearLayout resultArea;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final VoiceRecordingView towerRecordView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final View vLine;

  @NonNull
  public final TrendVoiceView voiceSoundView;

  /**
   * Private, so instances come only from bind, which has already checked every view for null
   * before calling it.
   */
  private ActivityRecordTowerVoiceBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnDelete, @NonNull SuperTextView btnNext, @NonNull TextView btnSave,
      @NonNull RCImageView ivAvatar, @NonNull SuperLinearLayout resultArea,
      @NonNull TabLayout tabLayout, @NonNull TitleView titleView,
      @NonNull VoiceRecordingView towerRecordView, @NonNull TextView tvContent, @NonNull View vLine,
      @NonNull TrendVoiceView voiceSoundView) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnNext = btnNext;
    this.btnSave = btnSave;
    this.ivAvatar = ivAvatar;
    this.resultArea = resultArea;
    this.tabLayout = tabLayout;
    this.titleView = titleView;
    this.towerRecordView = towerRecordView;
    this.tvContent = tvContent;
    this.vLine = vLine;
    this.voiceSoundView = voiceSoundView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecordTowerVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a parent and is left unattached, so
    // the caller must place it in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecordTowerVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can build layout params from it
    // without adding the view. Attaching is done separately below, so bind always receives the
    // layout root rather than the parent.
    View root = inflater.inflate(R.layout.match_activity_record_tower_voice, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecordTowerVoiceBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block to the error path below; the only normal way out is
    // the return at its end.
    missingId: {
      // Lookups run in field order, so when several views are missing the first in this order is
      // reported. For example, if only tabLayout and vLine are absent, id still holds
      // R.id.tabLayout at the break.
      id = R.id.btnDelete;
      TextView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnNext;
      SuperTextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnSave;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      RCImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.resultArea;
      SuperLinearLayout resultArea = ViewBindings.findChildViewById(rootView, id);
      if (resultArea == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.titleView;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.towerRecordView;
      VoiceRecordingView towerRecordView = ViewBindings.findChildViewById(rootView, id);
      if (towerRecordView == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.voiceSoundView;
      TrendVoiceView voiceSoundView = ViewBindings.findChildViewById(rootView, id);
      if (voiceSoundView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type makes it
      // throw ClassCastException.
      return new ActivityRecordTowerVoiceBinding((RelativeLayout) rootView, btnDelete, btnNext,
          btnSave, ivAvatar, resultArea, tabLayout, titleView, towerRecordView, tvContent, vLine,
          voiceSoundView);
    }
    // Reached only after a break, with id still naming the view that was not found.
    // getResourceName turns it into a package:type/entry name, for example one ending in
    // id/tabLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
