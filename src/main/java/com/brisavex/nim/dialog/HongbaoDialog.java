/*
 * Shows one packet in a dialog and lets the current user try to claim it. showHongbao opens the
 * dialog with only the loading view visible. It then either fetches the packet from SocialApi or
 * binds an entity the caller already holds. bindPacket picks a completed, unclaimed or fallback
 * layout from the entity's state. Either claim button hides itself, shows loading and calls
 * receivePacket, whose result goes back through HongbaoCallback. The packetId, bombOpening and
 * inPartyRoom fields carry state from showHongbao and the click handlers into the later network
 * callbacks, so showHongbao must run before any claim click.
 */
package com.brisavex.nim.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.api2.SocialApi;
import com.brisavex.base.model.entity.UserInfoEntity;
import app.ui.BaseActivity;
import app.image.glide.ImageRequest;
import app.image.glide.ImageLoader;
import com.brisavex.base.UserConfig;
import com.brisavex.base.model.BaseResultObserver;
import com.brisavex.base.model.entity.Result;
import com.brisavex.base.model.entity.user.HongbaoEntity;
import com.brisavex.base.model.PartyMemberListEntity;
import com.brisavex.base.model.ReceiveHongbaoEntity;
import com.brisavex.base.view.LoadingView;
import com.brisavex.library.ResourceHelper;
import com.brisavex.loveparty.base.AppSettings;
import com.brisavex.nim.R;
import com.brisavex.nim.message.attachment.HongbaoAttachment;
import com.brisavex.party.manager.PartyDataCenter;
import com.brisavex.base.view.image.CircleImageView;

import com.brisavex.base.dialog.BaseDialog;
import com.brisavex.util.StringUtils;
import lib.common.util.ToastUtils;

public class HongbaoDialog extends BaseDialog {
    /**
     * Replaced on every showHongbao call and may be null, so it is checked before each use.
     */
    private HongbaoCallback listener;
    /**
     * The packet receivePacket claims, copied from the attachment in showHongbao.
     */
    private long packetId;
    // true when the packet is being opened through the bomb button
    private boolean bombOpening;
    /**
     * When true, owner and target names are looked up in PartyDataCenter, so room members can
     * appear under an anonymous name instead of their nickname.
     */
    private boolean inPartyRoom;
    @BindView(R.id.red_packet_avatar)
    CircleImageView mAvatar;
    @BindView(R.id.bomb_red_packet_open)
    ImageView mBombOpen;
    @BindView(R.id.content)
    TextView mContent;
    @BindView(R.id.loading)
    LoadingView mLoading;
    @BindView(R.id.look_detail)
    TextView mLookDetail;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.red_packet_open)
    ImageView mOpen;
    @BindView(R.id.status)
    TextView mStatus;
    /**
     * Stays null unless the context is a BaseActivity; showOwner then skips the avatar load but
     * still sets the name.
     */
    private ImageLoader glideRequests;

    public HongbaoDialog(Context context) {
        super(context);
        if (context instanceof BaseActivity) {
            glideRequests = ((BaseActivity) context).getGlideRequests();
        }
    }

    /**
     * Fallback layout for a packet that is neither completed nor unclaimed: a fixed status string,
     * plus the detail link only when the entity allows it. notifyListener is true only after a
     * server fetch, so an entity the caller passed in is not reported back through
     * onPacketUpdated.
     */
    private void showExpired(HongbaoEntity entity, boolean notifyListener) {
        mStatus.setText("\u8be5\u7ea2\u5305\u5df2\u8fc7\u671f");
        showContent(entity);
        if (entity.lookDetailEnable()) {
            setLookDetailVisible(true);
        }
        if (notifyListener) {
            HongbaoCallback callback = listener;
            if (callback != null) {
                callback.onPacketUpdated(entity);
            }
        }
    }

    /**
     * Bomb packets get the bomb button and other packets the open button. An exclusive packet also
     * names its target, and shows the open button only when the target uid equals the logged-in
     * uid.
     */
    private void showUnCompleted(HongbaoEntity entity) {
        if (entity.isBomb()) {
            setBombOpenVisible(true);
        } else if (entity.isOnly()) {
            showExclusiveTarget(entity);
            if (entity.getTargetUid() == UserConfig.getInstance().getUid()) {
                setOpenVisible(true);
            }
        } else {
            setOpenVisible(true);
        }
        showContent(entity);
    }

    /**
     * Hidden views use INVISIBLE rather than GONE, so they keep their place in the layout.
     */
    private void setOpenVisible(boolean visible) {
        mOpen.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void bindView(View view) {
        ButterKnife.bind(this, view);
    }

    /**
     * bombOpening records which button started the claim, so onReceiveFailed can restore that same
     * button. The button hides at once so it cannot start a second request while one is pending.
     */
    @OnClick(R.id.bomb_red_packet_open)
    void onBombOpenClick() {
        bombOpening = true;
        setLoadingVisible(true);
        setBombOpenVisible(false);
        receivePacket();
    }

    @OnClick(R.id.close)
    void onCloseClick() {
        dismiss();
    }

    /**
     * Dismisses first, then hands the request to the listener if one is set.
     */
    @OnClick(R.id.look_detail)
    void onLookDetailClick() {
        dismiss();
        HongbaoCallback callback = listener;
        if (callback != null) {
            callback.onLookDetail();
        }
    }

    /**
     * Same sequence as the bomb button, with bombOpening cleared so that a failure restores the
     * plain open button.
     */
    @OnClick(R.id.red_packet_open)
    void onOpenClick() {
        bombOpening = false;
        setLoadingVisible(true);
        setOpenVisible(false);
        receivePacket();
    }

    /**
     * The detail link appears only when isMy() holds. The listener is told only when
     * notifyListener is true, which is after loadPacketDetail.
     */
    private void showReceiveCompleted(HongbaoEntity entity, boolean notifyListener) {
        showCompletedStatus(entity);
        showContent(entity);
        if (entity.isMy()) {
            setLookDetailVisible(true);
        }
        if (notifyListener) {
            HongbaoCallback callback = listener;
            if (callback != null) {
                callback.onPacketUpdated(entity);
            }
        }
    }

    /**
     * Resets per-packet state on every call and hides everything except loading. An unreceived
     * attachment triggers a server fetch, and the loading view stays up until it answers.
     * Otherwise the given entity is bound without notifying the listener; a null entity leaves
     * every claim view hidden.
     */
    public void showHongbao(boolean inPartyRoom, HongbaoAttachment attachment, HongbaoEntity entity, HongbaoCallback listener) {
        super.show();
        this.inPartyRoom = inPartyRoom;
        this.listener = listener;
        packetId = attachment.getPacketId();
        bombOpening = false;
        setViewsVisible(false, false, true, false, false);
        if (attachment.isUnReceived()) {
            loadPacketDetail(attachment.getPacketId());
        } else {
            if (entity != null) {
                bindPacket(entity, false);
            }
            setLoadingVisible(false);
        }
    }

    /**
     * A null targeter gets a fixed placeholder name. In a party room, a listed member's anonymous
     * name replaces the nickname. An empty anonymous name or a non-member falls back to the
     * nickname.
     */
    private void showExclusiveTarget(HongbaoEntity entity) {
        UserInfoEntity targeter = entity.getTargeter();
        String targetName;
        if (targeter == null) {
            targetName = "\u67d0\u67d0";
        } else {
            PartyMemberListEntity member;
            String anonymousName;
            if (inPartyRoom && (member = PartyDataCenter.getInstance().getMember(targeter.getNeteaseAccid())) != null) {
                anonymousName = PartyDataCenter.getInstance().getAnonymousName(member.isMale());
            } else {
                anonymousName = "";
            }
            targetName = StringUtils.isEmpty(anonymousName) ? targeter.getNickName() : anonymousName;
        }
        mStatus.setText(String.format("\u53d1\u7ed9\u3010%s\u3011\u7684\u4e13\u5c5e\u7ea2\u5305", targetName));
    }

    /**
     * Bomb packets show the mantissa and total coin on two lines, so mantissa 7 and 100 coins fill
     * the two placeholders with 7 and 100. Other packets show their note. Empty text hides the
     * content view rather than showing it blank.
     */
    private void showContent(HongbaoEntity entity) {
        String text;
        if (entity.isBomb()) {
            text = String.format("\u70b8\u5f39\u5c3e\u6570\uff1a%d\n\u7ea2\u5305\u91d1\u5e01\uff1a%d",
                    entity.getMantissa(), entity.getTotalCoin());
        } else {
            text = entity.getNote();
        }
        if (StringUtils.isEmpty(text)) {
            setContentVisible(false);
        } else {
            mContent.setText(text);
            setContentVisible(true);
        }
    }

    private void setLookDetailVisible(boolean visible) {
        mLookDetail.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * A null owner leaves the previous avatar and name in place. In a party room, a listed member
     * who is not the master gets a gender-based default avatar from AppSettings and an anonymous
     * name. The master, non-members and anyone outside a room use their own photo and nickname.
     */
    private void showOwner(UserInfoEntity user) {
        if (user == null) {
            return;
        }
        String photo;
        String name;
        if (inPartyRoom) {
            PartyMemberListEntity member = PartyDataCenter.getInstance().getMember(user.getNeteaseAccid());
            if (member != null && !member.isMaster()) {
                // anonymous party members are shown with a default avatar and name
                photo = member.isMale() ? AppSettings.getInstance().getMaleAvatar() : AppSettings.getInstance().getFemaleAvatar();
                name = PartyDataCenter.getInstance().getAnonymousName(member.isMale());
            } else {
                photo = user.getPhoto();
                name = user.getNickName();
            }
        } else {
            photo = user.getPhoto();
            name = user.getNickName();
        }
        ImageLoader requests = this.glideRequests;
        if (requests != null) {
            // The avatar loads at an override size of 100, with the default avatar as placeholder.
            ImageRequest<Drawable> builder = requests.load(photo);
            builder.placeholder(R.mipmap.ic_default_avatar);
            builder.override(100);
            builder.into(mAvatar);
        }
        mName.setText(name);
    }

    private void setLoadingVisible(boolean visible) {
        mLoading.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    private void setContentVisible(boolean visible) {
        mContent.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Shared failure path for both the detail fetch and the claim: it hides loading and restores
     * whichever button bombOpening names.
     */
    private void onReceiveFailed() {
        setLoadingVisible(false);
        if (bombOpening) {
            setBombOpenVisible(true);
        } else {
            setOpenVisible(true);
        }
    }

    /**
     * A failed load or a null data payload falls back to the open button, as a failed receive does.
     */
    private void loadPacketDetail(long id) {
        SocialApi.INSTANCE.getPacketDetail(id, new BaseResultObserver<Result<HongbaoEntity>>() {
            @Override
            public void onResult2(Result<HongbaoEntity> response) {
                HongbaoEntity data = response.getData();
                // notifyListener is true here, so a completed or fallback result reaches
                // onPacketUpdated.
                if (data != null) {
                    HongbaoDialog.this.bindPacket(data, true);
                    HongbaoDialog.this.setLoadingVisible(false);
                } else {
                    onReceiveFailed();
                }
            }

            @Override
            public void handleError(int code, Throwable t) {
                // super.handleError runs the observer's own error handling before the dialog
                // restores its button.
                super.handleError(code, t);
                onReceiveFailed();
            }
        });
    }

    /**
     * The owner is drawn first in every state. The state checks run in order: completed, then
     * unclaimed, and anything else takes the fallback layout.
     */
    private void bindPacket(HongbaoEntity entity, boolean notifyListener) {
        showOwner(entity.getOwner());
        if (entity.isReceiveCompleted()) {
            showReceiveCompleted(entity, notifyListener);
        } else if (entity.isReceiveUnCompleted()) {
            showUnCompleted(entity);
        } else {
            showExpired(entity, notifyListener);
        }
    }

    private void showCompletedStatus(HongbaoEntity entity) {
        String status = entity.isBomb() ? ResourceHelper.getInstance().getString(R.string.nim_tip_bomb_hongbao_receive_completed) : ResourceHelper.getInstance().getString(R.string.nim_tip_hongbao_receive_completed);
        mStatus.setText(status);
    }

    /**
     * Argument order is open, bombOpen, loading, content, lookDetail.
     */
    private void setViewsVisible(boolean open, boolean bombOpen, boolean loading, boolean content, boolean lookDetail) {
        setOpenVisible(open);
        setBombOpenVisible(bombOpen);
        setLoadingVisible(loading);
        setContentVisible(content);
        setLookDetailVisible(lookDetail);
    }

    private void setBombOpenVisible(boolean visible) {
        mBombOpen.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * A successful claim hands the returned packet to onReceived. Null data or an unsuccessful
     * claim shows a fixed toast instead. Loading hides in both cases while the claim button stays
     * hidden; only handleError brings a button back, through onReceiveFailed.
     */
    private void receivePacket() {
        SocialApi.INSTANCE.receivePacket(packetId, new BaseResultObserver<Result<ReceiveHongbaoEntity>>() {
            @Override
            public void handleError(int code, Throwable t) {
                super.handleError(code, t);
                HongbaoDialog.this.onReceiveFailed();
            }

            @Override
            public void onResult2(Result<ReceiveHongbaoEntity> response) {
                ReceiveHongbaoEntity data = response.getData();
                if (data != null && data.isReceiveSucc()) {
                    HongbaoEntity packet = data.getPacket();
                    if (HongbaoDialog.this.listener != null) {
                        HongbaoDialog.this.listener.onReceived(packet);
                    }
                } else {
                    ToastUtils.show("\u6765\u665a\u4e00\u6b65\u513f");
                }
                HongbaoDialog.this.setLoadingVisible(false);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_hongbao;
    }

    @Override
    public void initData() {}

    @Override
    public void initView() {}

    @OnClick(R.id.red_packet_avatar)
    void onAvatarClick() {}

    /**
     * onLookDetail follows the dialog's dismissal, onReceived follows a successful claim, and
     * onPacketUpdated follows a fetch that found a completed or fallback-state packet.
     */
    public interface HongbaoCallback {
        void onLookDetail();

        void onReceived(HongbaoEntity entity);

        void onPacketUpdated(HongbaoEntity entity);
    }
}
