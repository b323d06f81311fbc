package lib.base.voice.room.presenter;

import com.brisavex.base.dialog.LoadingDialog;
import com.brisavex.base.library.ResultCallback;
import com.brisavex.base.model.SoundWaveRoomEntity;
import com.brisavex.sound.wave.entity.ChatRoomInfo2ExtensionEntity;
import com.brisavex.sound.wave.entity.ChatRoomMessageRemoteExtension;

import app.ui.BaseActivity;
import core.app.module.wave.manager.BasePartyType;
import core.app.module.wave.manager.PartyActivity2;
import core.app.module.wave.manager.RoomManager;
import lib.common.util.ToastUtils;

/**
 * The sound-wave room screen's actions: joining the room's chat room and audio, locking the
 * room, muting every seat and leaving.
 */
public class RoomPresenter {

    private final BaseActivity activity;

    public RoomPresenter(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Enters the room (isCreate: this user just created it); the screen closes when that fails.
     */
    public void startRoomAudio(boolean isCreate) {
        RoomManager.getInstance().enterRoom(new ResultCallback<Boolean>() {
            @Override
            public void onResult(Boolean result) {
                if (!Boolean.TRUE.equals(result)) {
                    ToastUtils.show("进入房间失败");
                    activity.finish();
                }
            }
        });
    }

    /**
     * Back in a room whose audio runs: the page picks up its state again.
     */
    public void resumeRoomAudio() {
        PartyActivity2.getInstance().start();
        RoomManager.getInstance().notifyRoomUpdated();
    }

    /**
     * 1 locks the room (私密房间), 0 opens it.
     */
    public void changeRoomStatus(int status, String password) {
        RoomManager.getInstance().setRoomLocked(status == 1);
    }

    /**
     * 全麦禁麦: mutes (or unmutes) the mic of everyone on a seat.
     */
    public void setMuteAll(final boolean mute) {
        final ChatRoomInfo2ExtensionEntity extension = BasePartyType.getInstance().getExtension();
        for (SoundWaveRoomEntity.Member member : BasePartyType.getInstance().getMembers()) {
            if (!member.isMaster() && member.isHold()) {
                extension.setMute(member.getUid(), mute);
            }
        }
        BasePartyType.getInstance().updateExtension(extension, new common.base.util.PermissionCallback() {
            @Override
            public void run() {
                RoomManager.getInstance().sendRoomCommand(mute ? ChatRoomMessageRemoteExtension.TYPE_MUTE_MIKE
                        : ChatRoomMessageRemoteExtension.TYPE_UN_MUTE_MIKE, 0);
            }
        });
    }

    /**
     * Leaves the room and closes the screen.
     */
    public void quitRoom() {
        RoomManager.getInstance().quitRoom();
        LoadingDialog.instance.dismiss();
        activity.finish();
    }
}
