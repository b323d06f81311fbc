package im.zego.zegoexpress.internal;

import android.os.Handler;
import android.os.Looper;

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
import im.zego.zegoexpress.constants.ZegoCopyrightedMusicAudioTrackIndex;
import im.zego.zegoexpress.entity.ZegoCopyrightedMusicConfig;
import im.zego.zegoexpress.entity.ZegoCopyrightedMusicRequestConfig;
import im.zego.zegoexpress.utils.ZegoDebugLevel;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ZegoCopyrightedMusicInternalImpl extends ZegoCopyrightedMusic {
    /**
     * UI线程Handler
     */
    public static Handler mUIHandler = new Handler(Looper.getMainLooper());

    /**
     * Per-instance state kept in the registry; the callback maps stay null until
     * createCopyrightedMusic fills them, and destroyCopyrightedMusic sets them back to null, which
     * the asynchronous methods check before storing a callback.
     */
    static class IdxAndHandler {
        /**
         * Native instance index, set to 1 by createCopyrightedMusic and handed back to
         * destroyCopyrightedMusicJni.
         */
        int kCopyrightedMusicIdx;
        IZegoCopyrightedMusicEventHandler eventHandler;
        ConcurrentHashMap<Integer, IZegoCopyrightedMusicInitCallback> initCallbackHashMap;
        ConcurrentHashMap<Integer, IZegoCopyrightedMusicSendExtendedRequestCallback> sendExtendedRequestCallbackHashMap;
        ConcurrentHashMap<Integer, IZegoCopyrightedMusicGetLrcLyricCallback> getLrcLyricCallbackHashMap;
        ConcurrentHashMap<Integer, IZegoCopyrightedMusicGetKrcLyricByTokenCallback> getKrcLyricByTokenCallbackHashMap;
        ConcurrentHashMap<Integer, IZegoCopyrightedMusicRequestSongCallback> requestSongCallbackHashMap;
        ConcurrentHashMap<Integer, IZegoCopyrightedMusicRequestAccompanimentCallback> requestAccompanimentCallbackHashMap;
        ConcurrentHashMap<Integer, IZegoCopyrightedMusicGetMusicByTokenCallback> getMusicByTokenCallbackHashMap;
        ConcurrentHashMap<Integer, IZegoCopyrightedMusicLoadCallback> loadCallbackHashMap;
        ConcurrentHashMap<Integer, IZegoCopyrightedMusicSeekToCallback> seekToCallbackHashMap;

        IdxAndHandler(int copyrightedMusicIdx) {
            this.kCopyrightedMusicIdx = copyrightedMusicIdx;
        }
    }

    /**
     * Volatile so a thread reading the field outside the lock sees the latest value; create and
     * destroy read and write it only inside the class lock.
     */
    private static volatile ZegoCopyrightedMusic mCopyrightedMusic;
    /**
     * Holding an entry here is what makes an instance usable: every instance method returns early
     * or falls back when get(this) finds nothing.
     */
    public static ConcurrentHashMap<ZegoCopyrightedMusic, IdxAndHandler> copyrightedMusicToIdxAndEventhandler = new ConcurrentHashMap<>();

    /**
     * Returns the existing instance when there is one, logging with code 0; otherwise it creates
     * the native instance, and a non-zero result is logged as an error and yields null while
     * leaving mCopyrightedMusic null, so a later call tries the native create again. Example: the
     * first call gets 0 and builds a new instance, and a second call returns that same object
     * without touching the native layer.
     */
    public static ZegoCopyrightedMusic createCopyrightedMusic() {
        synchronized (ZegoCopyrightedMusicInternalImpl.class) {
            if (mCopyrightedMusic != null) {
                ZegoExpressEngineInternalImpl.printDebugInfo(ZegoDebugLevel.INFO, 17,
                        "createCopyrightedMusic", 0);
                return mCopyrightedMusic;
            }
            int ret = ZegoCopyrightedMusicJniAPI.createCopyrightedMusicJni();
            ZegoDebugLevel debugLevel = ret == 0 ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR;
            ZegoExpressEngineInternalImpl.printDebugInfo(debugLevel, 17, "createCopyrightedMusic", ret);

            if (ret != 0) {
                return null;
            }
            // All nine callback maps are filled before the entry is put into the registry, so any
            // method that finds the entry sees non-null maps until destroy clears them.
            mCopyrightedMusic = new ZegoCopyrightedMusicInternalImpl();
            IdxAndHandler temp = new IdxAndHandler(1);
            temp.initCallbackHashMap = new ConcurrentHashMap<>();
            temp.sendExtendedRequestCallbackHashMap = new ConcurrentHashMap<>();
            temp.getLrcLyricCallbackHashMap = new ConcurrentHashMap<>();
            temp.getKrcLyricByTokenCallbackHashMap = new ConcurrentHashMap<>();
            temp.requestSongCallbackHashMap = new ConcurrentHashMap<>();
            temp.requestAccompanimentCallbackHashMap = new ConcurrentHashMap<>();
            temp.getMusicByTokenCallbackHashMap = new ConcurrentHashMap<>();
            temp.loadCallbackHashMap = new ConcurrentHashMap<>();
            temp.seekToCallbackHashMap = new ConcurrentHashMap<>();
            copyrightedMusicToIdxAndEventhandler.put(mCopyrightedMusic, temp);
            return mCopyrightedMusic;
        }
    }

    /**
     * Does nothing for null or for any object other than the current shared instance. Otherwise it
     * clears the entry's handler and maps, destroys the native instance with the stored index,
     * removes the entry, logs the result and finally resets the shared field, all under the class
     * lock.
     */
    public static void destroyCopyrightedMusic(ZegoCopyrightedMusic copyrightedMusic) {
        synchronized (ZegoCopyrightedMusicInternalImpl.class) {
            if (copyrightedMusic == null || copyrightedMusic != mCopyrightedMusic) {
                return;
            }
            Iterator iterator = copyrightedMusicToIdxAndEventhandler.entrySet().iterator();
            while(iterator.hasNext()){
                Map.Entry<ZegoCopyrightedMusic, IdxAndHandler> item = (Map.Entry<ZegoCopyrightedMusic, IdxAndHandler>)iterator.next();
                if (item.getKey() == copyrightedMusic) {
                    // Nulling the maps inside the class lock means an asynchronous method that
                    // passed its registry check just before destroy finds a null map and drops its
                    // callback rather than storing it.
                    item.getValue().eventHandler = null;
                    item.getValue().initCallbackHashMap = null;
                    item.getValue().sendExtendedRequestCallbackHashMap = null;
                    item.getValue().getLrcLyricCallbackHashMap = null;
                    item.getValue().getKrcLyricByTokenCallbackHashMap = null;
                    item.getValue().requestSongCallbackHashMap = null;
                    item.getValue().requestAccompanimentCallbackHashMap = null;
                    item.getValue().getMusicByTokenCallbackHashMap = null;
                    item.getValue().loadCallbackHashMap = null;
                    item.getValue().seekToCallbackHashMap = null;
                    // The native result only chooses the log level; the entry is removed and the
                    // shared field reset even when it is non-zero.
                    int ret = ZegoCopyrightedMusicJniAPI.destroyCopyrightedMusicJni(item.getValue().kCopyrightedMusicIdx);
                    iterator.remove();
                    ZegoDebugLevel debugLevel = ret == 0 ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR;
                    ZegoExpressEngineInternalImpl.printDebugInfo(debugLevel, 17, "copyrighted music destroyCopyrightedMusic", ret);
                    break;
                }
            }
            // Reset even if no registry entry matched, so the next createCopyrightedMusic builds a
            // fresh native instance.
            mCopyrightedMusic = null;
        }
    }

    /**
     * Registry lookup guards the native call, so clearing the cache after destroy silently does
     * nothing; the native result is only logged.
     */
    @Override
    public void clearCache() {
        IdxAndHandler idxAndHandler = copyrightedMusicToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            int ret = ZegoCopyrightedMusicJniAPI.clearCache(); 
            ZegoDebugLevel debugLevel = ret == 0 ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR;
            ZegoExpressEngineInternalImpl.printDebugInfo(debugLevel, 17, "copyrighted music clearCache", ret);
        }
    }

    /**
     * The player must not be null, since its index is read to select the native media player; the
     * native result is only logged, not returned.
     */
    @Override
    public void enableAux(ZegoMediaPlayer player, boolean enable) {
        IdxAndHandler idxAndHandler = copyrightedMusicToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            int ret = ZegoCopyrightedMusicJniAPI.enableAux(player.getIndex(), enable);
            ZegoDebugLevel debugLevel = ret == 0 ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR;
            ZegoExpressEngineInternalImpl.printDebugInfo(debugLevel, 17, "copyrighted music enableAux", ret);
        }
    }

    /**
     * Returns 0 after destroy, which a caller cannot tell apart from an empty cache.
     */
    @Override
    public long getCacheSize() {
        IdxAndHandler idxAndHandler = copyrightedMusicToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            return ZegoCopyrightedMusicJniAPI.getCacheSize();
        }
        return 0;
    }

    /**
     * Reads the progress of the given player through its index; yields 0 when this instance is no
     * longer registered.
     */
    @Override
    public long getCurrentProgress(ZegoMediaPlayer player) {
        IdxAndHandler idxAndHandler = copyrightedMusicToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            return ZegoCopyrightedMusicJniAPI.getCurrentProgress(player.getIndex());
        }
        return 0;
    }

    /**
     * Passes the song ID straight to the native layer; yields 0 when this instance is no longer
     * registered.
     */
    @Override
    public long getDuration(String songID) {
        IdxAndHandler idxAndHandler = copyrightedMusicToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            return ZegoCopyrightedMusicJniAPI.getDuration(songID);
        }
        return 0;
    }

    /**
     * The native call runs first and returns an integer that becomes the key for the callback. The
     * put happens under the class lock so it cannot interleave with destroy; if two requests
     * return the same integer, the later callback replaces the earlier one in the map.
     */
    @Override
    public void getKrcLyricByToken(String token, IZegoCopyrightedMusicGetKrcLyricByTokenCallback callback) {
        IdxAndHandler idxAndHandler = copyrightedMusicToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            int ret = ZegoCopyrightedMusicJniAPI.getKrcLyricByToken(token);
            synchronized (ZegoCopyrightedMusicInternalImpl.class) {
                if (idxAndHandler.getKrcLyricByTokenCallbackHashMap != null) idxAndHandler.getKrcLyricByTokenCallbackHashMap.put(ret, callback);
            }
        }
    }

    /**
     * Same request-then-store pattern as getKrcLyricByToken, keyed by the integer returned from
     * the native lyric request for the song ID.
     */
    @Override
    public void getLrcLyric(String songID, IZegoCopyrightedMusicGetLrcLyricCallback callback) {
        IdxAndHandler idxAndHandler = copyrightedMusicToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            int ret = ZegoCopyrightedMusicJniAPI.getLrcLyric(songID);
            synchronized (ZegoCopyrightedMusicInternalImpl.class) {
                if (idxAndHandler.getLrcLyricCallbackHashMap != null) idxAndHandler.getLrcLyricCallbackHashMap.put(ret, callback);
            }
        }
    }

    /**
     * Same request-then-store pattern, with the callback stored in the map for token-based music
     * requests.
     */
    @Override
    public void getMusicByToken(String token, IZegoCopyrightedMusicGetMusicByTokenCallback callback) {
        IdxAndHandler idxAndHandler = copyrightedMusicToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            int ret = ZegoCopyrightedMusicJniAPI.getMusicByToken(token);
            synchronized (ZegoCopyrightedMusicInternalImpl.class) {
                if (idxAndHandler.getMusicByTokenCallbackHashMap != null) idxAndHandler.getMusicByTokenCallbackHashMap.put(ret, callback);
            }
        }
    }

    /**
     * Reads the local playback volume for the player's index; yields 0 after destroy.
     */
    @Override
    public int getPlaybackVolume(ZegoMediaPlayer player) {
        IdxAndHandler idxAndHandler = copyrightedMusicToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            return ZegoCopyrightedMusicJniAPI.getPlaybackVolume(player.getIndex());
        }
        return 0;
    }

    /**
     * Reads the publish volume for the player's index; yields 0 after destroy.
     */
    @Override
    public int getPublishVolume(ZegoMediaPlayer player) {
        IdxAndHandler idxAndHandler = copyrightedMusicToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            return ZegoCopyrightedMusicJniAPI.getPublishVolume(player.getIndex());
        }
        return 0;
    }

    /**
     * Passes the config to the native init and stores the callback under the returned integer;
     * after destroy nothing is sent and the callback is never stored.
     */
    @Override
    public void initCopyrightedMusic(ZegoCopyrightedMusicConfig config, IZegoCopyrightedMusicInitCallback callback) {
        IdxAndHandler idxAndHandler = copyrightedMusicToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            int ret = ZegoCopyrightedMusicJniAPI.initCopyrightedMusic(config);
            synchronized (ZegoCopyrightedMusicInternalImpl.class) {
                if (idxAndHandler.initCallbackHashMap != null) idxAndHandler.initCallbackHashMap.put(ret, callback);
            }
        }
    }

    /**
     * Starts a native load for the song ID and keeps the callback under the returned integer in
     * the load map.
     */
    @Override
    public void load(String songID, IZegoCopyrightedMusicLoadCallback callback) {
        IdxAndHandler idxAndHandler = copyrightedMusicToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            int ret = ZegoCopyrightedMusicJniAPI.load(songID);
            synchronized (ZegoCopyrightedMusicInternalImpl.class) {
                if (idxAndHandler.loadCallbackHashMap != null) idxAndHandler.loadCallbackHashMap.put(ret, callback);
            }
        }
    }

    /**
     * Pauses the player given by its index; the native result is only logged.
     */
    @Override
    public void pause(ZegoMediaPlayer player) {
        IdxAndHandler idxAndHandler = copyrightedMusicToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            int ret = ZegoCopyrightedMusicJniAPI.pause(player.getIndex());
            ZegoDebugLevel debugLevel = ret == 0 ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR;
            ZegoExpressEngineInternalImpl.printDebugInfo(debugLevel, 17, "copyrighted music pause", ret);  
        }
    }

    /**
     * Starts playback of the song from the given start value on the player's index; failures
     * appear only in the log, not as a return value or exception.
     */
    @Override
    public void play(String songID, long start, ZegoMediaPlayer player) {
        IdxAndHandler idxAndHandler = copyrightedMusicToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            int ret = ZegoCopyrightedMusicJniAPI.play(songID, start, player.getIndex());
            ZegoDebugLevel debugLevel = ret == 0 ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR;
            ZegoExpressEngineInternalImpl.printDebugInfo(debugLevel, 17, "copyrighted music play", ret);  
        }
    }

    /**
     * Same request-then-store pattern as requestSong, but writes into the accompaniment callback
     * map.
     */
    @Override
    public void requestAccompaniment(ZegoCopyrightedMusicRequestConfig config, IZegoCopyrightedMusicRequestAccompanimentCallback callback) {
        IdxAndHandler idxAndHandler = copyrightedMusicToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            int ret = ZegoCopyrightedMusicJniAPI.requestAccompaniment(config);
            synchronized (ZegoCopyrightedMusicInternalImpl.class) {
                if (idxAndHandler.requestAccompanimentCallbackHashMap != null) idxAndHandler.requestAccompanimentCallbackHashMap.put(ret, callback);
            }
        }
    }

    /**
     * Sends the request config to the native layer and stores the callback under the returned
     * integer, under the class lock.
     */
    @Override
    public void requestSong(ZegoCopyrightedMusicRequestConfig config, IZegoCopyrightedMusicRequestSongCallback callback) {
        IdxAndHandler idxAndHandler = copyrightedMusicToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            int ret = ZegoCopyrightedMusicJniAPI.requestSong(config);
            synchronized (ZegoCopyrightedMusicInternalImpl.class) {
                if (idxAndHandler.requestSongCallbackHashMap != null) idxAndHandler.requestSongCallbackHashMap.put(ret, callback);
            }
        }
    }

    /**
     * Resumes the player given by its index; the native result is only logged.
     */
    @Override
    public void resume(ZegoMediaPlayer player) {
        IdxAndHandler idxAndHandler = copyrightedMusicToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            int ret = ZegoCopyrightedMusicJniAPI.resume(player.getIndex());
            ZegoDebugLevel debugLevel = ret == 0 ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR;
            ZegoExpressEngineInternalImpl.printDebugInfo(debugLevel, 17, "copyrighted music resume", ret);  
        }
    }

    /**
     * Seeks the player's index to the timestamp and stores the callback under the returned
     * integer, in the seek map.
     */
    @Override
    public void seekTo(ZegoMediaPlayer player, long timestamp, IZegoCopyrightedMusicSeekToCallback callback) {
        IdxAndHandler idxAndHandler = copyrightedMusicToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            int ret = ZegoCopyrightedMusicJniAPI.seekTo(player.getIndex(), timestamp);
            synchronized (ZegoCopyrightedMusicInternalImpl.class) {
                if (idxAndHandler.seekToCallbackHashMap != null) idxAndHandler.seekToCallbackHashMap.put(ret, callback);
            }
        }
    }

    /**
     * Forwards the command and params unchanged; the callback is stored under the integer returned
     * by the native call.
     */
    @Override
    public void sendExtendedRequest(String command, String params, IZegoCopyrightedMusicSendExtendedRequestCallback callback) {
        IdxAndHandler idxAndHandler = copyrightedMusicToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            int ret = ZegoCopyrightedMusicJniAPI.sendExtendedRequest(command, params);
            synchronized (ZegoCopyrightedMusicInternalImpl.class) {
                if (idxAndHandler.sendExtendedRequestCallbackHashMap != null) idxAndHandler.sendExtendedRequestCallbackHashMap.put(ret, callback);
            }
        }
    }

    /**
     * Unlike the other setters it returns the native result to the caller; when this instance is
     * no longer registered it returns the fixed code 1017099 without calling the native layer. The
     * index argument must not be null because value() is read from it.
     */
    @Override
    public int setAudioTrackIndex(ZegoMediaPlayer player, ZegoCopyrightedMusicAudioTrackIndex index) {
        IdxAndHandler idxAndHandler = copyrightedMusicToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            int ret = ZegoCopyrightedMusicJniAPI.setAudioTrackIndex(player.getIndex(), index.value());
            ZegoDebugLevel debugLevel = ret == 0 ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR;
            ZegoExpressEngineInternalImpl.printDebugInfo(debugLevel, 17, "copyrighted music setAudioTrackIndex", ret);
            return ret;
        }
        return 1017099;
    }

    /**
     * Stored without the class lock and replaces any earlier handler; passing null clears it, and
     * destroy also sets it to null.
     */
    @Override
    public void setEventHandler(IZegoCopyrightedMusicEventHandler eventHandler) {
        IdxAndHandler idxAndHandler = copyrightedMusicToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            idxAndHandler.eventHandler = eventHandler;
        }
    }

    /**
     * Sets the local playback volume for the player's index; the native result is only logged.
     */
    @Override
    public void setPlaybackVolume(ZegoMediaPlayer player, int volume) {
        IdxAndHandler idxAndHandler = copyrightedMusicToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            int ret = ZegoCopyrightedMusicJniAPI.setPlaybackVolume(player.getIndex(), volume);
            ZegoDebugLevel debugLevel = ret == 0 ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR;
            ZegoExpressEngineInternalImpl.printDebugInfo(debugLevel, 17, "copyrighted music setPlaybackVolume", ret);
        }
    }

    /**
     * Sets the publish volume for the player's index through its own native call; the result is
     * only logged.
     */
    @Override
    public void setPublishVolume(ZegoMediaPlayer player, int volume) {
        IdxAndHandler idxAndHandler = copyrightedMusicToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            int ret = ZegoCopyrightedMusicJniAPI.setPublishVolume(player.getIndex(), volume);
            ZegoDebugLevel debugLevel = ret == 0 ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR;
            ZegoExpressEngineInternalImpl.printDebugInfo(debugLevel, 17, "copyrighted music setPlaybackVolume", ret);
        }
    }

    /**
     * Stops the player given by its index; the native result is only logged.
     */
    @Override
    public void stop(ZegoMediaPlayer player) {
        IdxAndHandler idxAndHandler = copyrightedMusicToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            int ret = ZegoCopyrightedMusicJniAPI.stop(player.getIndex());
            ZegoDebugLevel debugLevel = ret == 0 ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR;
            ZegoExpressEngineInternalImpl.printDebugInfo(debugLevel, 17, "copyrighted music stop", ret);  
        }
    }
}
