/* Stand-in for the voice SDK (not served here): the media player, working in this process. It loads
 * a local file (a path or file:// URI; other sources fail with ERROR_NOT_FOUND), takes its length and
 * audio track count from the platform (MediaMetadataRetriever / MediaExtractor, or a WAV header), and
 * plays by the clock without sound: state changes and progress (every setProgressInterval ms, while
 * the length is known) go to the event handler on the main looper, and it ends at the file's length.
 * Volumes, track index, aux and canvas are kept and read back. No video frames are decoded. */
package im.zego.zegoexpress;

import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.os.SystemClock;
import im.zego.zegoexpress.callback.IZegoMediaPlayerEventHandler;
import im.zego.zegoexpress.callback.IZegoMediaPlayerLoadResourceCallback;
import im.zego.zegoexpress.callback.IZegoMediaPlayerSeekToCallback;
import im.zego.zegoexpress.callback.IZegoMediaPlayerVideoHandler;
import im.zego.zegoexpress.constants.ZegoMediaPlayerState;
import im.zego.zegoexpress.constants.ZegoVideoFrameFormat;
import im.zego.zegoexpress.entity.ZegoCanvas;
import im.zego.zegoexpress.internal.ZegoExpressEngineInternalImpl;
import im.zego.zegoexpress.internal.ZegoMediaPlayerJniCallback;
import java.io.File;
import java.io.RandomAccessFile;

/**
 * Playback is simulated from two fields: position holds the progress reached when the clock last
 * started or stopped, and startedAt holds the uptime of that start, so getCurrentProgress adds the
 * elapsed time while PLAYING and caps it at duration. Each tick on the engine handler reports
 * progress, then either reschedules itself to fire no later than the expected end or moves to
 * PLAY_ENDED. pause, stop and seekTo cancel or replace the pending tick.
 */
public class ZegoMediaPlayer {
    private final int index;
    private IZegoMediaPlayerEventHandler eventHandler;
    private IZegoMediaPlayerVideoHandler videoHandler;
    private ZegoVideoFrameFormat videoFrameFormat = ZegoVideoFrameFormat.UNKNOWN;
    private ZegoCanvas canvas;
    private ZegoMediaPlayerState state = ZegoMediaPlayerState.NO_PLAY;
    private String path;
    private long duration, position, startedAt, progressInterval = 1000;
    private int audioTrackCount, audioTrackIndex, playVolume = 60, publishVolume = 60;
    private boolean aux, released;
    private final Runnable tick = this::onTick;

    ZegoMediaPlayer() { index = ZegoMediaPlayerJniCallback.register(this); }

    public int getIndex() { return index; }

    public void setEventHandler(IZegoMediaPlayerEventHandler handler) { eventHandler = handler; }

    public void setVideoHandler(IZegoMediaPlayerVideoHandler handler, ZegoVideoFrameFormat format) { videoHandler = handler; videoFrameFormat = format; }

    public void setPlayerCanvas(ZegoCanvas canvas) { this.canvas = canvas; }

    public ZegoCanvas getPlayerCanvas() { return canvas; }

    /**
     * Values below 10 are raised to 10, so passing 0 keeps progress reports coming every 10 ms,
     * unlike the SDK, where 0 turns the progress callback off.
     */
    public void setProgressInterval(long millisecond) { progressInterval = Math.max(10, millisecond); }

    public void loadResource(String path, final IZegoMediaPlayerLoadResourceCallback callback) {
        if (state != ZegoMediaPlayerState.NO_PLAY) stop();
        File file = localFile(path);
        final int result;
        if (file == null || released) {
            this.path = null; duration = 0; audioTrackCount = 0;
            result = ZegoExpressEngine.ERROR_NOT_FOUND;
        } else {
            this.path = file.getAbsolutePath();
            duration = probeDuration(this.path);
            audioTrackCount = probeAudioTracks(this.path);
            audioTrackIndex = 0;
            position = 0;
            result = 0;
        }
        if (callback != null) ZegoExpressEngineInternalImpl.post(() -> callback.onLoadResourceCallback(result));
    }

    public void start() {
        if (path == null || released) { report(ZegoMediaPlayerState.NO_PLAY, ZegoExpressEngine.ERROR_STATE); return; }
        if (state == ZegoMediaPlayerState.PLAYING) return;
        if (state != ZegoMediaPlayerState.PAUSING) position = 0;
        run();
    }

    public void pause() {
        if (state != ZegoMediaPlayerState.PLAYING) return;
        position = getCurrentProgress();
        ZegoExpressEngineInternalImpl.handler().removeCallbacks(tick);
        setState(ZegoMediaPlayerState.PAUSING);
    }

    public void resume() { if (state == ZegoMediaPlayerState.PAUSING) run(); }

    public void stop() {
        ZegoExpressEngineInternalImpl.handler().removeCallbacks(tick);
        position = 0;
        if (state != ZegoMediaPlayerState.NO_PLAY) setState(ZegoMediaPlayerState.NO_PLAY);
    }

    public void seekTo(long millisecond, final IZegoMediaPlayerSeekToCallback callback) {
        final int result;
        if (path == null) result = ZegoExpressEngine.ERROR_STATE;
        else {
            position = Math.max(0, duration > 0 ? Math.min(millisecond, duration) : millisecond);
            startedAt = SystemClock.uptimeMillis();
            if (state == ZegoMediaPlayerState.PLAYING) scheduleTick();
            result = 0;
        }
        if (callback != null) ZegoExpressEngineInternalImpl.post(() -> callback.onSeekToTimeCallback(result));
    }

    public long getCurrentProgress() {
        long progress = state == ZegoMediaPlayerState.PLAYING ? position + SystemClock.uptimeMillis() - startedAt : position;
        return duration > 0 ? Math.min(progress, duration) : progress;
    }

    public long getTotalDuration() { return duration; }

    public ZegoMediaPlayerState getCurrentState() { return state; }

    public void setPlayVolume(int volume) { playVolume = clamp(volume); }

    public int getPlayVolume() { return playVolume; }

    public void setPublishVolume(int volume) { publishVolume = clamp(volume); }

    public int getPublishVolume() { return publishVolume; }

    public void setVolume(int volume) { setPlayVolume(volume); setPublishVolume(volume); }

    /**
     * The flag is only stored; unlike the SDK, enabling it mixes nothing into the published
     * stream.
     */
    public void enableAux(boolean enable) { aux = enable; }

    public boolean isAuxEnabled() { return aux; }

    public int getAudioTrackCount() { return audioTrackCount; }

    public void setAudioTrackIndex(int index) { if (index >= 0 && index < Math.max(1, audioTrackCount)) audioTrackIndex = index; }

    public int getAudioTrackIndex() { return audioTrackIndex; }

    void release() {
        stop();
        released = true;
        eventHandler = null;
        ZegoMediaPlayerJniCallback.unregister(index);
    }

    // ---- playback by the clock ----

    private void run() {
        startedAt = SystemClock.uptimeMillis();
        setState(ZegoMediaPlayerState.PLAYING);
        scheduleTick();
    }

    private void scheduleTick() {
        ZegoExpressEngineInternalImpl.handler().removeCallbacks(tick);
        if (duration > 0) ZegoExpressEngineInternalImpl.handler().postDelayed(tick, Math.min(progressInterval, Math.max(1, duration - getCurrentProgress())));
    }

    private void onTick() {
        if (state != ZegoMediaPlayerState.PLAYING) return;
        long progress = getCurrentProgress();
        IZegoMediaPlayerEventHandler handler = eventHandler;
        if (handler != null) handler.onMediaPlayerPlayingProgress(this, progress);
        if (duration > 0 && progress >= duration) {
            position = 0;
            setState(ZegoMediaPlayerState.PLAY_ENDED);
        } else scheduleTick();
    }

    private void setState(ZegoMediaPlayerState newState) { state = newState; report(newState, 0); }

    private void report(final ZegoMediaPlayerState reported, final int error) {
        ZegoExpressEngineInternalImpl.post(() -> { IZegoMediaPlayerEventHandler handler = eventHandler; if (handler != null) handler.onMediaPlayerStateUpdate(this, reported, error); });
    }

    private static int clamp(int volume) { return Math.max(0, Math.min(200, volume)); }

    static File localFile(String path) {
        if (path == null || path.isEmpty()) return null;
        if (path.startsWith("file://")) path = path.substring(7);
        else if (path.contains("://")) return null;
        File file = new File(path);
        return file.isFile() && file.canRead() ? file : null;
    }

    private static long probeDuration(String path) {
        try {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(path);
                String millis = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                if (millis != null && Long.parseLong(millis) > 0) return Long.parseLong(millis);
            } finally { retriever.release(); }
        } catch (Throwable ignored) { }
        return wavDuration(path);
    }

    /** Length of a RIFF/WAVE file from its fmt and data chunks, or 0. */
    private static long wavDuration(String path) {
        try (RandomAccessFile file = new RandomAccessFile(path, "r")) {
            byte[] header = new byte[12];
            if (file.read(header) != 12 || !new String(header, 0, 4, "US-ASCII").equals("RIFF") || !new String(header, 8, 4, "US-ASCII").equals("WAVE")) return 0;
            long byteRate = 0;
            byte[] chunk = new byte[8];
            while (file.read(chunk) == 8) {
                String id = new String(chunk, 0, 4, "US-ASCII");
                long size = (chunk[4] & 0xff) | (chunk[5] & 0xff) << 8 | (chunk[6] & 0xff) << 16 | (long) (chunk[7] & 0xff) << 24;
                if (id.equals("fmt ")) {
                    byte[] fmt = new byte[(int) Math.min(size, 64)];
                    file.readFully(fmt);
                    byteRate = (fmt[8] & 0xff) | (fmt[9] & 0xff) << 8 | (fmt[10] & 0xff) << 16 | (long) (fmt[11] & 0xff) << 24;
                    file.seek(file.getFilePointer() + size - fmt.length + (size & 1));
                } else if (id.equals("data")) {
                    return byteRate > 0 ? Math.min(size, file.length() - file.getFilePointer()) * 1000 / byteRate : 0;
                } else file.seek(file.getFilePointer() + size + (size & 1));
            }
        } catch (Exception ignored) { }
        return 0;
    }

    private static int probeAudioTracks(String path) {
        int count = 0;
        try {
            MediaExtractor extractor = new MediaExtractor();
            try {
                extractor.setDataSource(path);
                for (int i = 0; i < extractor.getTrackCount(); i++) {
                    String mime = extractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME);
                    if (mime != null && mime.startsWith("audio/")) count++;
                }
            } finally { extractor.release(); }
        } catch (Throwable ignored) { }
        return Math.max(1, count);
    }
}
