/*
 * Binds the edit-master screen's views into the activity fields and routes four buttons to the
 * activity's click methods. unbind() reverses both steps. The constructor must run with a view
 * tree that contains every required id, and unbind() may run only once.
 */
package com.brisavex.loveparty.ui.relation;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisavex.loveparty.R;
import com.brisavex.loveparty.view.FamilyTrendV2AudioView;
import com.brisavex.base.view.user.LvView;

public class EditMasterInfoActivity_ViewBinding implements Unbinder {
  private EditMasterInfoActivity target;

  /**
   * The clickable views are held here only so unbind() can detach their listeners.
   */
  private View addAudioView;

  private View audioDelView;

  private View settingView;

  private View saveView;

  @UiThread
  public EditMasterInfoActivity_ViewBinding(final EditMasterInfoActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.mAvatar, "field 'mAvatar'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.mName, "field 'mName'", TextView.class);
    target.mGender = Utils.findRequiredViewAsType(source, R.id.mGender, "field 'mGender'", ImageView.class);
    target.mLv = Utils.findRequiredViewAsType(source, R.id.mLv, "field 'mLv'", LvView.class);
    // mAddAudio is both a field and a click target, so it is looked up once, cast into the field
    // and given the click handler.
    view = Utils.findRequiredView(source, R.id.mAddAudio, "field 'mAddAudio' and method 'onAddAudioClick'");
    target.mAddAudio = Utils.castView(view, R.id.mAddAudio, "field 'mAddAudio'", LinearLayout.class);
    addAudioView = view;
    // ButterKnife's debouncing listener collapses rapid repeated clicks before calling the
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddAudioClick();
      }
    });
    target.mAudioArea = Utils.findRequiredViewAsType(source, R.id.mAudioArea, "field 'mAudioArea'", FrameLayout.class);
    target.mAudio = Utils.findRequiredViewAsType(source, R.id.mAudio, "field 'mAudio'", FamilyTrendV2AudioView.class);
    target.mInput = Utils.findRequiredViewAsType(source, R.id.mInput, "field 'mInput'", EditText.class);
    target.mInputLength = Utils.findRequiredViewAsType(source, R.id.mInputLength, "field 'mInputLength'", TextView.class);
    // The delete, settings and save buttons are looked up only to attach handlers; the activity
    // has no fields for them.
    view = Utils.findRequiredView(source, R.id.mAudioDel, "method 'onAudioDelClick'");
    audioDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAudioDelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.mBtnSetting, "method 'jumpSetting'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.jumpSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.mBtnSave, "method 'savaInfo'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.savaInfo();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditMasterInfoActivity target = this.target;
    // A second call throws, because the target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields stops this binding from keeping its views reachable through
    // the activity.
    target.mToolbar = null;
    target.mAvatar = null;
    target.mName = null;
    target.mGender = null;
    target.mLv = null;
    target.mAddAudio = null;
    target.mAudioArea = null;
    target.mAudio = null;
    target.mInput = null;
    target.mInputLength = null;

    // Listeners are removed so the views no longer reference the activity through the click
    // handlers.
    addAudioView.setOnClickListener(null);
    addAudioView = null;
    audioDelView.setOnClickListener(null);
    audioDelView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
