/*
 * Fills the activity's view fields from the given root view by id and sends taps on the title view
 * to onTitleClick through a debouncing listener. unbind reverses this by nulling every field and
 * the title's listener. A second call to unbind throws because the target reference has already
 * been cleared.
 */
package com.brisavex.sound.wave.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisavex.loveparty.R;
import com.brisavex.party.view.dynamic.player.GiftPlayerView;

public class SoundWaveRoomActivity_ViewBinding implements Unbinder {
  private SoundWaveRoomActivity target;

  /**
   * Kept apart from the activity's mTitle field so that unbind can still remove the click listener
   * after that field is nulled.
   */
  private View titleView;

  @UiThread
  public SoundWaveRoomActivity_ViewBinding(final SoundWaveRoomActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRoomLock = Utils.findRequiredViewAsType(source, R.id.tv_room_lock, "field 'mRoomLock'", LinearLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'mBg'", ImageView.class);
    // The title view is looked up once and used for both the mTitle field and the click handler.
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'mTitle' and method 'onTitleClick'");
    target.mTitle = Utils.castView(view, R.id.tv_title, "field 'mTitle'", TextView.class);
    titleView = view;
    // DebouncingOnClickListener drops taps that arrive in quick succession, so the member list is
    // not opened twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTitleClick();
      }
    });
    target.mViewFlipper = Utils.findRequiredViewAsType(source, R.id.view_flipper, "field 'mViewFlipper'", ViewFlipper.class);
    target.mDynamicPlayer = Utils.findRequiredViewAsType(source, R.id.dynamic_player, "field 'mDynamicPlayer'", GiftPlayerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SoundWaveRoomActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRoomLock = null;
    target.mViewPager = null;
    target.mBg = null;
    target.mTitle = null;
    target.mViewFlipper = null;
    target.mDynamicPlayer = null;

    titleView.setOnClickListener(null);
    titleView = null;
  }
}
