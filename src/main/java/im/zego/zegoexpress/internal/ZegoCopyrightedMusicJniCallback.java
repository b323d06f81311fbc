package im.zego.zegoexpress.internal;

import im.zego.zegoexpress.ZegoCopyrightedMusic;
import im.zego.zegoexpress.ZegoMediaPlayer;
import im.zego.zegoexpress.callback.IZegoCopyrightedMusicEventHandler;
import im.zego.zegoexpress.callback.IZegoCopyrightedMusicGetKrcLyricByTokenCallback;
import im.zego.zegoexpress.callback.IZegoCopyrightedMusicGetLrcLyricCallback;
import im.zego.zegoexpress.callback.IZegoCopyrightedMusicGetMusicByTokenCallback;
import im.zego.zegoexpress.callback.IZegoCopyrightedMusicInitCallback;
import im.zego.zegoexpress.callback.IZegoCopyrightedMusicLoadCallback;
import im.zego.zegoexpress.callback.IZegoCopyrightedMusicRequestAccompanimentCallback;
import im.zego.zegoexpress.callback.IZegoCopyrightedMusicRequestSongCallback;
import im.zego.zegoexpress.callback.IZegoCopyrightedMusicSeekToCallback;
import im.zego.zegoexpress.callback.IZegoCopyrightedMusicSendExtendedRequestCallback;
import im.zego.zegoexpress.constants.ZegoCopyrightedMusicPlaybackState;
import im.zego.zegoexpress.utils.ZegoDebugLevel;

import java.util.Map;

/**
 * All methods are public static and keep no state of their own. They read the shared registry map
 * owned by ZegoCopyrightedMusicInternalImpl.
 */
public class ZegoCopyrightedMusicJniCallback {

    // Called when initializing the copyrighted music module.
    public static void onInitCallback(int seq, int errorCode) {
        // Locking on the ZegoCopyrightedMusicInternalImpl class object serialises this lookup with
        // other code that locks the same object. The lock covers only the map scan and the post.
        // The posted Runnable runs later, outside the lock.
        synchronized (ZegoCopyrightedMusicInternalImpl.class) {
            // The log level follows errorCode: 0 logs at INFO, and any other value logs at ERROR.
            // The errorCode is passed on to the listener unchanged.
            ZegoExpressEngineInternalImpl.printDebugInfo(errorCode == 0 ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, 17, "copyrighted music onInitCallback", errorCode);

            // The scan walks every registered instance, but only entries that pass the index test
            // below take part.
            for (Map.Entry<ZegoCopyrightedMusic, ZegoCopyrightedMusicInternalImpl.IdxAndHandler> item : ZegoCopyrightedMusicInternalImpl.copyrightedMusicToIdxAndEventhandler.entrySet()) {
                // Only entries whose kCopyrightedMusicIdx equals 1 are considered. Any other entry
                // is skipped without touching its maps.
                if ((item.getValue().kCopyrightedMusicIdx == 1)) {
                    // The seq from the result picks the callback that was stored for this request.
                    // For example, seq 5 retrieves the listener saved under key 5.
                    final IZegoCopyrightedMusicInitCallback initCallback = item.getValue().initCallbackHashMap.get(seq);
                    // If nothing is registered under seq, the method returns at once. It posts
                    // nothing and skips any entries not yet scanned.
                    if (initCallback == null) {
                        return;
                    } else {
                        // Posting hands the call to the UI handler's thread. The seq and errorCode
                        // values used inside run() are captured when the Runnable is created.
                        ZegoCopyrightedMusicInternalImpl.mUIHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // The user callback runs before the removal below. If it throws,
                                // the removal on the next line is not reached.
                                initCallback.onInitCallback(errorCode);
                                // item.getValue() is read again when run() executes, not when the
                                // Runnable is posted. The map is null-checked before its seq key
                                // is removed, so a later lookup for the same seq finds nothing.
                                if (item.getValue().initCallbackHashMap != null) item.getValue().initCallbackHashMap.remove(seq);
                            }
                        });
                    }
                }
            }
        }
    }

    // Called when requesting song.
    public static void onRequestSongCallback(int seq, int errorCode, String resourceID) {
        synchronized (ZegoCopyrightedMusicInternalImpl.class) {
            // Same seq-keyed dispatch as the init result. resourceID is passed to the listener as
            // received.
            ZegoExpressEngineInternalImpl.printDebugInfo(errorCode == 0 ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, 17, "copyrighted music onOrderSongCallback", errorCode);

            for (Map.Entry<ZegoCopyrightedMusic, ZegoCopyrightedMusicInternalImpl.IdxAndHandler> item : ZegoCopyrightedMusicInternalImpl.copyrightedMusicToIdxAndEventhandler.entrySet()) {
                if ((item.getValue().kCopyrightedMusicIdx == 1)) {
                    // Requests for songs keep their own map, so a seq can only match a pending
                    // song request, never one from another operation type.
                    final IZegoCopyrightedMusicRequestSongCallback requestSongCallback = item.getValue().requestSongCallbackHashMap.get(seq);
                    if (requestSongCallback == null) {
                        return;
                    } else {
                        ZegoCopyrightedMusicInternalImpl.mUIHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                requestSongCallback.onRequestSongCallback(errorCode, resourceID);
                                // Removing the key after delivery makes each song callback
                                // one-shot for its seq.
                                if (item.getValue().requestSongCallbackHashMap != null) item.getValue().requestSongCallbackHashMap.remove(seq);
                            }
                        });
                    }
                }
            }
        }
    }

    // Call this Callback when requesting the accompaniment.
    public static void onRequestccompanimentCallback(int seq, int errorCode, String resourceID) {
        synchronized (ZegoCopyrightedMusicInternalImpl.class) {
            ZegoExpressEngineInternalImpl.printDebugInfo(errorCode == 0 ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, 17, "copyrighted music onOrderAccompanimentCallback", errorCode);

            for (Map.Entry<ZegoCopyrightedMusic, ZegoCopyrightedMusicInternalImpl.IdxAndHandler> item : ZegoCopyrightedMusicInternalImpl.copyrightedMusicToIdxAndEventhandler.entrySet()) {
                if ((item.getValue().kCopyrightedMusicIdx == 1)) {
                    // Accompaniment requests use a separate map from song requests, even though
                    // both results carry errorCode and resourceID.
                    final IZegoCopyrightedMusicRequestAccompanimentCallback requestAccompanimentCallback = item.getValue().requestAccompanimentCallbackHashMap.get(seq);
                    if (requestAccompanimentCallback == null) {
                        return;
                    } else {
                        ZegoCopyrightedMusicInternalImpl.mUIHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                requestAccompanimentCallback.onRequestAccompanimentCallback(errorCode, resourceID);
                                // The entry is cleared only after the listener returns, on the
                                // handler thread.
                                if (item.getValue().requestAccompanimentCallbackHashMap != null) item.getValue().requestAccompanimentCallbackHashMap.remove(seq);
                            }
                        });
                    }
                }
            }
        }
    }

    // Callback when loading the music.
    public static void onLoadCallback(int seq, int errorCode) {
        synchronized (ZegoCopyrightedMusicInternalImpl.class) {
            ZegoExpressEngineInternalImpl.printDebugInfo(errorCode == 0 ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, 17, "copyrighted music onLoadCallback", errorCode);

            for (Map.Entry<ZegoCopyrightedMusic, ZegoCopyrightedMusicInternalImpl.IdxAndHandler> item : ZegoCopyrightedMusicInternalImpl.copyrightedMusicToIdxAndEventhandler.entrySet()) {
                if ((item.getValue().kCopyrightedMusicIdx == 1)) {
                    // Example trace: seq 5 with errorCode 0 logs at INFO. It looks up key 5 in
                    // loadCallbackHashMap, posts a call to onLoadCallback(0), and then removes key
                    // 5.
                    final IZegoCopyrightedMusicLoadCallback loadCallback = item.getValue().loadCallbackHashMap.get(seq);
                    if (loadCallback == null) {
                        return;
                    } else {
                        ZegoCopyrightedMusicInternalImpl.mUIHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                loadCallback.onLoadCallback(errorCode);
                                if (item.getValue().loadCallbackHashMap != null) item.getValue().loadCallbackHashMap.remove(seq);
                            }
                        });
                    }
                }
            }
        }
    }

    // Get the Lrc lyrics callback.
    public static void onGetLrcLyricCallback(int seq, int errorCode, String lyric) {
        synchronized (ZegoCopyrightedMusicInternalImpl.class) {
            ZegoExpressEngineInternalImpl.printDebugInfo(errorCode == 0 ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, 17, "copyrighted music onGetLrcLyricCallback", errorCode);

            for (Map.Entry<ZegoCopyrightedMusic, ZegoCopyrightedMusicInternalImpl.IdxAndHandler> item : ZegoCopyrightedMusicInternalImpl.copyrightedMusicToIdxAndEventhandler.entrySet()) {
                if ((item.getValue().kCopyrightedMusicIdx == 1)) {
                    // LRC lyric results are matched by seq against their own pending map. The
                    // lyric string is forwarded unchanged.
                    final IZegoCopyrightedMusicGetLrcLyricCallback getLrcLyricCallback = item.getValue().getLrcLyricCallbackHashMap.get(seq);
                    if (getLrcLyricCallback == null) {
                        return;
                    } else {
                        ZegoCopyrightedMusicInternalImpl.mUIHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                getLrcLyricCallback.onGetLrcLyricCallback(errorCode, lyric);
                                // A null check guards the removal, the same way as in the other
                                // one-shot methods.
                                if (item.getValue().getLrcLyricCallbackHashMap != null) item.getValue().getLrcLyricCallbackHashMap.remove(seq);
                            }
                        });                                            }
                }
            }
        }
    }

    // Get the karaoke lyrics callback.
    public static void onGetKrcLyricByTokenCallback(int seq, int errorCode, String lyric) {
        synchronized (ZegoCopyrightedMusicInternalImpl.class) {
            ZegoExpressEngineInternalImpl.printDebugInfo(errorCode == 0 ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, 17, "copyrighted music onGetKrcLyricByTokenCallback", errorCode);

            for (Map.Entry<ZegoCopyrightedMusic, ZegoCopyrightedMusicInternalImpl.IdxAndHandler> item : ZegoCopyrightedMusicInternalImpl.copyrightedMusicToIdxAndEventhandler.entrySet()) {
                if ((item.getValue().kCopyrightedMusicIdx == 1)) {
                    // The token-based KRC lyric lookup has its own map, kept apart from the LRC
                    // lyric map.
                    final IZegoCopyrightedMusicGetKrcLyricByTokenCallback getKrcLyricByTokenCallback = item.getValue().getKrcLyricByTokenCallbackHashMap.get(seq);
                    if (getKrcLyricByTokenCallback == null) {
                        return;
                    } else {
                        ZegoCopyrightedMusicInternalImpl.mUIHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                getKrcLyricByTokenCallback.onGetKrcLyricByTokenCallback(errorCode, lyric);
                                // After delivery, the seq key is dropped, so a repeated result for
                                // the same seq finds no callback.
                                if (item.getValue().getKrcLyricByTokenCallbackHashMap != null) item.getValue().getKrcLyricByTokenCallbackHashMap.remove(seq);
                            }
                        });
                    }
                }
            }
        }
    }
    
    // Get the music callback by token.
    public static void onGetMusicByTokenCallback(int seq, int errorCode, String resourceID) {
        synchronized (ZegoCopyrightedMusicInternalImpl.class) {
            ZegoExpressEngineInternalImpl.printDebugInfo(errorCode == 0 ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, 17, "copyrighted music onGetMusicByTokenCallback", errorCode);

            for (Map.Entry<ZegoCopyrightedMusic, ZegoCopyrightedMusicInternalImpl.IdxAndHandler> item : ZegoCopyrightedMusicInternalImpl.copyrightedMusicToIdxAndEventhandler.entrySet()) {
                if ((item.getValue().kCopyrightedMusicIdx == 1)) {
                    // Music-by-token results are routed by seq through
                    // getMusicByTokenCallbackHashMap. The listener receives the errorCode and
                    // resourceID.
                    final IZegoCopyrightedMusicGetMusicByTokenCallback getMusicByTokenCallback = item.getValue().getMusicByTokenCallbackHashMap.get(seq);
                    if (getMusicByTokenCallback == null) {
                        return;
                    } else {
                        ZegoCopyrightedMusicInternalImpl.mUIHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                getMusicByTokenCallback.onGetMusicByTokenCallback(errorCode, resourceID);
                                // The removal runs on the handler thread after the listener call.
                                if (item.getValue().getMusicByTokenCallbackHashMap != null) item.getValue().getMusicByTokenCallbackHashMap.remove(seq);
                            }
                        });
                    }
                }
            }
        }
    }

    // Notifies the event handler of the resource loading progress.
    public static void onLoadProgressUpdate(String resourceID, float progressRate) {
        // Progress events take no lock and no seq. Every matching entry's eventHandler is used
        // instead of a one-shot map.
        for (Map.Entry<ZegoCopyrightedMusic, ZegoCopyrightedMusicInternalImpl.IdxAndHandler> item : ZegoCopyrightedMusicInternalImpl.copyrightedMusicToIdxAndEventhandler.entrySet()) {
            if ((item.getValue().kCopyrightedMusicIdx == 1)) {
                final IZegoCopyrightedMusicEventHandler iZegoCopyrightedMusicEventHandler = item.getValue().eventHandler;
                // A null eventHandler ends the method with a return, so no further entries are
                // examined.
                if (iZegoCopyrightedMusicEventHandler == null) {
                    return;
                } else {
                    ZegoCopyrightedMusicInternalImpl.mUIHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // item.getKey() passes the ZegoCopyrightedMusic instance whose entry
                            // matched, so the handler knows which instance the update belongs to.
                            iZegoCopyrightedMusicEventHandler.onLoadProgressUpdate(item.getKey(), resourceID, progressRate);
                        }
                    });
                }
            }
        }
    }

    // Notifies the event handler of the playback progress.
    public static void onPlaybackProgressUpdate(int mPediaPlayerInstanceIndex, long progress) {
        // The media player is looked up once, before the scan, from the given instance index. The
        // same reference is then handed to every posted call.
        final ZegoMediaPlayer mediaPlayer = ZegoMediaPlayerJniCallback.getMediaPlayerWithInstanceIndex(mPediaPlayerInstanceIndex);
        for (Map.Entry<ZegoCopyrightedMusic, ZegoCopyrightedMusicInternalImpl.IdxAndHandler> item : ZegoCopyrightedMusicInternalImpl.copyrightedMusicToIdxAndEventhandler.entrySet()) {
            if ((item.getValue().kCopyrightedMusicIdx == 1)) {
                final IZegoCopyrightedMusicEventHandler iZegoCopyrightedMusicEventHandler = item.getValue().eventHandler;
                if (iZegoCopyrightedMusicEventHandler == null) {
                    return;
                } else {
                    ZegoCopyrightedMusicInternalImpl.mUIHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // progress is forwarded as the long value received, without
                            // conversion.
                            iZegoCopyrightedMusicEventHandler.onPlaybackProgressUpdate(item.getKey(), mediaPlayer, progress);
                        }
                    });
                }
            }
        }
    }

    // Notifies the event handler of playback state changes.
    public static void onPlaybackStateUpdate(int mPediaPlayerInstanceIndex, int playState, int errorCode) {
        // This event logs at INFO or ERROR based on errorCode, but it takes no lock, unlike the
        // seq-based results.
        ZegoExpressEngineInternalImpl.printDebugInfo(errorCode == 0 ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, 17, "copyrighted music onPlayStateUpdate", errorCode);

        final ZegoMediaPlayer mediaPlayer = ZegoMediaPlayerJniCallback.getMediaPlayerWithInstanceIndex(mPediaPlayerInstanceIndex);
        // playState is used directly as an ordinal into the enum's values(). A value outside the
        // enum's range throws ArrayIndexOutOfBoundsException before any handler is reached.
        final ZegoCopyrightedMusicPlaybackState mPlayState = ZegoCopyrightedMusicPlaybackState.values()[playState];
        for (Map.Entry<ZegoCopyrightedMusic, ZegoCopyrightedMusicInternalImpl.IdxAndHandler> item : ZegoCopyrightedMusicInternalImpl.copyrightedMusicToIdxAndEventhandler.entrySet()) {
            if ((item.getValue().kCopyrightedMusicIdx == 1)) {
                final IZegoCopyrightedMusicEventHandler iZegoCopyrightedMusicEventHandler = item.getValue().eventHandler;
                if (iZegoCopyrightedMusicEventHandler == null) {
                    return;
                } else {
                    ZegoCopyrightedMusicInternalImpl.mUIHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The handler receives the converted enum state together with the raw
                            // errorCode.
                            iZegoCopyrightedMusicEventHandler.onPlaybackStateUpdate(item.getKey(), mediaPlayer, mPlayState, errorCode);
                        }
                    });
                }
            }
        }
    }

    /**
     * Dispatches seek results by seq from seekToCallbackHashMap. No debug line is printed before
     * the lookup.
     */
    public static void onSeekToCallback(int seq, int errorCode) {
        synchronized (ZegoCopyrightedMusicInternalImpl.class) {
            for (Map.Entry<ZegoCopyrightedMusic, ZegoCopyrightedMusicInternalImpl.IdxAndHandler> item : ZegoCopyrightedMusicInternalImpl.copyrightedMusicToIdxAndEventhandler.entrySet()) {
                if ((item.getValue().kCopyrightedMusicIdx == 1)) {
                    // As in the other result methods, a missing seq ends the method without
                    // posting.
                    final IZegoCopyrightedMusicSeekToCallback seekToCallback = item.getValue().seekToCallbackHashMap.get(seq);
                    if (seekToCallback == null) {
                        return;
                    } else {
                        ZegoAudioEffectPlayerInternalImpl.mUIHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                seekToCallback.onSeekToCallback(errorCode);
                                // The seq key is removed after the seek listener returns.
                                if (item.getValue().seekToCallbackHashMap != null) item.getValue().seekToCallbackHashMap.remove(seq);
                            }
                        });
                    }
                }
            }
        }
    }

    // Result of an extended request.
    public static void onSendExtendedRequestCallback(int seq, int errorCode, String command, String data) {
        synchronized (ZegoCopyrightedMusicInternalImpl.class) {
            ZegoExpressEngineInternalImpl.printDebugInfo(errorCode == 0 ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, 17, "copyrighted music onSendExtendedRequestCallback", errorCode);

            for (Map.Entry<ZegoCopyrightedMusic, ZegoCopyrightedMusicInternalImpl.IdxAndHandler> item : ZegoCopyrightedMusicInternalImpl.copyrightedMusicToIdxAndEventhandler.entrySet()) {
                if ((item.getValue().kCopyrightedMusicIdx == 1)) {
                    // Extended-request results are matched by seq, and the command and data
                    // strings are forwarded as received.
                    final IZegoCopyrightedMusicSendExtendedRequestCallback sendExtendedRequestCallback = item.getValue().sendExtendedRequestCallbackHashMap.get(seq);
                    if (sendExtendedRequestCallback == null) {
                        return;
                    } else {
                        ZegoCopyrightedMusicInternalImpl.mUIHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // The listener receives the command together with its data, so one
                                // callback can tell different extended requests apart.
                                sendExtendedRequestCallback.onSendExtendedRequestCallback(errorCode, command, data);
                                // The seq key is cleared after delivery, leaving the map without
                                // this pending request.
                                if (item.getValue().sendExtendedRequestCallbackHashMap != null) item.getValue().sendExtendedRequestCallbackHashMap.remove(seq);
                            }
                        });
                    }
                }
            }
        }
    }
}
