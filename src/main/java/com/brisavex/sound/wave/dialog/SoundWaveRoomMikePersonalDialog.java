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
import com.brisavex.loveparty.view.LvView;

import com.brisavex.base.dialog.BaseDialog;
import app.core.party.room.manager.BasePartyType;
import app.core.party.room.manager.PartyActivity2;
import com.brisavex.party.manager.PartyManager;

/**
 * Profile card for one room member. Which actions show depends on whether the viewer is the host
 * and whether the member is the viewer.
 */
public class SoundWaveRoomMikePersonalDialog extends BaseDialog {
    @BindView(2131297126)
    ImageView mAvatar;
    @BindView(2131297212)
    TextView mName;
    @BindView(2131297174)
    ImageView mGender;
    @BindView(2131297198)
    LvView mLv;
    @BindView(2131297220)
    LinearLayout mOperateArea;
    @BindView(2131297233)
    LinearLayout mSetManager;
    @BindView(2131297234)
    TextView mSetManagerName;
    @BindView(2131297203)
    LinearLayout mMusicStatus;
    @BindView(2131297201)
    ImageView mMusicStatusIcon;
    @BindView(2131297202)
    TextView mMusicStatusName;
    @BindView(2131297206)
    LinearLayout mMuteMike;
    @BindView(2131297207)
    ImageView mMuteMikeIcon;
    @BindView(2131297208)
    TextView mMuteMikeName;
    @BindView(2131297195)
    LinearLayout mLockMike;
    @BindView(2131297225)
    LinearLayout mQuitMike;
    @BindView(2131297226)
    TextView mQuitMikeName;
    @BindView(2131297189)
    TextView mKick;
    @BindView(2131297121)
    TextView mAddFriend;


    private MikePersonalActionListener listener;
    /**
     * Kept to reach its Glide requests when loading the avatar.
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
        return 2131493110;
    }

    @Override
    public void bindView(View view) {
        ButterKnife.bind(this, view);
    }


    /**
     * Must run after bindView so the bound views exist. Labels and icons reflect the member's
     * state at call time and are not refreshed while the card is open.
     */
    public void bindMember(SoundWaveRoomEntity.Member member) {
        UserInfoEntity userInfo = member.getMember();
        // Without Glide requests the photo is never loaded; only the placeholder shows, set as a
        // background.
        if (activity.getGlideRequests() != null) {
            ImageRequest<Drawable> request = activity.getGlideRequests().load(userInfo.getPhoto());
            request.placeholder(2131624068);
            request.into(mAvatar);
        } else {
            mAvatar.setBackgroundResource(2131624068);
        }
        mName.setText(userInfo.getNickName());
        mGender.setSelected(userInfo.isMale());
        mLv.setLv(userInfo.getLv2());

        boolean isMySelf = PartyActivity2.getInstance().isSelf(member.getUid());

        if (isMySelf) {
            // INVISIBLE, not GONE, keeps the area's space in the layout for one's own card.
            mOperateArea.setVisibility(View.INVISIBLE);
            mKick.setVisibility(View.GONE);

        } else {
            mOperateArea.setVisibility(View.VISIBLE);
            boolean isHost = PartyActivity2.getInstance().isHost();

            mSetManager.setVisibility(isHost ? View.VISIBLE : View.GONE);
            mMusicStatus.setVisibility(isHost ? View.VISIBLE : View.GONE);
            mMuteMike.setVisibility(isHost ? View.VISIBLE : View.GONE);
            mLockMike.setVisibility(isHost ? View.VISIBLE : View.GONE);
            // Non-hosts see the quit row only when the member entity reports itself as the current
            // user.
            mQuitMike.setVisibility(isHost || userInfo.isMySelf() ? View.VISIBLE : View.GONE);
            mKick.setVisibility(isHost ? View.VISIBLE : View.GONE);

            // Labels name the action a click would take, the opposite of the current state. For
            // example, an existing manager shows "取消管理".
            mSetManagerName.setText(PartyManager.getInstance().isManager(userInfo.getUid()) ? "取消管理" : "设为管理");
            mQuitMikeName.setText(isHost ? "设为旁听" : "下麦");
            boolean isOpenMusic = BasePartyType.getInstance().isMusicOpen(userInfo.getUid());
            mMusicStatusIcon.setSelected(isOpenMusic);
            mMusicStatusName.setText(isOpenMusic ? "关闭音乐权限" : "打开音乐权限");
            boolean isMuteMike = BasePartyType.getInstance().isMikeMuted(userInfo.getUid());
            mMuteMikeIcon.setSelected(isMuteMike);
            mMuteMikeName.setText(isMuteMike ? "解麦" : "禁麦");
        }
        // Applied in both branches; canAddFriend already hides it for the viewer and for existing
        // friends.
        mAddFriend.setVisibility(canAddFriend(userInfo.getUid()) ? View.VISIBLE : View.GONE);
    }

    /**
     * Every action dismisses the card, even when no listener is set.
     */
    @OnClick(2131297126)
    void onAvatarClick() {
        DataEvent.SOUND_ROOM_DIALOG_CLICK_AVATAR.mark();
        if (listener != null) {
            listener.onAvatar();
        }
        dismiss();
    }

    @OnClick(2131297121)
    void onAddFriendClick() {
        DataEvent.SOUND_AVATAR_CLICK_ADD.mark();
        if (listener != null) {
            listener.onAddFriend();
        }
        dismiss();
    }

    @OnClick(2131297232)
    void onSendGiftClick() {
        if (listener != null) {
            listener.onSendGift();
        }
        dismiss();
    }

    @OnClick(2131297230)
    void onReportClick() {
        if (listener != null) {
            listener.onReport();
        }
        dismiss();
    }

    @OnClick(2131297146)
    void onCloseClick() {
        dismiss();
    }

    @OnClick(2131297233)
    void onSetManagerClick() {
        if (listener != null) {
            listener.onSetManager();
        }
        dismiss();
    }

    @OnClick(2131297203)
    void onMusicStatusClick() {
        if (listener != null) {
            listener.onMusicStatus();
        }
        dismiss();
    }

    @OnClick(2131297206)
    void onMuteMikeClick() {
        if (listener != null) {
            listener.onMuteMike();
        }
        dismiss();
    }

    @OnClick(2131297195)
    void onLockMikeClick() {
        if (listener != null) {
            listener.onLockMike();
        }
        dismiss();
    }

    @OnClick(2131297225)
    void onQuitMikeClick() {
        if (listener != null) {
            listener.onQuitMike();
        }
        dismiss();
    }

    @OnClick(2131297189)
    void onKickClick() {
        if (listener != null) {
            listener.onKick();
        }
        dismiss();
    }

    /**
     * False for an existing friend and for the signed-in user's own uid.
     */
    private boolean canAddFriend(long uid) {
        return !UserInfoProxy.INSTANCE.isFriendUid(uid) && uid != UserConfig.getInstance().getUid();
    }

    /**
     * The listener is set after show and kept until replaced. With none, clicks only dismiss.
     */
    public void showWithListener(MikePersonalActionListener listener) {
        super.show();
        this.listener = listener;
    }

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
