/*
 * Runs the screen for one voice chat room. onCreate reads a Box from the intent, builds the
 * toolbar, background, pager and title, registers with RoomManager and ChatRoomMemberManager, then
 * creates the RoomPresenter and joins the room audio. Room and member events go through
 * refreshMemberState, which fetches the current user's member record and rebuilds the title,
 * turning the online-count listener on or off depending on whether the user is an admin or the
 * host. The more, lock, level, close, share and gift dialogs are built on first use, kept in
 * fields and reused, and onDestroy dismisses each one and unregisters all three listeners. The
 * presenter is assigned before joinRoomAudio and is used by every room action below.
 */
package com.brisavex.sound.wave.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.daohen.social.wx.library.WxProvider;
import com.brisavex.account.model.entity.UserInfoEntity;
import ui.drawable.CenteredImageSpan;
import app.image.glide.ImageRequest;
import com.brisavex.base.ToolbarHelper;
import com.brisavex.base.UserConfig;
import com.brisavex.base.library.ResultCallback;
import com.brisavex.base.model.GiftEntity;
import com.brisavex.base.model.GiftRecordEntity;
import com.brisavex.nim.InviteActivity;
import com.brisavex.loveparty.R;
import com.brisavex.loveparty.base.DataEvent;
import com.brisavex.loveparty.dialog.GiftSelectorDialog;
import com.brisavex.loveparty.ui.mine.gift.model.GiftDialogArgs;
import com.brisavex.model.config.AppSettings;
import com.brisavex.model.entity.IEntity;
import com.brisavex.party.view.dynamic.player.GiftPlayerView;
import com.brisavex.party.view.dynamic.player.type.StarRainType;
import app.qqshare.QqShareHelper;
import login.callback.NoopListener;
import com.brisavex.sound.wave.adapter.SoundWaveRoomAdapter;
import com.brisavex.sound.wave.dialog.SoundRoomShareDialog;
import com.brisavex.sound.wave.dialog.SoundWaveLevelDialog;
import com.brisavex.sound.wave.dialog.SoundWaveRoomLockDialog;
import com.brisavex.sound.wave.dialog.SoundWaveRoomMoreDialog;
import com.brisavex.sound.wave.entity.SoundWaveRoomLevelProvider;
import com.brisavex.sound.wave.service.LiveChannelAudioStreamService;
import com.brisavex.util.StringUtils;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;

import com.brisavex.base.dialog.ConfirmDialog;
import com.brisavex.base.dialog.LoadingDialog;
import common.base.util.PermissionCallback;
import lib.base.voice.room.manager.ChatRoomMemberManager;
import lib.base.voice.room.manager.OnlineCountManager;
import core.app.module.wave.manager.RoomManager;
import lib.base.voice.room.presenter.RoomPresenter;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * 房间界面
 *
 */
public class SoundWaveRoomActivity extends SoundWaveBaseActivity implements RoomManager.RoomListener, ChatRoomMemberManager.MemberListener, OnlineCountManager.OnlineCountListener {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_room_lock)
    LinearLayout mRoomLock;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.iv_bg)
    ImageView mBg;
    @BindView(R.id.tv_title)
    TextView mTitle;
    @BindView(R.id.view_flipper)
    ViewFlipper mViewFlipper;
    @BindView(R.id.dynamic_player)
    GiftPlayerView mDynamicPlayer;
    /**
     * 页面适配器
     */
    private com.brisavex.sound.wave.adapter.SoundWaveRoomAdapter pagerAdapter;
    /**
     * 持有Box
     */
    private Box box;
    /**
     * 更多
     */
    private com.brisavex.sound.wave.dialog.SoundWaveRoomMoreDialog moreDialog;
    /**
     * Assigned in onCreate after the listeners are registered. Audio, quit, lock and mute actions
     * all go through it, and it stays null if onCreate returns early.
     */
    private RoomPresenter presenter;
    private com.brisavex.sound.wave.dialog.SoundWaveLevelDialog levelDialog;
    /**
     * Set to true by a tap on the level icon in the title and set back to false by the level
     * dialog's callback. While it is true, onTitleClick does nothing.
     */
    private boolean isLevelDialogOpen;
    private com.brisavex.sound.wave.dialog.SoundWaveRoomLockDialog lockDialog;
    private ConfirmDialog closeRoomDialog;
    /**
     * Last background URL loaded. The guard in loadBackground reads it before it is replaced with
     * the room's current URL.
     */
    private String bgUrl;
    private com.brisavex.sound.wave.dialog.SoundRoomShareDialog shareDialog;

    private GiftSelectorDialog giftDialog;

    /**
     * Set by updateRoomTitle to true only when the current user is an admin or the host. It gates
     * the title tap that opens the member list.
     */
    private boolean isMemberListEnabled;
    /**
     * Audio work runs only in the callback given to acquirePermissions3. If RoomManager already
     * reports active audio after prepareAudio, the presenter resumes it; otherwise the presenter
     * starts it and is told whether this user created the room. Exceptions from either path are
     * caught and not rethrown.
     */
    private void joinRoomAudio() {
        acquirePermissions3(new PermissionCallback() {
            @Override
            public void run() {
                try {
                    RoomManager.getInstance().prepareAudio();
                    if (RoomManager.getInstance().isAudioActive()) {
                        presenter.resumeRoomAudio();
                    } else {
                        presenter.startRoomAudio(box.isCreate);
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Shows the room as it stands when the screen opens: its lock and the title for this user.
     */
    private void initRoomState() {
        mRoomLock.setVisibility(RoomManager.getInstance().isLocked() ? View.VISIBLE : View.GONE);
        refreshMemberState();
    }

    /**
     * Leaves the room and closes the screen.
     */
    private void quitRoom() {
        presenter.quitRoom();
    }

    private void initViewPager() {
        pagerAdapter = new com.brisavex.sound.wave.adapter.SoundWaveRoomAdapter(getSupportFragmentManager());
        // Keeps up to two pages on each side of the current one alive instead of the pager's
        // default of one.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(pagerAdapter);
    }

    /**
     * Queries the member record for the current user's account id only. The title is rebuilt only
     * when exactly one record comes back, so a null or empty result leaves the title as it was.
     * For example, an admin who is not the host still gets the member view, because the admin
     * check and the host check are joined with OR.
     */
    private void refreshMemberState() {
        List<String> users = new ArrayList<>();
        users.add(UserConfig.getInstance().getAccid());
        ChatRoomMemberManager.getInstance().queryMembers(users, new ResultCallback<List<ChatRoomMember>>() {
            @Override
            public void onResult(List<ChatRoomMember> members) {
                if (members != null && members.size() == 1) {
                    updateRoomTitle(ChatRoomMemberManager.getInstance().isMemberAdmin(members.get(0)) || RoomManager.getInstance().isHost());
                }
            }
        });
    }

    /**
     * RoomManager calls this when room data changes. The background and the title are both
     * reloaded because either may have changed.
     */
    @Override
    public void onRoomUpdated() {
        loadBackground();
        refreshMemberState();
    }

    /**
     * 加载背景
     */
    private void loadBackground() {
        // The URL is read from RoomManager only after the guard passes. GIF URLs load animated
        // over a black placeholder. Any other URL loads as a still image at JPEG quality 80 and is
        // blurred with BlurTransformation radius 25.
        if (getGlideRequests() != null && !StringUtils.helper.matchesAny(bgUrl, new String[]{})) {
            bgUrl = RoomManager.getInstance().getBackgroundUrl();
            if (StringUtils.helper.isGifUrl(bgUrl)) {
                ImageRequest<GifDrawable> builder = getGlideRequests().asGif().load(bgUrl);
                builder.placeholder(R.color.black);
                builder.into(mBg);
            } else {
                ImageRequest<Drawable> request = getGlideRequests().load(bgUrl);
                request.jpegQuality(80);
                request.placeholder(R.color.black);
                request.apply(RequestOptions.bitmapTransform(new BlurTransformation(25))).into(mBg);
            }
        }
    }

    /**
     * 展示等级弹窗
     */
    private void showLevelDialog() {
        // Built on the first call and reused on later ones.
        if (levelDialog == null) {
            levelDialog = new com.brisavex.sound.wave.dialog.SoundWaveLevelDialog(this);
        }

        // The callback clears isLevelDialogOpen so that taps on the title can open the member list
        // again.
        levelDialog.showWithCallback(new PermissionCallback() {
            @Override
            public void run() {
                isLevelDialogOpen = false;
            }
        });
    }

    /**
     * 展示关闭房间确认弹窗
     */
    private void showCloseRoomConfirm() {
        // Built once with a fixed prompt. Confirming shows the shared loading dialog and then asks
        // the presenter to quit.
        if (closeRoomDialog == null) {
            closeRoomDialog = new ConfirmDialog(this, "确定关闭房间吗？关闭房间会弹出所有人", null);
        }

        closeRoomDialog.showWithListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onOkClick() {
                LoadingDialog.instance.show(SoundWaveRoomActivity.this);
                quitRoom();
            }
        });
    }

    /**
     * 展示更多弹窗
     */
    private void showMoreDialog() {
        // The room number is set only when the dialog is first built, and later opens reuse that
        // value.
        if (moreDialog == null) {
            moreDialog = new com.brisavex.sound.wave.dialog.SoundWaveRoomMoreDialog(this);
            moreDialog.setRoomNumber(RoomManager.getInstance().getRoomNumber());
        }
        // The mute controls are shown again on every open, not only on the first build.
        moreDialog.showMuteControls();
        moreDialog.showWithListener(new com.brisavex.sound.wave.dialog.SoundWaveRoomMoreDialog.MoreDialogActionListener() {
            @Override
            public void onInvite() {
            }

            @Override
            public void onExit() {
                // The host must confirm first, because the prompt warns that closing removes
                // everyone. Other users quit at once behind the loading dialog.
                if (RoomManager.getInstance().isHost()) {
                    showCloseRoomConfirm();
                } else {
                    LoadingDialog.instance.show(SoundWaveRoomActivity.this);
                    quitRoom();
                }
            }

            @Override
            public void onRoomStatus(boolean enable) {
                // Turning the lock on first asks for a password and then sends status 1. Turning
                // it off sends status 0 with no password.
                if (enable) {
                    showLockDialog();
                } else {
                    presenter.changeRoomStatus(0, null);
                }
            }

            @Override
            public void onMuteAll() {
                presenter.setMuteAll(true);
            }

            @Override
            public void onShare() {
                showShareDialog();
            }

            @Override
            public void onUnMuteAll() {
                presenter.setMuteAll(false);
            }
        });
    }

    /**
     * 展示房间加锁弹窗
     */
    private void showLockDialog() {
        // The password input is set up only when the dialog is created.
        if (lockDialog == null) {
            lockDialog = new com.brisavex.sound.wave.dialog.SoundWaveRoomLockDialog(this);
            lockDialog.showPasswordInput();
        }

        lockDialog.showWithCallback(new ResultCallback<String>() {
            @Override
            public void onResult(String password) {
                // The entered password goes to the presenter unchanged, with status 1 meaning
                // locked.
                presenter.changeRoomStatus(1, password);
            }
        });
    }

    /**
     * 分享
     */
    private void showShareDialog() {
        // Sharing needs a room name, id and cover and a room number above zero. If any of these is
        // missing or zero, the method returns before touching the share dialog.
        String roomName = RoomManager.getInstance().getRoomName();
        String roomId = RoomManager.getInstance().getRoomId();
        String cover = RoomManager.getInstance().getRoomCover();
        if (StringUtils.isEmpty(roomName)
                || StringUtils.isEmpty(roomId)
                || StringUtils.isEmpty(cover)
                || RoomManager.getInstance().getRoomNumber() <= 0L) {
            return;
        }
        // For a room named "Music", description becomes "邀请你加入Music的聊天室". The link is built from
        // the room number, not from the id.
        final String description = String.format("邀请你加入%s的聊天室", roomName);
        final String link = AppSettings.buildRoomLink(RoomManager.getInstance().getRoomNumber());

        if (shareDialog == null) {
            shareDialog = new com.brisavex.sound.wave.dialog.SoundRoomShareDialog(this);
        }

        shareDialog.setListener(new com.brisavex.sound.wave.dialog.SoundRoomShareDialog.ShareListener() {
            @Override
            public void onWuliShare() {
                InviteActivity.Companion.start(
                        SoundWaveRoomActivity.this,
                        2, null, null, 200
                );
            }

            @Override
            public void onWxCircleShare() {
                // The WeChat moments entry and the WeChat chat entry differ only in the final flag
                // passed to shareToWechat: true for moments, false for chat.
                shareToWechat(link, roomId, description, cover, true);
            }

            @Override
            public void onWxShare() {
                shareToWechat(link, roomId, description, cover, false);
            }

            @Override
            public void onQqShare() {
                QqShareHelper.getInstance().shareToQq(
                        SoundWaveRoomActivity.this,
                        description,
                        cover,
                        link,
                        roomId,
                        new NoopListener()
                );
            }

            @Override
            public void onQqZoneShare() {
                // shareToQzone takes a list, so the room id is passed as its only entry.
                ArrayList<String> urlList = new ArrayList<>();
                urlList.add(roomId);
                QqShareHelper.getInstance().shareToQzone(
                        SoundWaveRoomActivity.this,
                        description,
                        cover,
                        link,
                        urlList,
                        new NoopListener()
                );
            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // 防止锁屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        super.onCreate(savedInstanceState);

        setContentView(R.layout.sound_activity_room_intimate);
        ButterKnife.bind(this);
        // The Box is read from the "objValue" extra that createIntent writes. If it is missing, or
        // the room is already closed, a failure view is shown and onCreate returns before the
        // toolbar, listeners and presenter are set up.
        box = (Box) getIntent().getSerializableExtra("objValue");
        if (box == null || RoomManager.getInstance().isRoomClosed()) {
            showLoadDataFail();
            return;
        }

        ToolbarHelper toolbar = setToolbar(mToolbar);
        toolbar.applyDefaultStyle();
        toolbar.hideTitle();
        toolbar.setRightIcon(R.drawable.sound_ic_more, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMoreDialog();
            }
        });
        setStatusBarAlphaForView(findViewById(R.id.view_container), 0);
        attachViewFlipper(mViewFlipper);
        loadBackground();
        initViewPager();
        initRoomState();
        // Listeners are registered before the presenter exists. Early room or member callbacks
        // only touch views and member queries, so they do not need it.
        registerListener();
        presenter = new RoomPresenter(this);
        joinRoomAudio();
        mDynamicPlayer.setHost(this);
        // Registration of the relation-task result is deferred through onGlobalLayout on the
        // toolbar rather than run inline.
        onGlobalLayout(mToolbar, new PermissionCallback() {
            @Override
            public void run() {
                registerRelationTaskResultForApprentice();
            }
        });

    }

    /**
     * Subscribes to room and member events and feeds each incoming gift record into the star-rain
     * animation. The online-count listener is not added here; updateRoomTitle adds it only for
     * admins and the host.
     */
    private void registerListener() {
        RoomManager.getInstance().addListener(this);
        ChatRoomMemberManager.getInstance().addListener(this);

        RoomManager.getInstance().subscribeGifts(new ResultCallback<GiftRecordEntity>() {
            @Override
            public void onResult(GiftRecordEntity record) {
                playGiftAnimation(record.getGift(), record.getFrom(), record.getTarget());
            }
        });
    }

    /**
     * Result code 2109 carries a chosen gift recipient in three extras (uid, name, accid), which
     * are bound into the gift dialog. The result is ignored if that dialog was never built. Every
     * other result goes to the pager page currently shown.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 2109) {
            if (giftDialog == null) {
                return;
            }
            String uid = data.getStringExtra("stringValue");
            String name = data.getStringExtra("stringValue2");
            String accid = data.getStringExtra("stringValue3");
            giftDialog.bindUser(uid, name, accid);
        } else {
            if (pagerAdapter != null) {
                pagerAdapter.onActivityResult(mViewPager.getCurrentItem(), requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes an open gift dialog first, and only otherwise falls through to the default
        // behaviour.
        if (giftDialog != null && giftDialog.isShowing()) {
            giftDialog.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Each dialog is dismissed only if it was created. The three manager listeners are removed
        // before super.onDestroy.
        if (moreDialog != null) {
            moreDialog.dismiss();
        }

        if (levelDialog != null) {
            levelDialog.dismiss();
        }

        if (lockDialog != null) {
            lockDialog.dismiss();
        }

        if (mDynamicPlayer != null) {
            mDynamicPlayer.clear();
        }

        if (closeRoomDialog != null) {
            closeRoomDialog.dismiss();
        }

        if (giftDialog != null) {
            giftDialog.dismiss();
        }
        if (shareDialog != null) {
            shareDialog.dismiss();
        }
        RoomManager.getInstance().removeListener(this);
        ChatRoomMemberManager.getInstance().removeListener(this);
        OnlineCountManager.getInstance().removeListener(this);

        super.onDestroy();
    }

    @Override
    protected void onResume() {
        try {
            super.onResume();
            // Users who are neither host nor speaker ask the stream service to start pulling audio
            // on every resume. Any exception, including one from super.onResume, is printed and
            // not rethrown.
            if (!RoomManager.getInstance().isHost() && !RoomManager.getInstance().isSpeaker()) {
                LiveChannelAudioStreamService.sendStartPullStream();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.tv_title)
    void onTitleClick() {
        // Opens the member list in mode 3 only for admins or the host, and only while the level
        // flag is clear.
        if (isLevelDialogOpen || !isMemberListEnabled) {
            return;
        }
        com.brisavex.sound.wave.ui.SoundWaveRoomMemberListActivity.start(SoundWaveRoomActivity.this, 3);
        isLevelDialogOpen = false;
    }

    @Override
    public void onMemberEnter() {
        refreshMemberState();
    }

    @Override
    public void onMemberExit() {
        refreshMemberState();
    }

    /**
     * Intent payload for this screen. isCreate is passed to startRoomAudio when the room audio is
     * not already active.
     */
    public static class Box implements IEntity {
        public boolean isCreate;
    }

    public static void start(Context context, Box box) {
        context.startActivity(createIntent(context, box));
    }

    public static Intent createIntent(Context context, Box box) {
        Intent intent = new Intent(context, SoundWaveRoomActivity.class);
        // The key must match the "objValue" extra that onCreate reads, or the screen shows its
        // failure view.
        intent.putExtra("objValue", box);
        return intent;
    }

    /**
     * Loads a bitmap sized with override 60 and JPEG quality 52, skipping the memory cache. When
     * it is ready, the bitmap goes to WxProvider with the link, title and cover, and isWxCircle
     * chooses moments or chat. Nothing is shared when no Glide requests are available.
     */
    private void shareToWechat(
            final String url, final String uri, final String title, final String cover, final boolean isWxCircle) {
        if (getGlideRequests() == null) {
            return;
        }
        ImageRequest<Bitmap> builder = getGlideRequests().asBitmap();
        builder.override(60);
        builder.jpegQuality(52);
        ImageRequest<Bitmap> request = builder.load(uri);
        request.skipMemoryCache(true);
        request.into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                WxProvider.get().shareWebpage(url, title, cover, resource, isWxCircle);
            }
        });
    }

    /**
     * The empty updateDrawState keeps ClickableSpan's default link colour and underline off the
     * level icon. A tap sets the level flag and then shows the level dialog.
     */
    private class LevelLinkSpan extends ClickableSpan {
        @Override
        public void updateDrawState(TextPaint ds) {

        }

        @Override
        public void onClick(View widget) {
            isLevelDialogOpen = true;
            showLevelDialog();
        }
    }

    /**
     * A null user is ignored. The dialog is built once, and its isSelectorLocked override opens
     * the member list in mode 2 and returns true. The gift type is 6 when the target is on a mic
     * seat and 5 otherwise, and every call records the send-gift event.
     */
    public void showGiftDialog(final UserInfoEntity userInfo, boolean isMic) {
        if (userInfo == null) {
            return;
        }

        if (giftDialog == null) {
            giftDialog = new GiftSelectorDialog(this, 1004L) {
                @Override
                public boolean isSelectorLocked() {
                    SoundWaveRoomMemberListActivity.start(SoundWaveRoomActivity.this, 2);
                    return true;
                }
            };
        }
        GiftDialogArgs args = new GiftDialogArgs();
        args.targetId = userInfo.getUid();
        args.type = isMic ? 6 : 5;
        args.accid = userInfo.getNeteaseAccid();
        args.userInfo = userInfo;
        giftDialog.bindUser(args);
        DataEvent.SOUND_WAVE_ROOM_SEND_GIFT.mark();
    }
    private void playGiftAnimation(GiftEntity gift, UserInfoEntity from, UserInfoEntity target) {
        // Turns the gift, sender and receiver into one StarRainType box and plays it on the
        // dynamic player.
        StarRainType.Box giftBox = StarRainType.buildBoxFromEntities(gift, from, target);
        mDynamicPlayer.showStarRain(giftBox);
    }
    /**
     * For topic "Chat", flower count "12" and 30 online, a member sees "# Chat热度，12花，30人在线" and a
     * non-member sees "# Chat热度，12花". The leading "#" (range 0 to 1) is covered by the level icon
     * and made tappable. The online-count listener is added or removed to match. If level info is
     * null, the title is left unchanged, but the lock visibility is still refreshed.
     */
    private void updateRoomTitle(boolean isMember) {
        this.isMemberListEnabled = isMember;
        SoundWaveRoomLevelProvider.RoomLevelEntity level = RoomManager.getInstance().getLevelInfo();
        if (level != null) {
            String hint;
            if (isMember) {
                OnlineCountManager.getInstance().addListener(this);
                hint = String.format("# %s热度，%s花，%d人在线", RoomManager.getInstance().getTopic(),
                        RoomManager.getInstance().getFlowerCount(), OnlineCountManager.getInstance().getOnlineCount());
            } else {
                OnlineCountManager.getInstance().removeListener(this);
                hint = String.format("# %s热度，%s花", RoomManager.getInstance().getTopic(),
                        RoomManager.getInstance().getFlowerCount());
            }
            mTitle.setVisibility(View.VISIBLE);
            SpannableString spannable = new SpannableString(hint);
            spannable.setSpan(new CenteredImageSpan(this, level.iconId), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new LevelLinkSpan(), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTitle.setText(spannable);
            // Without LinkMovementMethod the ClickableSpan on the icon would not receive taps.
            mTitle.setMovementMethod(LinkMovementMethod.getInstance());
        }
        mRoomLock.setVisibility(RoomManager.getInstance().isLocked()? View.VISIBLE : View.GONE);
    }
}
