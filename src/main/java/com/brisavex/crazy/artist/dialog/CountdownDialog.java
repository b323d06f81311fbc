/*
 * Shows a modal dialog listing each member's coins and loan from ArtistGameManager, under a
 * ten-second countdown that updates once a second. showDialog fills the text, shows the dialog and
 * restarts the timer. The close button and the timer's end both go through close, which hides the
 * dialog and runs the callback at most once per showing, because the closed flag is reset only in
 * showDialog. closeDialog hides the dialog and stops the timer without running the callback.
 */
package com.brisavex.crazy.artist.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.brisavex.crazy.artist.R;
import com.brisavex.crazy.artist.ui.game.ArtistGameManager;
import com.brisavex.util.CollectionUtils;

import common.base.util.PermissionCallback;
import shared.core.feature.artist.helper.MemberState;

/**
 * The repayment result: each member's coins and loan, under a ten-second countdown. Closing it
 * (the close button, or the countdown running out) tells the caller once.
 */
public class CountdownDialog {

    private static final int SECONDS = 10;

    private final AlertDialog dialog;
    private final PermissionCallback closeCallback;
    private final TextView countdownText;
    private final TextView contentText;
    private final View closeView;
    private CountDownTimer timer;
    private boolean closed;

    public CountdownDialog(Context context, PermissionCallback closeCallback) {
        this.closeCallback = closeCallback;
        View view = View.inflate(context, R.layout.layout_artist_countdown_dialog, null);
        countdownText = view.findViewById(R.id.tv_countdown);
        contentText = view.findViewById(R.id.content);
        closeView = view.findViewById(R.id.close);
        closeView.setOnClickListener(v -> close());
        // Not cancelable, so the back key and outside taps cannot dismiss it; it ends only through
        // close or closeDialog.
        dialog = new AlertDialog.Builder(context).setView(view).setCancelable(false).create();
        Window window = dialog.getWindow();
        if (window != null) {
            // A fully transparent colour replaces the window's default background, so only the
            // layout's own drawing shows.
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
    }

    public void showDialog() {
        // When the context is no longer valid there is no dialog, no timer and no callback.
        if (!CollectionUtils.ActivityChecker.isContextValid(dialog.getContext())) {
            return;
        }
        // Reset here so the callback can fire again for this showing.
        closed = false;
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < ArtistGameManager.getInstance().getMemberCount(); i++) {
            MemberState state = ArtistGameManager.getInstance().getMemberState(i);
            if (state == null) {
                continue;
            }
            // Falls back to the member id when the state carries no user; members with no state at
            // all are skipped above.
            String name = state.getUser() != null ? state.getUser().getNickName() : String.valueOf(state.getMemberId());
            // For example "小明  金币 300  贷款 100".
            builder.append(String.format("%s  金币 %d  贷款 %d\n", name, state.getAmount(), state.getLoan()));
        }
        // trim drops the newline after the last row; with no members the text is empty.
        contentText.setText(builder.toString().trim());
        dialog.show();
        startCountdown();
    }

    private void startCountdown() {
        // A timer left from an earlier showing is cancelled so two timers never write into the
        // same text.
        if (timer != null) {
            timer.cancel();
        }
        timer = new CountDownTimer(SECONDS * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up to whole seconds: 9001 ms left shows 10 and 9000 shows 9, so the text
                // reads 10 at the start and 1 in the last second.
                countdownText.setText(String.valueOf((millisUntilFinished + 999) / 1000));
            }

            @Override
            public void onFinish() {
                close();
            }
        };
        timer.start();
    }

    private void close() {
        // The dialog is hidden first; the flag then keeps a second close, such as a tap just as
        // the countdown ends, from running the callback twice.
        closeDialog();
        if (!closed) {
            closed = true;
            if (closeCallback != null) {
                closeCallback.run();
            }
        }
    }

    /** Hides the dialog without telling the caller. */
    public void closeDialog() {
        if (timer != null) {
            timer.cancel();
            // Cleared after cancelling so startCountdown and later closes see no running timer.
            timer = null;
        }
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /** The close button, which the guide to close the results points at. */
    public View getResult() {
        return closeView;
    }

    /** The countdown, which the guide points at while its sound plays. */
    public View getAudioSource() {
        return countdownText;
    }
}
