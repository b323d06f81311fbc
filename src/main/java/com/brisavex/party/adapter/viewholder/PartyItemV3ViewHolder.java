/*
 * Fills one party row with the owner's avatar, name, gender and level, and drives a status button
 * whose label and click action follow the party version, its status code and the user's role. The
 * constructor binds the views through ButterKnife and, only for a non-null entity, runs init. init
 * creates a PartyStatusProxy, which picks the label and runs the join flows. When a flow finishes,
 * the proxy calls onStatusChanged, which init forwards to onPartyStatusChange. Both init and the
 * proxy first swap in the user's joined party when the ids match. onStop dismisses dialogs the
 * proxy opened.
 */
package com.brisavex.party.adapter.viewholder;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brisavex.account.model.entity.UserInfoEntity;
import app.ui.BaseActivity;
import app.image.glide.ImageRequest;
import com.brisavex.base.UserConfig;
import com.brisavex.base.model.PartyEntity;
import com.brisavex.base.model.UserPartyEntity;
import com.brisavex.base.view.LoadingView;
import com.brisavex.library.ResourceHelper;
import com.brisavex.loveparty.view.LvView;
import com.brisavex.nim.manager.IMManager;
import com.brisavex.party.manager.HostDutyManager;
import com.brisavex.party.manager.PartyManager;
import com.brisavex.party.dialog.PartyApplyResultDialog;
import com.brisavex.party.dialog.PartyUnOpenDialog;
import com.brisavex.party.ui.PartyMemberListActivity;
import com.brisavex.user.PersonInfoActivity;

import com.brisavex.base.dialog.LoadingDialog;
import common.base.util.PermissionCallback;
import lib.common.util.ToastUtils;

import java.util.Date;

/**
 * Abstract so the owner supplies onPartyStatusChange, which runs after a join or refresh succeeds.
 */
public abstract class PartyItemV3ViewHolder {
    /**
     * Passed to PartyEntryItemViewHolder when the user is the party master; TYPE_RECENT_CONTACTS
     * is passed otherwise.
     */
    public static final int TYPE_MASTER_LIST = 1;
    public static final int TYPE_RECENT_CONTACTS = 2;

    @BindView(R.id.img_party_avatar)
    ImageView mAvatar;

    @BindView(R.id.img_male)
    ImageView mGender;

    @BindView(R.id.view_lv_party)
    LvView mLv;

    @BindView(R.id.tv_party_name)
    TextView mName;

    @BindView(R.id.fl_party_status_area)
    FrameLayout mStatusArea;

    @BindView(R.id.tv_party_status)
    TextView mStatus;

    @BindView(R.id.view_status_loading)
    LoadingView mStatusLoading;

    @BindView(R.id.ll_room_entry_container)
    LinearLayout mRoomEntryContainer;

    /**
     * Stays null when the constructor got null, which makes onAvatarClick a no-op and leaves
     * statusProxy unset.
     */
    private PartyEntity entity;
    private BaseActivity activity;
    private int type;

    private PartyStatusProxy statusProxy;

    /**
     * ButterKnife.bind runs before the null check, so views are bound even when the entity is null
     * and init is skipped.
     */
    public PartyItemV3ViewHolder(int type, BaseActivity activity, PartyEntity entity, View rootView) {
        ButterKnife.bind(this, rootView);
        this.type = type;
        this.activity = activity;
        this.entity = entity;
        if (entity == null) {
            return;
        }
        init();
    }

    private void attachCpListRoomEntry() {
        PartyEntryItemViewHolder entryViewHolder
                = new PartyEntryItemViewHolder(activity, TYPE_MASTER_LIST);
        mRoomEntryContainer.addView(entryViewHolder.getContentView());
    }

    private void attachCpRoomEntry() {
        PartyEntryItemViewHolder entryViewHolder
                = new PartyEntryItemViewHolder(activity, TYPE_RECENT_CONTACTS);
        mRoomEntryContainer.addView(entryViewHolder.getContentView());
    }

    /**
     * Divider that fills the container's width and is one pixel tall.
     */
    private void attachLineForRoomEntry() {
        View line = new View(activity);
        line.setBackgroundColor(ResourceHelper.getInstance().getColor(R.color.color_FFFF9AB3));
        LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 1
        );
        mRoomEntryContainer.addView(line, lineParams);
    }

    /**
     * The literal 3 is passed as the entry type, next to the two TYPE_ constants.
     */
    private void attachPartyRoomEntry() {
        PartyEntryItemViewHolder entryViewHolder
                = new PartyEntryItemViewHolder(activity, 3);
        mRoomEntryContainer.addView(entryViewHolder.getContentView());
    }

    private void init() {
        //头像
        UserInfoEntity owner = entity.getOwner();
        // Avatar, name, gender and level are set only when the activity, its Glide requests and
        // the owner all exist; otherwise these views keep what the layout gave them.
        if (activity != null && activity.getGlideRequests() != null && owner != null) {
            // Radius 100 is passed to roundedCorners; the placeholder is a raw resource id.
            final int radius = 100, placeHolder = 2131624068;
            ImageRequest<Drawable> request = activity.getGlideRequests().load(owner.getPhoto());
            request.placeholder(placeHolder);
            request.roundedCorners(radius);
            request.into(mAvatar);
            //名称
            mName.setText(owner.getNickName());
            //性别
            boolean isMale = owner.isMale();
            // Gender is carried as the view's selected state: selected for male.
            mGender.setSelected(isMale);
            //等级
            int level = owner.getLv2();
            mLv.setLv(level);
        }
        // A party that is neither V1 nor V2 keeps the layout's background.
        if (entity.isV1Party()) {
            mStatusArea.setBackgroundResource(R.drawable.bg_party_status_area_v1);
        } else if (entity.isV2Party()) {
            mStatusArea.setBackgroundResource(R.drawable.bg_party_status_area_v2);
        }
        // In updateStatusView, enable false forces the area selected, hides the label and shows
        // the loading view; scheduleEnter uses this while a join is pending. Enable true shows the
        // label with the given selection. For example, (true, false) after a failed enter shows
        // the label unselected.
        statusProxy = new PartyStatusProxy(activity, entity, mStatusArea, mStatus) {
            @Override
            public void onStatusChanged() {
                onPartyStatusChange();
            }

            @Override
            public void updateStatusView(boolean enable, boolean selected) {
                mStatusArea.setSelected(!enable ? true : selected);
                mStatus.setVisibility(enable ? View.VISIBLE : View.GONE);
                mStatusLoading.setVisibility(!enable ? View.VISIBLE : View.GONE);
            }
        };

        // Returns null only for a null entity, which the constructor already ruled out. The strip
        // below is built from the joined copy when it applies.
        PartyEntity displayEntity = PartyStatusProxy.resolveDisplayEntity(entity);
        if (displayEntity == null) {
            return;
        }
        if(displayEntity.isV1Party()){
            initRoomEntryV1(displayEntity);
        }else if(displayEntity.isV2Party()){
            initRoomEntryV2(displayEntity);
        }
    }

    //我创建的，或者我加入的，就显示直播间切换
    private void initRoomEntryV1(PartyEntity displayEntity){
        // V1 shows the strip when the user joined, or when the user is master and the party is
        // currently running.
        boolean showRoomEntry = displayEntity.isMyJoined();
        if(!showRoomEntry){
            showRoomEntry = displayEntity.isMaster() && displayEntity.isPartyingV1();
        }

        mRoomEntryContainer.setVisibility(showRoomEntry ? View.VISIBLE : View.GONE);
        if(!showRoomEntry){
            return;
        }

        // Cleared first so a second call rebuilds the strip instead of appending duplicates.
        mRoomEntryContainer.removeAllViews();

        // Fixed order: divider, CP entry (list type for the master, recent-contacts type
        // otherwise), divider, party entry.
        attachLineForRoomEntry();

        if (displayEntity.isMaster()) {
            attachCpListRoomEntry();
        } else {
            attachCpRoomEntry();
        }

        attachLineForRoomEntry();

        attachPartyRoomEntry();
    }

    //我创建的，或者我加入的，就显示直播间切换
    private void initRoomEntryV2(PartyEntity displayEntity){
        // Unlike V1, the master sees the strip in any state, without the running check.
        boolean showRoomEntry = displayEntity.isMaster();
        if(!showRoomEntry){
            showRoomEntry = displayEntity.isMyJoined();
        }

        mRoomEntryContainer.setVisibility(showRoomEntry ? View.VISIBLE : View.GONE);
        if(!showRoomEntry){
            return;
        }

        mRoomEntryContainer.removeAllViews();

        attachLineForRoomEntry();

        if (displayEntity.isMaster()) {
            attachCpListRoomEntry();
        } else {
            attachCpRoomEntry();
        }

        attachLineForRoomEntry();

        attachPartyRoomEntry();
    }

    /**
     * Opens the owner's profile; the numeric id is the avatar view wired in the binding class.
     */
    @OnClick(2131297726)
    void onAvatarClick() {
        if (entity == null) {
            return;
        }
        PersonInfoActivity.PersonInfoLauncher2.start(activity, entity.getOwnUid());
    }

    /**
     * Only the apply-result and not-open dialogs are dismissed; the shared loading dialog is left
     * alone.
     */
    public void onStop() {
        if (statusProxy != null) {
            statusProxy.releaseDialogs();
        }
    }

    public abstract void onPartyStatusChange();

    /**
     * Static, so it can drive any status area; every given TextView gets the same text, colour,
     * selection and listener.
     */
    public static abstract class PartyStatusProxy {
        private BaseActivity activity;
        private PartyApplyResultDialog applyResultDialog;
        private PartyUnOpenDialog unOpenDialog;
        private View statusArea;
        private PartyEntity entity;
        private TextView[] statusTexts;
        private int selectedTextColor, normalTextColor, v2NormalTextColor;

        /**
         * Colours are resolved before bindEntity, because bindEntity refreshes the status and
         * setStatus reads them.
         */
        public PartyStatusProxy(BaseActivity activity, PartyEntity partyEntity, View statusArea, TextView... statusTexts) {
            this.activity = activity;
            this.statusArea = statusArea;
            this.statusTexts = statusTexts;
            this.normalTextColor = ResourceHelper.getInstance().getColor(R.color.text_color_6E6E6E);
            this.selectedTextColor = ResourceHelper.getInstance().getColor(R.color.text_color_FFFFFF);
            this.v2NormalTextColor = ResourceHelper.getInstance().getColor(R.color.text_color_1C1C1C);
            bindEntity(partyEntity);
        }

        /**
         * V2 is tested before V1; a party that is neither leaves the status views untouched.
         */
        private void refreshStatus() {
            if (entity == null) {
                return;
            }
            if (entity.isV2Party()) {
                refreshV2Status();
            } else if (entity.isV1Party()) {
                refreshV1Status();
            }
        }

        /**
         * Created on first use and reused, so releaseDialogs can dismiss it.
         */
        private void showUnOpenDialog() {
            if (unOpenDialog == null) {
                unOpenDialog = new PartyUnOpenDialog(activity);
            }
            unOpenDialog.show();
        }

        private void refreshV2Status() {
            int partyingStatus = entity.getStatus();
            // Codes 1 and 11 are open. Codes 2, 5, 9, 12 and 15 show "进行中", and 19 and 30 show
            // "结束". Any other code shows "入场" unselected, with a toast giving the opening time.
            switch (partyingStatus) {
                case 1:
                case 11:
                    if (entity.isMaster()) {
                        setStatus("管理", true, view -> PartyMemberListActivity.start(activity));
                    } else if (entity.isMyJoined()) {
                        setStatus("已入场", false, null);
                    } else {
                        // The current user's gender decides whether a place is left for them.
                        boolean canApplyBySex = entity.canApplyBySex(UserConfig.getInstance().getUserInfo().isMale());
                        if (canApplyBySex) {
                            setStatus("入场", true, view -> {
                                // Checks run in order: a host on duty is refused, then a user
                                // already in any party; only then is the delayed enter scheduled.
                                if (HostDutyManager.getInstance().isOnDuty()) {
                                    ToastUtils.show("星主大人请自重, 今天你当班呢");
                                } else if (PartyManager.getInstance().hasJoinedParty()) {//只能加入一个party，如果已加入，提醒用户。
                                    ToastUtils.show("不能重复入场");
                                } else {
                                    scheduleEnter(entity.getMasqueId());
                                }
                            });
                        } else {
                            // Shown unselected, but still clickable to explain that a freed place
                            // allows entry.
                            setStatus("已满", false, view -> ToastUtils.show("舞会人数已达上限，若名额出现空缺即可入场"));
                        }
                    }
                    break;
                case 2:
                case 5:
                case 9:
                case 12:
                case 15:
                    setStatus("进行中", false, null);
                    break;
                case 19:
                case 30:
                    setStatus("结束", false, null);
                    break;
                default:
                    setStatus("入场", false, v -> {
                        Date openTime = null;
                        if (entity.isV1Party()) {
                            openTime = new Date(entity.getActivityStartTimestamp());
                        } else if (entity.isV2Party()) {
                            // This method only runs for V2 parties, so the time comes from the
                            // registration start timestamp, in epoch milliseconds as Date expects.
                            openTime = new Date(entity.getRegStartTimestamp());
                        }
                        if (openTime != null) {
                            // Minutes are padded to two digits but hours are not: 9:05 gives
                            // "9:05" and 21:30 gives "21:30".
                            String minutes = openTime.getMinutes() < 10 ? "0" + openTime.getMinutes() : openTime.getMinutes() + "";
                            ToastUtils.show("欢乐场无需报名," + openTime.getHours() + ":" + minutes + "开启后可直接入场");
                        }
                    });
            }
        }

        private void refreshV1Status() {
            int partyingStatus = entity.getStatus();
            // Code 10 takes bookings. Codes 11, 15 and 16 wait for the start, code 20 is running,
            // codes 29 and 30 have ended, and anything else shows "筹备中".
            switch (partyingStatus) {
                case 10:
                    if (entity.isMaster()) {
                        setStatus("管理", true, view -> PartyMemberListActivity.start(activity));
                    } else if (entity.isMineUnEntered()) {
                        // A user who booked but hasn't entered gets the not-open dialog instead of
                        // a second booking.
                        setStatus("已预约", false, view -> showUnOpenDialog());
                    } else {
                        boolean canApplyBySex = entity.canApplyBySex(UserConfig.getInstance().getUserInfo().isMale());
                        if (canApplyBySex) {
                            setStatus("预约", true, view -> {
                                if (HostDutyManager.getInstance().isOnDuty()) {
                                    ToastUtils.show("星主大人请自重, 今天你当班呢");
                                    return;
                                }
                                if (PartyManager.getInstance().hasJoinedParty()) {//只能加入一个party，如果已加入，提醒用户。
                                    ToastUtils.show("不能重复报名，你已经报过名了哦");
                                    return;
                                }
                                applyParty(entity.getMasqueId());
                            });
                        } else {
                            setStatus("已满", false, null);
                        }
                    }
                    break;
                case 11:
                case 15:
                case 16:
                    // The master or a joined user can tap to see the not-open dialog; others get a
                    // plain label.
                    if (entity.isMaster() || entity.isMyJoined()) {
                        setStatus("待入场", false, view -> showUnOpenDialog());
                    } else {
                        setStatus("待开始", false, null);
                    }
                    break;
                case 20:
                    if (entity.isMaster() || entity.isMineEntered()) {
                        setStatus("已入场", false, null);
                    } else if (entity.isMineUnEntered()) {
                        // Entering here only refreshes the user's party through syncPartyState; no
                        // join request is sent.
                        setStatus("入场", true, view -> syncPartyState());
                    } else {
                        setStatus("进行中", false, null);
                    }
                    break;
                case 29:
                case 30:
                    setStatus("已结束", false, null);
                    break;
                default:
                    setStatus("筹备中", false, null);
            }
        }

        /**
         * Nothing happens once the activity is gone, and the callback checks again before touching
         * the UI.
         */
        public void syncPartyState() {
            if (activity == null || activity.isDestroyed()) {
                return;
            }
            // This loading dialog is dismissed when the refresh returns, before onStatusChanged.
            LoadingDialog.Companion.show(activity);
            PartyManager.getInstance().refreshUserParty(new PartyManager.PartyGetCallback() {
                @Override
                public void onGet(UserPartyEntity entity) {
                    if (activity == null || activity.isDestroyed()) {
                        return;
                    }
                    LoadingDialog.Companion.dismiss();
                    onStatusChanged();
                }
            });
        }

        public abstract void onStatusChanged();

        //params show:是否出现入场按钮。若为false，则只出现统一的loadingView
        public abstract void updateStatusView(boolean showWithEnable, boolean selected);

        /**
         * When this row is the party the user joined, the joined-party object from PartyManager
         * replaces it, so status and entries show the user's own state. The non-zero test stops an
         * id of 0 from matching a joined id of 0.
         */
        public static PartyEntity resolveDisplayEntity(PartyEntity entity){
            if(entity == null){
                return null;
            }

            if(entity.getMasqueId() == PartyManager.getInstance().getJoinedMasqueId() && entity.getMasqueId() != 0L)
                entity = PartyManager.getInstance().getJoinedParty();

            return entity;
        }

        /**
         * Public, so a caller can rebind to a new entity; the labels refresh at once.
         */
        public void bindEntity(PartyEntity entity) {
            this.entity = resolveDisplayEntity(entity);
            refreshStatus();
        }

        /**
         * Created lazily and reused. enterRoom's error passes (false, true), while applyParty
         * passes (true, false) or (false, false).
         */
        private void showApplyResult(boolean isSuccess, boolean networkTimeout) {
            if (applyResultDialog == null) {
                applyResultDialog = new PartyApplyResultDialog(activity);
            }
            applyResultDialog.show(isSuccess, networkTimeout);
        }

        /**
         * A null listener still replaces the old one, so an action from an earlier status can't
         * linger.
         */
        private void setStatus(String text, boolean selected, View.OnClickListener click) {
            statusArea.setSelected(selected);
            for (TextView statusText : statusTexts) {
                statusText.setText(text);
                // entity is non-null here, because refreshStatus returns before dispatch when it
                // is null.
                if (entity.isV2Party()) {
                    statusText.setTextColor(selected ? selectedTextColor : v2NormalTextColor);
                } else {
                    statusText.setTextColor(selected ? selectedTextColor : normalTextColor);
                }
                statusText.setSelected(selected);
                statusText.setOnClickListener(click);
            }
        }

        /**
         * Shows no loading dialog of its own; it relies on the one scheduleEnter opened, which
         * both callbacks dismiss.
         */
        private void enterRoom(final long partyMasqueId) {
            //入场，显示入场是否成功的对话框
            if (activity == null || activity.isDestroyed()) {
                return;
            }
            PartyManager.getInstance().joinParty(partyMasqueId, new PartyManager.PartyEnterCallback() {
                @Override
                public void onGet(UserPartyEntity data) {
                    if (activity == null || activity.isDestroyed()) {
                        return;
                    }
                    // On success the loading dialog is dismissed. On error it is dismissed too, and
                    // the view is re-enabled with the failure dialog shown.
                    updateStatusView(true, true);
                    onStatusChanged();
                    LoadingDialog.Companion.dismiss();
                    ToastUtils.show("入场成功");
                    // The IM state is refreshed after a successful entry.
                    IMManager.getInstance().refresh();
                }

                @Override
                public void onError() {
                    if (activity == null || activity.isDestroyed()) {
                        return;
                    }
                    updateStatusView(true, false);
                    LoadingDialog.Companion.dismiss();
                    showApplyResult(false, true);
                }
            });
        }

        /**
         * Used for V1 bookings; it makes the same joinParty call as entering but reports through
         * the apply-result dialog.
         */
        private void applyParty(final long partyMasqueId) {
            //报名
            if (activity == null || activity.isDestroyed()) {
                return;
            }
            LoadingDialog.Companion.show(activity);
            PartyManager.getInstance().joinParty(partyMasqueId, new PartyManager.PartyEnterCallback() {
                @Override
                public void onGet(UserPartyEntity data) {
                    if (activity == null || activity.isDestroyed()) {
                        return;
                    }
                    onStatusChanged();
                    LoadingDialog.Companion.dismiss();
                    showApplyResult(true, false);
                }

                @Override
                public void onError() {
                    if (activity == null || activity.isDestroyed()) {
                        return;
                    }
                    LoadingDialog.Companion.dismiss();
                    showApplyResult(false, false);
                }
            });
        }

        public void releaseDialogs() {
            if (applyResultDialog != null) {
                applyResultDialog.dismiss();
            }
            if (unOpenDialog != null) {
                unOpenDialog.dismiss();
            }
        }

        /**
         * Tapping at t=0 opens the loading dialog, swaps the label for the loading view and sends
         * the join request about 2000 ms later. enterRoom checks the activity again when it runs.
         */
        private void scheduleEnter(long partyMasqueId) {
            if (activity == null || activity.isDestroyed()) {
                return;
            }
            LoadingDialog.Companion.show(activity);
            updateStatusView(false, false);
            activity.delayExecute(2000L, new PermissionCallback() {
                @Override
                public void run() {
                    enterRoom(partyMasqueId);
                }
            });
        }
    }
}
