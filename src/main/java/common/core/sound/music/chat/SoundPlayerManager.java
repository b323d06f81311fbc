package common.core.sound.music.chat;

import common.core.sound.music.player.MusicPlayerManager;

/**
 * Music played in a private chat (playMode 2): its volume follows the music dialog's slider.
 */
public class SoundPlayerManager {

    private static final SoundPlayerManager instance = new SoundPlayerManager();

    private float musicVolume = 1f;

    public static SoundPlayerManager getInstance() {
        return instance;
    }

    public float getMusicVolume() {
        return musicVolume;
    }

    public void setMusicVolume(float volume) {
        musicVolume = volume;
        MusicPlayerManager.getInstance().setVolume(volume);
    }
}
