/*
 * Binds MarketRewardProxy's views. The constructor looks up every field in the source view, casts
 * each one to its declared type, and fails if a view is missing. It also wires four click targets
 * to delAudio, addPic, addVoice and addReward through debouncing listeners. unbind reverses this
 * by nulling the proxy's view fields and detaching the listeners, and it may be called only once.
 */
package com.brisavex.market.proxy;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisavex.loveparty.view.FamilyTrendV2AudioView;
import com.brisavex.market.R;
import com.brisavex.market.view.DeletableNinesImageView;

public class MarketRewardProxy_ViewBinding implements Unbinder {
  /**
   * A null value means unbind has already run.
   */
  private MarketRewardProxy target;

  /**
   * Each clickable view is kept so that unbind can remove its listener.
   */
  private View audioCloseView;

  private View uploadPicView;

  private View uploadVoiceView;

  private View addRewardView;

  @UiThread
  public MarketRewardProxy_ViewBinding(final MarketRewardProxy target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has the wrong type; the string
    // names the field in that error message.
    target.mInput = Utils.findRequiredViewAsType(source, R.id.ed_input, "field 'mInput'", EditText.class);
    target.mInputRange = Utils.findRequiredViewAsType(source, R.id.tv_input_range, "field 'mInputRange'", TextView.class);
    target.mLabelList = Utils.findRequiredViewAsType(source, R.id.rc_label, "field 'mLabelList'", RecyclerView.class);
    target.mTaskTip = Utils.findRequiredViewAsType(source, R.id.tv_task_tip, "field 'mTaskTip'", TextView.class);
    target.mAudioArea = Utils.findRequiredViewAsType(source, R.id.fl_audio, "field 'mAudioArea'", FrameLayout.class);
    target.mAudio = Utils.findRequiredViewAsType(source, R.id.audio_view, "field 'mAudio'", FamilyTrendV2AudioView.class);
    // A view that is both a field and a click target is found once, cast for the field, and
    // remembered for unbind.
    view = Utils.findRequiredView(source, R.id.iv_audio_close, "field 'mAudioDel' and method 'delAudio'");
    target.mAudioDel = Utils.castView(view, R.id.iv_audio_close, "field 'mAudioDel'", ImageView.class);
    audioCloseView = view;
    // DebouncingOnClickListener suppresses repeated clicks that come in quick succession, so rapid
    // taps do not run delAudio several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.delAudio();
      }
    });
    target.mNinesIamges = Utils.findRequiredViewAsType(source, R.id.ninesImageView, "field 'mNinesIamges'", DeletableNinesImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_upload_pic, "field 'mUploadPic' and method 'addPic'");
    target.mUploadPic = Utils.castView(view, R.id.ll_upload_pic, "field 'mUploadPic'", LinearLayout.class);
    uploadPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addPic();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_upload_voice, "field 'mUploadVoice' and method 'addVoice'");
    target.mUploadVoice = Utils.castView(view, R.id.ll_upload_voice, "field 'mUploadVoice'", LinearLayout.class);
    uploadVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addVoice();
      }
    });
    target.mJinTxt = Utils.findRequiredViewAsType(source, R.id.ll_jin_txt, "field 'mJinTxt'", TextView.class);
    target.mJinNum = Utils.findRequiredViewAsType(source, R.id.ll_jin_num, "field 'mJinNum'", TextView.class);
    // The dividers are bound as plain View, so no cast is needed.
    target.mDivide01 = Utils.findRequiredView(source, R.id.ll_divide_01, "field 'mDivide01'");
    target.mDivide02 = Utils.findRequiredView(source, R.id.ll_divide_02, "field 'mDivide02'");
    view = Utils.findRequiredView(source, R.id.ll_add_reward, "field 'mReward' and method 'addReward'");
    target.mReward = Utils.castView(view, R.id.ll_add_reward, "field 'mReward'", LinearLayout.class);
    addRewardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addReward();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MarketRewardProxy target = this.target;
    // A second call to unbind throws IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The local copy is used from here on, because the field was nulled just above.
    target.mInput = null;
    target.mInputRange = null;
    target.mLabelList = null;
    target.mTaskTip = null;
    target.mAudioArea = null;
    target.mAudio = null;
    target.mAudioDel = null;
    target.mNinesIamges = null;
    target.mUploadPic = null;
    target.mUploadVoice = null;
    target.mJinTxt = null;
    target.mJinNum = null;
    target.mDivide01 = null;
    target.mDivide02 = null;
    target.mReward = null;

    // Removing the listeners drops the references they hold to the proxy, so the views no longer
    // reach it.
    audioCloseView.setOnClickListener(null);
    audioCloseView = null;
    uploadPicView.setOnClickListener(null);
    uploadPicView = null;
    uploadVoiceView.setOnClickListener(null);
    uploadVoiceView = null;
    addRewardView.setOnClickListener(null);
    addRewardView = null;
  }
}
