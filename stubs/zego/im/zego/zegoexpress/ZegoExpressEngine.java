/* Stand-in for the voice SDK (not served here): the engine, working in this process only. No voice
 * server and no audio device are rebuilt. loginRoom reports the room state and this user as joined;
 * the stream this engine publishes can be played back here (other users' streams never arrive, so
 * playing them stays PLAY_REQUESTING); mute, volume and audio/video settings are kept and read back;
 * sound levels report what feedSoundLevel set (0 while the microphone is muted); SEI, room extra
 * info and broadcast messages reach this process's own handler. Every event is posted to the main
 * looper, as the real engine calls back on the main thread. Result codes: 0 = success, else the
 * ERROR_* values below (the stand-in's own). */
package im.zego.zegoexpress;

import im.zego.zegoexpress.callback.IZegoCustomVideoCaptureHandler;
import im.zego.zegoexpress.callback.IZegoDestroyCompletionCallback;
import im.zego.zegoexpress.callback.IZegoEventHandler;
import im.zego.zegoexpress.callback.IZegoIMSendBroadcastMessageCallback;
import im.zego.zegoexpress.callback.IZegoRoomSetRoomExtraInfoCallback;
import im.zego.zegoexpress.constants.*;
import im.zego.zegoexpress.entity.*;
import im.zego.zegoexpress.internal.ZegoCopyrightedMusicInternalImpl;
import im.zego.zegoexpress.internal.ZegoExpressEngineInternalImpl;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import org.json.JSONObject;

/**
 * Keeps one shared instance: createEngine builds it once, and later calls keep the first profile
 * and only swap in a non-null handler. destroyEngine clears that instance before it logs out and
 * destroys its players. Room, publish and play state live in fields that each call moves step by
 * step. Handler events are queued in the order the states pass through, so a first loginRoom
 * yields CONNECTING and then CONNECTED. Publish and play calls also recompute and push sound
 * levels while the monitor is on.
 */
public class ZegoExpressEngine {
    /** The stand-in's own result codes. */
    public static final int ERROR_NOT_FOUND = -1, ERROR_NO_SERVICE = -2, ERROR_STATE = -3;

    private static ZegoExpressEngine engine;
    private static ZegoLogConfig logConfig = new ZegoLogConfig();

    private final ZegoEngineProfile profile;
    private IZegoEventHandler handler;
    private boolean started;
    // room
    private String roomID;
    private ZegoUser user;
    private ZegoRoomState roomState = ZegoRoomState.DISCONNECTED;
    private final Map<String, ZegoRoomExtraInfo> roomExtraInfo = new LinkedHashMap<>();
    private long nextMessageID = 1;
    // streams
    private String publishingStreamID;
    private final Map<String, ZegoPlayerState> playing = new LinkedHashMap<>();
    private final Map<String, ZegoCanvas> playCanvas = new HashMap<>();
    // kept settings
    private boolean microphoneMuted, speakerMuted, publishAudioMuted, cameraEnabled = true, headphoneMonitor;
    private boolean hardwareEncoder, customVideoCapture, customCaptureStarted;
    private int captureVolume = 100, headphoneMonitorVolume = 60, trafficControlProperty;
    private boolean trafficControl;
    private ZegoAudioConfig audioConfig = new ZegoAudioConfig();
    private ZegoVideoConfig videoConfig = new ZegoVideoConfig(ZegoVideoConfigPreset.PRESET_360P);
    private ZegoCustomVideoCaptureConfig customVideoCaptureConfig;
    private IZegoCustomVideoCaptureHandler customVideoCaptureHandler;
    private ZegoViewMode customVideoCaptureFillMode = ZegoViewMode.ASPECT_FIT;
    private long customVideoFramesSent;
    // sound levels
    private boolean soundLevelMonitor;
    private int soundLevelInterval = 100;
    private float capturedSoundLevel;
    private final Map<String, Float> remoteSoundLevels = new HashMap<>();
    // players made by this engine
    private final ArrayList<ZegoMediaPlayer> mediaPlayers = new ArrayList<>();
    private final ArrayList<ZegoAudioEffectPlayer> effectPlayers = new ArrayList<>();

    private ZegoExpressEngine(ZegoEngineProfile profile, IZegoEventHandler handler) {
        this.profile = profile;
        this.handler = handler;
    }

    // ---- engine ----

    public static synchronized ZegoExpressEngine createEngine(ZegoEngineProfile profile, IZegoEventHandler eventHandler) {
        if (engine == null) engine = new ZegoExpressEngine(profile, eventHandler);
        else if (eventHandler != null) engine.handler = eventHandler;
        return engine;
    }

    public static synchronized ZegoExpressEngine getEngine() { return engine; }

    public static void destroyEngine(final IZegoDestroyCompletionCallback callback) {
        ZegoExpressEngine old;
        synchronized (ZegoExpressEngine.class) { old = engine; engine = null; }
        if (old != null) {
            if (old.roomID != null) old.logoutRoom(old.roomID);
            for (ZegoMediaPlayer p : new ArrayList<>(old.mediaPlayers)) old.destroyMediaPlayer(p);
            for (ZegoAudioEffectPlayer p : new ArrayList<>(old.effectPlayers)) old.destroyAudioEffectPlayer(p);
            if (old.started) old.event(h -> h.onEngineStateUpdate(ZegoEngineState.STOP));
        }
        if (callback != null) ZegoExpressEngineInternalImpl.post(callback::onDestroyCompletion);
    }

    public static void setLogConfig(ZegoLogConfig config) { if (config != null) logConfig = config; }

    public static ZegoLogConfig getLogConfig() { return logConfig; }

    public ZegoEngineProfile getProfile() { return profile; }

    public void setEventHandler(IZegoEventHandler eventHandler) { handler = eventHandler; }

    /** Nothing is uploaded: there is no log server here. */
    public void uploadLog() { ZegoExpressEngineInternalImpl.log("uploadLog: no log server in this process"); }

    // ---- room ----

    public void loginRoom(String roomID, ZegoUser user) {
        if (roomID == null || user == null) return;
        if (this.roomID != null && !this.roomID.equals(roomID)) logoutRoom(this.roomID);
        final boolean again = roomID.equals(this.roomID) && roomState == ZegoRoomState.CONNECTED;
        this.roomID = roomID;
        this.user = user;
        if (!started) { started = true; event(h -> h.onEngineStateUpdate(ZegoEngineState.START)); }
        roomState = ZegoRoomState.CONNECTED;
        final String rid = roomID;
        if (!again) event(h -> h.onRoomStateUpdate(rid, ZegoRoomState.CONNECTING, 0, new JSONObject()));
        event(h -> h.onRoomStateUpdate(rid, ZegoRoomState.CONNECTED, 0, new JSONObject()));
        if (!again) {
            // The real engine leaves the local user out of its own onRoomUserUpdate. This stub
            // reports the user's own ADD here, and logoutRoom reports the matching DELETE.
            final ArrayList<ZegoUser> joined = new ArrayList<>(Collections.singletonList(user));
            event(h -> h.onRoomUserUpdate(rid, ZegoUpdateType.ADD, joined));
            event(h -> h.onRoomOnlineUserCountUpdate(rid, 1));
        }
    }

    public void logoutRoom(String roomID) {
        if (this.roomID == null || !this.roomID.equals(roomID)) return;
        logoutRoom();
    }

    public void logoutRoom() {
        if (roomID == null) return;
        if (publishingStreamID != null) stopPublishingStream();
        for (String id : new ArrayList<>(playing.keySet())) stopPlayingStream(id);
        final String rid = roomID;
        final ArrayList<ZegoUser> left = new ArrayList<>(Collections.singletonList(user));
        event(h -> h.onRoomUserUpdate(rid, ZegoUpdateType.DELETE, left));
        event(h -> h.onRoomStateUpdate(rid, ZegoRoomState.DISCONNECTED, 0, new JSONObject()));
        roomID = null;
        roomState = ZegoRoomState.DISCONNECTED;
        roomExtraInfo.clear();
    }

    public String getRoomID() { return roomID; }

    public ZegoRoomState getRoomState() { return roomState; }

    /** Kept for the room and reported to this engine's handler (the only member here). */
    public void setRoomExtraInfo(final String roomID, String key, String value, final IZegoRoomSetRoomExtraInfoCallback callback) {
        if (!inRoom(roomID)) { if (callback != null) ZegoExpressEngineInternalImpl.post(() -> callback.onRoomSetRoomExtraInfoResult(ERROR_STATE)); return; }
        ZegoRoomExtraInfo info = new ZegoRoomExtraInfo();
        info.key = key; info.value = value; info.updateUser = user; info.updateTime = System.currentTimeMillis();
        roomExtraInfo.put(key, info);
        if (callback != null) ZegoExpressEngineInternalImpl.post(() -> callback.onRoomSetRoomExtraInfoResult(0));
        final ArrayList<ZegoRoomExtraInfo> list = new ArrayList<>(Collections.singletonList(info));
        event(h -> h.onRoomExtraInfoUpdate(roomID, list));
    }

    /** Delivered to this engine's handler (the only member of the room here). */
    public void sendBroadcastMessage(final String roomID, String message, final IZegoIMSendBroadcastMessageCallback callback) {
        if (!inRoom(roomID)) { if (callback != null) ZegoExpressEngineInternalImpl.post(() -> callback.onIMSendBroadcastMessageResult(ERROR_STATE, 0)); return; }
        final ZegoBroadcastMessageInfo info = new ZegoBroadcastMessageInfo();
        info.message = message; info.messageID = nextMessageID++; info.sendTime = System.currentTimeMillis(); info.fromUser = user;
        if (callback != null) ZegoExpressEngineInternalImpl.post(() -> callback.onIMSendBroadcastMessageResult(0, info.messageID));
        final ArrayList<ZegoBroadcastMessageInfo> list = new ArrayList<>(Collections.singletonList(info));
        event(h -> h.onIMRecvBroadcastMessage(roomID, list));
    }

    // ---- publishing ----

    public void startPublishingStream(final String streamID) {
        if (streamID == null) return;
        if (roomID == null) {
            event(h -> h.onPublisherStateUpdate(streamID, ZegoPublisherState.NO_PUBLISH, ERROR_STATE, new JSONObject()));
            return;
        }
        if (streamID.equals(publishingStreamID)) return;
        if (publishingStreamID != null) stopPublishingStream();
        publishingStreamID = streamID;
        event(h -> h.onPublisherStateUpdate(streamID, ZegoPublisherState.PUBLISH_REQUESTING, 0, new JSONObject()));
        event(h -> h.onPublisherStateUpdate(streamID, ZegoPublisherState.PUBLISHING, 0, new JSONObject()));
        if (customVideoCapture && customVideoCaptureHandler != null && !customCaptureStarted) {
            customCaptureStarted = true;
            final IZegoCustomVideoCaptureHandler ch = customVideoCaptureHandler;
            ZegoExpressEngineInternalImpl.post(() -> ch.onStart(ZegoPublishChannel.MAIN));
        }
        if (playing.get(streamID) == ZegoPlayerState.PLAY_REQUESTING) setPlayerState(streamID, ZegoPlayerState.PLAYING, 0);
        reportSoundLevels();
    }

    public void stopPublishingStream() {
        final String id = publishingStreamID;
        if (id == null) return;
        publishingStreamID = null;
        event(h -> h.onPublisherStateUpdate(id, ZegoPublisherState.NO_PUBLISH, 0, new JSONObject()));
        if (customCaptureStarted) {
            customCaptureStarted = false;
            final IZegoCustomVideoCaptureHandler ch = customVideoCaptureHandler;
            if (ch != null) ZegoExpressEngineInternalImpl.post(() -> ch.onStop(ZegoPublishChannel.MAIN));
        }
        if (playing.get(id) == ZegoPlayerState.PLAYING) setPlayerState(id, ZegoPlayerState.PLAY_REQUESTING, 0);
        reportSoundLevels();
    }

    public String getPublishingStreamID() { return publishingStreamID; }

    /** Reaches whoever plays this engine's published stream in this process. */
    public void sendSEI(byte[] data) {
        final String id = publishingStreamID;
        if (id == null || data == null || playing.get(id) != ZegoPlayerState.PLAYING) return;
        final byte[] copy = data.clone();
        event(h -> h.onPlayerRecvSEI(id, copy));
    }

    // ---- playing ----

    public void startPlayingStream(String streamID) { startPlayingStream(streamID, null); }

    public void startPlayingStream(final String streamID, ZegoCanvas canvas) {
        if (streamID == null) return;
        if (roomID == null) {
            event(h -> h.onPlayerStateUpdate(streamID, ZegoPlayerState.NO_PLAY, ERROR_STATE, new JSONObject()));
            return;
        }
        playCanvas.put(streamID, canvas);
        if (playing.containsKey(streamID)) return;
        setPlayerState(streamID, ZegoPlayerState.PLAY_REQUESTING, 0);
        // Only a stream published by this process exists here.
        if (streamID.equals(publishingStreamID)) setPlayerState(streamID, ZegoPlayerState.PLAYING, 0);
        reportSoundLevels();
    }

    public void stopPlayingStream(String streamID) {
        if (streamID == null || !playing.containsKey(streamID)) return;
        setPlayerState(streamID, ZegoPlayerState.NO_PLAY, 0);
        playCanvas.remove(streamID);
        reportSoundLevels();
    }

    public ZegoPlayerState getPlayerState(String streamID) {
        ZegoPlayerState s = playing.get(streamID);
        return s == null ? ZegoPlayerState.NO_PLAY : s;
    }

    private void setPlayerState(final String streamID, final ZegoPlayerState state, final int error) {
        if (state == ZegoPlayerState.NO_PLAY) playing.remove(streamID); else playing.put(streamID, state);
        event(h -> h.onPlayerStateUpdate(streamID, state, error, new JSONObject()));
    }

    // ---- devices and audio settings (kept and read back) ----

    public void muteMicrophone(boolean mute) { microphoneMuted = mute; reportSoundLevels(); }

    public boolean isMicrophoneMuted() { return microphoneMuted; }

    public void muteSpeaker(boolean mute) { speakerMuted = mute; }

    public boolean isSpeakerMuted() { return speakerMuted; }

    public void mutePublishStreamAudio(boolean mute) { publishAudioMuted = mute; reportSoundLevels(); }

    public boolean isPublishStreamAudioMuted() { return publishAudioMuted; }

    public void setCaptureVolume(int volume) { captureVolume = Math.max(0, Math.min(200, volume)); }

    public int getCaptureVolume() { return captureVolume; }

    public void enableHeadphoneMonitor(boolean enable) { headphoneMonitor = enable; }

    public boolean isHeadphoneMonitorEnabled() { return headphoneMonitor; }

    public void setHeadphoneMonitorVolume(int volume) { headphoneMonitorVolume = Math.max(0, Math.min(200, volume)); }

    public int getHeadphoneMonitorVolume() { return headphoneMonitorVolume; }

    public void setAudioConfig(ZegoAudioConfig config) { if (config != null) audioConfig = config; }

    public ZegoAudioConfig getAudioConfig() { return audioConfig; }

    // ---- video settings (kept; nothing is captured or rendered) ----

    public void enableCamera(boolean enable) { cameraEnabled = enable; }

    public boolean isCameraEnabled() { return cameraEnabled; }

    public void setVideoConfig(ZegoVideoConfig config) { if (config != null) videoConfig = config; }

    public ZegoVideoConfig getVideoConfig() { return videoConfig; }

    public void enableTrafficControl(boolean enable, int property) { trafficControl = enable; trafficControlProperty = property; }

    public boolean isTrafficControlEnabled() { return trafficControl; }

    public int getTrafficControlProperty() { return trafficControlProperty; }

    public void enableHardwareEncoder(boolean enable) { hardwareEncoder = enable; }

    public boolean isHardwareEncoderEnabled() { return hardwareEncoder; }

    public void enableCustomVideoCapture(boolean enable, ZegoCustomVideoCaptureConfig config, ZegoPublishChannel channel) {
        // The channel argument is ignored, so one setting covers every channel. The real engine
        // keeps custom capture per publish channel. The config is stored but never read again.
        customVideoCapture = enable;
        customVideoCaptureConfig = config;
    }

    public void setCustomVideoCaptureHandler(IZegoCustomVideoCaptureHandler captureHandler) { customVideoCaptureHandler = captureHandler; }

    public void setCustomVideoCaptureFillMode(ZegoViewMode mode) { if (mode != null) customVideoCaptureFillMode = mode; }

    public ZegoViewMode getCustomVideoCaptureFillMode() { return customVideoCaptureFillMode; }

    /** Counted while custom capture runs (it runs while publishing); nothing is encoded. */
    public void sendCustomVideoCaptureRawData(ByteBuffer data, int dataLength, ZegoVideoFrameParam param, long referenceTimeMillisecond) {
        if (customCaptureStarted && data != null && dataLength > 0) customVideoFramesSent++;
    }

    public long getCustomVideoFramesSent() { return customVideoFramesSent; }

    // ---- sound levels ----

    public void startSoundLevelMonitor() { startSoundLevelMonitor(100); }

    public void startSoundLevelMonitor(int millisecond) {
        soundLevelMonitor = true;
        // The real engine calls back once per interval. Here the interval is only stored, and
        // levels are pushed at once and on later changes.
        soundLevelInterval = millisecond;
        reportSoundLevels();
    }

    public void stopSoundLevelMonitor() { soundLevelMonitor = false; }

    public boolean isSoundLevelMonitorStarted() { return soundLevelMonitor; }

    /** Stand-in only (there is no microphone or remote audio here): sets the level (0-100) the
     *  monitor reports, for this user's capture (streamID null) or for a played stream; reported at once. */
    public void feedSoundLevel(String streamID, float level) {
        level = Math.max(0f, Math.min(100f, level));
        if (streamID == null) capturedSoundLevel = level; else remoteSoundLevels.put(streamID, level);
        reportSoundLevels();
    }

    private float effectiveCapturedLevel() { return microphoneMuted ? 0f : capturedSoundLevel; }

    /** Levels are reported whenever they or what they depend on change (no timer runs). */
    private void reportSoundLevels() {
        if (!soundLevelMonitor) return;
        final float captured = effectiveCapturedLevel();
        final HashMap<String, Float> remote = new HashMap<>();
        final HashMap<String, ZegoSoundLevelInfo> remoteInfo = new HashMap<>();
        for (Map.Entry<String, ZegoPlayerState> e : playing.entrySet()) {
            if (e.getValue() != ZegoPlayerState.PLAYING) continue;
            String id = e.getKey();
            float level = id.equals(publishingStreamID) ? (publishAudioMuted ? 0f : captured)
                    : (remoteSoundLevels.containsKey(id) ? remoteSoundLevels.get(id) : 0f);
            remote.put(id, level);
            remoteInfo.put(id, info(level));
        }
        event(h -> {
            h.onCapturedSoundLevelUpdate(captured);
            h.onCapturedSoundLevelInfoUpdate(info(captured));
            h.onRemoteSoundLevelUpdate(remote);
            h.onRemoteSoundLevelInfoUpdate(remoteInfo);
        });
    }

    private static ZegoSoundLevelInfo info(float level) {
        ZegoSoundLevelInfo i = new ZegoSoundLevelInfo();
        i.soundLevel = level;
        // vad is 1 for any level above 0, with no voice detection run. The real engine sets vad by
        // detecting voice in the audio.
        i.vad = level > 0 ? 1 : 0;
        return i;
    }

    // ---- players ----

    public ZegoMediaPlayer createMediaPlayer() {
        ZegoMediaPlayer p = new ZegoMediaPlayer();
        mediaPlayers.add(p);
        return p;
    }

    public void destroyMediaPlayer(ZegoMediaPlayer player) {
        if (player != null && mediaPlayers.remove(player)) player.release();
    }

    public ZegoAudioEffectPlayer createAudioEffectPlayer() {
        ZegoAudioEffectPlayer p = new ZegoAudioEffectPlayer();
        effectPlayers.add(p);
        return p;
    }

    public void destroyAudioEffectPlayer(ZegoAudioEffectPlayer player) {
        if (player != null && effectPlayers.remove(player)) player.stopAll();
    }

    public ZegoCopyrightedMusic createCopyrightedMusic() { return ZegoCopyrightedMusicInternalImpl.createCopyrightedMusic(); }

    public void destroyCopyrightedMusic(ZegoCopyrightedMusic music) { ZegoCopyrightedMusicInternalImpl.destroyCopyrightedMusic(music); }

    // ---- delivery ----

    private boolean inRoom(String id) { return roomID != null && roomID.equals(id) && roomState == ZegoRoomState.CONNECTED; }

    private interface Event { void on(IZegoEventHandler h); }

    /** Posts to the main looper; the handler is read when the event runs, as set then. */
    private void event(final Event e) {
        ZegoExpressEngineInternalImpl.post(() -> { IZegoEventHandler h = handler; if (h != null) e.on(h); });
    }
}
