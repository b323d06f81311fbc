/* Stand-in for the voice SDK (not served here): the registry of live media players by index, which
 * the tree's copyrighted-music callbacks and ZegoCopyrightedMusicJniAPI look players up in. */
package im.zego.zegoexpress.internal;

import im.zego.zegoexpress.ZegoMediaPlayer;
import java.util.concurrent.ConcurrentHashMap;

public class ZegoMediaPlayerJniCallback {
    private static final ConcurrentHashMap<Integer, ZegoMediaPlayer> players = new ConcurrentHashMap<>();
    private static int nextIndex;

    public static synchronized int register(ZegoMediaPlayer player) {
        int i = nextIndex++;
        players.put(i, player);
        return i;
    }

    public static void unregister(int index) { players.remove(index); }

    public static ZegoMediaPlayer getMediaPlayerWithInstanceIndex(int index) { return players.get(index); }
}
