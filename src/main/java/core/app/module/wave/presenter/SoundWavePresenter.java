/*
 * Turns actions on the room page into room changes. Seat and lock changes go through RoomManager,
 * mic and music limits are written into the chat room's info extension through BasePartyType, and
 * mutes, kicks and manager roles go to the chat SDK. Each change the others must see is then
 * broadcast as a command message. State is read from BasePartyType, PartyActivity2 and
 * MicStateManager, and the fragment is called back for the flower and seat-mask UI.
 */
package core.app.module.wave.presenter;

import com.brisavex.base.UserConfig;
import com.brisavex.base.model.ApiCallback;
import com.brisavex.base.model.BaseApi;
import com.brisavex.base.model.SoundWaveRoomEntity;
import com.brisavex.base.model.entity.BaseResult;
import com.brisavex.sound.wave.entity.ChatRoomInfo2ExtensionEntity;
import com.brisavex.sound.wave.entity.ChatRoomMessageRemoteExtension;
import com.brisavex.sound.wave.ui.SoundWaveRoomActivity;
import com.brisavex.sound.wave.ui.SoundWaveRoomFragment;
import com.netease.nim.uikit.common.media.picker.model.PhotoInfo;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.model.MemberOption;

import common.lib.live.room.manager.MicStateManager;

import common.base.util.PermissionCallback;
import core.app.module.wave.manager.BasePartyType;
import core.app.module.wave.manager.PartyActivity2;
import core.app.module.wave.manager.RoomManager;
import lib.common.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * The sound-wave room page's actions: flowers (送花, on the server), seats (上麦, 锁麦, 抱人,
 * 下麦), mic limits and kicks (in the chat room), the room's lock and background.
 */
public class SoundWavePresenter {

    private final SoundWaveRoomFragment fragment;

    public SoundWavePresenter(SoundWaveRoomFragment fragment) {
        this.fragment = fragment;
    }

    public void setRoomPassword(String password) {
        RoomManager.getInstance().setRoomLocked(true);
    }

    /**
     * 给房间送花: on success the flower flies and the 300 s cooldown starts again.
     */
    public void sendFlower() {
        final SoundWaveRoomEntity room = BasePartyType.getInstance().getRoom();
        if (room == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("voice_id", String.valueOf(room.getVoiceId()));
        new BaseApi().post("/service/voice/voice-flower-send.htm", params, new ApiCallback<BaseResult>() {
            @Override
            public void onResult(BaseResult result) {
                // The count is raised locally by one rather than reloaded, then broadcast as
                // TYPE_LIKE with the changed room so the others show the same number.
                room.setLikeNum(room.getLikeNum() + 1);
                PartyActivity2.getInstance().setLastFlowerTime(System.currentTimeMillis());
                if (PartyActivity2.getInstance().getEventListener() != null) {
                    PartyActivity2.getInstance().getEventListener().onFlowerSent();
                }
                fragment.resetLikeButton();
                RoomManager.getInstance().sendRoomCommand(ChatRoomMessageRemoteExtension.TYPE_LIKE, 0);
                RoomManager.getInstance().notifyRoomUpdated();
            }

            @Override
            public void onFailure(int code, Throwable e) {
                ToastUtils.show(e.getMessage());
                // Setting the unchanged time fires onFlowerTimeChanged, so the screen can redraw
                // after the failure without the cooldown restarting.
                PartyActivity2.getInstance().setLastFlowerTime(PartyActivity2.getInstance().getLastFlowerTime());
            }
        });
    }

    public void lockSeat(int seatIndex) {
        RoomManager.getInstance().lockSeat(seatIndex, true);
    }

    public void unlockSeat(int seatIndex) {
        RoomManager.getInstance().lockSeat(seatIndex, false);
    }

    /**
     * 上麦 on the empty seat seatIndex.
     */
    public void takeSeat(int seatIndex) {
        // Seats this user with their own info, and setSeat then enables the local mic because the
        // target is this user. If the user info is not loaded, null is passed and setSeat empties
        // the seat instead.
        RoomManager.getInstance().setSeat(seatIndex, UserConfig.getInstance().getUserInfo());
        fragment.hideSeatMask();
    }

    /**
     * code 1: off the seat (设为旁听 / 下麦); 2: 禁言 in the room's chat, on or off; 3: out of the
     * room.
     */
    public void manageMember(int seatIndex, long uid, int code) {
        String roomId = RoomManager.getInstance().getRoomId();
        String account = com.brisavex.base.AccountIdUtils.toAccount(uid);
        if (code == 1) {
            RoomManager.getInstance().setSeat(seatIndex, null);
        } else if (code == 2) {
            final MemberOption option = new MemberOption(roomId, account);
            NIMClient.getService(ChatRoomService.class).fetchRoomMembersByIds(roomId, java.util.Collections.singletonList(account))
                    .setCallback(new com.netease.nimlib.sdk.RequestCallback<java.util.List<com.netease.nimlib.sdk.chatroom.model.ChatRoomMember>>() {
                        @Override
                        public void onSuccess(java.util.List<com.netease.nimlib.sdk.chatroom.model.ChatRoomMember> result) {
                            // The member's current chat mute is fetched first and the opposite is
                            // set, which makes code 2 a toggle. An empty result counts as not
                            // muted, so the member gets muted.
                            boolean muted = !result.isEmpty() && result.get(0).isMuted();
                            NIMClient.getService(ChatRoomService.class).markChatRoomMutedList(!muted, option);
                        }

                        @Override
                        public void onFailed(int code) {
                            ToastUtils.show("Operation failed: " + code);
                        }

                        @Override
                        public void onException(Throwable exception) {
                            ToastUtils.show(exception.getMessage());
                        }
                    });
        } else if (code == 3) {
            // An index of 0 or below has no seat to empty, but the chat-room kick happens either
            // way.
            if (seatIndex > 0) {
                RoomManager.getInstance().setSeat(seatIndex, null);
            }
            NIMClient.getService(ChatRoomService.class).kickMember(roomId, account, null);
        }
    }

    /**
     * 设为管理 / 取消管理 of uid in the room's chat room; the others are told by a command message.
     */
    public void switchManager(long uid) {
        // A toggle: the role is flipped from MicStateManager's local view, stored there first,
        // then written to the chat room and broadcast with uid as the target.
        boolean manager = !MicStateManager.getInstance().isAdmin(uid);
        MicStateManager.getInstance().setAdmin(uid, manager);
        NIMClient.getService(ChatRoomService.class).markChatRoomManager(manager,
                new MemberOption(RoomManager.getInstance().getRoomId(), com.brisavex.base.AccountIdUtils.toAccount(uid)));
        RoomManager.getInstance().sendRoomCommand(manager ? ChatRoomMessageRemoteExtension.TYPE_SET_MANAGER
                : ChatRoomMessageRemoteExtension.TYPE_UN_SET_MANAGER, uid);
    }

    /**
     * 禁麦 / 解麦 of the member on seatIndex.
     */
    public void muteSeat(int seatIndex) {
        // A negative index stands for the owner and is resolved through getMaster. A missing or
        // empty seat changes nothing.
        SoundWaveRoomEntity.Member seat = seatIndex < 0 ? PartyActivity2.getInstance().getMaster() : BasePartyType.getInstance().getSeat(seatIndex);
        if (seat == null || !seat.isHold()) {
            return;
        }
        final long uid = seat.getUid();
        // The mute is a toggle based on the limit list. For example, a uid absent from the list
        // reads as unmuted, so mute becomes true and TYPE_MUTE_MIKE is sent once the extension is
        // stored.
        final boolean mute = !BasePartyType.getInstance().isMikeMuted(uid);
        ChatRoomInfo2ExtensionEntity extension = BasePartyType.getInstance().getExtension();
        // The held extension is edited in place before it is passed on to be stored, so
        // isMikeMuted reflects the change at once.
        extension.setMute(uid, mute);
        BasePartyType.getInstance().updateExtension(extension, new PermissionCallback() {
            @Override
            public void run() {
                // The command is sent only from the success callback, so the others are told only
                // after the chat room's info holds the new limit.
                RoomManager.getInstance().sendRoomCommand(mute ? ChatRoomMessageRemoteExtension.TYPE_MUTE_MIKE
                        : ChatRoomMessageRemoteExtension.TYPE_UN_MUTE_MIKE, uid);
            }
        });
    }

    /**
     * 锁麦: the seat is locked and its member leaves it.
     */
    public void closeSeat(int seatIndex) {
        RoomManager.getInstance().lockSeat(seatIndex, true);
    }

    /**
     * 音乐权限 of the member on seatIndex, on or off.
     */
    public void switchMusic(long uid) {
        // Follows the same toggle pattern as muteSeat: flip from the current extension, edit it in
        // place, store it, and broadcast only on success.
        final boolean open = !BasePartyType.getInstance().isMusicOpen(uid);
        ChatRoomInfo2ExtensionEntity extension = BasePartyType.getInstance().getExtension();
        extension.setPlayableMusic(uid, open);
        final long target = uid;
        BasePartyType.getInstance().updateExtension(extension, new PermissionCallback() {
            @Override
            public void run() {
                RoomManager.getInstance().sendRoomCommand(open ? ChatRoomMessageRemoteExtension.TYPE_OPEN_PLAYABLE_MUSIC
                        : ChatRoomMessageRemoteExtension.TYPE_CLOSE_PLAYABLE_MUSIC, target);
            }
        });
    }

    public void sendGift(SoundWaveRoomEntity.Member member) {
        // The gift dialog belongs to the room activity, so under any other host activity nothing
        // happens.
        if (fragment.getAppActivity() instanceof SoundWaveRoomActivity) {
            ((SoundWaveRoomActivity) fragment.getAppActivity()).showGiftDialog(member.getMember(), true);
        }
    }

    /**
     * The picked photo becomes the room's background (the newer room does the same).
     */
    public void uploadBackground(PhotoInfo photo) {
        // The photo's local path becomes the background value that RoomManager stores and
        // broadcasts with TYPE_UPDATE_ROOM_INFO.
        RoomManager.getInstance().setBackground(photo.getAbsolutePath());
    }
}
