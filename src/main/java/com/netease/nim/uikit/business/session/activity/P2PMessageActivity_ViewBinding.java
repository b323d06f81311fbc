/*
 * Fills five view fields of a P2PMessageActivity from a root view by resource id, and clears them
 * again in unbind. The one-argument constructor uses the activity window's decor view as that
 * root, so any view in the activity's content can be found. Each lookup is required: a missing id,
 * or a view of a different type than the field expects, stops the bind with an exception. unbind
 * may run only once per binding, and a second call throws.
 */
package com.netease.nim.uikit.business.session.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisavex.party.view.dynamic.player.GiftPlayerView;
import com.brisavex.user.view.LightYearView;

public class P2PMessageActivity_ViewBinding implements Unbinder {
  private P2PMessageActivity target;

  @UiThread
  public P2PMessageActivity_ViewBinding(P2PMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public P2PMessageActivity_ViewBinding(P2PMessageActivity target, View source) {
    this.target = target;

    target.mBackground = Utils.findRequiredViewAsType(source, 2131298390, "field 'mBackground'", ImageView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, 2131299071, "field 'mToolbar'", Toolbar.class);
    target.lightYearView = Utils.findRequiredViewAsType(source, 2131298134, "field 'lightYearView'", LightYearView.class);
    target.mDynamicPlayer = Utils.findRequiredViewAsType(source, 2131298382, "field 'mDynamicPlayer'", GiftPlayerView.class);
    target.mVBg = Utils.findRequiredView(source, 2131299417, "field 'mVBg'");
  }

  @Override
  @CallSuper
  public void unbind() {
    P2PMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackground = null;
    target.mToolbar = null;
    target.lightYearView = null;
    target.mDynamicPlayer = null;
    target.mVBg = null;
  }
}
