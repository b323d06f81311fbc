/* Stand-in for the voice SDK (not served here): the audio effect player, working in this process.
 * loadResource checks that the local file is there (0, else ERROR_NOT_FOUND) and keeps it under its
 * id; start plays an effect by id (from its loaded file, or the path given); nothing sounds, and the
 * playing ids, with their config, are kept until stop/stopAll. */
package im.zego.zegoexpress;

import im.zego.zegoexpress.callback.IZegoAudioEffectPlayerLoadResourceCallback;
import im.zego.zegoexpress.entity.ZegoAudioEffectPlayConfig;
import im.zego.zegoexpress.internal.ZegoExpressEngineInternalImpl;
import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class ZegoAudioEffectPlayer {
    private final Map<Integer, String> loaded = new HashMap<>();
    private final Map<Integer, ZegoAudioEffectPlayConfig> playing = new HashMap<>();

    ZegoAudioEffectPlayer() { }

    public void loadResource(int audioEffectID, String path, final IZegoAudioEffectPlayerLoadResourceCallback callback) {
        File f = ZegoMediaPlayer.localFile(path);
        if (f != null) loaded.put(audioEffectID, f.getAbsolutePath());
        final int result = f != null ? 0 : ZegoExpressEngine.ERROR_NOT_FOUND;
        if (callback != null) ZegoExpressEngineInternalImpl.post(() -> callback.onLoadResourceCallback(result));
    }

    public void unloadResource(int audioEffectID) { loaded.remove(audioEffectID); }

    public void start(int audioEffectID, String path, ZegoAudioEffectPlayConfig config) {
        String source = path != null && !path.isEmpty() ? path : loaded.get(audioEffectID);
        if (ZegoMediaPlayer.localFile(source) == null) return;
        playing.put(audioEffectID, config != null ? config : new ZegoAudioEffectPlayConfig());
    }

    public void stop(int audioEffectID) { playing.remove(audioEffectID); }

    public void stopAll() { playing.clear(); }

    public boolean isPlaying(int audioEffectID) { return playing.containsKey(audioEffectID); }
}
