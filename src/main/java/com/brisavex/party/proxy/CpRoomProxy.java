/*
 * Runs the couple-room screen on top of a team chat activity. It binds a task bar and a change-CP
 * bar, loads the party through PartyDataCenter, and works out from the member data whether the
 * local user is the host or one of the two guests. Every load goes through requestUserPartyForCp,
 * which checks the party, stores masqueId and starId, runs an action for the request type, and
 * then calls initCpRoom to lay out the bars. Task, unmask and change-CP calls go to ApiClient, and
 * their success callbacks send tips through sendRemoteTipMessage and reload data. Subclasses
 * supply refreshList and sendRemoteTipMessage.
 */
package com.brisavex.party.proxy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.image.glide.ImageRequest;
import com.brisavex.base.api.ApiClient;
import com.brisavex.model.ResponseCallback;
import com.brisavex.base.model.CpRoomRequest;
import com.brisavex.base.model.MasqueIdRequest;
import com.brisavex.base.model.PartyEntity;
import com.brisavex.base.model.PartyMemberListEntity;
import com.brisavex.base.model.TaskEntity;
import com.brisavex.base.model.TaskListRequest;
import com.brisavex.base.model.UserPartyEntity;
import com.brisavex.base.model.UserTaskIdRequest;
import com.brisavex.base.model.base.CommonResponse;
import com.brisavex.base.model.base.PageResponse;
import com.brisavex.base.model.base.Response;
import com.brisavex.loveparty.base.AppSettings;
import com.brisavex.loveparty.base.DataEvent;
import com.brisavex.nim.manager.IMManager;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.brisavex.nim.helper.SessionChecker;
import com.brisavex.party.R;
import com.brisavex.party.R2;
import com.brisavex.party.manager.PartyDataCenter;
import com.brisavex.party.manager.PartyManager;
import com.brisavex.party.dialog.WarnDialog;
import com.brisavex.party.dialog.WelcomeDialog;
import com.brisavex.party.ui.CpRoomSetActivity;
import com.brisavex.party.ui.v2.CpTaskListActivity;
import com.brisavex.user.PersonInfoActivity;
import com.netease.nim.uikit.business.session.activity.BaseMessageActivity;
import com.netease.nim.uikit.business.session.activity.TeamMessageActivity;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import com.brisavex.base.dialog.ConfirmDialog;
import com.brisavex.base.dialog.LoadingDialog;
import com.brisavex.util.StringUtils;
import lib.common.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Subclasses must implement refreshList, which runs when the mask state changes, and
 * sendRemoteTipMessage, which delivers every tip this class builds.
 */
public abstract class CpRoomProxy extends BaseRoomForPartyProxy {

    /**
     * Task bar container; it is made visible the first time a non-empty task list arrives.
     */
    @BindView(R2.id.cp_task)
    LinearLayout mCpTask;

    @BindView(R2.id.cp_task_avatar)
    ImageView mCpTaskAvatar;
    @BindView(R2.id.cp_task_content)
    TextView mCpTaskContent;
    @BindView(R2.id.cp_task_button)
    TextView mCpTaskButton;

    /**
     * Change-CP bar; it is shown while either guest seat is empty or its member has not come in,
     * and hidden once both are present.
     */
    @BindView(R2.id.change_cp)
    LinearLayout mChangeCp;

    @BindView(R2.id.change_cp_one_avatar)
    ImageView mChangeCpOneAvatar;
    @BindView(R2.id.change_cp_two_avatar)
    ImageView mChangeCpTwoAvatar;
    @BindView(R2.id.change_cp_button)
    TextView mChangeCpButton;

    /**
     * Holds the party from the latest load and is null until the first callback, so the click
     * handlers check it before use.
     */
    private PartyEntity partyEntity;

    /**
     * Both ids are copied from partyEntity on every load and stay 0 until then; they feed the task
     * list, unmask and change-CP requests.
     */
    private long masqueId;
    private long starId;

    /**
     * 1000 * 60 * 5 = 300000 ms; onTaskActionClick compares the time since the activity started
     * against this.
     */
    public static final int MAX_TIME_CHANGE_CP = 1000 * 60 * 5;

    /**
     * Filled with the local member's role name and sent as a type 104 tip when the take-off-mask
     * broadcast arrives.
     */
    private static final String TIP_REQUEST_TAKE_OFF_MASK = "[%s]发起摘下假面";

    private PartyMemberListEntity myMember;

    private WarnDialog warnDialog;

    private ConfirmDialog takeOffMaskDialog;

    /**
     * Captured only on TYPE_INIT; later loads compare it with the live flag and call refreshList
     * when the two differ.
     */
    private boolean noMask = false;
    /**
     * Limits the automatic take-off-mask prompt to once per proxy; it is cleared only after a
     * prompt message was actually built.
     */
    private boolean isFirstForMaskDialog = true;

    /**
     * Set on every load from whether the master member is the local user; onGetTaskList uses it to
     * pick the host branch.
     */
    private boolean isMasterForMy;

    /**
     * Request types flow from requestUserPartyForCp into initCpRoom and decide what extra work a
     * load does.
     */
    private static final int TYPE_INIT = 0;
    private static final int TYPE_REFRESH = 1;
    private static final int TYPE_FRAGEMENT_REFRESH = 2;

    private static final int TYPE_ENTRY_REFRESH = 3;

    private static final String TIP_TAKE_OFF_MASK_TO_PARTY_ROOM = "[%s]和[%s]在情侣房间中摘下了面具";

    /**
     * Only ever set to true, in onGetTaskList; after that guests stop fetching tasks, and the
     * value is passed to CpRoomSetActivity.
     */
    private boolean isTaskCompleted = false;

    /**
     * containRefreshTip recognises tips built from this format by their fixed suffix.
     */
    public static final String TIP_WELCOME = "[%s]已入场";

    /**
     * Caches the last label written to either button, so initChangeCp skips redundant setText
     * calls; onGetTaskList also writes to it for the task button.
     */
    private String actionText = "";

    /**
     * The unfinished task that belongs to the local guest, chosen in onGetTaskList and completed
     * when the warn dialog is confirmed.
     */
    private TaskEntity currentTask;

    /**
     * ButterKnife.bind has to run before anything touches the bound views. The party request is
     * asynchronous, so the layout work in initCpRoom happens later, in its callback.
     */
    public CpRoomProxy(TeamMessageActivity activity, BaseMessageActivity.Box box) {
        super(activity, box);
        ButterKnife.bind(this, activity);
        initTitle();
        //添加双方倒计时
        initCountDown();

        initRoomCountDown();

        requestUserPartyForCp(TYPE_INIT);
        registerListener();
    }

    /**
     * Prompts only when the local user is still masked and the partner has already unmasked. In
     * role mode the text uses the partner's role: if the first (male) member is me, the female
     * role is named.
     */
    private void checkTakeOffMaskRequest(PartyMemberListEntity firstMember, PartyMemberListEntity twoMember) {
        if (!isFirstForMaskDialog) {
            return;
        }
        if ((firstMember.isMySelf() && firstMember.isMask() && !twoMember.isMask())
                || (twoMember.isMySelf() && twoMember.isMask() && !firstMember.isMask())) {
            String message = null;
            if (PartyManager.getInstance().isSilentMode()) {
                message = this.activity.getString(R.string.take_off_mask_text);
            } else if (PartyManager.getInstance().isRoleMode()) {
                message = ((!firstMember.isMySelf() ? partyEntity.getMaleRole() : partyEntity.getFemaleRole())) + "邀请你共同摘下面具";
            }
            // With neither mode active there is no message; the flag stays true, so a later load
            // can still prompt.
            if (StringUtils.isEmpty(message)) {
                return;
            }
            isFirstForMaskDialog = false;
            showTakeOffMaskDialog(message);
        }
    }


    /**
     * Reads the master and the male and female members from PartyDataCenter, then sends the host
     * and the guests down separate paths.
     */
    private void initCpRoom(int requestType) {
        PartyMemberListEntity me = PartyDataCenter.getInstance().getMaster();

        PartyMemberListEntity one = PartyDataCenter.getInstance().getMaleMember();
        PartyMemberListEntity two = PartyDataCenter.getInstance().getFemaleMember();
        initMaster(me);
        isMasterForMy = me.isMySelf();
        if (me.isMySelf()) {
            initCpRoomForMaster(one, two);
        } else {
            initCpRoomForCp(one, two, requestType);
        }

    }


    /**
     * The host fetches tasks only when the party is loaded and both guests exist and have come in.
     */
    private void initCpRoomForMaster(PartyMemberListEntity firstMember, PartyMemberListEntity twoMember) {
        if (partyEntity == null) {
            return;
        }
        if (firstMember == null || !firstMember.isComeIn() || twoMember == null || !twoMember.isComeIn()) {
            return;
        }
        requestTaskList();
    }

    /**
     * 初始化男女嘉宾座位
     */
    private void initCpRoomForCp(PartyMemberListEntity firstMember, PartyMemberListEntity twoMember, int requestType) {
        // On a guest's first entry, only TYPE_INIT starts the entry flow: silent mode requests
        // entry directly, and role mode shows the welcome dialog, whose button does the same.
        // requestEntryParty ends in a TYPE_ENTRY_REFRESH load, which sends the welcome tip.
        if ((firstMember != null && firstMember.isMySelf() && firstMember.isFirstEntry()) || (twoMember != null && twoMember.isMySelf() && twoMember.isFirstEntry())) {
            if (requestType == TYPE_INIT) {
                if (PartyManager.getInstance().isSilentMode()) {
                    requestEntryParty(masqueId);
                } else if (PartyManager.getInstance().isRoleMode()) {
                    showWelcomeDialog();
                }
            }
            //第一次进房
            return;
        }
        // Cached in the field because onTaskActionClick relies on it later.
        myMember = PartyDataCenter.getInstance().getMyMember();
        if (myMember == null) {
            activity.showLoadDataFail();
            return;
        }

        // An empty or absent seat shows the change-CP bar. Otherwise the bar is hidden, the mask
        // prompt is checked, and tasks are fetched unless all are done.
        if (firstMember == null || twoMember == null) {
            initChangeCp(firstMember, twoMember);
        } else if (!firstMember.isComeIn() || !twoMember.isComeIn()) {
            initChangeCp(firstMember, twoMember);
        } else {
            mChangeCp.setVisibility(View.GONE);
            checkTakeOffMaskRequest(firstMember, twoMember);
            if (!isTaskCompleted) {
                requestTaskList();
            }
        }

    }

    /**
     * Each seat shows the gendered mask avatar only when its member has come in; the same
     * placeholder and a 100 size override apply to both.
     */
    private void initChangeCp(PartyMemberListEntity firstMember, PartyMemberListEntity twoMember) {
        mChangeCp.setVisibility(View.VISIBLE);

        if (activity != null && activity.getGlideRequests() != null) {
            final ImageRequest<Drawable> drawableGlideRequest = activity.getGlideRequests().load(firstMember != null && firstMember.isComeIn() ? AppSettings.getInstance().getMaskAvatar(true) : "");
            drawableGlideRequest.placeholder(2131231303);
            drawableGlideRequest.override(100);
            drawableGlideRequest.into(mChangeCpOneAvatar);

            final ImageRequest<Drawable> drawableGlideRequest2 = activity.getGlideRequests().load(twoMember != null && twoMember.isComeIn() ? AppSettings.getInstance().getMaskAvatar(false) : "");
            drawableGlideRequest2.placeholder(2131231303);
            drawableGlideRequest2.override(100);
            drawableGlideRequest2.into(mChangeCpTwoAvatar);
        }

        // Silent mode uses INVISIBLE, so the button keeps its layout space. Role mode labels the
        // button by whether the local guest can still change CP.
        if (PartyManager.getInstance().isSilentMode()) {
            mChangeCpButton.setVisibility(View.INVISIBLE);
        } else if (PartyManager.getInstance().isRoleMode()) {
            if ((firstMember != null && firstMember.isMySelf() && firstMember.canChangeCp())
                    || (twoMember != null && twoMember.isMySelf() && twoMember.canChangeCp())) {
                if (!("召唤CP".equals(actionText))) {
                    actionText = "召唤CP";
                    mChangeCpButton.setText("召唤CP");
                }
            } else {
                if (!("召唤中".equals(actionText))) {
                    actionText = "召唤中";
                    mChangeCpButton.setText("召唤中");
                }
            }

        }

    }


    /**
     * The button is disabled first to block repeat taps, and it is re-enabled on every path that
     * sends no request; onChangeCp re-enables it after a request succeeds. Example: 240000 ms
     * since start is not over 300000, so the wait toast shows; at 360000 ms, with canChangeCp
     * true, a PAIR-MEMBER-RESET request is sent.
     */
    @OnClick(R2.id.change_cp_button)
    void onTaskActionClick() {
        mChangeCpButton.setEnabled(false);
        DataEvent.PARTY_CHANGE_CP.mark();
        if (PartyDataCenter.getInstance().getCurrentTime() - partyEntity.getActivityStartTimestamp() > MAX_TIME_CHANGE_CP) {
            if (myMember.canChangeCp()) {
                requestChangeCp(new CpRoomRequest("PAIR-MEMBER-RESET", masqueId, box.sessionId));
                return;
            } else {
                ToastUtils.show("召唤中~你的CP正在来的路上");
            }
        } else {
            ToastUtils.show("5分钟后才可发起主动召唤");
        }
        mChangeCpButton.setEnabled(true);
    }

    /**
     * Loads the master's photo into the task bar avatar and does nothing when the activity has no
     * Glide request manager.
     */
    private void initMaster(PartyMemberListEntity master) {
        if (activity.getGlideRequests() == null) {
            return;
        }
        final ImageRequest<Drawable> drawableGlideRequest = activity.getGlideRequests().load(master != null ? master.getMember().getPhoto() : "");
        drawableGlideRequest.placeholder(2131624068);
        drawableGlideRequest.override(100);
        drawableGlideRequest.into(mCpTaskAvatar);
    }

    /**
     * Opens the profile of the party owner's uid.
     */
    @OnClick(R2.id.cp_task_avatar)
    void onCpTaskAvatarClick() {
        if (partyEntity == null) {
            return;
        }
        PersonInfoActivity.PersonInfoLauncher2.start(activity, partyEntity.getOwnUid(), box.sessionId, PartyManager.getInstance().getPartySource(), true);
    }

    /**
     * Marking only records the event; the task is completed after the warn dialog is confirmed.
     */
    @OnClick(R2.id.cp_task_button)
    void onCpTaskButtonClick() {
        DataEvent.CP_ROOM_COMPLETED_TASK.mark();
        showWarnDialog();
    }

    /**
     * Opens the full task list with the current masqueId, session and no-mask flag.
     */
    @OnClick(R2.id.cp_task)
    void onCpTaskClick() {
        if (partyEntity == null) {
            return;
        }
        CpTaskListActivity.start(activity, masqueId, box.sessionId, isNoMask());
    }


    private void initTitle() {
        // The toolbar's right icon opens the room settings screen.
        activity.getToolbarBuilder().setRightIcon(R.mipmap.icon_cp_room_set, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toCpRoomSet();
            }
        });
    }

    public void toCpRoomSet() {
        // Settings receive the completion flag and the live no-mask state.
        CpRoomSetActivity.start(activity, box.sessionId, isTaskCompleted, isNoMask());
    }

    @Override
    public void initSchedule() {
    }

    /**
     * Registers two receivers on the activity: one reloads with TYPE_REFRESH, and one sends the
     * take-off-mask request tip.
     */
    private void registerListener() {
        activity.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Broadcasts can arrive after the activity is destroyed; reloading then would
                // touch views that are gone.
                if (activity.isDestroyed()) {
                    return;
                }
                requestUserPartyForCp(TYPE_REFRESH);
            }
        }, "BR_CP_ROOM_REFRESH");

        activity.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // This local variable shadows the field and reads the member fresh from the data
                // center.
                PartyMemberListEntity myMember = PartyDataCenter.getInstance().getMyMember();
                if (myMember != null) {
                    String content = String.format(TIP_REQUEST_TAKE_OFF_MASK, PartyDataCenter.getInstance().getRoleName(myMember.isMale()));
                    sendRemoteTipMessage(box.sessionId, content, 104);
                }
            }
        }, "BR_CP_ROOM_REQUEST_TAKE_OFF_MASK");

    }

    /**
     * 通知间组件刷新
     */
    public abstract void refreshList();

    /**
     * Central loader. It finishes the screen when the party is missing, when it is not active and
     * not in no-mask mode, or when the user has not joined. The refresh branch is tested before
     * the entry branch, so an entry refresh that sees a changed no-mask flag calls refreshList and
     * sends no welcome tip. Every load that passes the checks ends in initCpRoom.
     */
    private void requestUserPartyForCp(final int requestType) {
        PartyDataCenter.getInstance().requestParty(box.sessionId, new PartyDataCenter.PartyDataCallback() {
            @Override
            public void onPartyLoaded(PartyEntity partyEntity) {
                // The field is assigned before the null check, so a null load also clears it and
                // turns the click handlers into no-ops.
                CpRoomProxy.this.partyEntity = partyEntity;
                if (partyEntity == null || (!partyEntity.isPartying() && !PartyDataCenter.getInstance().isNoMask())) {
                    ToastUtils.show("房间还未激活");
                    finish();
                    return;
                }
                if (!partyEntity.isMyJoined()) {
                    ToastUtils.show("你好像没有在本房间里哦");
                    finish();
                    return;
                }

                masqueId = CpRoomProxy.this.partyEntity.getMasqueId();
                starId = CpRoomProxy.this.partyEntity.getStarId();
                // Only the first load snapshots noMask, schedules the finish countdown and builds
                // the fragment.
                if (requestType == TYPE_INIT) {
                    //第一次进房
                    noMask = PartyDataCenter.getInstance().isNoMask();

                    //添加倒计时闭幕
                    checkPartyFinish(partyEntity.getActivityEndTimestamp());

                    initFragment();
                } else if (requestType == TYPE_FRAGEMENT_REFRESH || noMask != PartyDataCenter.getInstance().isNoMask()) {
                    refreshList();
                } else if (requestType == TYPE_ENTRY_REFRESH) {
                    PartyMemberListEntity member = PartyDataCenter.getInstance().getMyMember();
                    if (member != null) {
                        // The welcome tip goes out as type 103, and PartyManager records that it
                        // was sent.
                        String content = String.format(TIP_WELCOME, PartyDataCenter.getInstance().getRoleName(member.isMale()));
                        sendRemoteTipMessage(box.sessionId, content, 103);
                        PartyManager.getInstance().markEntryTipSent();
                    }
                }
                initCpRoom(requestType);
            }
        });
    }

    //主动摘下假面
    public void reqeustUnMask(long masqueId) {
        // MEMBER-UNMASK is the action sent with the current masqueId; the screen is updated only
        // on success.
        final MasqueIdRequest masqueIdRequest = new MasqueIdRequest("MEMBER-UNMASK", masqueId);
        ApiClient.getInstance().unmask(masqueIdRequest, new ResponseCallback<Response>() {
            @Override
            public void onSuccess(Response response) {
                onUnMask();
            }
        });
    }

    /**
     * The tip text comes from a string resource in silent mode and is fixed text in role mode.
     * With neither mode it returns without tips or a reload. Otherwise it tips the couple session,
     * announces to the party room, and reloads with TYPE_FRAGEMENT_REFRESH so refreshList runs.
     */
    public void onUnMask() {
        String text = null;
        if (PartyManager.getInstance().isSilentMode()) {
            text = activity.getString(R.string.take_off_mask_ok_text);
        } else if (PartyManager.getInstance().isRoleMode()) {
            text = "假面状态已解除";
        }

        if (StringUtils.isEmpty(text)) {
            return;
        }
        sendRemoteTipMessage(box.sessionId, text, 104);
        sendTakeOffMaskToPartyRoom();
        requestUserPartyForCp(TYPE_FRAGEMENT_REFRESH);
    }

    /**
     * Needs both members and a party session id. It builds a team text message whose remote
     * extension carries type 105 and both members' accids, reusing any extension map the message
     * already has.
     */
    private void sendTakeOffMaskToPartyRoom() {
        PartyMemberListEntity one = PartyDataCenter.getInstance().getMaleMember();
        PartyMemberListEntity two = PartyDataCenter.getInstance().getFemaleMember();
        String partySessionId = PartyManager.getInstance().getPartySessionId();
        if (one == null || two == null || StringUtils.isEmpty(partySessionId)) {
            return;
        }
        String content = String.format(TIP_TAKE_OFF_MASK_TO_PARTY_ROOM, one.getNickName(), two.getNickName());
        IMMessage message = MessageBuilder.createTextMessage(partySessionId
                , SessionTypeEnum.Team, content);
        Map<String, Object> remoteExtension = message.getRemoteExtension();
        if (remoteExtension == null) {
            remoteExtension = new HashMap<>();
        }
        remoteExtension.put("type", 105);

        remoteExtension.put("accid_left", one.getNeteaseAccid());
        remoteExtension.put("accid_right", two.getNeteaseAccid());

        message.setRemoteExtension(remoteExtension);
        IMManager.getInstance().sendMessage(message);
    }

    /**
     * 发起摘下面具申请
     */
    private void showTakeOffMaskDialog(String message) {
        // Built on the first call and kept so that onDestory can dismiss it; confirming records
        // the event and unmasks with the current masqueId.
        if (takeOffMaskDialog == null) {
            takeOffMaskDialog = new ConfirmDialog(this.activity, message, "暂不", "摘下", new ConfirmDialog.ConfirmListener() {
                @Override
                public void onOkClick() {
                    DataEvent.CP_ROOM_TAKE_OFF_MASK.mark();
                    reqeustUnMask(masqueId);
                }
            });
        }
        takeOffMaskDialog.show();
    }

    /**
     * 首次入场弹窗
     */
    private void showWelcomeDialog() {
        // Skips the dialog once the proxy is being destroyed.
        if (isDestory()) {
            return;
        }
        WelcomeDialog warnDialog = new WelcomeDialog(activity);
        warnDialog.show(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestEntryParty(masqueId);
            }
        });
    }

    /**
     * 警告窗口
     */
    private void showWarnDialog() {
        if (isDestory()) {
            return;
        }
        // The warn dialog is reused. Confirming hides the task button at once and completes
        // currentTask if one was chosen.
        if (warnDialog == null) {
            warnDialog = new WarnDialog(activity);
        }
        warnDialog.show(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCpTaskButton.setVisibility(View.GONE);
                if (currentTask != null) {
                    requestCompletedTask(currentTask);
                }
            }
        });
    }

    /**
     * Reads the live flag, unlike the noMask field, which is a snapshot.
     */
    public boolean isNoMask() {
        return PartyDataCenter.getInstance().isNoMask();
    }

    @Override
    public boolean isNoMaskForCpRoom() {
        // Also requires the session tag to be a CP room.
        return SessionChecker.isCpRoom(box.tag) && isNoMask();
    }

    /**
     * Reads the list in pairs of (first, two) per round, so it expects an even size. It walks the
     * rounds until one is unfinished. Example with four entries: round 0 is fully complete, so its
     * first entry is added; in round 1 first is complete and two, mine, is not, so currentTask
     * becomes two and the button reads the completion label.
     */
    public void onGetTaskList(List<TaskEntity> list) {
        // The list is cleared before the empty check, although requestTaskList never passes an
        // empty list.
        taskList.clear();
        if (list.size() == 0) {
            return;
        }
        mCpTask.setVisibility(View.VISIBLE);

        boolean notComplete = false;
        if (isMasterForMy) {
            mCpTaskButton.setVisibility(View.GONE);
            for (int i = 0; i < list.size(); i += 2) {
                TaskEntity first = list.get(i);
                TaskEntity two = list.get(i + 1);
                // The host sees the round's task name and no button, and the unfinished half of
                // the round is recorded.
                if (!first.isComplete() || !two.isComplete()) {
                    notComplete = true;
                    taskList.add(first.isComplete() ? two : first);
                    mCpTaskContent.setText(first.getTaskName());
                    break;
                } else {
                    taskList.add(first);
                }
            }
        } else {
            for (int i = 0; i < list.size(); i += 2) {
                TaskEntity first = list.get(i);
                TaskEntity two = list.get(i + 1);
                if (!first.isComplete() || !two.isComplete()) {
                    notComplete = true;
                    if (first.isComplete() && first.isMySelf() || two.isComplete() && two.isMySelf()) {
                        mCpTaskButton.setVisibility(View.GONE);
                        mCpTaskContent.setText("双方都完成任务后，房主大大才会发布下一个任务");
                        taskList.add(first.isMySelf() ? two : first);
                    } else {
                        if (first.isMySelf() && !first.isComplete()) {
                            currentTask = first;
                        } else if (two.isMySelf() && !two.isComplete()) {
                            currentTask = two;
                        }
                        taskList.add(currentTask);
                        mCpTaskContent.setText(first.getTaskName());
                        mCpTaskButton.setVisibility(View.VISIBLE);
                        actionText = "完成";
                        mCpTaskButton.setText(actionText);
                    }
                    break;
                } else {
                    taskList.add(first);
                }
            }
        }

        // No unfinished round was found, so every task is done and the flag latches true.
        if (!notComplete) {
            isTaskCompleted = true;
            mCpTaskContent.setText("今晚情侣房间任务都已完成");
            mCpTaskButton.setVisibility(View.GONE);
        }
    }

    /**
     * Called after the entry request; the entry refresh sends the welcome tip.
     */
    public void onEntryParty() {
        requestUserPartyForCp(TYPE_ENTRY_REFRESH);
    }

    @Override
    public void onDestory() {
        // Dialogs are dismissed after the base teardown.
        super.onDestory();
        if (warnDialog != null) {
            warnDialog.dismiss();
        }
        if (takeOffMaskDialog != null) {
            takeOffMaskDialog.dismiss();
        }
    }

    /**
     * The tip uses the nickname in no-mask mode and the role name otherwise, for example role X
     * and index 3 give "X完成了任务3". The task list is then refetched.
     */
    public void onCompledtedTask(TaskEntity task) {
        PartyMemberListEntity myMember = PartyDataCenter.getInstance().getMyMember();
        if (myMember != null) {
            String name;
            if (PartyDataCenter.getInstance().isNoMask()) {
                name = myMember.getMember().getNickName();
            } else {
                name = myMember.isMale() ? PartyDataCenter.getInstance().getMaleRoleName() : PartyDataCenter.getInstance().getFemaleRoleName();
            }
            String content = name + "完成了任务" + task.getIndex();
            sendRemoteTipMessage(box.sessionId, content, 102);
            requestTaskList();
        }
    }

    /**
     * Shows the shared loading dialog while PartyManager reloads the user party, then hides it and
     * runs the entry refresh.
     */
    public void requestEntryParty(long masqueId) {
        if (activity != null && !activity.isDestroyed()) {
            LoadingDialog.dialog.show(activity);
            PartyManager.getInstance().requestUserParty(new PartyManager.PartyGetCallback() {
                @Override
                public void onGet(UserPartyEntity partyEntity) {
                    LoadingDialog.dialog.dismiss();
                    onEntryParty();
                }
            });
        }
    }

    /**
     * Builds the request from the stored masqueId, starId and session id.
     */
    private void requestTaskList() {
        final TaskListRequest request =
                new TaskListRequest(masqueId, starId, box.sessionId);
        requestTaskList(request);
    }

    public void requestTaskList(TaskListRequest request) {
        ApiClient.getInstance().getTaskList(request, new ResponseCallback<PageResponse<TaskEntity>>() {
            @Override
            public void onSuccess(PageResponse<TaskEntity> response) {
                PageResponse.Page<List<TaskEntity>> data = response.getData();
                // Null or empty results are ignored, leaving the task bar as it was.
                if (data == null || data.getResults() == null || data.getResults().size() <= 0) {
                    return;
                }
                onGetTaskList(data.getResults());
            }
        });
    }

    /**
     * 情侣任务完成情况
     */
    public void requestCompletedTask(TaskEntity task) {
        // Completes the task by its userTaskId; the tip and reload happen only on success.
        UserTaskIdRequest request = new UserTaskIdRequest(task.getUserTaskId());
        ApiClient.getInstance().completeTask(request, new ResponseCallback<Response>() {
            @Override
            public void onSuccess(Response response) {
                onCompledtedTask(task);
            }
        });
    }

    /**
     * Rebuilt on every onGetTaskList: the first entry of each finished round, plus the pending
     * entry.
     */
    private List<TaskEntity> taskList = new ArrayList<>();

    public abstract void sendRemoteTipMessage(String sessionId, String content, int msgType);


    /**
     * Sends the change-CP request; only success reaches onChangeCp.
     */
    public void requestChangeCp(CpRoomRequest request) {
        ApiClient.getInstance().changeCp(request, new ResponseCallback<CommonResponse<Object>>() {

            @Override
            public void onSuccess(CommonResponse<Object> baseResponse) {
                onChangeCp();
            }
        });
    }

    /**
     * Sets the summoning label and re-enables the button that onTaskActionClick disabled.
     */
    public void onChangeCp() {
        ToastUtils.show("正在帮你召唤中");
        actionText = "召唤中";
        mChangeCpButton.setText("召唤中");
        mChangeCpButton.setEnabled(true);
    }

    /**
     * Null or empty tips give false; otherwise it matches the welcome suffix and the
     * task-completed text built in onCompledtedTask.
     */
    public static boolean containRefreshTip(String tip) {
        return !StringUtils.isEmpty(tip) && (tip.contains("已入场") || tip.contains("完成了任务"));
    }
}
