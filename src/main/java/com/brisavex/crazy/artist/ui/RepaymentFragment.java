/*
 * Drives a timed repayment scene. Once the view is created, it schedules a pop-in of the talk
 * bubble and starts a one-second tick stream. The ticks trigger the shark pulse and the countdown
 * dialog; in auction mode they also trigger the winner panel and the closing audio. The mode comes
 * from isAuctionActive(), which is read again on every tick and when the dialog closes. The dialog
 * is created once and reused, and its close callback either finishes the activity with result 2034
 * or ends the relation task. onDestroyView disposes both streams, closes the dialog and releases
 * the GameController.
 */
package com.brisavex.crazy.artist.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brisavex.crazy.artist.dialog.CountdownDialog;
import com.brisavex.crazy.artist.R;
import com.brisavex.crazy.artist.R2;
import com.brisavex.crazy.artist.ui.game.ArtistGameManager;
import com.brisavex.library.rxjava.RxSchedulerTransformer;
import com.brisavex.library.rxjava.SchedulerTransformer;
import com.brisavex.loveparty.base.CompleteListener;
import com.brisavex.base.UserConfig;

import lib.common.module.game.control.GameController;
import common.base.util.PermissionCallback;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.concurrent.TimeUnit;

public class RepaymentFragment extends BaseArtistFragment {

    @BindView(R2.id.iv_talk)
    ImageView mTalk;
    @BindView(R2.id.iv_shark)
    ImageView mShark;

    /**
     * Subscription to the tick stream. The stream disposes itself at its final step and this field
     * is then set to null, so onDestroyView skips it.
     */
    private Disposable tickDisposable;
    /**
     * Ten-second timeout that showCountdownDialog starts only outside auction mode.
     * onRelationTaskDone disposes it, so a dialog close and a timeout cannot both end the task.
     */
    private Disposable timerDisposable;
    /**
     * Created on the first showCountdownDialog and kept afterwards; its getResult value is read by
     * checkDialogResult.
     */
    private CountdownDialog countdownDialog;

    /**
     * Returns at once if the dialog was never shown. Otherwise it waits one second, then checks
     * the dialog and attachment again, because the fragment may have been torn down during the
     * delay.
     */
    private void checkDialogResult() {
        if (countdownDialog == null) {
            return;
        }
        runDelayed(1000L, new PermissionCallback() {
            @Override
            public void run() {
                if (countdownDialog == null) {
                    return;
                }
                if (isActivityAttached()) {
                    showCloseRankingListGuide2(countdownDialog.getResult());
                }
            }
        });
    }

    /**
     * setResult is called before finish so the activity that started this one receives code 2034.
     */
    private void finishWithResult() {
        getAppActivity().setResult(2034);
        getAppActivity().finish();
    }

    /**
     * The talk bubble appears about one second after the view is created, alongside the tick-1
     * shark pulse.
     */
    private void showTalkDelayed() {
        runDelayed(1000L, new PermissionCallback() {
            @Override
            public void run() {
                playTalkAnimation();
            }
        });
    }

    /**
     * Reached from the dialog callback or from the ten-second timeout, and only outside auction
     * mode. Disposing the timer here keeps a later timeout from running this a second time. The
     * mic is then turned off and the activity registers for the task result.
     */
    private void onRelationTaskDone() {
        ArtistGameManager.getInstance().onRepaymentFinished();
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }
        setMicEnabled(false);
        getAppActivity().registerRelationTaskResultForApprentice();
    }

    /**
     * Called at tick 7 in auction mode and at tick 5 otherwise.
     */
    private void showCountdownDialog() {
        GameController.getInstance().onCountdownDialogShown();
        if (countdownDialog == null) {
            countdownDialog = new CountdownDialog(getAppActivity(), new PermissionCallback() {
                @Override
                public void run() {
                    // The mode is checked when the dialog closes, not when the dialog was built,
                    // so a reused dialog follows the current mode.
                    if (isAuctionActive()) {
                        finishWithResult();
                    } else {
                        onRelationTaskDone();
                    }
                }
            });
        }
        countdownDialog.showDialog();
        // Auction mode plays the dialog's audio source and sets no timeout; otherwise the
        // ten-second timer bounds how long the dialog stays open.
        if (isAuctionActive()) {
            playSecondAuctionAudio(countdownDialog.getAudioSource());
        } else {
            startTimeout();
        }
    }

    private void startTimeout() {
        // Emits once after 10 s. The attachment check drops the emission if the activity is gone,
        // and the null check covers a dialog that was never created.
        timerDisposable = Single.timer(10L, TimeUnit.SECONDS)
            .compose(new SchedulerTransformer<Long>())
            .subscribe(new Consumer<Long>() {
                @Override
                public void accept(Long aLong) throws Exception {
                    if (!isActivityAttached()) {
                        return;
                    }
                    if (countdownDialog != null) {
                        countdownDialog.closeDialog();
                    }
                    onRelationTaskDone();
                }
            });
    }

    /**
     * Runs at tick 14 in auction mode. The dialog result is checked only after the end audio
     * completes.
     */
    private void onDialogCompleted() {
        playRepaymentEndAudio(new CompleteListener() {
            @Override
            public void onComplete() {
                checkDialogResult();
            }
        });
    }

    private void startTickCountdown() {
        // interval(0, 1, SECONDS) emits 0 at once and then 1, 2, 3 and so on, so case N runs about
        // N seconds after the view is created.
        tickDisposable = Observable.interval(0L, 1L, TimeUnit.SECONDS)
            .compose(new RxSchedulerTransformer<Long>())
            .subscribe(new Consumer<Long>() {
                @Override
                public void accept(Long aLong) throws Exception {
                    // Auction timeline: shark at 1 s, winner panel at 3 s, countdown dialog at 7
                    // s, and end audio at 14 s, after which the stream stops itself. All other
                    // ticks do nothing.
                    if(isAuctionActive()) {
                        switch (aLong.intValue()) {
                            case 14:
                                onDialogCompleted();
                                // Disposing inside the subscriber stops further ticks, and nulling
                                // the field keeps onDestroyView from disposing it again.
                                tickDisposable.dispose();
                                tickDisposable = null;
                                break;
                            case 7:
                                showCountdownDialog();
                                break;
                            case 3:
                                onThreeSecondTick();
                                break;
                            case 1:
                                GameController.getInstance().onSharkAnimation();
                                playSharkAnimation();
                                ArtistGameManager.getInstance().onSharkShown();
                                break;
                        }

                    }
                    else
                    {
                        // Non-auction timeline: shark at 1 s, then at 5 s the dialog shows, user
                        // config refreshes and the stream stops.
                        if (aLong == 1L) {
                            GameController.getInstance().onSharkAnimation();
                            playSharkAnimation();
                            ArtistGameManager.getInstance().onSharkShown();
                        } else if (aLong == 5L) {
                            showCountdownDialog();
                            UserConfig.getInstance().refresh();
                            tickDisposable.dispose();
                            tickDisposable = null;
                        }
                    }
                }
            });
    }

    private void onThreeSecondTick() {
        showWinnerPanel();
    }

    private void playSharkAnimation() {
        // Keyframes 1 → 0.8 → 1.1 → 0.9 → 1.1 → 1 on both axes squash and bounce the shark and end
        // at normal size. Over 1300 ms with deceleration, the later bounces play more slowly.
        ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(mShark, View.SCALE_X, 1f, 0.8f, 1.1f, 0.9f, 1.1f, 1f);
        ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(mShark, View.SCALE_Y, 1f, 0.8f, 1.1f, 0.9f, 1.1f, 1f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(objectAnimator1, objectAnimator2);
        animatorSet.setDuration(1300L);
        animatorSet.setInterpolator(new DecelerateInterpolator());

        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The background swap happens only after the pulse ends and is not reverted.
                mShark.setBackgroundResource(R.drawable.bkg_shark);
            }
        });

        animatorSet.start();
    }

    private void playTalkAnimation() {
        // The view is made visible before scaling starts at 0.2, so the pop-in is seen from small.
        mTalk.setVisibility(View.VISIBLE);
        // Five keyframes under a linear interpolator over 1000 ms give four even segments of 250
        // ms each: 0.2 → 1.2 → 0.8 → 1.1 → 1.
        ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(mTalk, View.SCALE_X, 0.2f, 1.2f, .8f, 1.1f, 1);
        ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(mTalk, View.SCALE_Y, 0.2f, 1.2f, .8f, 1.1f, 1);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(objectAnimator1, objectAnimator2);
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.setDuration(1000L);
        animatorSet.setTarget(mTalk);
        animatorSet.start();
    }

    public static RepaymentFragment newInstance() {
        return new RepaymentFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_artist_repayment, container, false);
    }

    /**
     * Cancels the tick stream and the timeout so their callbacks stop, closes any open dialog, and
     * releases GameController.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (timerDisposable != null) {
            timerDisposable.dispose();
        }
        if (tickDisposable != null) {
            tickDisposable.dispose();
        }
        if (countdownDialog != null) {
            countdownDialog.closeDialog();
        }
        GameController.getInstance().release();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding comes first because both animations use the bound image views. The tick stream
        // starts immediately, and its tick 0 matches no case.
        ButterKnife.bind(this, view);
        GameController.getInstance().onRepaymentShown();
        showTalkDelayed();
        startTickCountdown();
    }
}
