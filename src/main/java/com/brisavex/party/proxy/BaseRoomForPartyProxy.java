/*
 * Drives the party countdown shown in a team chat screen and closes the screen when the party
 * ends. initCountDown draws the tv_time label once and redraws it on each broadcast that carries a
 * step number, reading its times from the PartyManager singleton. checkPartyFinish runs a
 * one-second CountDownTimer to an end timestamp. In the final seconds it posts local tip messages,
 * then shows a dialog whose callback finishes the activity. Subclasses supply scrolling,
 * scheduling and the no-mask check, and onDestory cancels the timer, dismisses the dialog and
 * destroys the room countdown.
 */
package com.brisavex.party.proxy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brisavex.base.model.PartyEntity;
import com.brisavex.nim.helper.SessionChecker;
import com.brisavex.nim.manager.IMManager;
import com.brisavex.party.R;
import com.brisavex.party.manager.PartyManager;
import com.netease.nim.uikit.business.session.activity.BaseMessageActivity;
import com.netease.nim.uikit.business.session.activity.TeamMessageActivity;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;

import com.brisavex.base.dialog.TipDialog;
import common.base.util.PermissionCallback;
import com.brisavex.util.StringUtils;

public abstract class BaseRoomForPartyProxy extends BaseProxy {

    /**
     * Created on the first showPartyFinish call and reused afterwards, so repeated end events show
     * the same dialog instead of stacking new ones.
     */
    private TipDialog partyFinishDialog;

    public BaseRoomForPartyProxy(TeamMessageActivity activity, BaseMessageActivity.Box box) {
        super(activity, box);
        // Fills mTime from the activity's views through the matching _ViewBinding class;
        // refreshCountDown and initCountDown write to mTime and rely on this binding.
        ButterKnife.bind(this,activity);
    }

    @BindView(R.id.tv_time)
    TextView mTime;
    /**
     * The one live end-of-party timer; checkPartyFinish cancels any earlier one before replacing
     * it.
     */
    private CountDownTimer countDownTimer;

    private RoomCountDownProxy roomCountDownProxy;

    /**
     * COUNT_DOWN_FORMAT takes whole seconds; the other two formats take two strings each, hours
     * then minutes or minutes then seconds.
     */
    private static final String COUNT_DOWN_FORMAT = "距离舞会结束剩余%ds";
    private static final String COUNT_DOWN_MINUTE_FORMAT = "%s小时:%s分";
    private static final String COUNT_DOWN_SECOND_FORMAT = "%s分钟:%s秒";

    @Override
    public void updateTeamInfo(Team t) {

    }

    /**
     * Step 2 counts down to the party's end in hours:minutes or minutes:seconds form; any other
     * step shows hours:minutes from the manager's texts.
     */
    private void refreshCountDown(int step) {
        String countDownTime = "";
        if (step == 2) {
            PartyEntity entity = PartyManager.getInstance().getPartyEntity();
            if (entity == null) {
                return;
            }
            if (isNoMaskForCpRoom()) {
                // Milliseconds until the activity ends: what is left of this step plus the span
                // from the next step's start to the end. For example 30000 plus 3600000 gives
                // 3630000, which is over one hour, so the hours:minutes form is used.
                long finishTime1 = PartyManager.getInstance().getStepRemainingTime() + (entity.getActivityEndTimestamp() - entity.getNextTimestamp());
                // The entries are read as hours, minutes and seconds, in that order.
                int[] finishTime = PartyManager.getInstance().splitTime(finishTime1);

                String timeHour = PartyManager.getInstance().formatTwoDigits(finishTime[0]);
                String timeMinute = PartyManager.getInstance().formatTwoDigits(finishTime[1]);
                String timeSecond = PartyManager.getInstance().formatTwoDigits(finishTime[2]);

                // The test is strictly greater, so exactly 3600000 ms still uses minutes:seconds.
                if (finishTime1 > 60 * 60 * 1000) {
                    countDownTime = String.format(COUNT_DOWN_MINUTE_FORMAT, timeHour, timeMinute);
                } else {
                    countDownTime = String.format(COUNT_DOWN_SECOND_FORMAT, timeMinute, timeSecond);
                }
            } else {
                // Only party rooms start scheduling here, and the call repeats on every refresh
                // while the manager reports it is needed.
                if (SessionChecker.isPartyRoom(box.tag) && PartyManager.getInstance().needSchedule()) {
                    initSchedule();
                }
                String currentStep = PartyManager.getInstance().getMinuteText();
                String stepCountDown = PartyManager.getInstance().getSecondText();

                countDownTime = String.format(COUNT_DOWN_SECOND_FORMAT, currentStep, stepCountDown);
            }
        } else {
            String timeHour = PartyManager.getInstance().getHourText();
            String timeMinute = PartyManager.getInstance().getMinuteText();
            countDownTime = String.format(COUNT_DOWN_MINUTE_FORMAT, timeHour, timeMinute);
        }
        if (StringUtils.isEmpty(countDownTime)) {
            return;
        }

        // The spans cover characters 0–1 and 5–6, which match the numbers only when each number
        // and each unit label is two characters long. In that case the first number sits at 0–1,
        // the label and colon at 2–4, and the second number at 5–6.
        SpannableStringBuilder builder = new SpannableStringBuilder(countDownTime);
        builder.setSpan(new ForegroundColorSpan(0xFFFFFFFF), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new RelativeSizeSpan(1.3f), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);// 设置字号
        builder.setSpan(new StyleSpan(Typeface.BOLD), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        builder.setSpan(new ForegroundColorSpan(0xFFFFFFFF), 5, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new RelativeSizeSpan(1.3f), 5, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);// 设置字号
        builder.setSpan(new StyleSpan(Typeface.BOLD), 5, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        mTime.setText(builder);
    }

    private void showPartyFinish() {
        // Avoids showing a dialog on an activity already torn down, for example when the timer
        // finishes after the screen closed.
        if (isDestory()) {
            return;
        }
        if(partyFinishDialog == null){
            partyFinishDialog = new TipDialog(activity, "今晚的舞会已经结束了", new PermissionCallback() {
                @Override
                public void run() {
                    BaseRoomForPartyProxy.this.finish();
                }
            });
        }
        partyFinishDialog.show();
    }

    public void checkPartyFinish(long endTimestamp) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Measured against server time rather than the device clock. If the end has already
        // passed, the value is zero or negative and CountDownTimer calls onFinish right after
        // start, so the end dialog shows at once.
        long countDownTime = endTimestamp - PartyManager.getInstance().getServerTime();
        countDownTimer = new CountDownTimer(countDownTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division rounds down: 5400 ms left gives 5, so tips appear for roughly
                // the final five seconds.
                long secondsUtilFinished = millisUntilFinished / 1000;
                if (secondsUtilFinished < 6) {
                    sendLocalTipMessage(secondsUtilFinished);
                }
            }

            @Override
            public void onFinish() {
                showPartyFinish();
            }
        };
        countDownTimer.start();
    }

    //发送距离舞会结束提示
    public void sendLocalTipMessage(long seconds) {
        // For seconds 3 the count fills the %d, and the tip is inserted locally into this team
        // session.
        String tip = String.format(COUNT_DOWN_FORMAT, seconds);
        IMManager.getInstance().insertLocalTipMessage(box.sessionId, SessionTypeEnum.Team, tip, false);

        // Scrolls after inserting so the new tip is in view; how it scrolls is up to the subclass.
        doScrollToBottom();
    }

    public abstract void doScrollToBottom();

    @Override
    public void finish() {
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * Draws the label at once from the current step, so it is not blank before the first broadcast
     * arrives.
     */
    public void initCountDown() {
        int step = PartyManager.getInstance().getCurrentStep();
        refreshCountDown(step);
        mTime.setVisibility(View.VISIBLE);

        this.activity.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A broadcast without a step extra counts as step 1, which takes the hours:minutes
                // branch.
                int step = intent.getIntExtra("step", 1);
                refreshCountDown(step);
            }
        }, "BR_PARTY_COUNT_DOWN");
    }

    /***************************舞会内倒计时相关**********************************/
    public abstract void initSchedule();

    public void initRoomCountDown() {
        // The room countdown asks this proxy, through the override, whether the room is a no-mask
        // room, so both agree.
        roomCountDownProxy = new RoomCountDownProxy(activity, box.sessionId, box.tag) {
            @Override
            public boolean isNoMaskRoom() {
                return BaseRoomForPartyProxy.this.isNoMaskForCpRoom();
            }
        };
    }

    public abstract boolean isNoMaskForCpRoom();

    /**
     * Stops the timer, dismisses the dialog and tears down the room countdown so none of them acts on
     * a closed activity.
     */
    public void onDestory() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (partyFinishDialog != null) {
            partyFinishDialog.dismiss();
        }
        // Stays null unless initRoomCountDown was called.
        if (roomCountDownProxy != null) {
            roomCountDownProxy.destroy();
        }
    }
    /***************************舞会内倒计时相关**********************************/

}
