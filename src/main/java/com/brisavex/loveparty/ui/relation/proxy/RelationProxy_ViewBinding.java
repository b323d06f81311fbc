/*
 * Wires a RelationProxy to the views of an inflated layout. The constructor looks up each required
 * view by id, casts it to the field's declared type and stores it on the target. It also attaches
 * debounced click listeners that forward taps to the target's handler methods. Views that get a
 * listener are also kept in this object's own fields so unbind can later detach those listeners.
 * unbind must follow the constructor exactly once: it nulls every view field the constructor set
 * on the target and removes all seven listeners, and a second call throws.
 */
package com.brisavex.loveparty.ui.relation.proxy;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisavex.loveparty.R;
import com.brisavex.loveparty.view.LvView;
import com.brisavex.loveparty.view.RCRelativeLayout;
import com.brisavex.loveparty.view.RelationAvatarView;
import com.brisavex.party.view.dynamic.player.GiftPlayerView;

public class RelationProxy_ViewBinding implements Unbinder {
  /**
   * The bound object is set in the constructor and cleared at the start of unbind, so null here
   * means the bindings are already released.
   */
  private RelationProxy target;

  /**
   * Views that received click listeners are held here only so unbind can remove those listeners.
   * Three of them (master, artist, sound) have no matching field on the target at all.
   */
  private View statusRootView;

  private View avatarView;

  private View showRootView;

  private View itemRoot2View;

  private View masterView;

  private View artistView;

  private View soundView;

  /**
   * Runs on the main thread, and source is the root the ids are searched under. Each lookup throws
   * if an id is missing or the view has another type, and the quoted text names the field or
   * method in that error. A layout lacking any of these ids therefore fails at bind time rather
   * than later with a null.
   */
  @UiThread
  public RelationProxy_ViewBinding(final RelationProxy target, View source) {
    this.target = target;

    target.dynamicPlayerView = Utils.findRequiredViewAsType(source, R.id.dynamic_player_view, "field 'dynamicPlayerView'", GiftPlayerView.class);
    target.relationAvatarView = Utils.findRequiredViewAsType(source, R.id.relation_avatar_view, "field 'relationAvatarView'", RelationAvatarView.class);
    target.mPersonInfo = Utils.findRequiredViewAsType(source, R.id.ll_personinfo, "field 'mPersonInfo'", LinearLayout.class);
    target.mPersonTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mPersonTitle'", TextView.class);
    // Reused holder for views that need both a field and a listener. Each such block fetches the
    // view untyped, casts it for the field, then attaches the listener to the same instance.
    View view;
    view = Utils.findRequiredView(source, R.id.rcl_status, "field 'mStatusRoot' and method 'statusClick'");
    target.mStatusRoot = Utils.castView(view, R.id.rcl_status, "field 'mStatusRoot'", RCRelativeLayout.class);
    statusRootView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has moved past the
    // current one, so a fast double tap runs statusClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.statusClick();
      }
    });
    target.mStatusTxt = Utils.findRequiredViewAsType(source, R.id.tv_status_txt, "field 'mStatusTxt'", TextView.class);
    target.mStatusTip = Utils.findRequiredViewAsType(source, R.id.tv_status_tip, "field 'mStatusTip'", TextView.class);
    // The four task groups (no suffix, 01, 02, 03) each bind the same six text roles, so the
    // layout must carry all 24 of these ids.
    target.mTaskName = Utils.findRequiredViewAsType(source, R.id.task_name, "field 'mTaskName'", TextView.class);
    target.mTaskAward = Utils.findRequiredViewAsType(source, R.id.task_award, "field 'mTaskAward'", TextView.class);
    target.mTaskJinbi = Utils.findRequiredViewAsType(source, R.id.task_desc2, "field 'mTaskJinbi'", TextView.class);
    target.mTaskCard = Utils.findRequiredViewAsType(source, R.id.task_desc3, "field 'mTaskCard'", TextView.class);
    target.mUnfinsh = Utils.findRequiredViewAsType(source, R.id.task_unfinsh, "field 'mUnfinsh'", TextView.class);
    target.mFinsh = Utils.findRequiredViewAsType(source, R.id.task_finsh, "field 'mFinsh'", TextView.class);
    target.mTaskName01 = Utils.findRequiredViewAsType(source, R.id.task_name01, "field 'mTaskName01'", TextView.class);
    target.mTaskAward01 = Utils.findRequiredViewAsType(source, R.id.task_award01, "field 'mTaskAward01'", TextView.class);
    target.mTaskJinbi01 = Utils.findRequiredViewAsType(source, R.id.task_desc201, "field 'mTaskJinbi01'", TextView.class);
    target.mTaskCard01 = Utils.findRequiredViewAsType(source, R.id.task_desc301, "field 'mTaskCard01'", TextView.class);
    target.mUnfinsh01 = Utils.findRequiredViewAsType(source, R.id.task_unfinsh01, "field 'mUnfinsh01'", TextView.class);
    target.mFinsh01 = Utils.findRequiredViewAsType(source, R.id.task_finsh01, "field 'mFinsh01'", TextView.class);
    target.mTaskName02 = Utils.findRequiredViewAsType(source, R.id.task_name02, "field 'mTaskName02'", TextView.class);
    target.mTaskAward02 = Utils.findRequiredViewAsType(source, R.id.task_award02, "field 'mTaskAward02'", TextView.class);
    target.mTaskJinbi02 = Utils.findRequiredViewAsType(source, R.id.task_desc202, "field 'mTaskJinbi02'", TextView.class);
    target.mTaskCard02 = Utils.findRequiredViewAsType(source, R.id.task_desc302, "field 'mTaskCard02'", TextView.class);
    target.mUnfinsh02 = Utils.findRequiredViewAsType(source, R.id.task_unfinsh02, "field 'mUnfinsh02'", TextView.class);
    target.mFinsh02 = Utils.findRequiredViewAsType(source, R.id.task_finsh02, "field 'mFinsh02'", TextView.class);
    target.mTaskName03 = Utils.findRequiredViewAsType(source, R.id.task_name03, "field 'mTaskName03'", TextView.class);
    target.mTaskAward03 = Utils.findRequiredViewAsType(source, R.id.task_award03, "field 'mTaskAward03'", TextView.class);
    target.mTaskJinbi03 = Utils.findRequiredViewAsType(source, R.id.task_desc203, "field 'mTaskJinbi03'", TextView.class);
    target.mTaskCard03 = Utils.findRequiredViewAsType(source, R.id.task_desc303, "field 'mTaskCard03'", TextView.class);
    target.mUnfinsh03 = Utils.findRequiredViewAsType(source, R.id.task_unfinsh03, "field 'mUnfinsh03'", TextView.class);
    target.mFinsh03 = Utils.findRequiredViewAsType(source, R.id.task_finsh03, "field 'mFinsh03'", TextView.class);
    // Same pattern as the status block: the ImageView field and the avatarClick listener share one
    // view instance.
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'mAvatar' and method 'avatarClick'");
    target.mAvatar = Utils.castView(view, R.id.iv_avatar, "field 'mAvatar'", ImageView.class);
    avatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.avatarClick();
      }
    });
    target.mNickName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mNickName'", TextView.class);
    target.mGender = Utils.findRequiredViewAsType(source, R.id.iv_gender, "field 'mGender'", ImageView.class);
    target.mLvView = Utils.findRequiredViewAsType(source, R.id.lv_level, "field 'mLvView'", LvView.class);
    target.mShow = Utils.findRequiredViewAsType(source, R.id.tv_show, "field 'mShow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_show, "field 'mShowRoot' and method 'showApprentice'");
    target.mShowRoot = Utils.castView(view, R.id.ll_show, "field 'mShowRoot'", LinearLayout.class);
    showRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showApprentice();
      }
    });
    target.mIndicate = Utils.findRequiredViewAsType(source, R.id.iv_right1, "field 'mIndicate'", ImageView.class);
    target.mRelationRoot = Utils.findRequiredViewAsType(source, R.id.relation_list_root, "field 'mRelationRoot'", LinearLayout.class);
    target.mItemRoot = Utils.findRequiredViewAsType(source, R.id.ll_item_root, "field 'mItemRoot'", LinearLayout.class);
    // The ll_item_root2 container is stored as mItemRoot2 and also forwards its clicks to
    // getMentor.
    view = Utils.findRequiredView(source, R.id.ll_item_root2, "field 'mItemRoot2' and method 'getMentor'");
    target.mItemRoot2 = Utils.castView(view, R.id.ll_item_root2, "field 'mItemRoot2'", LinearLayout.class);
    itemRoot2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getMentor();
      }
    });
    // The last three bindings are listener-only. The target keeps no reference to these views, so
    // they stay reachable only through masterView, artistView and soundView.
    view = Utils.findRequiredView(source, R.id.task_child01_01, "method 'masterClick'");
    masterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.masterClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.task_01_child01, "method 'aritistClick'");
    artistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.aritistClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.task_02_child01, "method 'soundClick'");
    soundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.soundClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local and clears the field before doing anything else. A repeated call
    // then hits the null check and throws IllegalStateException instead of running twice.
    // Overrides must call super, as CallSuper requires.
    RelationProxy target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the target's view fields lets the view hierarchy be collected while the target
    // object lives on. Target code that touches these fields afterwards will see null.
    target.dynamicPlayerView = null;
    target.relationAvatarView = null;
    target.mPersonInfo = null;
    target.mPersonTitle = null;
    target.mStatusRoot = null;
    target.mStatusTxt = null;
    target.mStatusTip = null;
    target.mTaskName = null;
    target.mTaskAward = null;
    target.mTaskJinbi = null;
    target.mTaskCard = null;
    target.mUnfinsh = null;
    target.mFinsh = null;
    target.mTaskName01 = null;
    target.mTaskAward01 = null;
    target.mTaskJinbi01 = null;
    target.mTaskCard01 = null;
    target.mUnfinsh01 = null;
    target.mFinsh01 = null;
    target.mTaskName02 = null;
    target.mTaskAward02 = null;
    target.mTaskJinbi02 = null;
    target.mTaskCard02 = null;
    target.mUnfinsh02 = null;
    target.mFinsh02 = null;
    target.mTaskName03 = null;
    target.mTaskAward03 = null;
    target.mTaskJinbi03 = null;
    target.mTaskCard03 = null;
    target.mUnfinsh03 = null;
    target.mFinsh03 = null;
    target.mAvatar = null;
    target.mNickName = null;
    target.mGender = null;
    target.mLvView = null;
    target.mShow = null;
    target.mShowRoot = null;
    target.mIndicate = null;
    target.mRelationRoot = null;
    target.mItemRoot = null;
    target.mItemRoot2 = null;

    // Each anonymous listener captured target, so removing the listeners breaks the path from
    // these views back to the target.
    statusRootView.setOnClickListener(null);
    statusRootView = null;
    avatarView.setOnClickListener(null);
    avatarView = null;
    showRootView.setOnClickListener(null);
    showRootView = null;
    itemRoot2View.setOnClickListener(null);
    itemRoot2View = null;
    masterView.setOnClickListener(null);
    masterView = null;
    artistView.setOnClickListener(null);
    artistView = null;
    soundView.setOnClickListener(null);
    soundView = null;
  }
}
