/*
 * Backs the single recording page of AudioInputView. Pressing the record button starts the view's
 * recorder, and releasing it finishes the recording; the view then reports the clip through
 * onRecordComplete. That call stores the file and its length and reveals the play, send and redo
 * buttons. Send passes the clip to the view, and send or redo both stop playback and call reset,
 * which clears the clip and hides those buttons again.
 */
package com.brisavex.loveparty.view.audioinput;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.brisavex.loveparty.R;
import com.brisavex.loveparty.base.AudioPlayer2;

import java.io.File;

/**
 * The page of AudioInputView: hold the button to record (the view's recorder does the work), let
 * go to finish; a finished clip can be played back, sent to the view's callback, or recorded
 * again. Every mode has this one page.
 */
public class AudioPagerAdapter extends PagerAdapter {

    private final AudioInputView inputView;
    private final Context context;
    private final int mode;

    /**
     * These page views are null until instantiateItem binds them, which is why the two public
     * callbacks check hintText first.
     */
    private TextView hintText;
    private View playButton;
    private View sendButton;
    private View redoButton;

    /**
     * The last finished clip and its length in seconds; null and 0 mean there is no clip.
     */
    private File recordFile;
    private int recordLength;

    public AudioPagerAdapter(AudioInputView inputView, Context context, int mode) {
        this.inputView = inputView;
        this.context = context;
        this.mode = mode;
    }

    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The page view returned by instantiateItem is itself the key object.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View page = LayoutInflater.from(context).inflate(R.layout.item_audio_input_record, container, false);
        hintText = page.findViewById(R.id.tvRecordHint);
        playButton = page.findViewById(R.id.tvRecordPlay);
        sendButton = page.findViewById(R.id.tvRecordSend);
        redoButton = page.findViewById(R.id.tvRecordRedo);
        setupRecordButton(page.findViewById(R.id.btnRecord));
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                play();
            }
        });
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Playback is stopped first, the clip is dispatched only if one exists, and reset
                // then clears it so the same clip cannot be sent again.
                inputView.stopPlayer();
                if (recordFile != null) {
                    inputView.dispatchRecordResult(recordFile, recordLength);
                }
                reset();
            }
        });
        redoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputView.stopPlayer();
                reset();
            }
        });
        // A new page starts empty, with play, send and redo hidden.
        reset();
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupRecordButton(View recordButton) {
        recordButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        inputView.stopPlayer();
                        inputView.setViewPagerCanScroll(false);
                        inputView.keepScreenOn(true);
                        inputView.createRecorder();
                        inputView.startRecording();
                        hintText.setText("松开结束录音");
                        // Returning true for ACTION_DOWN is what makes Android deliver the
                        // gesture's later UP or CANCEL to this listener.
                        return true;
                    case MotionEvent.ACTION_UP:
                        // A normal release keeps the clip, and its hint stays until
                        // onRecordComplete replaces it with the length.
                        inputView.finishRecord(true);
                        inputView.keepScreenOn(false);
                        inputView.setViewPagerCanScroll(true);
                        return true;
                    case MotionEvent.ACTION_CANCEL:
                        // A cancelled gesture finishes with false, and the starting hint is put
                        // back.
                        inputView.finishRecord(false);
                        inputView.keepScreenOn(false);
                        inputView.setViewPagerCanScroll(true);
                        hintText.setText("按住录音");
                        return true;
                    default:
                        return false;
                }
            }
        });
    }

    private void play() {
        // Nothing can be played before a clip has been recorded.
        if (recordFile == null) return;
        inputView.playAudio(recordFile.getPath(), new AudioPlayer2.PlayerListener() {
            @Override
            public void onComplete() {
                // When playback ends, the progress bar is set back to the clip's full length.
                inputView.cancelCountDown();
                inputView.setTryPlayProgressBar(recordLength);
            }

            @Override
            public void onError() {
                inputView.cancelCountDown();
            }
        });
    }

    private void reset() {
        // Clears the clip and restores the page's starting look; the view's progress display is
        // reset as well.
        recordFile = null;
        recordLength = 0;
        hintText.setText("按住录音");
        playButton.setVisibility(View.GONE);
        sendButton.setVisibility(View.GONE);
        redoButton.setVisibility(View.GONE);
        inputView.resetProgress();
    }

    /** A clip of length seconds is recorded. */
    public void onRecordComplete(File file, int length) {
        recordFile = file;
        recordLength = length;
        // The clip is stored first, and without a bound page only the display update is skipped.
        if (hintText == null) return;
        // For a length of 12 the hint reads 12" (seconds followed by a double quote).
        hintText.setText(String.format("%d\"", length));
        playButton.setVisibility(View.VISIBLE);
        sendButton.setVisibility(View.VISIBLE);
        redoButton.setVisibility(View.VISIBLE);
        inputView.setTryPlayProgressBar(length);
    }

    /** Recording stopped at the longest allowed length (seconds). */
    public void onMaxTimeReached(int maxTime) {
        if (hintText != null) {
            // Only the hint changes; for 60 it shows the limit as 60".
            hintText.setText(String.format("已达到最长录音时间%d\"", maxTime));
        }
    }
}
