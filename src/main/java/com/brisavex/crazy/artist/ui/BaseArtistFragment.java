package com.brisavex.crazy.artist.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.brisavex.base.app.BaseFragment;
import com.brisavex.base.model.ArtistMemberEntity;
import com.brisavex.base.model.FrozenOrNailRequest;
import com.brisavex.base.model.base.Response;
import com.brisavex.base.net.ApiClient;
import com.brisavex.crazy.artist.ui.game.ArtistGameManager;
import com.brisavex.loveparty.base.CompleteListener;
import com.brisavex.model.ResponseCallback;

import java.util.List;

import app.image.glide.ImageLoader;
import common.base.util.PermissionCallback;
import lib.common.module.game.control.GameController;
import lib.common.util.ToastUtils;

/**
 * Base of the doodle-auction scenes hosted by ArtistEntryActivity (waiting, auction, repayment,
 * settlement): delayed steps that die with the view, the guide's pointers (a pulse on the view the
 * user should look at), the game's sounds followed by the next step, and the calls the scenes make
 * on their host (its member seats, the winner panel, the input, the end of the game).
 */
public class BaseArtistFragment extends BaseFragment {

    /** How long a scene's sound is given before the step after it runs. */
    private static final long AUDIO_STEP_MS = 1500L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private View guideTarget;
    private AnimatorSet guideAnimator;

    /** The host screen of the game. */
    public ArtistEntryActivity getAppActivity() {
        return (ArtistEntryActivity) getActivity();
    }

    public ImageLoader getGlideRequests() {
        ArtistEntryActivity activity = getAppActivity();
        return activity == null ? null : activity.getGlideRequests();
    }

    public boolean isActivityAttached() {
        return isAdded() && getActivity() != null && !getActivity().isFinishing();
    }

    /** Whether the scripted guide game is running (see ArtistGameManager.isInGame). */
    public boolean isAuctionActive() {
        return ArtistGameManager.getInstance().isInGame();
    }

    protected View bind(int id) {
        View root = getView();
        return root == null ? null : root.findViewById(id);
    }

    /** Runs callback after delay ms, unless the scene's view is gone by then. */
    protected void runDelayed(long delay, final PermissionCallback callback) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getView() != null) {
                    callback.run();
                }
            }
        }, delay);
    }

    @Override
    public void onDestroyView() {
        handler.removeCallbacksAndMessages(null);
        stopGuide();
        super.onDestroyView();
    }

    // ---- the host ----

    /** The seat of the member at index in the host's member row; null when there is none. */
    protected View findActivityView(int index) {
        ArtistEntryActivity activity = getAppActivity();
        return activity == null ? null : activity.getSeatView(index);
    }

    protected void setInputEnabled(boolean enabled) {
        ArtistEntryActivity activity = getAppActivity();
        if (activity != null) {
            activity.setInputEnabled(enabled);
        }
    }

    protected void setMicEnabled(boolean enabled) {
        ArtistEntryActivity activity = getAppActivity();
        if (activity != null) {
            activity.setMicEnabled(enabled);
        }
    }

    protected void showWinnerPanel() {
        ArtistEntryActivity activity = getAppActivity();
        if (activity != null) {
            activity.setWinnerPanelVisible(true);
        }
    }

    protected void hideWinnerPanel() {
        ArtistEntryActivity activity = getAppActivity();
        if (activity != null) {
            activity.setWinnerPanelVisible(false);
        }
    }

    /** The round's result: the winner panel of the host shows who holds what. */
    protected void showRoundResult() {
        showWinnerPanel();
    }

    /** The auction is over: the host goes on to the repayment scene. */
    protected void showFinalResult() {
        ArtistEntryActivity activity = getAppActivity();
        if (activity != null) {
            activity.showRepayment();
        }
    }

    /** Reloads the room: members, their coins and seats. */
    protected void refreshAuction() {
        ArtistEntryActivity activity = getAppActivity();
        if (activity != null) {
            activity.refreshRoom();
        }
    }

    /** Ends the game and leaves the scenes. */
    protected void stopAuction() {
        ArtistEntryActivity activity = getAppActivity();
        if (activity != null) {
            activity.endGame();
        }
    }

    /** The guide's pointer leaves the round's buttons. */
    protected void resetBidState() {
        stopGuide();
    }

    protected void resetClueState() {
        stopGuide();
    }

    protected void resetToolState() {
        stopGuide();
    }

    /**
     * A tool is used on a member: 1 nails the member's bid on the work (MEMBER-NAIL), 2 freezes the
     * member for the round (MEMBER-PROHIBIT). The user picks the member from the room's list.
     */
    protected void updateCountdown(final int tool, final long photoId) {
        if (!isActivityAttached()) {
            return;
        }
        if (isAuctionActive()) {
            // The guide has no other players: the tool counts as used, and the nail, the last step
            // of the guide's tools round (round 3), ends that round.
            ToastUtils.show("道具使用成功");
            if (tool == 1) {
                getAppActivity().onRoundEnded(3);
            }
            return;
        }
        final List<ArtistMemberEntity> members = ArtistGameManager.getInstance().getMembers();
        if (members.isEmpty()) {
            ToastUtils.show("房间里没有其他成员");
            return;
        }
        String[] names = new String[members.size()];
        for (int i = 0; i < members.size(); i++) {
            ArtistMemberEntity member = members.get(i);
            names[i] = member.getMember() != null ? member.getMember().getNickName() : String.valueOf(member.getUid());
        }
        new AlertDialog.Builder(getActivity())
                .setTitle(tool == 1 ? "选择要钉住的玩家" : "选择要冻结的玩家")
                .setItems(names, (dialog, which) -> useTool(tool, photoId, members.get(which).getUid()))
                .show();
    }

    private void useTool(int tool, long photoId, long targetUid) {
        String action = tool == 1 ? FrozenOrNailRequest.ACTION_NAIL : FrozenOrNailRequest.ACTION_FROZEN;
        FrozenOrNailRequest request = new FrozenOrNailRequest(action, ArtistGameManager.getInstance().getRoomId(), photoId, targetUid);
        ApiClient.getInstance().request(request, new ResponseCallback<Response>() {
            @Override
            public void onSuccess(Response response) {
                ToastUtils.show("道具使用成功");
            }

            @Override
            public void onFail(int code, Throwable e) {
                if (e != null && e.getMessage() != null) {
                    ToastUtils.show(e.getMessage());
                }
            }
        });
    }

    // ---- dialogs of the guide ----

    /** Shows the dialog with the guide's pointer on one of its items. */
    protected void showDialog(Dialog dialog, View target) {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
        pointAt(target);
    }

    /** The item is taken out of the guide: it is shown disabled. */
    protected void detachDialog(Dialog dialog, View target) {
        if (target != null) {
            target.setEnabled(false);
        }
        showDialog(dialog, null);
    }

    /** The item is given to the guide: it is enabled and pointed at. */
    protected void attachDialog(Dialog dialog, View target) {
        if (target != null) {
            target.setEnabled(true);
        }
        showDialog(dialog, target);
    }

    // ---- the guide's pointers ----

    private void pointAt(View target) {
        stopGuide();
        if (target == null) {
            return;
        }
        guideTarget = target;
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(target, View.SCALE_X, 1f, 1.15f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(target, View.SCALE_Y, 1f, 1.15f, 1f);
        scaleX.setRepeatCount(ObjectAnimator.INFINITE);
        scaleY.setRepeatCount(ObjectAnimator.INFINITE);
        guideAnimator = new AnimatorSet();
        guideAnimator.playTogether(scaleX, scaleY);
        guideAnimator.setDuration(800L);
        guideAnimator.start();
    }

    private void stopGuide() {
        if (guideAnimator != null) {
            guideAnimator.cancel();
            guideAnimator = null;
        }
        if (guideTarget != null) {
            guideTarget.setScaleX(1f);
            guideTarget.setScaleY(1f);
            guideTarget = null;
        }
    }

    /** Moves the pointer from one view to the other. */
    protected void switchViews(View from, View to) {
        pointAt(to);
    }

    protected void showBidOneGuide(View target) {
        pointAt(target);
    }

    protected void showBidOneGuide2(View target) {
        pointAt(target);
    }

    protected void showBidAvatarGuide2(View target) {
        pointAt(target);
    }

    protected void showBankAfterBidGuide2(View target) {
        pointAt(target);
    }

    protected void showSecondClueAfterToolGuide2(View target) {
        pointAt(target);
    }

    protected void showNailSelectMemberGuide2(View target) {
        pointAt(target);
    }

    protected void showFrozenSelectMemberGuide2(View target) {
        pointAt(target);
    }

    protected void showCloseRankingListGuide2(View target) {
        pointAt(target);
    }

    // ---- sounds, each followed by its next step ----

    protected void playSecondAuctionAudio(View target) {
        GameController.getInstance().notifyClick();
        pointAt(target);
    }

    protected void playThirdAuctionAudio(View target) {
        GameController.getInstance().notifyClick();
        pointAt(target);
    }

    protected void playThirdNailAudio(View target) {
        GameController.getInstance().notifyClick();
        pointAt(target);
    }

    protected void playAudioThen(CompleteListener listener) {
        GameController.getInstance().notifyClick();
        runOnComplete(listener);
    }

    /** Runs listener once the sound playing now has had its time. */
    protected void runOnComplete(final CompleteListener listener) {
        runDelayed(AUDIO_STEP_MS, new PermissionCallback() {
            @Override
            public void run() {
                listener.onComplete();
            }
        });
    }

    protected void playRepaymentEndAudio(CompleteListener listener) {
        GameController.getInstance().onRepaymentShown();
        runOnComplete(listener);
    }

    protected void playSettlementStartAudio(CompleteListener listener) {
        GameController.getInstance().onSettlementShown();
        runOnComplete(listener);
    }

    protected void playSettlementEndAudio(CompleteListener listener) {
        GameController.getInstance().onMemberRevealed();
        runOnComplete(listener);
    }
}
