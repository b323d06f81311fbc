/*
 * Attaches debouncing click listeners that send the cancel view to onFriendClick and the save view
 * to savePic. Both views are kept so unbind can detach them.
 */
package com.brisavex.loveparty.dialog;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SavePicBottomDialog_ViewBinding implements Unbinder {
  private SavePicBottomDialog target;

  private View viewFriend;

  private View viewSavePic;

  @UiThread
  public SavePicBottomDialog_ViewBinding(final SavePicBottomDialog target, View source) {
    this.target = target;

    View view;
    // The cancel id maps to onFriendClick, whose body only dismisses.
    view = Utils.findRequiredView(source, R.id.save_pic_cancel, "method 'onFriendClick'");
    viewFriend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFriendClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.save_pic_save, "method 'savePic'");
    viewSavePic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.savePic();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SavePicBottomDialog target = this.target;
    // The first unbind nulls target; any later call throws IllegalStateException before touching
    // the cleared view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listeners stops clicks from reaching a released dialog.
    viewFriend.setOnClickListener(null);
    viewFriend = null;
    viewSavePic.setOnClickListener(null);
    viewSavePic = null;
  }
}
