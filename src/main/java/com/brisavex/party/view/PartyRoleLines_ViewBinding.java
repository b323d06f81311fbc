package com.brisavex.party.view;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisavex.loveparty.R;
import com.brisavex.view.voice.VoiceLineView;

/**
 * Wires PartyRoleLines' views and click handlers. unbind must be called at most once.
 */
public class PartyRoleLines_ViewBinding implements Unbinder {
  private PartyRoleLines target;

  private View viewVoiceLine;

  private View viewAudioRoot;

  private View viewAddRoleVoice;

  @UiThread
  public PartyRoleLines_ViewBinding(final PartyRoleLines target, View source) {
    this.target = target;

    View view;
    target.mLineTitle = Utils.findRequiredViewAsType(source, R.id.line_title, "field 'mLineTitle'", LinearLayout.class);
    target.mAddVoice = Utils.findRequiredViewAsType(source, R.id.add_voice, "field 'mAddVoice'", TextView.class);
    target.mHasVoice = Utils.findRequiredViewAsType(source, R.id.has_voice, "field 'mHasVoice'", LinearLayout.class);
    // This view is both a bound field and a click target, so it is fetched once and cast
    // afterwards.
    view = Utils.findRequiredView(source, R.id.voice_line, "field 'mVoiceLine' and method 'playVoice'");
    target.mVoiceLine = Utils.castView(view, R.id.voice_line, "field 'mVoiceLine'", VoiceLineView.class);
    viewVoiceLine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.playVoice();
      }
    });
    view = Utils.findRequiredView(source, R.id.audio_root, "field 'mAudioRoot' and method 'addVoice'");
    target.mAudioRoot = Utils.castView(view, R.id.audio_root, "field 'mAudioRoot'", LinearLayout.class);
    viewAudioRoot = view;
    // The debouncing listener drops repeat taps so that two editor dialogs cannot open.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addVoice();
      }
    });
    target.mVoiceLength = Utils.findRequiredViewAsType(source, R.id.tv_voice_length, "field 'mVoiceLength'", TextView.class);
    view = Utils.findRequiredView(source, R.id.add_role_voice, "field 'mAddRoleVoice' and method 'addRoleVoice'");
    target.mAddRoleVoice = Utils.castView(view, R.id.add_role_voice, "field 'mAddRoleVoice'", TextView.class);
    viewAddRoleVoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addRoleVoice();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PartyRoleLines target = this.target;
    // A second unbind fails here rather than dereferencing the cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLineTitle = null;
    target.mAddVoice = null;
    target.mHasVoice = null;
    target.mVoiceLine = null;
    target.mAudioRoot = null;
    target.mVoiceLength = null;
    target.mAddRoleVoice = null;

    // Removing the listeners drops their reference to target, so the view tree no longer holds it.
    viewVoiceLine.setOnClickListener(null);
    viewVoiceLine = null;
    viewAudioRoot.setOnClickListener(null);
    viewAudioRoot = null;
    viewAddRoleVoice.setOnClickListener(null);
    viewAddRoleVoice = null;
  }
}
