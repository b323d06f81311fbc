/* Stand-in for the chat SDK (not served here): records a voice message with the platform MediaRecorder into the app's cache folder. */
package com.netease.nimlib.sdk.media.record;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;

public class AudioRecorder {
    private final Context context;
    private final RecordType recordType;
    private final int maxDurationSeconds;
    private final IAudioRecordCallback callback;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable maxTimeReached = new Runnable() {
        @Override
        public void run() {
            if (recording) {
                stopRecorder();
                callback.onRecordReachedMaxTime(maxDurationSeconds);
            }
        }
    };
    private MediaRecorder mediaRecorder;
    private File file;
    private long startTime;
    private boolean recording;
    private boolean stopped;
    private boolean stoppedCleanly;
    private long length;

    public AudioRecorder(Context context, RecordType recordType, int maxDurationSeconds, IAudioRecordCallback callback) {
        this.context = context;
        this.recordType = recordType;
        this.maxDurationSeconds = maxDurationSeconds;
        this.callback = callback;
    }

    public void startRecord() {
        if (recording) {
            return;
        }
        callback.onRecordReady();
        file = new File(context.getCacheDir(), "audio_" + System.currentTimeMillis() + recordType.getFileSuffix());
        try {
            mediaRecorder = new MediaRecorder();
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            if (recordType == RecordType.AAC) {
                mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
                mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            } else {
                mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
                mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            }
            mediaRecorder.setOutputFile(file.getPath());
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (Exception e) {
            release();
            callback.onRecordFail();
            return;
        }
        recording = true;
        stopped = false;
        startTime = SystemClock.elapsedRealtime();
        callback.onRecordStart(file, recordType);
        handler.postDelayed(maxTimeReached, maxDurationSeconds * 1000L);
    }

    /** Stops the recording: with cancel the file is dropped, otherwise it is handed to the callback. */
    public void completeRecord(boolean cancel) {
        if (recording) {
            stopRecorder();
            deliver(!cancel, cancel);
        }
    }

    /** Ends a recording that reached its time limit: success hands the file over, otherwise it fails. */
    public void handleEndRecord(boolean success, int duration) {
        if (recording) {
            stopRecorder();
            deliver(success, false);
        }
    }

    private void stopRecorder() {
        if (stopped) {
            return;
        }
        stopped = true;
        handler.removeCallbacks(maxTimeReached);
        length = SystemClock.elapsedRealtime() - startTime;
        stoppedCleanly = true;
        try {
            mediaRecorder.stop();
        } catch (RuntimeException e) {
            stoppedCleanly = false;
        }
        release();
    }

    private void deliver(boolean success, boolean cancel) {
        recording = false;
        if (cancel) {
            file.delete();
            callback.onRecordCancel();
        } else if (success && stoppedCleanly && file.exists()) {
            callback.onRecordSuccess(file, length, recordType);
        } else {
            callback.onRecordFail();
        }
    }

    private void release() {
        if (mediaRecorder != null) {
            mediaRecorder.release();
            mediaRecorder = null;
        }
    }

    public boolean isRecording() {
        return recording;
    }

    public int getCurrentRecordMaxAmplitude() {
        return recording && mediaRecorder != null ? mediaRecorder.getMaxAmplitude() : 0;
    }

    public void destroyAudioRecorder() {
        completeRecord(true);
        release();
    }
}
