/*
 * Looks up the room fragment's views by id, stores them in the fragment's fields and attaches
 * click handlers that forward to the fragment's methods. The constructor does all binding in one
 * pass over the source view. unbind undoes it by nulling the fragment's fields and detaching every
 * listener it attached. Ten clickable views are kept in private fields so unbind can reach them,
 * and three of these (mute, gift, message) have no matching fragment field. The target field is
 * the only state that marks the binding as live, so unbind can succeed only once.
 */
package com.brisavex.sound.wave.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisavex.sound.wave.view.CircleBar;
import com.brisavex.sound.wave.view.RoundPlayerView;
import com.brisavex.view.BarrageView;

public class SoundWaveRoomFragment_ViewBinding implements Unbinder {
  /**
   * Cleared at the start of unbind, so a null value means the bindings were already released.
   */
  private SoundWaveRoomFragment target;

  /**
   * Kept apart from target.mRoomName so unbind can still remove the listener after it has nulled
   * the fragment field.
   */
  private View titleView;

  private View playerReceiverView;

  private View tonearmReceiverView;

  private View openLocalAudioView;

  private View musicView;

  private View moreView;

  private View likeAreaView;

  /**
   * The mute, gift and message views are bound only for their click handlers, so these fields are
   * the only references this binding holds to them.
   */
  private View muteView;

  private View giftView;

  private View messageView;

  /**
   * Must run on the UI thread, after the layout has been inflated into source. Each required
   * lookup throws if the id is absent, using the quoted description to name the field or method in
   * the error. A view of the wrong class fails the cast in the same way, so binding stops at the
   * first mismatch.
   */
  @UiThread
  public SoundWaveRoomFragment_ViewBinding(final SoundWaveRoomFragment target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a click handler: the view is found once,
    // cast into the fragment field, then saved for unbind.
    View view;
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRoot'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.title, "field 'mRoomName' and method 'onTitleClick'");
    target.mRoomName = Utils.castView(view, R.id.title, "field 'mRoomName'", TextView.class);
    titleView = view;
    // ButterKnife's debouncing listener ignores a click that arrives in quick succession after
    // another, so a double tap calls onTitleClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The handler calls the captured constructor argument, not this.target, so clearing target
        // alone would not stop it; for that reason unbind also removes each listener.
        target.onTitleClick();
      }
    });
    target.mPlayArea = Utils.findRequiredViewAsType(source, R.id.play_area, "field 'mPlayArea'", FrameLayout.class);
    target.mPlayer = Utils.findRequiredViewAsType(source, R.id.player, "field 'mPlayer'", RoundPlayerView.class);
    view = Utils.findRequiredView(source, R.id.player_receiver, "field 'mPlayerReceiver' and method 'onPlayerClick'");
    target.mPlayerReceiver = Utils.castView(view, R.id.player_receiver, "field 'mPlayerReceiver'", FrameLayout.class);
    playerReceiverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPlayerClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tonearm_receiver, "field 'mTonearmReceiver' and method 'onTonearmClick'");
    target.mTonearmReceiver = Utils.castView(view, R.id.tonearm_receiver, "field 'mTonearmReceiver'", ImageView.class);
    tonearmReceiverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTonearmClick();
      }
    });
    target.mMasterName = Utils.findRequiredViewAsType(source, R.id.master_name, "field 'mMasterName'", TextView.class);
    target.mMasterStatus = Utils.findRequiredViewAsType(source, R.id.master_status, "field 'mMasterStatus'", TextView.class);
    target.mNotice = Utils.findRequiredViewAsType(source, R.id.notice, "field 'mNotice'", TextView.class);
    target.mSeatContainer = Utils.findRequiredViewAsType(source, R.id.seat_container, "field 'mSeatContainer'", RecyclerView.class);
    // Bound as a plain View with no cast, so any view type with this id is accepted.
    target.mSeatMask = Utils.findRequiredView(source, R.id.seat_mask, "field 'mSeatMask'");
    target.mBottomAction = Utils.findRequiredViewAsType(source, R.id.bottom_action, "field 'mBottomAction'", LinearLayout.class);
    target.mMuteIcon = Utils.findRequiredViewAsType(source, R.id.mute_icon, "field 'mMuteIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.open_local_audio, "field 'mOpenLocalAudio' and method 'onOpenLocalAudioClick'");
    target.mOpenLocalAudio = Utils.castView(view, R.id.open_local_audio, "field 'mOpenLocalAudio'", LinearLayout.class);
    openLocalAudioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOpenLocalAudioClick();
      }
    });
    target.mOpenLocalAudioIcon = Utils.findRequiredViewAsType(source, R.id.open_local_audio_icon, "field 'mOpenLocalAudioIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.music, "field 'mMusic' and method 'onMusicClick'");
    target.mMusic = Utils.castView(view, R.id.music, "field 'mMusic'", LinearLayout.class);
    musicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMusicClick();
      }
    });
    target.mMusicIcon = Utils.findRequiredViewAsType(source, R.id.music_icon, "field 'mMusicIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.more, "field 'mMore' and method 'onMoreClick'");
    target.mMore = Utils.castView(view, R.id.more, "field 'mMore'", LinearLayout.class);
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMoreClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.like_area, "field 'mLikeArea' and method 'onLikeClick'");
    target.mLikeArea = Utils.castView(view, R.id.like_area, "field 'mLikeArea'", FrameLayout.class);
    likeAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLikeClick();
      }
    });
    target.mLikeCoolingSchedule = Utils.findRequiredViewAsType(source, R.id.like_cooling_schedule, "field 'mLikeCoolingSchedule'", CircleBar.class);
    target.mLikeIcon = Utils.findRequiredViewAsType(source, R.id.like_icon, "field 'mLikeIcon'", ImageView.class);
    target.mSendFlowerContainer = Utils.findRequiredViewAsType(source, R.id.send_flower_container, "field 'mSendFlowerContainer'", FrameLayout.class);
    target.barrageView = Utils.findRequiredViewAsType(source, R.id.barrage, "field 'barrageView'", BarrageView.class);
    // Looked up without a cast or a fragment field; only the click handler is wired.
    view = Utils.findRequiredView(source, R.id.mute, "method 'onMuteClick'");
    muteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMuteClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.gift, "method 'onGiftClick'");
    giftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGiftClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.message, "method 'onMessageClick'");
    messageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMessageClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SoundWaveRoomFragment target = this.target;
    // A second unbind throws here instead of doing nothing, because the first call set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before any field is cleared, so the binding counts as released even if a later step
    // throws.
    this.target = null;

    // After these assignments the fragment no longer holds any of the bound views.
    target.mRoot = null;
    target.mRoomName = null;
    target.mPlayArea = null;
    target.mPlayer = null;
    target.mPlayerReceiver = null;
    target.mTonearmReceiver = null;
    target.mMasterName = null;
    target.mMasterStatus = null;
    target.mNotice = null;
    target.mSeatContainer = null;
    target.mSeatMask = null;
    target.mBottomAction = null;
    target.mMuteIcon = null;
    target.mOpenLocalAudio = null;
    target.mOpenLocalAudioIcon = null;
    target.mMusic = null;
    target.mMusicIcon = null;
    target.mMore = null;
    target.mLikeArea = null;
    target.mLikeCoolingSchedule = null;
    target.mLikeIcon = null;
    target.mSendFlowerContainer = null;
    target.barrageView = null;

    // Each saved view has its listener removed and its saved reference dropped; the order among
    // these pairs does not matter.
    titleView.setOnClickListener(null);
    titleView = null;
    playerReceiverView.setOnClickListener(null);
    playerReceiverView = null;
    tonearmReceiverView.setOnClickListener(null);
    tonearmReceiverView = null;
    openLocalAudioView.setOnClickListener(null);
    openLocalAudioView = null;
    musicView.setOnClickListener(null);
    musicView = null;
    moreView.setOnClickListener(null);
    moreView = null;
    likeAreaView.setOnClickListener(null);
    likeAreaView = null;
    muteView.setOnClickListener(null);
    muteView = null;
    giftView.setOnClickListener(null);
    giftView = null;
    messageView.setOnClickListener(null);
    messageView = null;
  }
}
