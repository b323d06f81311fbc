/*
 * Fills four view fields of a TeamMessageActivity from a root view and nulls them in unbind. When
 * only the activity is given, the root is the window's decor view. Every lookup is required, so
 * the layout must hold each id with a view of the matching type.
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

public class TeamMessageActivity_ViewBinding implements Unbinder {
  private TeamMessageActivity target;

  @UiThread
  public TeamMessageActivity_ViewBinding(TeamMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeamMessageActivity_ViewBinding(TeamMessageActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, 2131299071, "field 'mToolbar'", Toolbar.class);
    target.mDynamicPlayer = Utils.findRequiredViewAsType(source, 2131298416, "field 'mDynamicPlayer'", GiftPlayerView.class);
    // mVBg is fetched as a plain View, so only the id has to exist, not a particular view class.
    target.mVBg = Utils.findRequiredView(source, 2131299417, "field 'mVBg'");
    target.mBackground = Utils.findRequiredViewAsType(source, 2131298390, "field 'mBackground'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mDynamicPlayer = null;
    target.mVBg = null;
    target.mBackground = null;
  }
}
