/*
 * Drives an exam session for ExamRoomActivity. loadPaper fetches a paper, records the start time
 * and starts a 15-minute countdown whose ticks update the activity's timer and whose end switches
 * it to review mode. checkAnswers fills the shared answers list from the selected options, and
 * submitPaper sends that list unless the time limit has passed. KEY_EXAM_STATE is posted true on
 * load and false after submission or expiry, and release stops the timer.
 */
package com.brisavex.party.proxy;

import android.os.CountDownTimer;

import com.brisavex.base.components.NotificationCenter;
import com.brisavex.base.model.AppUrlConfig;
import com.brisavex.base.util.CommUtil;
import com.brisavex.base.util.JsonUtilsKt;
import com.brisavex.party.master.ExamRoomActivity;
import com.brisavex.party.model.DanceRoomApi;
import com.brisavex.party.model.entity.AnswerEntity;
import com.brisavex.party.model.entity.PaperEntity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import home.state.PartySettings;

public class ExamRoomPresenter {
    private ExamRoomActivity activity;
    /**
     * Pads each minute or second to two digits, so 5 becomes "05".
     */
    private DecimalFormat timeFormat = new DecimalFormat("00");
    private List<AnswerEntity> answers = new ArrayList<>();
    private CountDownTimer countDownTimer;
    private long paperId;
    private long startTime;

    public ExamRoomPresenter(ExamRoomActivity context) {
        activity = context;
    }

    public void loadPaper() {
        DanceRoomApi.INSTANCE.producePaper(this::onPaperLoaded);
    }

    /**
     * A null paper is ignored, so no timer starts and no state is posted. Otherwise startTime is
     * set before the countdown so that isTimeExpired measures from the load, and the PartySettings
     * daily counter rises by one.
     */
    private void onPaperLoaded(PaperEntity data) {
        if (data != null) {
            startTime = System.currentTimeMillis();
            paperId = data.getPaperId();
            activity.showPaper(data);
            startCountdown();
            PartySettings.INSTANCE.setTodayEighteenBronzeNum(PartySettings.INSTANCE.getTodayEighteenBronzeNum() + 1);
            NotificationCenter.getInstance().postNotification(NotificationCenter.KEY_EXAM_STATE, true);
        }
    }

    public void submitPaper() {
        // Stops the countdown first so that neither branch leaves ticks or the review switch
        // pending.
        cancelCountdown();
        if (isTimeExpired()){
            activity.dismissLoading();
            NotificationCenter.getInstance().postNotification(NotificationCenter.KEY_EXAM_STATE, false);
            CommUtil.INSTANCE.showToast("已过了最后提交时间，本次试炼失败了");
            return;
        }
        activity.showLoading();
        // Serializes the answers built by the most recent checkAnswers call, so that call has to
        // come first.
        String json = JsonUtilsKt.toJson(answers);
        DanceRoomApi.INSTANCE.submitPaper(paperId, json,this::onSubmitted);
    }

    private void onSubmitted(PaperEntity data) {
        activity.dismissLoading();
        NotificationCenter.getInstance().postNotification(NotificationCenter.KEY_EXAM_STATE, false);
        if (data != null) {
            activity.handleResult(data);
        }
    }

    /**
     * Rebuilds answers from scratch each time. When not forced, it stops at the first question
     * with no selected option: with three questions and the second one empty, the message shows 2
     * and the view scrolls to index 1. When forced, empty questions are left out and the paper is
     * submitted at once.
     */
    public void checkAnswers(List<PaperEntity.Question> questions, boolean isForced) {
        activity.showLoading();
        answers.clear();
        int i = 0;
        for (PaperEntity.Question question : questions) {
            i++;
            AnswerEntity answer = new AnswerEntity(question.getQuestionId());
            for (PaperEntity.Option option : question.getOptions()) {
                if (option.isSelected()) {
                    answer.add(option.getOptionId());
                }
            }
            if (answer.hasSelected()) {
                answers.add(answer);
            } else if (!isForced) {
                activity.dismissLoading();
                activity.showMessage(
                        String.format("你的第%d道题还没有做完", i)
                );
                activity.scrollToQuestion(i - 1);
                return;
            }
        }
        if (isForced) {
            submitPaper();
        } else {
            activity.dismissLoading();
            activity.showSubmitDialog();
        }
    }

    public void release() {
        cancelCountdown();
    }

    public void startCountdown() {
        cancelCountdown();
        // 15 * 60 * 1000 gives 900000 ms in total, ticking every second.
        countDownTimer = new CountDownTimer(15 * 60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                String[] time = splitRemaining(millisUntilFinished);
                activity.showTimer(time[0], time[1]);
            }

            @Override
            public void onFinish() {
                activity.enterReviewMode();
            }
        };
        countDownTimer.start();
    }

    /**
     * Drops whole hours, then splits the rest: 754000 ms gives 12 minutes and 34 seconds, returned
     * as "12" and "34".
     */
    private String[] splitRemaining(long remaining) {
        int min, sec;
        remaining = remaining % (1000 * 60 * 60);
        min = (int) (remaining / (60 * 1000));
        remaining = remaining % (1000 * 60);
        sec = (int) (remaining / (1000));
        return new String[]{
                timeFormat.format(min),
                timeFormat.format(sec)
        };
    }

    public void cancelCountdown() {
        if (countDownTimer != null)
            countDownTimer.cancel();
    }

    // The exam allows 15 minutes from the moment the paper was loaded.
    private boolean isTimeExpired() {
        // startTime is recorded when the paper loaded.
        return System.currentTimeMillis() - startTime > 15*60*1000;
    }
}
