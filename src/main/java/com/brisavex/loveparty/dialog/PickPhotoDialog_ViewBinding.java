/*
 * Wires the camera, album and close views of the pick-photo layout to PickPhotoDialog's handlers.
 * Each view is kept so unbind can remove its listener. The constructor is marked for the UI
 * thread, and unbind may run only once per binding.
 */
package com.brisavex.loveparty.dialog;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PickPhotoDialog_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind, so a null value marks a binding that is
   * already released.
   */
  private PickPhotoDialog target;

  private View viewCamera;

  private View viewAlbum;

  private View viewClose;

  @UiThread
  public PickPhotoDialog_ViewBinding(final PickPhotoDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.pick_photo_camera, "method 'clickCamera'");
    viewCamera = view;
    // DebouncingOnClickListener ignores further clicks until the main thread runs the re-enable it
    // posts, so a quick double tap calls clickCamera once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickCamera();
      }
    });
    view = Utils.findRequiredView(source, R.id.pick_photo_album, "method 'clickAlbum'");
    viewAlbum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickAlbum();
      }
    });
    view = Utils.findRequiredView(source, R.id.pick_photo_close, "method 'onCloseClick'");
    viewClose = view;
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
    PickPhotoDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewCamera.setOnClickListener(null);
    viewCamera = null;
    viewAlbum.setOnClickListener(null);
    viewAlbum = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
