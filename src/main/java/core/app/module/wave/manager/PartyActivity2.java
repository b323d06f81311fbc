/*
 * Holds this user's per-room session flags (ready, mic enabled, local audio, speaking, playing,
 * last flower time, notice) and passes each change to listeners, while seat and room data are read
 * through BasePartyType. Each setter stores its value and then fires the matching EventListener
 * callback, so the screen redraws from the getters. Callbacks queued with whenReady wait until
 * RoomManager.enterRoom succeeds and calls start. clear, called from RoomManager.quitRoom, resets
 * the flags and drops any callbacks still queued.
 */
package core.app.module.wave.manager;

import com.brisavex.base.UserConfig;
import com.brisavex.base.model.SoundWaveRoomEntity;
import com.netease.nimlib.sdk.avchat.AVChatManager;

import common.base.util.PermissionCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * This user's session in the sound-wave room: host or listener, seat, mic and local audio, the
 * last flower, the notice and the music; the room screen listens to it (StateListener,
 * EventListener). The room's data lives in BasePartyType.
 */
public class PartyActivity2 {

    public interface StateListener {
        void onSeatsChanged();
    }

    public interface EventListener {
        void onFlowerSent();

        void onStreamStopped();

        void onSpeakingChanged();

        void onFlowerTimeChanged();

        void onMicStateChanged();

        void onMicDisabled();

        void onPlayStateChanged(boolean isPlaying);

        void onPulledOnMic(long userId);
    }

    private static final PartyActivity2 instance = new PartyActivity2();

    /**
     * Several screens may watch seat changes; addStateListener skips duplicates so each listener
     * is told once per change.
     */
    private final List<StateListener> stateListeners = new ArrayList<>();
    private final List<PermissionCallback> readyCallbacks = new ArrayList<>();
    /**
     * Unlike the state listeners, only one event listener is held, and setting a new one replaces
     * the old.
     */
    private EventListener eventListener;
    private boolean ready;
    private boolean micEnabled;
    private boolean localAudioOpen;
    private boolean speaking;
    private boolean playing;
    private long lastFlowerTime;
    private String notice;

    public static PartyActivity2 getInstance() {
        return instance;
    }

    public void addStateListener(StateListener listener) {
        if (!stateListeners.contains(listener)) {
            stateListeners.add(listener);
        }
    }

    public void removeStateListener(StateListener listener) {
        stateListeners.remove(listener);
    }

    public void setEventListener(EventListener eventListener) {
        this.eventListener = eventListener;
    }

    public EventListener getEventListener() {
        return eventListener;
    }

    public void notifySeatsChanged() {
        // Iterates over a copy so a listener can remove itself inside onSeatsChanged without a
        // ConcurrentModificationException.
        for (StateListener listener : new ArrayList<>(stateListeners)) {
            listener.onSeatsChanged();
        }
    }

    /**
     * Marks the room's chat room and audio as entered and runs what waited for it.
     */
    public void start() {
        // ready mirrors RoomManager's audioActive flag, so a call to start before enterRoom has
        // succeeded leaves the queue untouched.
        ready = RoomManager.getInstance().isAudioActive();
        if (ready) {
            // The queue is copied and cleared before any callback runs, so a callback that calls
            // whenReady again runs at once instead of being added to the list being walked.
            List<PermissionCallback> list = new ArrayList<>(readyCallbacks);
            readyCallbacks.clear();
            for (PermissionCallback callback : list) {
                callback.run();
            }
        }
    }

    /**
     * Runs callback once the room is ready (see start).
     */
    public void whenReady(PermissionCallback callback) {
        if (ready) {
            callback.run();
        } else {
            readyCallbacks.add(callback);
        }
    }

    public boolean isHost() {
        return BasePartyType.getInstance().isMaster(UserConfig.getInstance().getUid());
    }

    public boolean isSelf(long uid) {
        return BasePartyType.getInstance().isSelf(uid);
    }

    /**
     * The room's number shown to users.
     */
    public long getRoomId() {
        SoundWaveRoomEntity room = BasePartyType.getInstance().getRoom();
        return room == null ? 0L : room.getUid();
    }

    /**
     * The owner's seat (index 0).
     */
    public SoundWaveRoomEntity.Member getMaster() {
        for (SoundWaveRoomEntity.Member member : BasePartyType.getInstance().getMembers()) {
            if (member.isMaster()) {
                return member;
            }
        }
        SoundWaveRoomEntity room = BasePartyType.getInstance().getRoom();
        if (room == null || room.getAuthor() == null) {
            return null;
        }
        // When no seat is flagged as the master's, a seat with index 0 is built from the room's
        // author. It is a fresh object on each call, not one of the room's seats.
        SoundWaveRoomEntity.Member master = new SoundWaveRoomEntity.Member(0);
        master.setMember(room.getAuthor());
        return master;
    }

    /**
     * The seats other than the owner's.
     */
    public List<SoundWaveRoomEntity.Member> getMembers() {
        List<SoundWaveRoomEntity.Member> list = new ArrayList<>();
        for (SoundWaveRoomEntity.Member member : BasePartyType.getInstance().getMembers()) {
            if (!member.isMaster()) {
                list.add(member);
            }
        }
        return list;
    }

    public SoundWaveRoomEntity.Member findMember(long uid) {
        return BasePartyType.getInstance().findSeat(uid);
    }

    public boolean isOnMic() {
        // Being on the mic means holding a non-master seat, because findSeat skips the master
        // seat; the owner alone is therefore never counted here.
        return findMember(UserConfig.getInstance().getUid()) != null;
    }

    public void leaveSeat(int seatIndex) {
        RoomManager.getInstance().setSeat(seatIndex, null);
    }

    /**
     * Seats the user picked from the member list (抱麦) on seatIndex; "duration" is the uid the
     * member list hands back.
     */
    public void setSeatDuration(int seatIndex, long uid) {
        RoomManager.getInstance().pullOnSeat(seatIndex, uid);
        if (eventListener != null) {
            eventListener.onPulledOnMic(uid);
        }
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
        // Both notice channels are told: first BasePartyType's state callback with the text, then
        // RoomManager's notice listeners.
        BasePartyType.getInstance().notifyNotice(notice);
        RoomManager.getInstance().notifyNoticeChanged();
    }

    public long getLastFlowerTime() {
        return lastFlowerTime;
    }

    public void setLastFlowerTime(long lastFlowerTime) {
        this.lastFlowerTime = lastFlowerTime;
        if (eventListener != null) {
            eventListener.onFlowerTimeChanged();
        }
    }

    public boolean isMicEnabled() {
        return micEnabled;
    }

    public void setMicEnabled(boolean micEnabled) {
        this.micEnabled = micEnabled;
        if (eventListener != null) {
            // Enabling and disabling go to different callbacks, so the screen can react to losing
            // the mic (onMicDisabled) differently from gaining it.
            if (micEnabled) {
                eventListener.onMicStateChanged();
            } else {
                eventListener.onMicDisabled();
            }
        }
    }

    public boolean isLocalAudioOpen() {
        return localAudioOpen;
    }

    public void setLocalAudioOpen(boolean localAudioOpen) {
        this.localAudioOpen = localAudioOpen;
        // The device mic is live only when the seat grants the mic and the user has opened it:
        // micEnabled and localAudioOpen both true unmutes, and any other pair mutes. setMicEnabled
        // does not touch the device, so the device state only follows on the next call here.
        AVChatManager.getInstance().setMicrophoneMute(!(micEnabled && localAudioOpen));
        if (eventListener != null) {
            eventListener.onMicStateChanged();
        }
    }

    public boolean isSpeaking() {
        return speaking;
    }

    public void setSpeaking(boolean speaking) {
        this.speaking = speaking;
        if (eventListener != null) {
            eventListener.onSpeakingChanged();
        }
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
        if (eventListener != null) {
            eventListener.onPlayStateChanged(playing);
        }
    }

    /**
     * Stops this user's music when they lose the right to play it.
     */
    public void stopMusic() {
        // Guarded by playing, so the player is stopped and onPlayStateChanged(false) fires only
        // when music was on.
        if (playing) {
            common.core.sound.music.player.MusicPlayerManager.getInstance().stop();
            setPlaying(false);
        }
    }

    public void clear() {
        // lastFlowerTime and the registered listeners are kept, so they outlive leaving the room.
        ready = false;
        readyCallbacks.clear();
        micEnabled = false;
        localAudioOpen = false;
        speaking = false;
        playing = false;
        notice = null;
    }
}
