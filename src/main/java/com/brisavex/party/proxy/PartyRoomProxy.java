/*
 * Drives the party-room screen on top of a team chat. The constructor binds views, adds a settings
 * toolbar button and starts the countdowns, then asks PartyManager for the user's party. Depending
 * on whether the party is V2 or V1, it validates membership and fills in the room, the notice bar,
 * the secret-love entry and the level schedule. The stored PartyEntity is shared by the notice,
 * avatar and settings handlers, which do nothing until it is set. Team announcements flow through
 * updateTeamInfo into the notice bar.
 */
package com.brisavex.party.proxy;

import android.animation.ObjectAnimator;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brisavex.base.GlideRequest;
import com.brisavex.base.UserConfig;
import com.brisavex.base.model.PartyEntity;
import com.brisavex.base.model.PartyMemberListEntity;
import com.brisavex.base.model.UserPartyEntity;
import com.brisavex.library.rxjava.RxSchedulerTransformer;
import com.brisavex.loveparty.base.AppSettings;
import com.brisavex.loveparty.base.DataEvent;
import com.brisavex.loveparty.ui.mastergame.manager.MasterGameManager;
import com.brisavex.nim.helper.SessionChecker;
import com.brisavex.party.manager.PartyManager;
import com.brisavex.party.manager.PartyManager.PartyGetCallback;
import com.brisavex.party.ui.PartyRoomSetActivity;
import com.brisavex.party.ui.SquareNoticeActivity;
import com.brisavex.party.ui.v2.SecretLoveActivity;
import com.brisavex.party.view.PartyScheduleView;
import com.brisavex.user.PersonInfoActivity;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nim.uikit.business.session.activity.BaseMessageActivity;
import com.netease.nim.uikit.business.session.activity.TeamMessageActivity;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.model.Team;

import com.brisavex.base.dialog.TipDialog;
import common.base.util.PermissionCallback;
import com.brisavex.util.StringUtils;
import lib.common.util.ToastUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public abstract class PartyRoomProxy extends BaseRoomForPartyProxy {

    @BindView(R.id.ll_notice)
    LinearLayout mNotice;
    @BindView(R.id.iv_notice_avatar)
    ImageView mNoticeAvatar;
    @BindView(R.id.tv_notice_content)
    TextView mNoticeContent;
    @BindView(R.id.ll_secret_love)
    LinearLayout mSecretLove;
    @BindView(R.id.ll_level)
    LinearLayout mLevel;
    @BindView(R.id.tv_level_name)
    TextView mLevelName;
    @BindView(R.id.iv_level_arrow)
    ImageView mLevelArrow;
    @BindView(R.id.schedule)
    PartyScheduleView mSchedule;

    /**
     * Set by initV1 or initV2 from the fetched UserPartyEntity; null until that callback passes
     * its first data checks.
     */
    private PartyEntity partyEntity;
    /**
     * The running shake subscription; replaced by startShakeLoop and disposed by stopShakeLoop.
     */
    private Disposable shakeDisposable;

    public PartyRoomProxy(TeamMessageActivity activity, BaseMessageActivity.Box box) {
        super(activity, box);

        // Binding comes first because the later callbacks write to the bound views.
        ButterKnife.bind(this, activity);

        initTitle();
        initCountDown();
        initRoomCountDown();
        // Party data arrives through a callback, so the views that depend on it are set up later,
        // in initV1 or initV2.
        requestUserPartyForParty();
        // Paired with the unregister call in onDestory.
        registerTeamUpdateObserver(true);
    }

    private void initLevel() {
        // The arrow's selected state mirrors the persisted schedule visibility, the same setting
        // initSchedule applies to the schedule itself.
        mLevelArrow.setSelected(AppSettings.getInstance().isScheduleShown());
        mLevel.setVisibility(View.VISIBLE);
        initSchedule();
    }

    private void initNoteAvatar() {
        if (partyEntity == null || activity.getGlideRequests() == null || partyEntity == null) {
            return;
        }

        GlideRequest<Drawable> options = activity.getGlideRequests().load(partyEntity.getOwner().getPhoto());
        options.d(R.drawable.base_default_head);
        options.c(100);
        options.into(mNoticeAvatar);
    }

    private void initTitle() {
        activity.getToolbarBuilder().addIconButton(R.drawable.party_room_set, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toPartyRoomSet();
            }
        });
    }

    private void initV1(UserPartyEntity partyEntity) {
        // V1 rooms also require the masque to be in its V1 partying state; any failed check shows
        // a toast and closes the screen.
        if (partyEntity == null || partyEntity.getMasque() == null || !partyEntity.getMasque().isPartyingV1()) {
            ToastUtils.show("数据加载异常，请稍后重试");
            finish();
            return;
        }
        this.partyEntity = partyEntity.getMasque();

        if (!this.partyEntity.isMyJoined()) {
            ToastUtils.show("你好像没有在本房间里哦");
            finish();
            return;
        }

        PartyMemberListEntity partyMemberListEntity = PartyManager.getInstance().getMemberListEntity();
        // A non-master member entering for the first time only gets the dialog, and confirming it
        // closes the room. A null member list skips this gate.
        if (partyMemberListEntity != null && !partyMemberListEntity.isMaster() && partyMemberListEntity.isFirstEntry()) {
            showRejectEntryDialog();
        } else {
            // The end-time check, the fragment and the team info are set up only on the normal
            // entry path.
            checkPartyFinish(this.partyEntity.getActivityEndTimestamp());
            initFragment();
            requestTeamInfo();
        }
    }

    private void initV2(UserPartyEntity partyEntity) {
        if (partyEntity == null || partyEntity.getMasque() == null) {
            ToastUtils.show("数据加载异常，请稍后重试");
            finish();
            return;
        }
        this.partyEntity = partyEntity.getMasque();

        if (!this.partyEntity.isMyJoined()) {
            ToastUtils.show("你好像没有在本房间里哦");
            finish();
            return;
        }

        // Unlike V1, V2 has no partying-state or first-entry check, and it also sets up the
        // secret-love entry and the level bar.
        initFragment();
        requestTeamInfo();
        initSecretLove();
        initLevel();
    }

    private void requestTeamInfo() {
        // A locally cached team is used directly; otherwise the team is fetched, and a failed
        // fetch leaves the notice unchanged.
        Team team = NimUIKit.getTeamProvider().getTeamById(box.sessionId);
        if (team != null) {
            updateTeamInfo(team);
            return;
        }

        NimUIKit.getTeamProvider().fetchTeamById(box.sessionId, new SimpleCallback<Team>() {
            @Override
            public void onResult(boolean success, Team result, int code) {
                if (success && result != null) {
                    updateTeamInfo(result);
                }
            }
        });
    }

    private void requestUserPartyForParty() {
        PartyManager.getInstance().requestUserParty(new PartyGetCallback() {
            @Override
            public void onGet(UserPartyEntity partyEntity) {
                // V2 is checked before V1; if neither holds, the callback does nothing and the
                // room stays uninitialised.
                if (PartyManager.getInstance().isPartyV2()) {
                    initV2(partyEntity);
                } else if (PartyManager.getInstance().isPartyV1()) {
                    initV1(partyEntity);
                }
            }
        });
    }

    private void showRejectEntryDialog() {
        // Skipped once the proxy is destroyed, so no dialog appears for a closed room.
        if (isDestory()) {
            return;
        }

        TipDialog dialog = new TipDialog(activity, "进入舞会大厅之前, 请先去情侣房间打卡呦~", new PermissionCallback() {
            @Override
            public void run() {
                finish();
            }
        });
        dialog.show();
    }

    private void startShakeAnimator() {
        // The keyframes swing the view to -15, 15 and -15 degrees, returning to 0 in between. Over
        // 500 ms, each of the six segments takes about 83 ms, eased by the interpolator.
        ObjectAnimator animator = ObjectAnimator.ofFloat(mSecretLove, "rotation", 0, -15, 0, 15, 0, -15, 0);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setDuration(500);
        animator.start();
    }

    private void startShakeLoop() {
        // Disposing any earlier loop first keeps at most one loop running, even when the destroyed
        // check below returns.
        if (shakeDisposable != null) {
            shakeDisposable.dispose();
        }

        if (isDestory()) {
            return;
        }

        // Each value emitted to the consumer plays one shake; the Disposable is kept so
        // stopShakeLoop can end the loop.
        shakeDisposable = io.reactivex.n.a(1L, 4L, TimeUnit.SECONDS)
                .a(new RxSchedulerTransformer())
                .a(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        startShakeAnimator();
                    }
                });
    }

    private void stopShakeLoop() {
        // The field is not cleared, and disposing an already disposed RxJava subscription again
        // has no effect.
        if (shakeDisposable != null) {
            shakeDisposable.dispose();
        }
    }

    @Override
    public void initSchedule() {
        // The label reads its text from the schedule after updateStatus refreshes it, so this
        // order matters.
        mSchedule.updateStatus();
        mLevelName.setText(mSchedule.getCurrentName());
        mSchedule.setVisibility(AppSettings.getInstance().isScheduleShown() ? View.VISIBLE : View.GONE);
    }

    public void initSecretLove() {
        // The entry is shown only in party rooms on V2 for non-guests; in other cases its
        // visibility is left as it was.
        if (SessionChecker.isPartyRoom(box.tag) && PartyManager.getInstance().isPartyV2() && !PartyManager.getInstance().isGuest()) {
            mSecretLove.setVisibility(View.VISIBLE);

            // Reads PartyManager's own party entity, not the field set by initV2.
            PartyEntity partyEntity = PartyManager.getInstance().getPartyEntity();
            if (partyEntity == null) {
                return;
            }

            PartyMemberListEntity memberListEntity = PartyManager.getInstance().getMemberListEntity();
            // With a known member list whose secret-love count is zero or less, the entry stays
            // visible but no shake starts or stops. A null member list lets shaking proceed.
            if (memberListEntity != null && memberListEntity.getSecretLoveNum() <= 0) {
                return;
            }

            // An applied V2 level starts the repeating shake; otherwise any running loop is
            // stopped.
            if (partyEntity.isApplyLevelV2()) {
                startShakeLoop();
            } else {
                stopShakeLoop();
            }
        }
    }

    @Override
    public void onDestory() {
        super.onDestory();

        // Stopping the loop keeps the interval from calling the animator on a destroyed view.
        MasterGameManager.getInstance().release();
        stopShakeLoop();
        registerTeamUpdateObserver(false);
    }

    @OnClick({R.id.ll_level, R.id.ll_level_info})
    void onLevelClick() {
        // Outside a V2 party room, clicks on either level view do nothing.
        if (SessionChecker.isPartyRoom(box.tag) && PartyManager.getInstance().isPartyV2()) {
            if (mSchedule.getVisibility() == View.VISIBLE) {
                mSchedule.setVisibility(View.GONE);
                mLevelArrow.setSelected(false);
            } else {
                mSchedule.setVisibility(View.VISIBLE);
                mLevelArrow.setSelected(true);
            }

            // The new visibility is persisted so initLevel and initSchedule restore it next time.
            AppSettings.getInstance().setScheduleShown(mSchedule.getVisibility() == View.VISIBLE);
        }
    }

    @OnClick(R.id.iv_notice_avatar)
    void onNoticeAvatarClick() {
        // Handlers that depend on partyEntity ignore taps until the party data has loaded.
        if (partyEntity == null) {
            return;
        }

        // 群成员列表点击埋点
        DataEvent.PARTY_GROUP_LIST_CLICK.mark();

        // Opens the owner's profile with the current party id and guest flag.
        PersonInfoActivity.PersonInfoLauncher2.start(activity, partyEntity.getOwnUid(), PartyManager.getInstance().getPartyId(), PartyManager.getInstance().isGuest(), false);
    }

    @OnClick(R.id.ll_notice)
    void onNoticeClick() {
        if (partyEntity == null) {
            return;
        }

        SquareNoticeActivity.Box roomBox = new SquareNoticeActivity.Box();
        roomBox.type = 1;
        // roomId is the team session id, not the party's room id that toPartyRoomSet uses.
        roomBox.roomId = box.sessionId;
        roomBox.owner = partyEntity.getOwner();

        SquareNoticeActivity.start(activity, roomBox);
    }

    @OnClick(R.id.iv_notice_close)
    void onNoticeClose() {
        mNotice.setVisibility(View.GONE);
    }

    @OnClick(R.id.ll_secret_love)
    void onSecretLoveClick() {
        SecretLoveActivity.start(activity);
    }

    public void toPartyRoomSet() {
        // Needs both loaded party data and a non-empty room id.
        if (partyEntity == null || StringUtils.isEmpty(partyEntity.getRoomId())) {
            return;
        }
        PartyRoomSetActivity.startActivity(activity, partyEntity.getRoomId());
    }

    public void updateAnnoucement(String annoucement) {
        // The bar is shown before the text is set, with the owner's avatar loaded when party data
        // is available.
        mNotice.setVisibility(View.VISIBLE);
        initNoteAvatar();
        // Storing the text lets updateTeamInfo skip the broadcast of an announcement already shown.
        UserConfig.getInstance().setAnnouncement(annoucement);

        // Only the master broadcasts, as a team text with @All and a newline prefixed; for the
        // text Hi, the message is @All, a newline, then Hi.
        if (partyEntity != null && partyEntity.isMaster()) {
            String atAllMessage = "@All\n" + annoucement;
            sendMessage(MessageBuilder.createTextMessage(box.sessionId, SessionTypeEnum.Team, atAllMessage));
        }
        mNoticeContent.setText(annoucement);
    }

    @Override
    public void updateTeamInfo(Team team) {
        // Empty announcements are ignored; one equal to the stored text is shown again without a
        // repeat broadcast.
        if (team != null && !StringUtils.isEmpty(team.getAnnouncement())) {
            // An exact, case-sensitive comparison with the last text that updateAnnoucement
            // stored.
            boolean isSame = team.getAnnouncement().equals(UserConfig.getInstance().getAnnouncement());
            if (!isSame) {
                updateAnnoucement(team.getAnnouncement());
            } else {
                mNotice.setVisibility(View.VISIBLE);
                initNoteAvatar();
                mNoticeContent.setText(team.getAnnouncement());
            }
        }
    }

    @Override
    public boolean isNoMaskForCpRoom() {
        return false;
    }

    public abstract void sendMessage(IMMessage message);
}
