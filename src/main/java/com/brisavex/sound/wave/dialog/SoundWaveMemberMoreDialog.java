/*
 * Shows a list of actions for one room member. setupMember stores the member's uid, list position
 * and kick listener, and show then builds an AlertDialog from them. The first item opens the
 * profile page. The second item appears only when PartyActivity2 reports this user as host and the
 * member is not this user; it asks the chat-room service to kick the member and tells the listener
 * the stored position. setupMember must come before show, because show and its items read uid.
 */
package com.brisavex.sound.wave.dialog;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.brisavex.base.AccountIdUtils;
import com.brisavex.user.PersonInfoActivity;

import app.ui.BaseActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;

import core.app.module.wave.manager.PartyActivity2;
import core.app.module.wave.manager.RoomManager;

import java.util.ArrayList;
import java.util.List;

/**
 * More actions on one member of the sound-wave room: see the profile, and for the room's master
 * put the member out of the room (移出房间).
 */
public class SoundWaveMemberMoreDialog {

    public interface OnMemberKickListener {
        void onKicked(int pos);
    }

    private final BaseActivity activity;
    private AlertDialog dialog;
    private long uid;
    private int pos;
    private OnMemberKickListener listener;

    public SoundWaveMemberMoreDialog(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * The member (uid, at pos in the caller's list) the next show acts on.
     */
    public void setupMember(long uid, int pos, OnMemberKickListener listener) {
        this.uid = uid;
        this.pos = pos;
        this.listener = listener;
    }

    public void show() {
        final List<String> items = new ArrayList<>();
        items.add("查看资料");
        // Items are chosen from the role at the moment show runs. When only one item is added,
        // which can never be 1, so kick is reachable only through the second item.
        if (PartyActivity2.getInstance().isHost() && !PartyActivity2.getInstance().isSelf(uid)) {
            items.add("移出房间");
        }
        // Any dialog still open from an earlier show is closed before the field is replaced by the
        // new one.
        dismiss();
        dialog = new AlertDialog.Builder(activity)
                .setItems(items.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (which == 0) {
                            PersonInfoActivity.Companion.startByUid(activity, uid, 5);
                        } else {
                            kick();
                        }
                    }
                })
                .create();
        dialog.show();
    }

    private void kick() {
        String roomId = RoomManager.getInstance().getRoomId();
        // Without a current room id, no request is sent and the listener is not told.
        if (roomId == null) {
            return;
        }
        // The result this call returns is not awaited. The listener below is therefore called
        // right after the request is made, without knowing its outcome.
        NIMClient.getService(ChatRoomService.class).kickMember(roomId, AccountIdUtils.toAccount(uid), null);
        if (listener != null) {
            listener.onKicked(pos);
        }
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
