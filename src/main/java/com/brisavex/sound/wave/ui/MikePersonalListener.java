/*
 * Turns each button of the seat member dialog into a presenter call, a screen launch or a local
 * action for one member at one seat. The fragment, member and seat index are fixed when the
 * listener is built. Member-based actions do nothing when member is null, while mute seat and
 * close seat use only the seat index. Kicking takes two steps: a confirm dialog is shown here, and
 * KickConfirmListener makes the presenter call on OK.
 */
package com.brisavex.sound.wave.ui;

import com.brisavex.base.model.SoundWaveRoomEntity;
import com.brisavex.loveparty.base.DataEvent;
import com.brisavex.nim.ApplyFriendActivity;
import com.brisavex.loveparty.ui.report.ReportListActivity;
import com.brisavex.sound.wave.dialog.SoundWaveRoomMikePersonalDialog;
import com.brisavex.user.PersonInfoActivity;

import com.brisavex.base.dialog.ConfirmDialog;
import core.app.module.wave.manager.PartyActivity2;

class MikePersonalListener implements SoundWaveRoomMikePersonalDialog.Listener {
    /**
     * Package-private so KickConfirmListener can reach the presenter, member and seat through this
     * object.
     */
    final SoundWaveRoomFragment fragment;
    final SoundWaveRoomEntity.Member member;
    /**
     * Seat numbers from the seat grid are 1-based, and the fragment passes -1 for the room master.
     */
    final int seatIndex;

    MikePersonalListener(SoundWaveRoomFragment fragment, SoundWaveRoomEntity.Member member, int seatIndex) {
        this.fragment = fragment;
        this.member = member;
        this.seatIndex = seatIndex;
    }

    @Override
    public void onForbidClick() {
        if (member != null) {
            fragment.presenter.manageMember(seatIndex, member.getUid(), 2);
        }
    }

    @Override
    public void onSetManagerClick() {
        if (member != null) {
            fragment.presenter.switchManager(member.getUid());
        }
    }

    @Override
    public void onMusicStatusClick() {
        if (member != null) {
            fragment.presenter.switchMusic(member.getUid());
        }
    }

    @Override
    public void onMuteSeatClick() {
        fragment.presenter.muteSeat(seatIndex);
    }

    @Override
    public void onCloseSeatClick() {
        fragment.presenter.closeSeat(seatIndex);
    }

    @Override
    public void onSendGiftClick() {
        if (member != null) {
            fragment.presenter.sendGift(member);
        }
    }

    @Override
    public void onLeaveSeatClick() {
        // The host removes the member from the seat through the presenter with code 1. Anyone else
        // leaves the given seat themselves, even when member is null.
        if (PartyActivity2.getInstance().isHost()) {
            if (member != null) {
                fragment.presenter.manageMember(seatIndex, member.getUid(), 1);
            }
        } else {
            PartyActivity2.getInstance().leaveSeat(seatIndex);
        }
    }

    @Override
    public void onAddFriendClick() {
        // 添加好友
        if (member != null) {
            ApplyFriendActivity.start(fragment.getAppActivity(), member.getUid());
        }
    }

    @Override
    public void onReportClick() {
        // 举报
        if (member == null) {
            return;
        }
        // Sends the member's uid as the target with report type 1, then records the report event.
        ReportListActivity.Box box = new ReportListActivity.Box();
        box.targetId = member.getUid();
        box.reportType = 1;
        ReportListActivity.start(fragment.getAppActivity(), box);
        DataEvent.SOUND_WAVE_ROOM_REPORT.mark();
    }

    @Override
    public void onKickOutClick() {
        if (member != null) {
            ConfirmDialog dialog = new ConfirmDialog(fragment.getAppActivity(),"是否将对方移出房间？","取消","确认",null);
            // Nothing is sent until the user confirms; the presenter call is in
            // KickConfirmListener.
            dialog.showWithListener(new KickConfirmListener(this));
        }
    }

    @Override
    public void onProfileClick() {
        if (member != null) {
            PersonInfoActivity.Companion.startByUid(fragment.getAppActivity(), member.getUid(), 5);
        }
    }

    @Override
    public void onGiftClick() {
        // The cast requires SoundWaveRoomActivity as the host activity, and the null check skips
        // the call when no activity is available.
        if (member != null && fragment.getAppActivity() != null) {
            ((SoundWaveRoomActivity) fragment.getAppActivity()).showGiftDialog(member.getMember(), true);
        }
    }

}
