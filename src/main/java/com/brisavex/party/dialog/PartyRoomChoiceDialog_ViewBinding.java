/*
 * Connects the close, text and voice buttons of PartyRoomChoiceDialog to closeDialog, createText
 * and createVoice. No fields are injected, so the target needs only those three methods.
 */
package com.brisavex.party.dialog;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PartyRoomChoiceDialog_ViewBinding implements Unbinder {
  private PartyRoomChoiceDialog target;

  private View viewCloseDialog;

  private View viewCreateText;

  private View viewCreateVoice;

  @UiThread
  public PartyRoomChoiceDialog_ViewBinding(final PartyRoomChoiceDialog target, View source) {
    this.target = target;

    View view;
    // If any of the three ids is missing, construction throws with the quoted method name in the
    // message.
    view = Utils.findRequiredView(source, R.id.iv_party_choice_close, "method 'closeDialog'");
    viewCloseDialog = view;
    // Debounced, so rapid repeat taps reach the target only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeDialog();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_party_choice_text, "method 'createText'");
    viewCreateText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.createText();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_party_choice_voice, "method 'createVoice'");
    viewCreateVoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.createVoice();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Only references and listeners are cleared here because the target has no bound fields. Each
    // anonymous listener still holds target until setOnClickListener(null) drops it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    viewCloseDialog.setOnClickListener(null);
    viewCloseDialog = null;
    viewCreateText.setOnClickListener(null);
    viewCreateText = null;
    viewCreateVoice.setOnClickListener(null);
    viewCreateVoice = null;
  }
}
