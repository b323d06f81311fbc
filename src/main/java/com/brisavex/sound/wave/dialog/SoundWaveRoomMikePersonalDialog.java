/*
 * Shows a member's card in a sound room: avatar, nickname, gender and level. An operate area
 * offers actions that depend on who is viewing. bindMember fills the bound views and hides or
 * shows each action row. It uses PartyActivity2 to tell whether the viewer is this member or the
 * host, and reads manager, music and mute state for the member's uid. showWithListener or
 * setListener then shows the dialog and stores the callback. Each tap handler forwards to that
 * callback when one is set, then dismisses the dialog.
 */
package com.brisavex.sound.wave.dialog;

import android.graphics.drawable.Drawable;
import android.view.View;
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
import com.brisavex.base.model.SoundWaveRoomEntity;
import com.brisavex.loveparty.base.DataEvent;
import com.brisavex.nim.proxy.UserInfoProxy;
import com.brisavex.base.view.user.LvView;

import com.brisavex.base.dialog.BaseDialog;
import core.app.module.wave.manager.BasePartyType;
import core.app.module.wave.manager.PartyActivity2;
import com.brisavex.party.manager.PartyManager;

public class SoundWaveRoomMikePersonalDialog extends BaseDialog {
    @BindView(R.id.mAvatar)
    ImageView mAvatar;
    @BindView(R.id.mName)
    TextView mName;
    @BindView(R.id.mGender)
    ImageView mGender;
    @BindView(R.id.mLv)
    LvView mLv;
    @BindView(R.id.mOperateArea)
    LinearLayout mOperateArea;
    @BindView(R.id.mSetManager)
    LinearLayout mSetManager;
    @BindView(R.id.mSetManagerName)
    TextView mSetManagerName;
    @BindView(R.id.mMusicStatus)
    LinearLayout mMusicStatus;
    @BindView(R.id.mMusicStatusIcon)
    ImageView mMusicStatusIcon;
    @BindView(R.id.mMusicStatusName)
    TextView mMusicStatusName;
    @BindView(R.id.mMuteMike)
    LinearLayout mMuteMike;
    @BindView(R.id.mMuteMikeIcon)
    ImageView mMuteMikeIcon;
    @BindView(R.id.mMuteMikeName)
    TextView mMuteMikeName;
    @BindView(R.id.mLockMike)
    LinearLayout mLockMike;
    @BindView(R.id.mQuitMike)
    LinearLayout mQuitMike;
    @BindView(R.id.mQuitMikeName)
    TextView mQuitMikeName;
    @BindView(R.id.mKick)
    TextView mKick;
    @BindView(R.id.mAddFriend)
    TextView mAddFriend;


    /**
     * Null until showWithListener runs; every tap handler checks it, so without one a tap only
     * dismisses.
     */
    private MikePersonalActionListener listener;
    /**
     * Supplies the Glide request builder for the avatar; it can be null, and bindMember falls back
     * to a default image when it is.
     */
    private BaseActivity activity;

    public SoundWaveRoomMikePersonalDialog(BaseActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_sound_wave_room_mike_personal;
    }

    @Override
    public void bindView(View view) {
        ButterKnife.bind(this, view);
    }


    /**
     * Reads the bound views, so bindView must already have populated them through ButterKnife.
     */
    public void bindMember(SoundWaveRoomEntity.Member member) {
        UserInfoEntity userInfo = member.getMember();
        // With no request builder, the default avatar is set as the background and nothing is
        // loaded into the image.
        if (activity.getGlideRequests() != null) {
            ImageRequest<Drawable> request = activity.getGlideRequests().load(userInfo.getPhoto());
            request.placeholder(R.mipmap.bg_default_avatar);
            request.into(mAvatar);
        } else {
            mAvatar.setBackgroundResource(R.mipmap.bg_default_avatar);
        }
        mName.setText(userInfo.getNickName());
        mGender.setSelected(userInfo.isMale());
        mLv.setLv(userInfo.getLv2());

        // Self is decided by the member's uid through PartyActivity2, separately from the userInfo
        // check used for the quit row below.
        boolean isMySelf = PartyActivity2.getInstance().isSelf(member.getUid());

        if (isMySelf) {
            // INVISIBLE hides the actions but keeps their space, unlike GONE, so the card does not
            // collapse when the viewer opens their own card.
            mOperateArea.setVisibility(View.INVISIBLE);
            mKick.setVisibility(View.GONE);

        } else {
            mOperateArea.setVisibility(View.VISIBLE);
            // Host status drives every row below. Example: a host viewing another member sees all
            // the rows and the kick button. A non-host sees only the quit row, and only if
            // userInfo reports itself as self.
            boolean isHost = PartyActivity2.getInstance().isHost();

            mSetManager.setVisibility(isHost ? View.VISIBLE : View.GONE);
            mMusicStatus.setVisibility(isHost ? View.VISIBLE : View.GONE);
            mMuteMike.setVisibility(isHost ? View.VISIBLE : View.GONE);
            mLockMike.setVisibility(isHost ? View.VISIBLE : View.GONE);
            mQuitMike.setVisibility(isHost || userInfo.isMySelf() ? View.VISIBLE : View.GONE);
            mKick.setVisibility(isHost ? View.VISIBLE : View.GONE);

            // The label offers the opposite of the member's current manager state, as reported by
            // PartyManager for this uid.
            mSetManagerName.setText(PartyManager.getInstance().isManager(userInfo.getUid()) ? "取消管理" : "设为管理");
            // The host sees a set-as-listener label on the quit row; anyone else sees the
            // leave-seat label.
            mQuitMikeName.setText(isHost ? "设为旁听" : "下麦");
            // The icon's selected state mirrors whether music is open, and the label offers the
            // reverse action.
            boolean isOpenMusic = BasePartyType.getInstance().isMusicOpen(userInfo.getUid());
            mMusicStatusIcon.setSelected(isOpenMusic);
            mMusicStatusName.setText(isOpenMusic ? "关闭音乐权限" : "打开音乐权限");
            // The mute row follows the same pattern as music: selected icon when muted, label
            // offering the opposite.
            boolean isMuteMike = BasePartyType.getInstance().isMikeMuted(userInfo.getUid());
            mMuteMikeIcon.setSelected(isMuteMike);
            mMuteMikeName.setText(isMuteMike ? "解麦" : "禁麦");
        }
        // Runs in both branches, so the add-friend button depends only on canAddFriend and not on
        // host or self status.
        mAddFriend.setVisibility(canAddFriend(userInfo.getUid()) ? View.VISIBLE : View.GONE);
    }

    /**
     * Each tap handler calls its callback only if a listener is set, then dismisses, so the dialog
     * closes even without a listener.
     */
    @OnClick(R.id.mAvatar)
    void onAvatarClick() {
        // Only the avatar and add-friend taps mark a DataEvent before forwarding.
        DataEvent.SOUND_ROOM_DIALOG_CLICK_AVATAR.mark();
        if (listener != null) {
            listener.onAvatar();
        }
        dismiss();
    }

    @OnClick(R.id.mAddFriend)
    void onAddFriendClick() {
        DataEvent.SOUND_AVATAR_CLICK_ADD.mark();
        if (listener != null) {
            listener.onAddFriend();
        }
        dismiss();
    }

    @OnClick(R.id.mSendGift)
    void onSendGiftClick() {
        if (listener != null) {
            listener.onSendGift();
        }
        dismiss();
    }

    @OnClick(R.id.mReport)
    void onReportClick() {
        if (listener != null) {
            listener.onReport();
        }
        dismiss();
    }

    /**
     * Close only dismisses; no callback is called.
     */
    @OnClick(R.id.mClose)
    void onCloseClick() {
        dismiss();
    }

    @OnClick(R.id.mSetManager)
    void onSetManagerClick() {
        if (listener != null) {
            listener.onSetManager();
        }
        dismiss();
    }

    @OnClick(R.id.mMusicStatus)
    void onMusicStatusClick() {
        if (listener != null) {
            listener.onMusicStatus();
        }
        dismiss();
    }

    @OnClick(R.id.mMuteMike)
    void onMuteMikeClick() {
        if (listener != null) {
            listener.onMuteMike();
        }
        dismiss();
    }

    @OnClick(R.id.mLockMike)
    void onLockMikeClick() {
        if (listener != null) {
            listener.onLockMike();
        }
        dismiss();
    }

    @OnClick(R.id.mQuitMike)
    void onQuitMikeClick() {
        if (listener != null) {
            listener.onQuitMike();
        }
        dismiss();
    }

    @OnClick(R.id.mKick)
    void onKickClick() {
        if (listener != null) {
            listener.onKick();
        }
        dismiss();
    }

    /**
     * False when the uid is already a friend in UserInfoProxy or equals the logged-in uid from
     * UserConfig. Example: for your own uid it returns false, so the button is hidden.
     */
    private boolean canAddFriend(long uid) {
        return !UserInfoProxy.INSTANCE.isFriendUid(uid) && uid != UserConfig.getInstance().getUid();
    }

    /**
     * show runs before the listener is stored; taps are only handled after that.
     */
    public void showWithListener(MikePersonalActionListener listener) {
        super.show();
        this.listener = listener;
    }

    /**
     * Shows the card of member (see bindMember).
     */
    public void setMember(SoundWaveRoomEntity.Member member) {
        // Delegates unchanged; the same view rules as bindMember apply.
        bindMember(member);
    }

    /**
     * Shows the card; its actions go to the room page's listener.
     */
    public void setListener(final Listener listener) {
        // Calls showWithListener, so this method also shows the dialog. It adapts the card's
        // callbacks to the page's Listener: the avatar maps to the profile, the lock row to
        // close-seat, the quit row to leave-seat, the mute row to mute-seat and kick to kick-out.
        showWithListener(new MikePersonalActionListener() {
            @Override
            public void onAvatar() {
                listener.onProfileClick();
            }

            @Override
            public void onAddFriend() {
                listener.onAddFriendClick();
            }

            @Override
            public void onSendGift() {
                listener.onSendGiftClick();
            }

            @Override
            public void onReport() {
                listener.onReportClick();
            }

            @Override
            public void onSetManager() {
                listener.onSetManagerClick();
            }

            @Override
            public void onMusicStatus() {
                listener.onMusicStatusClick();
            }

            @Override
            public void onMuteMike() {
                listener.onMuteSeatClick();
            }

            @Override
            public void onLockMike() {
                listener.onCloseSeatClick();
            }

            @Override
            public void onQuitMike() {
                listener.onLeaveSeatClick();
            }

            @Override
            public void onKick() {
                listener.onKickOutClick();
            }
        });
    }

    /**
     * The room page's actions on the member shown.
     */
    public interface Listener {
        void onForbidClick();

        void onMuteSeatClick();

        void onCloseSeatClick();

        void onSendGiftClick();

        void onLeaveSeatClick();

        void onAddFriendClick();

        void onReportClick();

        void onKickOutClick();

        void onProfileClick();

        void onGiftClick();

        void onSetManagerClick();

        void onMusicStatusClick();
    }

    /**
     * Callbacks for the card's actions, one per tappable row or button; close has none.
     */
    public interface MikePersonalActionListener {
        void onAvatar();

        void onAddFriend();

        void onSendGift();

        void onReport();

        void onSetManager();

        void onMusicStatus();

        void onMuteMike();

        void onLockMike();

        void onQuitMike();

        void onKick();
    }
}
