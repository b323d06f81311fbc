/*
 * Binds one party list item to its views through ButterKnife and fills them from a PartyEntity:
 * owner avatar, name, level, start time, background, note, latest comment and joined count. It
 * then builds a PartyActionButtons for the status button. That object chooses the label,
 * selection, text colour and click action from the party's V1/V2 type and its numeric status. It
 * runs the join and enter flows through PartyManager, showing the shared LoadingDialog and result
 * dialogs. On success it calls its abstract refresh, which the holder forwards to its own abstract
 * refresh, so a subclass decides how the list reloads; release dismisses any dialogs the buttons
 * opened.
 */
package com.brisavex.party.adapter.viewholder;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brisavex.account.model.entity.UserInfoEntity;
import com.brisavex.base.AccountIdUtils;
import com.brisavex.base.AppFragment;
import app.image.glide.ImageRequest;
import com.brisavex.base.UserConfig;
import com.brisavex.base.model.PartyEntity;
import com.brisavex.base.model.UserPartyEntity;
import com.brisavex.base.view.LoadingView;
import com.brisavex.library.ResourceHelper;
import com.brisavex.loveparty.base.DataEvent;
import com.brisavex.loveparty.view.AvatarView;
import com.brisavex.loveparty.view.LvView;
import com.brisavex.nim.manager.IMManager;
import com.brisavex.party.R2;
import com.brisavex.party.dialog.PartyApplyResultDialog;
import com.brisavex.party.dialog.PartyRoomEntranceDialog;
import com.brisavex.party.dialog.PartyUnOpenDialog;
import com.brisavex.party.manager.HostDutyManager;
import com.brisavex.party.manager.PartyManager;
import com.brisavex.party.ui.PartyMemberListActivity;
import com.brisavex.party.ui.v2.MasterCommentActivity;
import com.brisavex.party.ui.v2.PartyRuleActivity;
import com.brisavex.party.ui.v3.MasterPartyDetailActivity;
import com.brisavex.user.PersonInfoActivity;

import com.brisavex.base.dialog.LoadingDialog;
import common.base.util.PermissionCallback;
import com.brisavex.util.StringUtils;
import lib.common.util.ToastUtils;

import java.util.Date;

/**
 * Abstract because refresh() must be supplied by a subclass; the holder extends nothing and only
 * binds to the itemView passed in.
 */
public abstract class MasterPartyItemV3ViewHolder {

    @BindView(R2.id.iv_avatar)
    AvatarView mAvatar;
    @BindView(R2.id.iv_bg)
    ImageView mBg;
    @BindView(R2.id.iv_lv)
    LvView mLv;
    @BindView(R2.id.tv_time)
    TextView mPartyTime;
    @BindView(R2.id.tv_nick_name)
    TextView mName;
    @BindView(R2.id.tv_gender)
    ImageView mGender;
    @BindView(R2.id.iv_type_1)
    ImageView mTypeV1;
    @BindView(R2.id.iv_type_2)
    ImageView mTypeV2;
    @BindView(R2.id.tv_note)
    TextView mNote;
    @BindView(R2.id.tv_status)
    TextView mStatus;
    @BindView(R2.id.tv_joined_num)
    TextView mJoinedNum;
    @BindView(R2.id.status_loading)
    LoadingView mStatusLoading;
    @BindView(R2.id.status)
    FrameLayout mStatusArea;
    @BindView(R2.id.main_root)
    RelativeLayout mMainRoot;
    @BindView(R2.id.tv_message)
    TextView mNewMessage;
    @BindView(R2.id.tv_leave_message)
    TextView mLeaMessage;
    /**
     * May be null; the constructor then skips render, and the type, avatar and leave-message
     * handlers return early.
     */
    private PartyEntity party;

    private AppFragment fragment;
    /**
     * Only assigned inside render, so it stays null when the constructor got a null party; release
     * checks for that.
     */
    private PartyActionButtons actions;
    /**
     * Read only by onTypeClick, where the rule page opens just when it equals 1.
     */
    private int viewType;

    /**
     * Invoked through the action buttons after a join, an enter or a user-party fetch succeeds, so
     * the subclass can reload the list.
     */
    public abstract void refresh();

    public MasterPartyItemV3ViewHolder(int viewType, AppFragment fragment, PartyEntity party, View itemView) {
        // Binding has to come first because render writes to the injected fields.
        ButterKnife.bind(this, itemView);
        this.viewType = viewType;
        this.fragment = fragment;
        this.party = party;
        if (party == null) return;
        render();
    }

    @SuppressLint("DefaultLocale")
    private void render() {
        String background = party.getBackground();
        UserInfoEntity user = party.getOwner();
        // Owner details and the background image are only set when the fragment has Glide
        // requests; otherwise those views keep whatever they showed before, while the type, note,
        // comment and count views below are still filled.
        if (fragment != null && fragment.getGlideRequests() != null) {
            if (user != null) {
                int frameRes = ResourceHelper.getInstance().getDimensionPixelSize(2131165278);
                mAvatar.applyAvatarFrame(fragment.getGlideRequests(), user, frameRes);
                mAvatar.setVisibility(View.VISIBLE);
                mName.setText(user.getNickName());
                mGender.setSelected(user.isMale());
                mLv.setLv(user.getLv2());

                // A V1 party shows its activity start and a V2 party its registration start; for
                // any other type the time view is left unchanged.
                Date date = null;
                if (party.isV1Party()){
                    date = new Date(party.getActivityStartTimestamp());
                }else if (party.isV2Party()){
                    date = new Date(party.getRegStartTimestamp());
                }
                if (date != null) {
                    String startMin = "";
                    // Only the minutes are padded by hand and the hours are not, so 9 hours and 5
                    // minutes give "9:05 场". The deprecated Date getters use the device's default
                    // time zone.
                    if (date.getMinutes() < 10) {
                        startMin = "0" + date.getMinutes();
                    } else {
                        startMin = date.getMinutes() + "";
                    }
                    String time = String.format("%d:%s 场", date.getHours(), startMin);
                    mPartyTime.setText(time);
                }


                // The owner's photo replaces an empty background only when an owner exists,
                // because this check sits inside the user branch.
                if (StringUtils.isEmpty(background)) {
                    background = user.getPhoto();
                }

            }
            ImageRequest<Drawable> thumbnailRequest = fragment.getGlideRequests()
                    .load(background);
            // The placeholder is shown until the loaded image replaces it in mBg.
            thumbnailRequest.placeholder(2131231321);
            thumbnailRequest.into(mBg);
        }

        // Formats the male, female and total counts into one string; the two spans below depend on
        // that string's layout.
        String joinedNum = AccountIdUtils.formatJoinedCount(party.getTotalMaleAmount(), party.getTotalFemaleAmount(), party.getTotalAmount());

        // A party that is neither V1 nor V2 leaves both type icons and the status background as
        // they were.
        if (party.isV1Party()) {
            mTypeV2.setVisibility(View.GONE);
            mTypeV1.setVisibility(View.VISIBLE);
            mStatusArea.setBackgroundResource(2131232002);
        } else if (party.isV2Party()) {
            mTypeV1.setVisibility(View.GONE);
            mTypeV2.setVisibility(View.VISIBLE);
            mStatusArea.setBackgroundResource(2131232003);
        }
        // A null note is printed as "null" by the %s conversion.
        String content = String.format("星主寄语:%s", party.getNote());
        SpannableString spannableString = new SpannableString(content);
        // The span starts at the prefix length, so only the note text after the fixed prefix turns
        // white and the prefix keeps the view's own colour.
        spannableString.setSpan(new ForegroundColorSpan(0xFFFFFFFF),
                "星主寄语:".length(), spannableString.length(),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        mNote.setText(spannableString);
        // The latest-comment line is only rewritten when both a comment and its creator exist;
        // otherwise it keeps its previous text.
        if (party.getComment() != null && party.getComment().getCreator() != null) {
            mNewMessage.setText(String.format("%s:%s", party.getComment().getCreator().getNickName(), party.getComment().getContent()));
        }
        mLeaMessage.setText(String.format("查看全部%s条留言", party.getCommentNum()));
        // Highlights the leading label of each half of the joined-count text
        SpannableString spannable = new SpannableString(joinedNum);
        // Covers characters 0 to 2, so the joined-count string must have at least 3 characters or
        // setSpan throws.
        spannable.setSpan(new ForegroundColorSpan(0xFFFFFFFF),
                0, 3,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // Starts one past the midpoint and ends three after it: for a length of 20 this covers
        // characters 11 to 13. It needs length/2+4 ≤ length, which means a length of at least 8.
        spannable.setSpan(new ForegroundColorSpan(0xFFFFFFFF),
                1 + spannable.length() / 2, spannable.length() / 2 + 4,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        mJoinedNum.setText(spannable);

        // A new controller is built on every render, with the status frame as the container and
        // mStatus as its only label; its refresh is forwarded to the holder's refresh.
        actions = new PartyActionButtons(fragment, party, mStatusArea, mStatus) {

            @Override
            public void refresh() {
                MasterPartyItemV3ViewHolder.this.refresh();
            }


            @Override
            public void updateStatusView(boolean idle, boolean selected) {
                // While busy (idle false) the frame is forced selected, the label is hidden and
                // the spinner is shown. When idle, the selection follows the argument and the
                // label returns.
                mStatusArea.setSelected(idle ? selected : true);
                mStatus.setVisibility(idle ? View.VISIBLE : View.GONE);
                mStatusLoading.setVisibility(idle ? View.GONE : View.VISIBLE);
            }
        };
    }


    /**
     * Maps a party's type and status to one button state and runs the join and enter requests.
     * Subclasses supply refresh and the loading-state rendering.
     */
    public static abstract class PartyActionButtons {
        private View button;
        /**
         * Varargs list; every view in it gets the same text, colour, selection and listener.
         */
        private TextView[] buttons;
        private PartyEntity party;
        private AppFragment fragment;
        /**
         * The dialogs are created on first use, reused afterwards and dismissed by release.
         */
        private PartyApplyResultDialog applyResultDialog;
        private PartyUnOpenDialog unOpenDialog;
        private int v1TextColor;
        private int selectedTextColor;
        private int v2TextColor;


        private PartyRoomEntranceDialog entranceDialog;

        public PartyActionButtons(AppFragment fragment, PartyEntity party, View button, TextView... buttons) {
            this.fragment = fragment;
            this.button = button;
            this.buttons = buttons;
            // Colours are read once here; setButtonState picks between them from the party type
            // and the selected flag.
            v1TextColor = ResourceHelper.getInstance().getColor(2131099829);
            selectedTextColor = ResourceHelper.getInstance().getColor(2131099848);
            v2TextColor = ResourceHelper.getInstance().getColor(2131099814);
            // Called last so the colours are already set when setButtonState reads them.
            setParty(party);
        }

        /**
         * A party that is neither V2 nor V1 leaves the buttons untouched; V2 is tested first.
         */
        private void updateButtons() {
            if (party == null) {
                return;
            }
            if (party.isV2Party()) {
                updateV2Buttons();
            } else if (party.isV1Party()) {
                updateV1Buttons();
            }
        }

        private void updateV1Buttons() {
            // Within V1 parties only status 10 offers booking. 11, 15 and 16 share a waiting
            // state, 20 offers entering, 29 and 30 share the ended label, and any other value
            // falls to the default label.
            switch (party.getStatus()) {
                case 10:
                    // The owner always gets an enabled button that opens the member list, whatever
                    // their booking state.
                    if (party.isMaster()) {
                        setButtonState("管理", true, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PartyMemberListActivity.start(fragment.getAppActivity());
                            }
                        });
                    } else {
                        // A user who has booked but not entered gets a disabled label; tapping it
                        // still opens the un-open dialog.
                        if (party.isMineUnEntered()) {
                            setButtonState("已预约", false, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showUnOpenDialog();
                                }
                            });

                        } else {
                            // Capacity is checked against the current user's sex, so a current
                            // user must be set when this runs.
                            if (!party.canApplyBySex(UserConfig.getInstance().getCurrentUser().isMale())) {
                                setButtonState("已满", false, null);
                            } else {
                                setButtonState("预约", true, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The on-duty check runs before the already-joined check,
                                        // and applyParty runs only when both pass.
                                        if (HostDutyManager.getInstance().isOnDuty()) {
                                            ToastUtils.show("星主大人请自重, 今天你当班呢");
                                        } else if (PartyManager.getInstance().hasJoinedParty()) {
                                            ToastUtils.show("不能重复报名，你已经报过名了哦");
                                        } else {
                                            applyParty(party.getMasqueId());
                                        }
                                    }
                                });
                            }
                        }
                    }
                    break;
                case 11:
                case 15:
                case 16:
                    if (party.isMaster() || party.isMyJoined()) {
                        setButtonState("待入场", false, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showUnOpenDialog();
                            }
                        });
                    } else {
                        setButtonState("待开始", false, null);
                    }
                    break;
                case 20:
                    // The owner or an entered user can reopen the entrance dialog. A booked user
                    // who has not entered gets an enabled button that only re-fetches the user
                    // party and refreshes; it makes no join call here.
                    if (party.isMaster() || party.isMineEntered()) {
                        setButtonState("已入场", false, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showEntranceDialog();
                            }
                        });

                    } else if (party.isMineUnEntered()) {
                        setButtonState("入场", true, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                fetchUserParty();
                            }
                        });
                    } else {
                        setButtonState("进行中", false, null);
                    }
                    break;
                case 29:
                case 30:
                    setButtonState("已结束", false, null);
                    break;
                default:
                    setButtonState("筹备中", false, null);
                    break;
            }

        }


        /**
         * Creates the dialog lazily against the fragment's activity and reuses it on later taps.
         */
        private void showUnOpenDialog() {
            if (unOpenDialog == null) {
                unOpenDialog = new PartyUnOpenDialog(fragment.getAppActivity());
            }
            unOpenDialog.show();
        }

        public void showEntranceDialog() {
            if (entranceDialog == null) {
                entranceDialog = new PartyRoomEntranceDialog(fragment.getAppActivity());
            }
            entranceDialog.show();
        }

        private void updateV2Buttons() {
            // Within V2 parties, statuses 1 and 11 accept entry. 2, 5, 9, 12 and 15 are treated as
            // running, 19 and 30 as ended, and any other value gets a disabled enter label that
            // explains when entry opens.
            switch (party.getStatus()) {
                case 1:
                case 11:
                    if (party.isMaster()) {
                        setButtonState("管理", true, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PartyMemberListActivity.start(fragment.getAppActivity());
                            }
                        });
                    } else {
                        if (party.isMyJoined()) {
                            setButtonState("已入场", false, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showEntranceDialog();
                                }
                            });
                        } else if(!party.canApplyBySex(UserConfig.getInstance().getCurrentUser().isMale())){
                            // The full state is disabled but still clickable, showing a toast
                            // instead of doing nothing.
                            setButtonState("已满", false, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ToastUtils.show("舞会人数已达上限，若名额出现空缺即可入场");
                                }
                            });
                        }else {
                            setButtonState("入场", true, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Same guard order as V1 booking, but a passing tap goes
                                    // through scheduleEnter and its delay instead of an immediate
                                    // join.
                                    if (HostDutyManager.getInstance().isOnDuty()) {
                                        ToastUtils.show("星主大人请自重, 今天你当班呢");
                                    } else if (PartyManager.getInstance().hasJoinedParty()) {
                                        ToastUtils.show("不能重复入场");
                                    } else {
                                        scheduleEnter(party.getMasqueId());
                                    }
                                }
                            });
                        }
                    }
                    break;

                case 2:
                case 5:
                case 9:
                case 12:
                case 15:
                    // In the running states only a user who has already joined gets an action, the
                    // entrance dialog; everyone else gets an inert label.
                    if (party.isMyJoined()) {
                        setButtonState("已入场", false, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showEntranceDialog();
                            }
                        });
                    } else {
                        setButtonState("进行中", false, null);
                    }
                    break;
                case 19:
                case 30:
                    setButtonState("结束", false, null);
                    break;
                default:
                    setButtonState("入场", false, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Builds the start time with the same hour and zero-padded minute
                            // formatting as render, then shows it in a toast.
                            Date date = null;
                            if (party.isV1Party()) {
                                date = new Date(party.getActivityStartTimestamp());
                            } else if (party.isV2Party()) {
                                date = new Date(party.getRegStartTimestamp());
                            }
                            if (date != null) {
                                String startMin = "";
                                if (date.getMinutes() < 10) {
                                    startMin = "0" + date.getMinutes();
                                } else {
                                    startMin = date.getMinutes() + "";
                                }
                                ToastUtils.show("欢乐场无需报名," + date.getHours() + ":" + startMin + "开启后可直接入场");
                            }
                        }
                    });
                    break;
            }
        }

        // For the party currently being attended, the manager's up-to-date entity is shown instead
        public static PartyEntity resolveDisplayEntity(PartyEntity party) {
            // Swaps in the manager's current party only when the ids match and are non-zero. If
            // both ids are 0, the given entity is returned unchanged.
            return (party != null && party.getMasqueId() == PartyManager.getInstance().getCurrentMasqueId())
                    && (party.getMasqueId() != 0) ? PartyManager.getInstance().getCurrentParty() : party;
        }


        /**
         * Shows the loading dialog, then on the callback refreshes and dismisses it only if the
         * fragment is still alive; the callback has no error branch here.
         */
        public void fetchUserParty() {
            if (fragment != null && !fragment.isDestroyed()) {
                LoadingDialog.dialog.show(fragment.getAppActivity());
                PartyManager.getInstance().requestUserParty(new PartyManager.PartyGetCallback() {
                    @Override
                    public void onGet(UserPartyEntity userParty) {
                        if (fragment != null && !fragment.isDestroyed()) {
                            PartyActionButtons.this.refresh();
                            LoadingDialog.dialog.dismiss();
                        }
                    }
                });
            }
        }


        /**
         * Called after a successful join, enter or user-party fetch.
         */
        public abstract void refresh();

        /**
         * idle false means a request is pending; selected is applied only when idle is true.
         */
        public abstract void updateStatusView(boolean idle, boolean selected);

        /**
         * Resolves the entity to display first and then recomputes the button, so calling it again
         * rebinds to a new party.
         */
        public void setParty(PartyEntity party) {
            this.party = resolveDisplayEntity(party);
            updateButtons();
        }

        private void showApplyResult(boolean success, boolean isEnter) {
            if (applyResultDialog == null) {
                applyResultDialog = new PartyApplyResultDialog(fragment.getAppActivity());
            }
            applyResultDialog.show(success, isEnter);
        }

        /**
         * The container takes the selected flag. Each label gets the selected colour when enabled,
         * otherwise the V2 or V1 colour, and a null listener leaves the label with no click
         * handler.
         */
        private void setButtonState(String text, boolean selected, View.OnClickListener listener) {
            button.setSelected(selected);
            for (TextView btn : buttons) {
                btn.setText(text);
                if (party.isV2Party()) {
                    btn.setTextColor(selected ? selectedTextColor : v2TextColor);
                } else {
                    btn.setTextColor(selected ? selectedTextColor : v1TextColor);
                }
                btn.setSelected(selected);
                btn.setOnClickListener(listener);
            }
        }

        /**
         * Does not show the loading dialog itself; it relies on scheduleEnter having shown it.
         * Both callbacks put the status view back to idle and dismiss the dialog.
         */
        private void enterParty(long masqueId) {
            if (fragment == null || fragment.isDestroyed()) {
                return;
            }
            PartyManager.getInstance().joinParty(masqueId, new PartyManager.PartyEnterCallback() {
                @Override
                public void onError() {
                    if (fragment == null || fragment.isDestroyed()) {
                        return;
                    }
                    // On failure the frame is deselected and the result dialog opens in enter
                    // mode.
                    updateStatusView(true, false);
                    LoadingDialog.dialog.dismiss();
                    showApplyResult(false, true);
                }

                @Override
                public void onGet(UserPartyEntity userParty) {
                    if (fragment == null || fragment.isDestroyed()) {
                        return;
                    }
                    // On success the event is marked, the frame is shown selected, the list
                    // refreshes, a toast appears and IMManager refreshes.
                    DataEvent.PARTY_ENTER_FOR_FAMILY_USER.mark();
                    updateStatusView(true, true);
                    refresh();
                    LoadingDialog.dialog.dismiss();

                    ToastUtils.show("入场成功");
                    IMManager.getInstance().refresh();
                }
            });
        }

        /**
         * Used for V1 booking: it shows its own loading dialog, leaves the status view alone, and
         * reports both outcomes through the result dialog in apply mode.
         */
        private void applyParty(long masqueId) {
            if (fragment == null || fragment.isDestroyed()) {
                return;
            }
            LoadingDialog.dialog.show(fragment.getAppActivity());
            PartyManager.getInstance().joinParty(masqueId, new PartyManager.PartyEnterCallback() {
                @Override
                public void onError() {
                    if (fragment == null || fragment.isDestroyed()) {
                        return;
                    }
                    LoadingDialog.dialog.dismiss();
                    showApplyResult(false, false);
                }

                @Override
                public void onGet(UserPartyEntity userParty) {
                    if (fragment == null || fragment.isDestroyed()) {
                        return;
                    }
                    refresh();
                    LoadingDialog.dialog.dismiss();
                    showApplyResult(true, false);
                }
            });
        }

        /**
         * The apply-result, un-open and entrance dialogs are dismissed here.
         */
        public void release() {
            if (applyResultDialog != null) {
                applyResultDialog.dismiss();
            }
            if (unOpenDialog != null) {
                unOpenDialog.dismiss();
            }
            if (entranceDialog != null) {
                entranceDialog.dismiss();
            }
        }

        /**
         * The fragment is checked again inside enterParty because it may be destroyed during the
         * delay.
         */
        private void scheduleEnter(final long masqueId) {
            if (fragment == null || fragment.isDestroyed()) {
                return;
            }
            LoadingDialog.dialog.show(fragment.getAppActivity());
            // The spinner replaces the label for the whole delay and until the join callback
            // returns.
            updateStatusView(false, false);
            // Waits 2000 ms before sending the join request.
            fragment.getAppActivity().delayExecute(2000L, new PermissionCallback() {
                @Override
                public void run() {
                    enterParty(masqueId);
                }
            });
        }

    }

    /**
     * Does nothing when render never ran, because actions is then null.
     */
    public void release() {
        if (actions != null) {
            actions.release();
        }
    }


    /**
     * Opens the detail page with this party in a Box; unlike the other handlers it has no null
     * check, so a null party is passed through.
     */
    @OnClick(2131297735)
    void onRootClick() {
        DataEvent.PARTY_LIST_CLICK.mark();
        MasterPartyDetailActivity.Box box = new MasterPartyDetailActivity.Box();
        box.entity = party;
        MasterPartyDetailActivity.start(fragment.getAppActivity(), box);
    }

    @OnClick({R2.id.iv_type_1, R2.id.iv_type_2})
    void onTypeClick() {
        if (party == null) return;
        // Only a viewType of 1 opens the rule page; V2 parties pass 1 and all others pass 0.
        if (viewType == 1) {
            PartyRuleActivity.start(fragment.getContext(), party.isV2Party() ? 1 : 0);
        }
    }

    @OnClick(R2.id.iv_avatar)
    void onAvatarClick() {
        if (party == null) return;
        // Opens the owner's profile by uid, using the fragment's context.
        PersonInfoActivity.PersonInfoLauncher2.start(fragment.getContext(), party.getOwnUid());
    }

    @OnClick(R2.id.tv_leave_message)
    void onLeaveMessage() {
        if (party == null) return;
        // Passes the master flag along with the id so the comment page knows whether the viewer
        // owns the party.
        MasterCommentActivity.start(fragment.getAppActivity(), party.getMasqueId(), party.isMaster());
    }


}
