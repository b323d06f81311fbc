/*
 * Binds PartyAudioEditDialog's recording view, line text and two arrow icons to its layout, and
 * routes taps on two separate tap areas to linesBack and linesInto. The tap areas are not fields;
 * their views are kept here only so that unbind can detach the listeners. unbind clears all four
 * fields and both listeners, and throws if it is called twice.
 */
package com.brisavex.party.dialog;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisavex.loveparty.view.audioinput.AudioInputView;

public class PartyAudioEditDialog_ViewBinding implements Unbinder {
  private PartyAudioEditDialog target;

  private View linesBackView;

  private View linesIntoView;

  @UiThread
  public PartyAudioEditDialog_ViewBinding(PartyAudioEditDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is missing or the view has another type, naming the field in
    // the message.
    target.mRoleAudioView = Utils.findRequiredViewAsType(source, R.id.partyAudioRoleView, "field 'mRoleAudioView'", AudioInputView.class);
    target.mRoleLines = Utils.findRequiredViewAsType(source, R.id.partyAudioRoleLines, "field 'mRoleLines'", TextView.class);
    target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.partyAudioBackIcon, "field 'mBackBtn'", ImageView.class);
    target.mIntoBtn = Utils.findRequiredViewAsType(source, R.id.partyAudioIntoIcon, "field 'mIntoBtn'", ImageView.class);
    // The back tap target is a different view from mBackBtn, which only shows state; the forward
    // pair works the same way.
    view = Utils.findRequiredView(source, R.id.partyAudioLinesBack, "method 'linesBack'");
    linesBackView = view;
    // The listener is debounced, so rapid repeated taps reach linesBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.linesBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.partyAudioLinesInto, "method 'linesInto'");
    linesIntoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.linesInto();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local and nulling the field marks the binding as spent before the
    // cleanup runs.
    PartyAudioEditDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRoleAudioView = null;
    target.mRoleLines = null;
    target.mBackBtn = null;
    target.mIntoBtn = null;

    linesBackView.setOnClickListener(null);
    linesBackView = null;
    linesIntoView.setOnClickListener(null);
    linesIntoView = null;
  }
}
