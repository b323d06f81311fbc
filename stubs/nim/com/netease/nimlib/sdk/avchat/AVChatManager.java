/* Stand-in for the chat SDK (not served here): the old audio-call switches; no call engine runs here, the switches only keep their state. */
package com.netease.nimlib.sdk.avchat;

import java.util.HashSet;
import java.util.Set;

public class AVChatManager {
    private static final AVChatManager INSTANCE = new AVChatManager();
    private final Set<String> mutedRemote = new HashSet<>();
    private boolean microphoneMute;
    private boolean localAudioMute;
    private boolean allRemoteAudioMute;

    public static AVChatManager getInstance() {
        return INSTANCE;
    }

    public void setMicrophoneMute(boolean mute) {
        microphoneMute = mute;
    }

    public boolean isMicrophoneMute() {
        return microphoneMute;
    }

    public void muteLocalAudio(boolean mute) {
        localAudioMute = mute;
    }

    public boolean isLocalAudioMuted() {
        return localAudioMute;
    }

    public void muteAllRemoteAudio(boolean mute) {
        allRemoteAudioMute = mute;
    }

    public synchronized void muteRemoteAudio(String account, boolean mute) {
        if (mute) {
            mutedRemote.add(account);
        } else {
            mutedRemote.remove(account);
        }
    }

    public synchronized boolean isRemoteAudioMuted(String account) {
        return allRemoteAudioMute || mutedRemote.contains(account);
    }
}
