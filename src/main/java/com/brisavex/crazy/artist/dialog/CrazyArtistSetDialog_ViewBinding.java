/*
 * Wires CrazyArtistSetDialog to an inflated layout. It assigns the title and the two switch
 * fields, and routes the info and close views to their handlers. It keeps those two views so that
 * unbind() can remove their listeners.
 */
package com.brisavex.crazy.artist.dialog;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisavex.crazy.artist.R;

public class CrazyArtistSetDialog_ViewBinding implements Unbinder {
  private CrazyArtistSetDialog target;

  private View infoView;

  private View closeView;

  @UiThread
  public CrazyArtistSetDialog_ViewBinding(CrazyArtistSetDialog target, View source) {
    this.target = target;

    // The required lookup throws if the id is absent or the view has the wrong type, and the
    // quoted text names the field in that error.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mSoundEffect = Utils.findRequiredViewAsType(source, R.id.sound_effect, "field 'mSoundEffect'", Switch.class);
    target.mBackgroundMusic = Utils.findRequiredViewAsType(source, R.id.background_music, "field 'mBackgroundMusic'", Switch.class);
    View view;
    view = Utils.findRequiredView(source, R.id.play_info, "method 'onInfoClick'");
    infoView = view;
    // Through the debouncing listener, a rapid second tap is dropped instead of running
    // onInfoClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onInfoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.close, "method 'onCloseClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is kept because this.target is nulled first, which makes a second unbind()
    // throw, while the target's fields still need clearing.
    CrazyArtistSetDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mSoundEffect = null;
    target.mBackgroundMusic = null;

    // Removing the listeners stops the views from holding the dialog through the anonymous
    // classes.
    infoView.setOnClickListener(null);
    infoView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
