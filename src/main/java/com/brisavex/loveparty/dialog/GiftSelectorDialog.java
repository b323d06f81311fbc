/*
 * Presents a bottom sheet where the user picks a gift from a four-column grid and sends it to one
 * recipient, then notifies a listener when the send succeeds. The constructor inflates the layout,
 * binds the views, builds the grid and starts fetching the gift list. bindUser(GiftDialogArgs)
 * must run before any click on the selector or send button, because both read the target field it
 * sets. updateSelector turns the target type into a recipient, header state and balances, and
 * bindTeamMember or bindUser(String, String, String) can replace the recipient later. onSendClick
 * builds a SendGiftRequest from the selected gift and the target type, and sendGift posts it,
 * refreshes the account data and closes the sheet.
 */
package com.brisavex.loveparty.dialog;

import android.graphics.drawable.Drawable;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brisavex.account.model.entity.UserInfoEntity;
import app.ui.BaseActivity;
import com.brisavex.base.AccountIdUtils;
import app.image.glide.ImageRequest;
import com.brisavex.base.UserConfig;
import com.brisavex.base.model.FamilyBackpackProductEntity;
import com.brisavex.base.model.GiftEntity;
import com.brisavex.base.model.PartyMemberListEntity;
import com.brisavex.base.model.SendGiftRequest;
import com.brisavex.base.model.base.PageResponse;
import com.brisavex.base.model.base.Request;
import com.brisavex.base.model.base.Response;
import com.brisavex.base.net.ApiClient;
import com.brisavex.model.ResponseCallback;
import com.brisavex.base.view.recyclerview.SpaceItemDecoration;
import com.brisavex.library.ResourceHelper;
import com.brisavex.loveparty.base.AppSettings;
import com.brisavex.loveparty.base.DataEvent;
import com.brisavex.loveparty.netimpl.RoomNetHelper;
import com.brisavex.loveparty.ui.mine.gift.model.GiftDialogArgs;
import com.brisavex.base.module.AppRouter;
import com.brisavex.model.UmengEvent;
import com.brisavex.nim.model.NimConstants;
import com.brisavex.nim.proxy.adapter.GiftAdapter;
import com.brisavex.nim.ui.member.ContactSelectorFragment;
import com.brisavex.party.manager.PartyDataCenter;
import com.brisavex.util.CollectionUtils;
import com.brisavex.loveparty.R;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.ait.selector.AitContactSelectorActivity;
import com.netease.nim.uikit.business.team.helper.TeamHelper;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import com.brisavex.base.dialog.LoadingDialog;
import com.brisavex.util.StringUtils;
import lib.common.util.ToastUtils;
import core.common.voice.room.manager.VoiceManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 礼物
 */

public class GiftSelectorDialog {
    /**
     * Created once in the constructor and reused by every show, dismiss and isShowing call, so one
     * instance can be opened many times.
     */
    private BottomSheetDialog sheet;

    /**
     * Backing list shared with giftAdapter; loadGifts fills it in place, so the adapter has to be
     * notified of changes rather than handed a new list.
     */
    private List<GiftEntity> gifts = new ArrayList<>();
    private BaseActivity activity;

    /**
     * Recipient account id as text; null or empty means no recipient yet, which makes onSendClick
     * open the contact picker instead of sending. It is parsed to an id only when the request is
     * built.
     */
    private String targetUid;

    private GiftAdapter giftAdapter;
    /**
     * Read only in onSendClick, to look up the room type that picks the analytics events.
     */
    private long roomUid;
    /**
     * Set by bindUser(GiftDialogArgs). Its type picks the header layout in updateSelector and the
     * request flags in onSendClick, and it stays null until bindUser runs, while both of those
     * dereference it.
     */
    private GiftDialogArgs target;

    @BindView(R.id.gift_selector)
    LinearLayout mSelector;

    @BindView(R.id.gift_avatar)
    ImageView mAvatar;

    @BindView(R.id.gift_name)
    TextView mName;

    @BindView(R.id.gift_container)
    ViewFlipper mGiftContainer;

    @BindView(R.id.gift_recycler)
    RecyclerView mRecyclerView;

    @BindView(R.id.gift_jinbi)
    TextView mJinbi;

    @BindView(R.id.gift_bind_jinbi)
    TextView mBindJinbi;

    @BindView(R.id.gift_send)
    TextView mSend;

    @BindView(R.id.gift_tip)
    TextView mTip;

    /**
     * Order matters: views are bound before setupRecycler and loadGifts touch mRecyclerView and
     * giftAdapter. The sheet is created before setSheetBackground, which returns early while sheet
     * is null. roomUid is stored after the gift fetch has started, but it is only read at send
     * time.
     */
    public GiftSelectorDialog(BaseActivity context, long roomUid) {
        this.activity = context;
        View view = View.inflate(context, R.layout.dialog_gift_selector, null);
        ButterKnife.bind(this, view);

        setupRecycler();
        loadGifts();

        sheet = new BottomSheetDialog(context);
        sheet.setContentView(view);
        sheet.setCancelable(true);
        sheet.setCanceledOnTouchOutside(true);
        setSheetBackground();
        this.roomUid = roomUid;
    }

    /**
     * Opens the shop recharge page with argument 0 and leaves the sheet open.
     */
    @OnClick(R.id.gift_recharge)
    void onRechargeClick() {
        AppRouter.INSTANCE.openShopRechargePage(activity, 0);
    }

    /**
     * Maps target.type to a recipient and header state. Types 1, 4, 6 and 7 take the recipient
     * from target.targetId and show a fixed, non-clickable header, which is invisible for type 1.
     * Type 3 also uses targetId, but it removes the header and shows the tip. Types 2 and 5 clear
     * the recipient and enable the header for picking. Any other type keeps the previous
     * targetUid, and the balances are refreshed in every case.
     */
    private void updateSelector() {
        mTip.setVisibility(View.GONE);
        switch (target.type) {
            case 1:
            case 4:
            case 6:
            case 7: {
                targetUid = String.valueOf(target.targetId);
                // INVISIBLE keeps the header's space in the layout for type 1, whereas case 3 uses
                // GONE and frees it.
                mSelector.setVisibility(target.type == 1 ? View.INVISIBLE : View.VISIBLE);
                mSelector.setEnabled(false);
                final UserInfoEntity userInfoEntity = target.userInfo;
                // Without userInfo, the name and avatar from the previous binding stay on screen.
                if (userInfoEntity != null) {
                    mName.setText(userInfoEntity.getNickName());
                    if (activity != null && activity.getGlideRequests() != null) {
                        ImageRequest<Drawable> requestBuilder = activity.getGlideRequests().load(target.userInfo.getPhoto());
                        requestBuilder.placeholder(R.mipmap.ic_default_avatar);
                        requestBuilder.into(mAvatar);
                    } else {
                        mAvatar.setBackgroundResource(R.mipmap.ic_default_avatar);
                    }
                }
            }
            break;
            case 3: {
                targetUid = String.valueOf(target.targetId);
                mSelector.setVisibility(View.GONE);
                mTip.setVisibility(View.VISIBLE);
                break;
            }
            // targetUid is cleared here, so a send stays blocked until a recipient is chosen.
            case 2:
            case 5: {
                targetUid = null;
                mSelector.setVisibility(View.VISIBLE);
                mSelector.setEnabled(true);
                break;
            }
            default:
                break;
        }
        updateBalance();
    }

    /**
     * Shows getBindCoin in mBindJinbi and getCoin in mJinbi, both formatted by
     * AccountIdUtils.formatCoin from the values UserConfig holds at call time; only updateSelector
     * calls it.
     */
    private void updateBalance() {
        mBindJinbi.setText(AccountIdUtils.formatCoin(UserConfig.getInstance().getBindCoin()));
        mJinbi.setText(AccountIdUtils.formatCoin(UserConfig.getInstance().getCoin()));
    }

    public boolean isShowing() {
        return sheet.isShowing();
    }

    /**
     * Puts four gifts per row, with a 1dp gap converted to pixels for SpaceItemDecoration. The
     * adapter wraps the gifts list itself, and activity must already be set because its image
     * loader is passed in.
     */
    private void setupRecycler() {
        int padding = ResourceHelper.getInstance().dpToPx(1.0F);
        mRecyclerView.setLayoutManager(new GridLayoutManager(activity, 4));
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(padding, padding, true));

        giftAdapter = new GiftAdapter(mRecyclerView, activity.getGlideRequests(), gifts);
        mRecyclerView.setAdapter(giftAdapter);
    }

    /**
     * Returns false in every case, so onSelectorClick always opens the picker.
     */
    public boolean isSelectorLocked() {
        return false;
    }

    /**
     * Makes the sheet's container view, found by the design_bottom_sheet id inside the dialog
     * window, transparent. It does nothing before the sheet exists or when the dialog has no
     * window.
     */
    public void setSheetBackground() {
        if (sheet == null) {
            return;
        }
        Window window = sheet.getWindow();
        if (window != null) {
            View bottomSheet = window.findViewById(R.id.design_bottom_sheet);
            bottomSheet.setBackgroundResource(R.color.transparent);
        }
    }

    /**
     * Called once for each successful send, with the recipient id and the gift that was sent.
     */
    public interface GiftSendListener {
        void onGiftSent(String targetUid, GiftEntity entity);
    }

    private GiftSendListener sendListener;

    public void setSendListener(GiftSendListener sendListener) {
        this.sendListener = sendListener;
    }

    /**
     * Clears the list and asks the server for gifts with the GIFT-RETRIEVE request. Only a
     * non-null, non-empty result is used: it is appended and the adapter is refreshed. A null or
     * empty result leaves the list empty.
     */
    private void loadGifts() {
        gifts.clear();

        Request.DefaultRequest request = new Request.DefaultRequest("GIFT-RETRIEVE");
        ApiClient.getInstance().query(request, new ResponseCallback<PageResponse<GiftEntity>>() {
            @Override
            public void onSuccess(PageResponse<GiftEntity> body) {
                PageResponse.Page<List<GiftEntity>> data = body.getData();
                if (data != null && data.getResults() != null && data.getResults().size() > 0) {
                    gifts.addAll(data.getResults());
                    giftAdapter.notifyDataSetChanged();
                    // Child 1 of the flipper appears only once gifts exist; until then the flipper
                    // keeps the child it was on.
                    showGiftPage(1);
                }
            }

        });
    }

    private void showGiftPage(int pageIndex) {
        mGiftContainer.setDisplayedChild(pageIndex);
    }

    /**
     * Starts the contact picker with a Box of type 3, target.targetId as the group id and
     * target.tag parsed by AccountIdUtils. Nothing here receives the pick, and targetUid changes
     * only through bindUser or bindTeamMember.
     */
    @OnClick(R.id.gift_selector)
    void onSelectorClick() {
        if (!isSelectorLocked()) {
            ContactSelectorFragment.Box box = new ContactSelectorFragment.Box();
            box.type = 3;
            box.tid = String.valueOf(target.targetId);
            box.tag = AccountIdUtils.parseId(target.tag);
            AitContactSelectorActivity.startActivity(activity, box);
        }
    }

    /**
     * Runs these steps in order: require a recipient, require a selected gift, log analytics, show
     * the loading dialog, build the request and post it. Each request is for exactly one gift at
     * the gift's listed price.
     */
    @OnClick(R.id.gift_send)
    void onSendClick() {
        if (StringUtils.isEmpty(targetUid)) {
            onSelectorClick();
            return;
        }

        // The product may be null even when a gift is selected; it decides only whether useBag is
        // set.
        final GiftEntity currentGift = giftAdapter.getSelectedGift();
        FamilyBackpackProductEntity product = giftAdapter.getSelectedProduct();
        if (currentGift == null) {
            ToastUtils.show("请选择一个礼物");
            return;
        }

        // scene flags used to pick the analytics event
        int roomType = CollectionUtils.ActivityChecker.getRoomType(roomUid);
        // The flags overlap: a cp room with target type 5 sets both isMask and isSound. The
        // if-else chains below check isMask first, then isSound, isIm and isPerson, so at most one
        // scene event fires per send.
        boolean isMask = NimConstants.INSTANCE.isRoomCp(roomType) || NimConstants.INSTANCE.isRoomCpList(roomType);
        boolean isSound = NimConstants.INSTANCE.isRoomCp(roomType) || target.type == 5
                || target.type == 6;
        boolean isIm = target.type == 1 || NimConstants.INSTANCE.isRoomP2p(roomType);
        boolean isPerson = target.type == 3;

        // Gift ids 1 to 4 each mark a DataEvent and at most one scene event, id 5 marks only its
        // DataEvent, and any other id logs nothing. For example, gift 2 with target type 1 where
        // isRoomCp and isRoomCpList are false marks PERSON_GIFT_TWO and ImSendStar2.
        switch (currentGift.getGiftId()) {
            case 1:
                DataEvent.PERSON_GIFT_ONE.mark();
                if (isMask) {
                    UmengEvent.MaskSendStar1.click();
                } else if (isSound) {
                    UmengEvent.SoundSendStar1.click();
                } else if (isIm) {
                    UmengEvent.ImSendStar1.click();
                } else if (isPerson) {
                    UmengEvent.PersonSendStar1.click();
                }
                break;
            case 2:
                DataEvent.PERSON_GIFT_TWO.mark();
                if (isMask) {
                    UmengEvent.MaskSendStar2.click();
                } else if (isSound) {
                    UmengEvent.SoundSendStar2.click();
                } else if (isIm) {
                    UmengEvent.ImSendStar2.click();
                } else if (isPerson) {
                    UmengEvent.PersonSendStar2.click();
                }
                break;
            case 3:
                DataEvent.PERSON_GIFT_THREE.mark();
                if (isMask) {
                    UmengEvent.MaskSendStar3.click();
                } else if (isSound) {
                    UmengEvent.SoundSendStar3.click();
                } else if (isIm) {
                    UmengEvent.ImSendStar3.click();
                } else if (isPerson) {
                    UmengEvent.PersonSendStar3.click();
                }
                break;
            case 4:
                DataEvent.PERSON_GIFT_FOUR.mark();
                if (isMask) {
                    UmengEvent.MaskSendStar4.click();
                } else if (isSound) {
                    UmengEvent.SoundSendStar4.click();
                } else if (isIm) {
                    UmengEvent.ImSendStar4.click();
                } else if (isPerson) {
                    UmengEvent.PersonSendStar4.click();
                }
                break;
            case 5:
                DataEvent.PERSON_GIFT_FIVE.mark();
                break;
        }

        // Shown before the post; only sendGift's onSuccess dismisses it.
        LoadingDialog.INSTANCE.show(activity);

        final SendGiftRequest request = new SendGiftRequest();
        request.setToGift();
        request.setGiftId(currentGift.getGiftId());
        request.setGiftNum(1);
        request.setTargetUid(AccountIdUtils.parseId(targetUid));
        request.setTotalCoin(currentGift.getGiftPrice());

        // useBag is set only when a product is selected and its hasCardNum() is true; sendGift
        // reads the same flag back to refresh the bag.
        if (product != null && product.hasCardNum()) {
            request.setUseBag(1);
        }

        // Target type picks the channel. Types 1 and 2 mark an IM send, 4 attaches the story id,
        // and 5 and 6 mark a chat-room send with the current voice id. Types 3 and 7 add nothing
        // beyond the gift fields.
        switch (target.type) {
            case 1:
            case 2:
                request.setIsIm();
                break;
            case 4:
                request.setStoryId(target.storyId);
                break;
            case 5:
            case 6:
                request.setIsChatRoom();
                request.setVoiceId(VoiceManager.getInstance().getVoiceId());
                break;
        }

        sendGift(request, currentGift);
    }

    /**
     * 设置@对象
     *
     * @param args
     */
    public void bindUser(GiftDialogArgs args) {
        // Must run before any selector or send click, since both read target. It sets target,
        // rebuilds the header, shows the sheet only while its activity is alive, and then redraws
        // the grid.
        target = args;

        updateSelector();
        if (sheet != null && CollectionUtils.ActivityChecker.isActivityAlive(sheet.getContext())) {
            sheet.show();
        }
        if (giftAdapter != null) {
            giftAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Closes the sheet; a later bindUser can show the same instance again.
     */
    public void dismiss() {
        sheet.dismiss();
    }

    /**
     * Loads the URL into mAvatar, with the default avatar as placeholder. When there is no image
     * loader, it returns and the old avatar stays.
     */
    private void loadAvatar(String avatarUrl) {
        if (activity.getGlideRequests() == null) {
            return;
        }
        ImageRequest<Drawable> requestBuilder = activity.getGlideRequests().load(avatarUrl);
        requestBuilder.placeholder(R.mipmap.ic_default_avatar);
        requestBuilder.into(mAvatar);
    }

    /**
     * Sets the recipient to the member's account even when the header is not updated. For a group,
     * the name and a gender-based default avatar come from PartyDataCenter, and only when that
     * member is known and has a non-empty nickname. Otherwise the IM user info, when present,
     * supplies the avatar and the team display name.
     */
    public void bindTeamMember(TeamMember teamMember, boolean isGroup) {
        if (teamMember == null) {
            return;
        }
        targetUid = teamMember.getAccount();
        UserInfo nimUser = NimUIKit.getUserInfoProvider().getUserInfo(teamMember.getAccount());

        String teamDisplayName = TeamHelper.getTeamMemberDisplayName(teamMember.getTid(), teamMember.getAccount());
        if (isGroup) {
            String nickInfo = PartyDataCenter.getInstance().getNickName(teamMember.getAccount());
            PartyMemberListEntity partyMember = PartyDataCenter.getInstance().getMember(teamMember.getAccount());
            if (partyMember != null && !StringUtils.isEmpty(nickInfo)) {
                loadAvatar(AppSettings.getInstance().getDefaultAvatar(partyMember.isMale()));
                mName.setText(nickInfo);
            }
        } else if (nimUser != null) {
            loadAvatar(nimUser.getAvatar());
            mName.setText(teamDisplayName);
        }
    }

    /**
     * Sets the recipient, name and avatar directly, without touching target, header visibility or
     * balances.
     */
    public void bindUser(String uid, String name, String avatar) {
        targetUid = uid;
        mName.setText(name);
        loadAvatar(avatar);
    }

    /**
     * On success, in order: notify the listener with targetUid as it is when the response arrives,
     * refresh the account data, refresh the bag if useBag was set, then close the loading dialog
     * and the sheet.
     */
    private void sendGift(final SendGiftRequest request, final GiftEntity currentGift) {
        ApiClient.getInstance().post(request, new ResponseCallback<Response>() {
            @Override
            public void onSuccess(Response body) {
                if (sendListener != null) {
                    sendListener.onGiftSent(targetUid, currentGift);
                }
                UserConfig.getInstance().refresh();

                if (request.isUseBag()) {
                    RoomNetHelper.getInstance().refreshBag();
                }

                LoadingDialog.INSTANCE.dismiss();
                dismiss();
            }
        });
    }
}
