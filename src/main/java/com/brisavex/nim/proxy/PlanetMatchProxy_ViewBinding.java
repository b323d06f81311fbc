/*
 * Connects a PlanetMatchProxy to its views: the constructor finds each required view in source,
 * stores it in the matching field and attaches debounced click listeners that call onLiaoClick,
 * onHeartClick and onReMatchClik. unbind reverses all of this, clearing the fields and listeners,
 * and works only once.
 */
package com.brisavex.nim.proxy;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisavex.view.sky.MeteorSkyLayout;

public class PlanetMatchProxy_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the check on it makes a second unbind throw.
   */
  private PlanetMatchProxy target;

  /**
   * The three clickable views are kept so unbind can remove their listeners.
   */
  private View liaoView;
  private View heartView;
  private View reMatchView;

  @UiThread
  public PlanetMatchProxy_ViewBinding(final PlanetMatchProxy target, View source) {
    this.target = target;

    target.mPlanetMatchAction = Utils.findRequiredViewAsType(source, R.id.planet_match_action, "field 'mPlanetMatchAction'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.liao, "field 'mLiao' and method 'onLiaoClick'");
    target.mLiao = Utils.castView(view, R.id.liao, "field 'mLiao'", ImageView.class);
    liaoView = view;
    // DebouncingOnClickListener ignores taps that arrive right after an accepted one, which limits
    // repeated dialog, heart and re-match calls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLiaoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.heart, "field 'mHeart' and method 'onHeartClick'");
    target.mHeart = Utils.castView(view, R.id.heart, "field 'mHeart'", ImageView.class);
    heartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHeartClick();
      }
    });
    target.mHeartArea = Utils.findRequiredViewAsType(source, R.id.heart_area, "field 'mHeartArea'", FrameLayout.class);
    target.mCountDown = Utils.findRequiredViewAsType(source, R.id.count_down, "field 'mCountDown'", TextView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.mTip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'mTip'", TextView.class);
    target.mLight = Utils.findRequiredViewAsType(source, R.id.light, "field 'mLight'", ImageView.class);
    target.mMeteorSky = Utils.findRequiredViewAsType(source, R.id.meteor_sky, "field 'mMeteorSky'", MeteorSkyLayout.class);
    target.mLlReMatch = Utils.findRequiredViewAsType(source, R.id.ll_re_match, "field 'mLlReMatch'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_re_match, "field 'mTvReMatch' and method 'onReMatchClik'");
    target.mTvReMatch = Utils.castView(view, R.id.tv_re_match, "field 'mTvReMatch'", TextView.class);
    reMatchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReMatchClik();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PlanetMatchProxy target = this.target;
    // Clearing target first is what makes any later call fail this check with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPlanetMatchAction = null;
    target.mLiao = null;
    target.mHeart = null;
    target.mHeartArea = null;
    target.mCountDown = null;
    target.llTop = null;
    target.mTip = null;
    target.mLight = null;
    target.mMeteorSky = null;
    target.mLlReMatch = null;
    target.mTvReMatch = null;

    // Removing the listeners drops the references from the views back to the proxy, so the views
    // no longer keep it alive.
    liaoView.setOnClickListener(null);
    liaoView = null;
    heartView.setOnClickListener(null);
    heartView = null;
    reMatchView.setOnClickListener(null);
    reMatchView = null;
  }
}
