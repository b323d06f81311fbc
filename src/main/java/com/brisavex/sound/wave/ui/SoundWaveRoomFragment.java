/*
 * Drives the sound wave room screen, which has the four-column seat grid, the master's player
 * disc, the like cooldown, notices and the chat barrage, and routes clicks to SoundWavePresenter
 * or PartyActivity2. onViewCreated binds the views, creates the presenter and animator, builds the
 * seat list and barrage, and registers callbacks on PartyActivity2, BasePartyType and RoomManager.
 * It then starts PartyActivity2, so later events find the views ready. Room info is first bound
 * only after the player has been sized from a measured layout. Timers and the lazily built dialogs
 * are released in onDestroy.
 */
package com.brisavex.sound.wave.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brisavex.account.model.entity.UserInfoEntity;
import com.brisavex.base.AppFragment;
import com.brisavex.base.model.SoundWaveRoomEntity;
import com.brisavex.base.UserConfig;
import app.popup.DropDownPopup;
import com.brisavex.base.library.ResultCallback;
import com.brisavex.base.view.recycler.listener.ItemChildClickListener;
import com.brisavex.library.ResourceHelper;
import com.brisavex.library.rxjava.RxSchedulerTransformer;
import com.brisavex.library.rxjava.SchedulerTransformer;
import com.brisavex.loveparty.base.DataEvent;
import com.brisavex.loveparty.ui.InputActivity;
import com.brisavex.model.entity.Barrage;
import com.brisavex.model.entity.UserInfo;
import com.brisavex.sound.wave.adapter.SoundWaveRoomItemAdapter;
import com.brisavex.sound.wave.dialog.SoundMusicListDialog;
import com.brisavex.sound.wave.dialog.SoundWaveRoomLockDialog;
import com.brisavex.sound.wave.dialog.SoundWaveRoomMikePersonalDialog;
import com.brisavex.sound.wave.dialog.SoundWaveRoomSeatMenuDialog;
import com.brisavex.sound.wave.service.LiveChannelAudioStreamService;
import com.brisavex.sound.wave.view.CircleBar;
import com.brisavex.sound.wave.view.RoundPlayerView;
import com.brisavex.sound.wave.view.anim.SendFlowerAnimator;
import com.brisavex.util.CollectionUtils;
import com.brisavex.util.JsonHelper;
import com.brisavex.view.BarrageView;
import com.netease.nim.uikit.common.media.picker.PickImageHelper;
import com.netease.nim.uikit.common.media.picker.model.PhotoInfo;
import com.netease.nim.uikit.common.media.picker.model.PickerContract;
import com.netease.nimlib.sdk.avchat.AVChatManager;

import core.common.util.GsonHolder;
import common.base.util.PermissionCallback;
import com.brisavex.util.StringUtils;
import lib.common.util.ToastUtils;
import core.app.module.wave.chat.ChatMessageHub;
import core.app.module.wave.manager.BasePartyType;
import core.app.module.wave.manager.PartyActivity2;
import core.app.module.wave.manager.RoomManager;
import core.app.module.wave.presenter.SoundWavePresenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 声波电台主Fragment
 */

public class SoundWaveRoomFragment extends AppFragment implements PartyActivity2.StateListener, RoomManager.Listener {
    /**
     * ButterKnife injects these views in onViewCreated, so they are null before that point.
     */
    @BindView(R2.id.root)
    RelativeLayout mRoot;
    @BindView(R2.id.title)
    TextView mRoomName;
    @BindView(R2.id.notice)
    TextView mNotice;
    @BindView(R2.id.master_name)
    TextView mMasterName;
    @BindView(R2.id.master_status)
    TextView mMasterStatus;
    @BindView(R2.id.like_icon)
    ImageView mLikeIcon;
    @BindView(R2.id.seat_container)
    RecyclerView mSeatContainer;
    @BindView(R2.id.seat_mask)
    View mSeatMask;
    @BindView(R2.id.player)
    RoundPlayerView mPlayer;
    @BindView(R2.id.tonearm_receiver)
    ImageView mTonearmReceiver;
    @BindView(R2.id.player_receiver)
    FrameLayout mPlayerReceiver;
    @BindView(R2.id.music_icon)
    ImageView mMusicIcon;
    @BindView(R2.id.mute_icon)
    ImageView mMuteIcon;
    @BindView(R2.id.music)
    LinearLayout mMusic;
    @BindView(R2.id.more)
    LinearLayout mMore;
    @BindView(R2.id.open_local_audio)
    LinearLayout mOpenLocalAudio;
    @BindView(R2.id.open_local_audio_icon)
    ImageView mOpenLocalAudioIcon;
    @BindView(R2.id.like_cooling_schedule)
    CircleBar mLikeCoolingSchedule;
    @BindView(R2.id.send_flower_container)
    FrameLayout mSendFlowerContainer;
    @BindView(R2.id.play_area)
    FrameLayout mPlayArea;
    @BindView(R2.id.like_area)
    FrameLayout mLikeArea;
    @BindView(R2.id.bottom_action)
    LinearLayout mBottomAction;

    @BindView(R2.id.barrage)
    BarrageView barrageView;

    /**
     * Each dialog is created the first time it is needed and then reused, and onDestroy dismisses
     * whichever ones exist.
     */
    private SoundWaveRoomSeatMenuDialog seatMenuDialog;
    private SoundMusicListDialog musicListDialog;
    private SoundWaveRoomLockDialog lockDialog;
    private DropDownPopup moreMenuDialog;
    private SoundWaveRoomMikePersonalDialog mikePersonalDialog;

    /**
     * Created in onViewCreated and package-private, so MikePersonalListener and
     * KickConfirmListener can call it.
     */
    SoundWavePresenter presenter;

    /**
     * Holds the 1-based seat number of the last tapped seat (adapter position + 1).
     * onActivityResult uses it for the seat duration result.
     */
    private int selectedSeatIndex;

    /**
     * Starting backing list for the seat adapter. bindRoomInfo later swaps in PartyActivity2's
     * members with setNewData.
     */
    private List<SoundWaveRoomEntity.Member> memberList = new ArrayList<>();
    private SoundWaveRoomItemAdapter seatAdapter; // 麦位适配器


    /**
     * Each timer is disposed before it is replaced, so at most one of each kind runs.
     */
    private Disposable likeCountdownSubscription;
    private Disposable noticeTimer;



    /**
     * Registers this fragment with PartyActivity2 and RoomManager, and onDestroy removes it again.
     * It also installs callbacks on BasePartyType and PartyActivity2. It must run after
     * setupSeatList and after sendFlowerAnimator exists, because the callbacks use both.
     */
    private void registerListeners() {
        PartyActivity2.getInstance().addStateListener(this);
        RoomManager.getInstance().addListener(this);
        BasePartyType.getInstance().setStateCallback(new BasePartyType.StateCallback(){

            @Override
            public void onSeatsUpdated() {
                if (seatAdapter != null) {
                    seatAdapter.notifyDataSetChanged();
                }

                // A seat change can move the current user on or off the mic, and that decides
                // whether the music button is allowed.
                updateMusicButtonState();
            }

            @Override
            public void onNotice(String content) {
                showNotice(content);
            }

            @Override
            public void onRoomUpdated(boolean isRoomLock) {
                refreshRoomState();
            }
        });
        PartyActivity2.getInstance().setEventListener(new PartyActivity2.EventListener() {
            @Override
            public void onFlowerSent() {
                if (!isDestroyed()) {
                    // Starts at the like icon's position in the parent (area offset plus icon
                    // offset) and flies to the flower container.
                    PointF start = new PointF(mLikeArea.getX() + mLikeIcon.getX(), mLikeArea.getY());
                    PointF end = new PointF(mSendFlowerContainer.getX(), mSendFlowerContainer.getY());
                    sendFlowerAnimator.start(start, end);
                }
            }

            @Override
            public void onStreamStopped() {
                try {
                    // Any exception from the stream service is swallowed so it does not escape
                    // this callback.
                    LiveChannelAudioStreamService.stopStream();
                } catch (Exception e) {}
            }

            @Override
            public void onSpeakingChanged() {
                if (seatAdapter != null) {
                    seatAdapter.notifyDataSetChanged();
                }

                mPlayer.setSpeaking(PartyActivity2.getInstance().isSpeaking());
            }

            @Override
            public void onFlowerTimeChanged() {
                updateLikeCooldown();
            }

            @Override
            public void onMicStateChanged() {
                // The icon shows whether local audio is open, and the button is usable only while
                // the mic is enabled.
                mOpenLocalAudioIcon.setSelected(PartyActivity2.getInstance().isLocalAudioOpen());
                mOpenLocalAudio.setEnabled(PartyActivity2.getInstance().isMicEnabled());

                // The mic stays muted unless it is enabled and local audio is open. For example,
                // enabled but closed gives setMicrophoneMute(true).
                if (PartyActivity2.getInstance().isMicEnabled()) {
                    // 允许使用麦克风的情况下不忽略本地麦克风采集数据
                    AVChatManager.getInstance().setMicrophoneMute(!mOpenLocalAudioIcon.isSelected());
                } else {
                    AVChatManager.getInstance().setMicrophoneMute(true);
                }
            }

            @Override
            public void onMicDisabled() {
                mOpenLocalAudioIcon.setSelected(false);
                mOpenLocalAudio.setEnabled(false);

                AVChatManager.getInstance().setMicrophoneMute(true);

                try {
                    // Also copies BasePartyType's muted flag to the stream service, ignoring any
                    // errors.
                    LiveChannelAudioStreamService.setMute(BasePartyType.getInstance().isMuted());
                } catch (Exception e) {}
            }

            @Override
            public void onPlayStateChanged(boolean isPlaying) {
                setPlayingState(isPlaying);
            }

            @Override
            public void onPulledOnMic(long userId) {
                // Only the user who was pulled onto the mic sees the toast.
                if (UserConfig.getInstance().getUid() == userId) {
                    ToastUtils.show("你已被抱上麦！");
                }
            }
        });
    }

    /**
     * Sets the like progress from the time since the last flower, using a 300-second cooldown.
     * Example: a flower sent 120 s ago gives space 120, so the icon is dimmed and the countdown
     * resumes at 120 and fills at 300. A flower sent 400 s ago is past the cooldown, so the bar is
     * full and the icon is opaque.
     */
    private void updateLikeCooldown() {
        mLikeCoolingSchedule.setMax(300);

        long timestamp = System.currentTimeMillis();
        long cooldown = 300;
        long flowerTimestamp = PartyActivity2.getInstance().getLastFlowerTime();
        // Elapsed whole seconds, because integer division drops the fraction.
        long space = (timestamp - flowerTimestamp) / 1000L;
        if (space >= cooldown) {
            mLikeIcon.setAlpha(1f);
            mLikeCoolingSchedule.setProgress(300);
        } else {
            mLikeIcon.setAlpha(0.5f);
            startLikeCountdown(space);
        }
    }

    /**
     * Rebinds every room view from BasePartyType's current room. A null room leaves the views
     * unchanged.
     */
    private void refreshRoomState() {
        bindRoomInfo(BasePartyType.getInstance().getRoom());
    }

    private void showLockDialog() {
        if (lockDialog == null) {
            lockDialog = new SoundWaveRoomLockDialog(getAppActivity());
            lockDialog.init();
        }
        // The password entered in the dialog goes straight to the presenter.
        lockDialog.show(new ResultCallback<String>() {
            @Override
            public void onResult(String password) {
                presenter.setRoomPassword(password);
            }
        });
    }

    private void showMoreMenu() {
        // When the fragment is not running, the popup is neither built nor shown.
        if (!isRunning()) {
            return;
        }

        if (moreMenuDialog == null) {
            DropDownPopup.Builder builder = new DropDownPopup.Builder(getAppActivity());
            builder.setContentLayoutId(R.layout.layout_sound_room_more);
            builder.setOnShowListener(new DropDownPopup.OnPopupShowListener() {
                @Override
                public void onPopupShow(View view, int resourceId) {
                    // The change-background click opens the album only for VIP users, and the
                    // popup is dismissed in both cases.
                    view.findViewById(R.id.change_bg).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (UserConfig.getInstance().getUserInfo().isVip()) {
                                requestAlbumPermission();
                            } else {
                                ToastUtils.show("只有VIP用户才可以更改背景");
                            }

                            if (moreMenuDialog != null) {
                                moreMenuDialog.dismiss();
                            }
                        }
                    });
                }
            });
            moreMenuDialog = builder.build();
        }

        // The offsets move the popup left by the More button's width and up by the button's height
        // plus the popup's height.
        moreMenuDialog.showAsDropDown(mMore, -mMore.getWidth(), -mMore.getHeight() - moreMenuDialog.getHeight());
    }

    private void showMusicList() {
        if (musicListDialog == null) {
            musicListDialog = new SoundMusicListDialog(getAppActivity(), 2);
        }
        musicListDialog.show();
    }

    public static SoundWaveRoomFragment newInstance() {
        SoundWaveRoomFragment fragment = new SoundWaveRoomFragment();
        return fragment;
    }

    @OnClick(R2.id.player_receiver)
    void onPlayerClick() {
        // The master has no seat, so the personal dialog gets seat index -1. With no master, the
        // click is ignored.
        SoundWaveRoomEntity.Member history = PartyActivity2.getInstance().getMaster();
        if (history == null) {
            return;
        }

        DataEvent.SOUND_WAVE_ROOM_AVATAR.mark();
        showMikePersonalDialog(history, -1);
    }

    @OnClick(R2.id.title)
    void onTitleClick() {
        if (PartyActivity2.getInstance().isHost()) {
            showLockDialog();
        }
    }


    @OnClick(R2.id.like_area)
    void onLikeClick() {
        // Progress counts up to 300 as the cooldown passes, so rest is the number of seconds left.
        // Example: progress 250 gives rest 50 and a toast. Progress 300 gives rest 0, which resets
        // the bar to 0 and has the presenter send a flower.
        int cooldown = 300;
        int rest = cooldown - mLikeCoolingSchedule.getProgress();
        if (rest <= 0) {
            mLikeCoolingSchedule.setProgress(0);
            presenter.sendFlower();
        } else {
            ToastUtils.show(String.format("%d秒后才可以送花", rest < 0 ? 0 : rest));
        }
    }


    @OnClick(R2.id.gift)
    void onGiftClick() {
        // Opens the gift dialog for the master, passing false where the member dialog's gift
        // action passes true. The host activity must be SoundWaveRoomActivity.
        SoundWaveRoomEntity.Member author = PartyActivity2.getInstance().getMaster();
        if (author == null || getAppActivity() == null) {
            return;
        }
        ((SoundWaveRoomActivity)getAppActivity()).showGiftDialog(author.getMember(), false);
    }

    @OnClick(R2.id.tonearm_receiver)
    void onTonearmClick() {
        // The tonearm opens the music list only while the music button is enabled, the same rule
        // updateMusicButtonState applies.
        if (mMusic.isEnabled()) {
            showMusicList();
        }
    }

    @OnClick(R2.id.music)
    void onMusicClick() {
        showMusicList();
        DataEvent.SOUND_WAVE_ROOM_MUSIC.mark();
    }

    @OnClick(R2.id.message)
    void onMessageClick() {
        InputActivity.startSayInput(getAppActivity());
    }

    @OnClick(R2.id.more)
    void onMoreClick() {
        if (PartyActivity2.getInstance().isHost()) {
            showMoreMenu();
        } else {
            ToastUtils.show("只有房主才可以查看");
        }

    }

    @OnClick(R2.id.mute)
    void onMuteClick() {
        // Toggles the mute icon and applies its state to all remote audio. A user who is neither
        // seated nor host also mutes the stream service. Exceptions from either service are
        // ignored, so the icon changes even if muting fails.
        mMuteIcon.setSelected(!mMuteIcon.isSelected());

        SoundWaveRoomEntity.Member history = PartyActivity2.getInstance().findMember(UserConfig.getInstance().getUid());
        try {
            if (history == null && !PartyActivity2.getInstance().isHost()) {
                AVChatManager.getInstance().muteAllRemoteAudio(mMuteIcon.isSelected());
                LiveChannelAudioStreamService.setMute(mMuteIcon.isSelected());
            } else {
                AVChatManager.getInstance().muteAllRemoteAudio(mMuteIcon.isSelected());
            }
        } catch (Exception e) {}
    }

    @OnClick(R2.id.open_local_audio)
    void onOpenLocalAudioClick() {
        mOpenLocalAudioIcon.setSelected(!mOpenLocalAudioIcon.isSelected());
        // The icon's selection flag is the value passed to PartyActivity2 as the local audio
        // state.
        PartyActivity2.getInstance().setLocalAudioOpen(mOpenLocalAudioIcon.isSelected());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Dispatches on resultCode. RESULT_OK with request 4 is the album pick started in
        // openAlbumPicker. 2108 carries a duration in longValue for the last selected seat. 2021
        // carries chat text in stringValue, and empty text shows a toast instead of being sent.
        switch (resultCode) {
            case Activity.RESULT_OK:
                if (requestCode == 4) {
                    handlePickedImage(data);
                }
                break;
            case 2108:
                long duration = data.getLongExtra("longValue", 0);
                PartyActivity2.getInstance().setSeatDuration(selectedSeatIndex, duration);
                break;
            case 2021:
                String content = data.getStringExtra("stringValue");
                if (StringUtils.isEmpty(content)) {
                    ToastUtils.show("发送内容不能为空");
                    return;
                }
                ChatMessageHub.getInstance().sendMessage(content);
                break;
                default:
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setOnPageStartEnd(false);
        return inflater.inflate(R.layout.fragment_sound_wave_room, container, false);
    }

    @Override
    public void onDestroy() {
        // Clears listeners, timers and dialogs so no callback touches this fragment's views after
        // it is destroyed.
        super.onDestroy();

        if (barrageView != null) {
            barrageView.pauseTimer();
        }

        PartyActivity2.getInstance().removeStateListener(this);
        RoomManager.getInstance().removeListener(this);
        // A no-op listener replaces the barrage listener, so incoming messages no longer reach
        // barrageView.
        ChatMessageHub.getInstance().setMessageListener(message -> { });

        if (likeCountdownSubscription != null) {
            likeCountdownSubscription.dispose();
        }

        if (noticeTimer != null) {
            noticeTimer.dispose();
        }

        if (playerScaleTimer != null) {
            playerScaleTimer.dispose();
        }

        if (seatMenuDialog != null) {
            seatMenuDialog.dismiss();
        }

        if (mikePersonalDialog != null) {
            mikePersonalDialog.dismiss();
        }

        if (moreMenuDialog != null) {
            moreMenuDialog.dismiss();
        }

        if (lockDialog != null) {
            lockDialog.dismiss();
        }

        if (musicListDialog != null) {
            musicListDialog.closeDialog();
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding the fragment pauses the barrage timer.
        if (hidden) {
           if (barrageView != null) {
               barrageView.pauseTimer();
           }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Order matters here. Views must be bound before anything touches them. The presenter and
        // sendFlowerAnimator must exist before registerListeners installs the callbacks that use
        // them. PartyActivity2.start runs only after the listeners are in place, so its events are
        // delivered. initMuteState runs last because it waits for PartyActivity2 to be ready.
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        presenter = new SoundWavePresenter(this);

        sendFlowerAnimator = new SendFlowerAnimator(getContext(), mSendFlowerContainer);

        setupSeatList();

        initBarrage();


        registerListeners();

        initMicState();

        setupPlayerSize();


        PartyActivity2.getInstance().start();

        initMuteState();

    }

    /**
     * Dims the like icon and restarts the countdown at 1, so the bar refills over about 300
     * seconds.
     */
    public void resetLikeButton() {
        mLikeIcon.setAlpha(0.5f);
        startLikeCountdown(1);
    }

    private SendFlowerAnimator sendFlowerAnimator;

    @Override
    public void onSeatsChanged() {
        if (seatAdapter != null) {
            seatAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onNoticeChanged() {
        showNotice(PartyActivity2.getInstance().getNotice());
    }

    /**
     * 弹出麦位菜单
     */
    private void showSeatMenu(final SoundWaveRoomEntity.Member member, final int seatIndex) {
        // Reuses one seat menu dialog and updates its lock text and listener for the tapped seat.
        // The lock action toggles: a locked seat is unlocked, and any other seat is locked. The
        // other action opens the member list screen with argument 1.
        if (seatMenuDialog == null) {
            seatMenuDialog = new SoundWaveRoomSeatMenuDialog(getAppActivity());
        }

        // The text flag is the inverse of the seat's current lock state.
        seatMenuDialog.updateLockMikeText(!member.isLock());
        seatMenuDialog.setListener(new SoundWaveRoomSeatMenuDialog.SeatMenuListener() {
            @Override
            public void onLockMike() {
                if (member.isLock()) {
                    // 解锁
                    presenter.unlockSeat(seatIndex);
                } else {
                    // 上锁
                    presenter.lockSeat(seatIndex);
                }
            }

            @Override
            public void onBaoRen() {
                SoundWaveRoomMemberListActivity.start(getAppActivity(), 1);
            }
        });
    }

    private Disposable playerScaleTimer;

    private void startLikeCountdown(long space) {
        // Any running countdown is disposed first, so two countdowns never write the progress at
        // once.
        if (likeCountdownSubscription != null) {
            likeCountdownSubscription.dispose();
        }

        final int cooldown = 300;
        // After a one-second delay, emits space, space+1, ... up to 300, one value per second. The
        // count cooldown - space + 1 makes 300 the last value. Example: space 120 emits 181
        // values, and the icon returns to full opacity on 300.
        likeCountdownSubscription = Observable.intervalRange(space, cooldown - space + 1, 1, 1, TimeUnit.SECONDS)
                .compose(new RxSchedulerTransformer<Long>())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        mLikeCoolingSchedule.setProgress(aLong.intValue());
                        if (aLong == 300) {
                            mLikeIcon.setAlpha(1f);
                        }
                    }
                });
    }

    private void showMikePersonalDialog(SoundWaveRoomEntity.Member history, int seatIndex) {
        // Members with no inner member object are ignored. Otherwise the reused personal dialog is
        // pointed at this member and gets a new MikePersonalListener holding the seat index.
        if (history == null || history.getMember() == null) {
            return;
        }

        if (mikePersonalDialog == null) {
            mikePersonalDialog = new SoundWaveRoomMikePersonalDialog(getAppActivity());
        }

        mikePersonalDialog.setMember(history);
        mikePersonalDialog.setListener(new MikePersonalListener(this, history, seatIndex));
    }

    /**
     * 绑定房间信息
     */
    private void bindRoomInfo(SoundWaveRoomEntity room) {
        // Fills the title, host name and cover, seat data, the master's quiet status and the music
        // button state from one room object.
        if (room == null) {
            return;
        }

        mRoomName.setText(room.getTitle());
        mRoomName.setSelected(true);

        UserInfoEntity host = room.getAuthor();
        if (host != null) {
            mMasterName.setText(host.getNickName());
            mPlayer.loadCover(host.getPhoto(), getGlideRequests());
        }

        if (seatAdapter != null) {
            // Seat data comes from PartyActivity2's members, not from the room object.
            seatAdapter.setNewData(PartyActivity2.getInstance().getMembers());
        }


        mMasterStatus.setVisibility(room.isQuiteForMaster() ? View.VISIBLE : View.GONE);

        updateMusicButtonState();
    }

    private void showNotice(String content) {
        // Each notice restarts the 3-second hide timer, so a second notice shown soon after still
        // stays up for its full 3 seconds.
        mNotice.setText(content);
        mNotice.setVisibility(View.VISIBLE);
        startNoticeHideTimer();
    }

    private void startNoticeHideTimer() {
        if (noticeTimer != null) {
            noticeTimer.dispose();
        }

        noticeTimer = Observable.timer(3, TimeUnit.SECONDS)
                .compose(new SchedulerTransformer<Long>())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // INVISIBLE keeps the notice's space in the layout.
                        mNotice.setVisibility(View.INVISIBLE);
                    }
                });
    }

    private void setPlayingState(boolean playing) {
        if (mPlayer != null) {
            // Starting or stopping the disc also swings the tonearm view in or out.
            if (playing) {
                // 播放
                mPlayer.start();
                mPlayer.rotateView(mTonearmReceiver, true);
            } else {
                // 关闭播放
                mPlayer.stop();
                mPlayer.rotateView(mTonearmReceiver, false);
            }
        }
    }

    private void handlePickedImage(Intent data) {
        // Only local picks continue, and a missing from_local extra counts as local.
        if(!data.getBooleanExtra("from_local", true)) {
            return;
        }

        List<PhotoInfo> photos = PickerContract.getPhotos(data);
        if(photos == null || photos.size() == 0) {
            return;
        }

        // Only the first photo is uploaded. The picker is opened in single-select mode without
        // cropping.
        presenter.uploadBackground(photos.get(0));
    }


    private void openAlbumPicker() {
        PickImageHelper.PickImageOption option = new PickImageHelper.PickImageOption();
        option.multiSelect = false;
        option.crop = false;
        // Request code 4 is the value onActivityResult checks for.
        PickImageHelper.pickImageFromAlbum(getAppActivity(), 4, option);
    }

    private void scheduleRoomRefresh() {
        // When BasePartyType finishes loading, the room views are rebound.
        BasePartyType.getInstance().load(new PermissionCallback() {
            @Override
            public void run() {
                refreshRoomState();
            }
        });
    }

    private void initBarrage() {
        // Only messages with a valid remote extension become barrages. The sender in fromUser is
        // re-serialized with Gson and parsed into UserInfo. If that fails, the barrage is still
        // shown, just without a creator.
        ChatMessageHub.getInstance().setMessageListener(message -> {
            Map<String, Object> extension = message.getRemoteExtension();
            if (CollectionUtils.ActivityChecker.isValid(extension)) {
                Barrage barrage = new Barrage(message.getContent(), 1);
                if (extension.containsKey("fromUser")) {
                    try {
                        String userInfoString = GsonHolder.get().toJson(extension.get("fromUser"));
                        UserInfo userInfo = JsonHelper.instance.fromJson(userInfoString, UserInfo.class);
                        barrage.setCreator(userInfo);
                    } catch (Exception e) {
                    }
                }
                barrageView.addBarrage(barrage);
            }
        });
    }

    private void updateMusicButtonState() {
        // && binds tighter than ||, so the host may always play music, and others only when seated
        // and on the mic.
        boolean enabled = PartyActivity2.getInstance().isHost()
                || BasePartyType.getInstance().isSeated(UserConfig.getInstance().getUid()) && PartyActivity2.getInstance().isOnMic();
        mMusic.setEnabled(enabled);
        mMusicIcon.setAlpha(enabled ? 1.0f : 0.6f);

        // When the user is not allowed, any music is stopped and the music list is closed.
        if (!enabled) {
            PartyActivity2.getInstance().stopMusic();
            if (musicListDialog != null) {
                musicListDialog.closeDialog();
            }
        }
    }

    private void scalePlayer() {
        // Runs on each poll tick. Once the play area is laid out, it computes a target size and
        // animates both the player and its click receiver to it over 4 s. Example at 1080 px width
        // and density 3: expected = 1080 - 360 = 720. A 900 px visible area gives max = 720,
        // playerMaxSize = 660, and scale = 660 / 540 ≈ 1.22.
        getAppActivity().onGlobalLayout(mPlayArea, new PermissionCallback() {
            @Override
            public void run() {
                Rect rect = new Rect();
                mPlayArea.getLocalVisibleRect(rect);

                int expected = ResourceHelper.getInstance().getScreenWidth() - ResourceHelper.getInstance().dp2px(60) * 2;
                int max = Math.min(expected, rect.height());
                int playerMaxSize = max - ResourceHelper.getInstance().dp2px(20);
                // A non-positive size means the area has no usable height yet, so polling
                // continues. Once the size is positive, polling stops and the first room refresh
                // is triggered.
                if (playerMaxSize > 0) {
                    if (playerScaleTimer != null) {
                        playerScaleTimer.dispose();
                        playerScaleTimer = null;
                    }

                    // The scale is relative to the half-screen-width size set in setupPlayerSize.
                    float expectedScale = playerMaxSize / (ResourceHelper.getInstance().getScreenWidth() / 2.0f);
                    mPlayer.animate().scaleX(expectedScale).scaleY(expectedScale).setDuration(4000).start();
                    mPlayerReceiver.animate().scaleX(expectedScale).scaleY(expectedScale).setDuration(4000).start();

                    scheduleRoomRefresh();
                }
            }
        });
    }

    private void setupPlayerSize() {
        // Sizes the player and receiver to a square of half the screen width, then polls every 200
        // ms until scalePlayer can measure the play area.
        if (playerScaleTimer != null) {
            playerScaleTimer.dispose();
        }

        FrameLayout.LayoutParams playerParams = (FrameLayout.LayoutParams)mPlayer.getLayoutParams();
        playerParams.height = playerParams.width = ResourceHelper.getInstance().getScreenWidth() / 2;
        mPlayer.setLayoutParams(playerParams);

        FrameLayout.LayoutParams receiverParams = (FrameLayout.LayoutParams)mPlayerReceiver.getLayoutParams();
        receiverParams.height = receiverParams.width = ResourceHelper.getInstance().getScreenWidth() / 2;
        mPlayerReceiver.setLayoutParams(receiverParams);

        playerScaleTimer = Observable.interval(200, 200, TimeUnit.MILLISECONDS)
                .compose(new RxSchedulerTransformer<Long>())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        scalePlayer();
                    }
                });
    }

    private void setupSeatList() {
        // The grid has four columns. selectedSeatIndex maps adapter position 0 to seat 1.
        mSeatContainer.setLayoutManager(new GridLayoutManager(getAppActivity(), 4));
        seatAdapter = new SoundWaveRoomItemAdapter(this, mSeatContainer, 0, memberList);
        mSeatContainer.setAdapter(seatAdapter);
        mSeatContainer.addOnItemTouchListener(new ItemChildClickListener<SoundWaveRoomItemAdapter>() {
            @Override
            public void onItemChildClick(SoundWaveRoomItemAdapter adapter, View view, int position) {
                selectedSeatIndex = position + 1;
                final SoundWaveRoomEntity.Member member = adapter.getItem(position);
                // Tap order: a held seat opens the member dialog, and the host gets the seat menu.
                // A user already on the mic, or one tapping a locked seat, gets a toast. Otherwise
                // the seat mask is shown while the presenter takes the seat, and hideSeatMask
                // removes the mask.
                if (member.isHold()) {
                    DataEvent.SOUND_WAVE_ROOM_AVATAR.mark();

                    showMikePersonalDialog(member, selectedSeatIndex);
                } else if (PartyActivity2.getInstance().isHost()) {
                    showSeatMenu(member, selectedSeatIndex);
                } else if (PartyActivity2.getInstance().isOnMic()){
                    ToastUtils.show("你已经在麦上了");
                }else if(member.isLock()){
                    ToastUtils.show("该麦位已经被锁，无法上麦");
                }else {
                    DataEvent.SOUND_WAVE_ROOM_MIKE.mark();

                    mSeatMask.setVisibility(View.VISIBLE);
                    presenter.takeSeat(selectedSeatIndex);
                }
            }
        });

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)mSeatMask.getLayoutParams();
        // The mask height is set to two item widths from the adapter.
        params.height = seatAdapter.getItemWidth() * 2;
        mSeatMask.setLayoutParams(params);
    }

    /**
     * 初始化麦克风的状态
     */
    private void initMicState() {
        // Seated users and the host get the mic enabled with their current local audio state
        // applied again. Everyone else has the mic disabled and local audio closed.
        if (PartyActivity2.getInstance().findMember(UserConfig.getInstance().getUid()) != null || PartyActivity2.getInstance().isHost()) {
            PartyActivity2.getInstance().setMicEnabled(true);
            PartyActivity2.getInstance().setLocalAudioOpen(PartyActivity2.getInstance().isLocalAudioOpen());
        } else {
            PartyActivity2.getInstance().setMicEnabled(false);
            PartyActivity2.getInstance().setLocalAudioOpen(false);
        }
    }

    /**
     * 初始化播放声音的状态
     */
    private void initMuteState() {
        // Waits 500 ms, then waits for PartyActivity2 to be ready. It then applies the mute icon's
        // state to remote audio and the stream service right away. 500 ms after that, the local
        // audio button is disabled and the mic muted.
        CollectionUtils.ActivityChecker.postDelayed(500, () -> PartyActivity2.getInstance().whenReady(new PermissionCallback() {
            @Override
            public void run() {
                CollectionUtils.ActivityChecker.postDelayed(500,() -> {
                    mOpenLocalAudioIcon.setSelected(false);
                    mOpenLocalAudio.setEnabled(false);
                    AVChatManager.getInstance().setMicrophoneMute(true);
                });

                AVChatManager.getInstance().muteAllRemoteAudio(mMuteIcon.isSelected());
                LiveChannelAudioStreamService.setMute(mMuteIcon.isSelected());
            }
        }));

    }

    /**
     * 申请相册权限
     */
    private void requestAlbumPermission() {
        // The album opens only when the permission callback runs.
        getAppActivity().acquirePermissions2(new PermissionCallback() {
            @Override
            public void run() {
                openAlbumPicker();
            }
        });
    }

    /**
     * Public, so code outside this fragment can hide the seat mask shown while a seat is being
     * taken.
     */
    public void hideSeatMask() {
        mSeatMask.setVisibility(View.GONE);
    }
}
