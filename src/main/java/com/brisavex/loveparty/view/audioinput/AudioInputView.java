/*
 * Records a voice clip, plays clips back, and shows elapsed seconds on a progress bar that
 * defaults to 180. The constructor reads a mode attribute, inflates the layout and passes the mode
 * to a pager adapter that gets a reference to this view. The recorder's callbacks drive the bar: a
 * start resets it and starts a countdown timer, and success, failure, cancel or hitting the max
 * time cancels that timer. Finished clips and max-time events go to the adapter, and
 * dispatchRecordResult passes a file and length on to the registered callback. createRecorder must
 * run first, because startRecording and finishRecord do nothing while the recorder is null.
 */
package com.brisavex.loveparty.view.audioinput;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.media.AudioManager;
import android.os.CountDownTimer;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brisavex.app.AppContextHolder;
import com.brisavex.library.ResourceHelper;
import com.brisavex.loveparty.R;
import com.brisavex.loveparty.base.AudioPlayer2;
import com.brisavex.loveparty.view.FixableViewPager;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nimlib.sdk.media.record.AudioRecorder;
import com.netease.nimlib.sdk.media.record.IAudioRecordCallback;
import com.netease.nimlib.sdk.media.record.RecordType;
import com.rd.PageIndicatorView;
import com.brisavex.loveparty.base.AudioPlayer2.PlayerBuilder;
import com.brisavex.loveparty.base.AudioPlayer2.PlayerListener;
import lib.common.util.ToastUtils;

import java.io.File;

public class AudioInputView extends LinearLayout implements IAudioRecordCallback {

    private ProgressBar progressBar;
    private TextView leftTimeText;
    private TextView rightTimeText;
    private FixableViewPager viewPager;
    private PageIndicatorView pageIndicator;

    private AudioPlayer2 player;
    private AudioRecorder recorder;
    private AudioInputCallback callback;
    private AudioPagerAdapter pagerAdapter;
    private CountDownTimer progressTimer;
    /**
     * Read from the AudioInputView styleable and passed unchanged to the pager adapter.
     */
    private int mode;

    public AudioInputView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        int pad = ResourceHelper.getInstance().dpToPx(15.0F);
        setPadding(pad, pad, pad, pad);
        setBackgroundColor(ResourceHelper.getInstance().getColor(R.color.trans_black_30));

        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.AudioInputView, 0, 0);
        // Index 0 is the first attribute declared in the styleable, and the value is 0 when the
        // layout leaves it out.
        mode = a.getInt(0, 0);
        a.recycle();

        inflate(context, R.layout.view_audio_input, this);
        progressBar = findViewById(R.id.progressBar);
        leftTimeText = findViewById(R.id.leftTime);
        rightTimeText = findViewById(R.id.rightTime);
        viewPager = findViewById(R.id.viewPager);
        pageIndicator = findViewById(R.id.pageIndicator);

        // Sets the bar to 0 of 180 before any recording, and 180 matches the max duration given to
        // the recorder in createRecorder.
        resetProgress();
        pagerAdapter = new AudioPagerAdapter(this, getContext(), mode);
        viewPager.setAdapter(pagerAdapter);
        // The indicator only appears with two or more pages, and INVISIBLE still keeps its space
        // in the layout.
        if (pagerAdapter.getCount() > 1) {
            pageIndicator.setCount(pagerAdapter.getCount());
        } else {
            pageIndicator.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Moves the bar and writes the left label as seconds with a trailing double quote, so 12 shows
     * as 12".
     */
    private void setProgressBarLeft(int value) {
        progressBar.setProgress(value);
        leftTimeText.setText(String.format("%d\"", value));
    }

    /**
     * Changes the bar's max, which also sets how long the next countdown runs.
     */
    private void setProgressBarRight(int value) {
        progressBar.setMax(value);
        rightTimeText.setText(String.format("%d\"", value));
    }

    public void resetProgress() {
        setProgressBarLeft(0);
        setProgressBarRight(180);
    }

    public void startCountDown() {
        // Stops any earlier timer so that two timers never write the left label at once.
        cancelCountDown();
        // Advances the elapsed-seconds label until the bar's max is reached
        progressTimer = new CountDownTimer(progressBar.getMax() * 1000, 500) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Elapsed time is total minus remaining, cut down to whole seconds. With a max of
                // 180, 178400 ms left gives 1600 ms, which is 1 second.
                int secondLeft = (int) (progressBar.getMax() * 1000 - millisUntilFinished) / 1000;
                setProgressBarLeft(secondLeft);
            }

            @Override
            public void onFinish() {
                // Fills the bar and shows the max on both labels once time runs out.
                int max = progressBar.getMax();
                setProgressBarLeft(max);
                setProgressBarRight(max);
            }
        };
        progressTimer.start();
    }

    public void cancelCountDown() {
        if (progressTimer != null) {
            progressTimer.cancel();
        }
    }

    public void setViewPagerCanScroll(boolean canScroll) {
        viewPager.setCanScroll(canScroll);
    }

    /**
     * Sets the bar and both labels to the same value, which leaves the bar full and makes a later
     * countdown last that many seconds.
     */
    public void setTryPlayProgressBar(int value) {
        setProgressBarLeft(value);
        setProgressBarRight(value);
    }

    public void playAudio(String path, PlayerListener playerListener) {
        // Releases the previous player first so that only one clip plays at a time.
        stopPlayer();
        PlayerBuilder builder = new PlayerBuilder();
        builder.setStreamType(AudioManager.STREAM_MUSIC);
        builder.setLeftVolume(1f);
        builder.setRightVolume(1f);
        builder.setAutoPlay(true);
        builder.setDataSource(path);
        player = builder.build();
        player.setPlayerListener(playerListener);
        // The countdown runs for the bar's current max, so the max set before this call decides
        // its length.
        startCountDown();
    }

    public void stopPlayer() {
        if (player != null) {
            player.release();
            // Clearing the field makes more calls safe once the player is released.
            player = null;
        }
    }

    public void createRecorder() {
        // Builds the recorder only once (AAC, 180-second limit, this view as the callback) and
        // reuses it after that.
        if (recorder == null) {
            recorder = new AudioRecorder(getContext(), RecordType.AAC, 180, this);
        }
    }

    public void keepScreenOn(boolean keep) {
        Intent intent = new Intent("BR_KEEP_SCREEN_ON");
        // Receivers read the flag from the "boolValue" extra of this broadcast action.
        intent.putExtra("boolValue", keep);
        AppContextHolder.ActivityStack.sendBroadcast(intent);
    }

    public void startRecording() {
        if (recorder != null) {
            recorder.startRecord();
        }
    }

    public void finishRecord(boolean finish) {
        if (recorder != null) {
            recorder.completeRecord(finish);
        }
    }

    public int getCurrentItem() {
        return viewPager.getCurrentItem();
    }

    public void dispatchRecordResult(File file, int time) {
        if (callback != null) {
            callback.onRecordResult(file, time);
        }
    }

    @Override
    public void onRecordReady() {

    }

    @Override
    public void onRecordStart(File audioFile, RecordType recordType) {
        resetProgress();
        startCountDown();
    }

    @Override
    public void onRecordSuccess(File audioFile, long audioLength, RecordType recordType) {
        if (pagerAdapter != null) {
            // Converts the length from milliseconds to seconds with TimeUtil and keeps only whole
            // seconds.
            pagerAdapter.onRecordComplete(audioFile, (int) TimeUtil.getSecondsByMilliseconds(audioLength));
        }
        cancelCountDown();
    }

    @Override
    public void onRecordFail() {
        ToastUtils.show("录制失败");
        cancelCountDown();
        resetProgress();
    }

    @Override
    public void onRecordCancel() {
        cancelCountDown();
        resetProgress();
    }

    @Override
    public void onRecordReachedMaxTime(int maxTime) {
        if (recorder != null) {
            // Ends the recording through the recorder, passing the limit it reported.
            recorder.handleEndRecord(true, maxTime);
        }
        if (pagerAdapter != null) {
            pagerAdapter.onMaxTimeReached(maxTime);
        }
        cancelCountDown();
        resetProgress();
    }

    public void setCallback(AudioInputCallback callback) {
        this.callback = callback;
    }

    public interface AudioInputCallback {
        void onRecordResult(File file, int length);//length 录音时长
    }
}
