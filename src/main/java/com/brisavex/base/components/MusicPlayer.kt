/*
 * Keeps one app-wide music player state (playlist, current track, play mode, volume) and turns
 * numeric action codes into calls on ZegoManager.playerListeners. loadPlaylist fetches and caches
 * the playlist through MusicApi; performAction then starts, pauses, resumes, stops or moves
 * between tracks in that cached list. Every track start goes through recordPlay, which keeps
 * per-track play counts in memory and in PublicPreferences. Once the counts add up to ten or more,
 * they are reported through AppApi and cleared.
 */
package com.brisavex.base.components

import com.google.gson.reflect.TypeToken
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.AppApi
import com.brisavex.base.model.BaseApi
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.PublicPreferences
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.model.entity.Result
import com.brisavex.base.model.entity.room.MusicEntity
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.fromJsonWithType
import com.brisavex.base.util.toJson

object MusicPlayer {

    /**
     * Maps a musicId to its unreported play count. It stays null until loadHotNumbers first reads
     * it from preferences, and it is replaced whenever saveHotNumbers runs.
     */
    private var hotNumbers: MutableMap<Long, Long>? = null

    var playlist: List<MusicEntity>? = null
    var currentMusic: MusicEntity? = null

    // 1: repeat the current music, 2: play the list in sequence
    var playMode = 2

    /**
     * A fraction where 1 means full volume; it is multiplied by 100 before reaching the player.
     * Previous, next and completion reuse it, so a new track keeps the last volume that was set.
     */
    private var volume = 0.4f

    /**
     * The playlist is fetched only while it is still null. After an error, or a result with null
     * content, it stays null, so the next call asks the server again; in that case the callback
     * receives null.
     */
    fun loadPlaylist(callback: ResultCallback<List<MusicEntity>>) {
        if (playlist == null) {
            CommUtil.showLoading()
            MusicApi.retrieveMusic(object : BaseResultObserver<PageResult<MusicEntity>>() {
                override fun onResult2(result: PageResult<MusicEntity>) {
                    CommUtil.hideLoading()
                    playlist = result.content?.toMutableList()
                    callback.onResult(playlist)
                }

                override fun handleError(code: Int, e: Throwable) {
                    CommUtil.hideLoading()
                    callback.onResult(null)
                }
            })
        } else {
            callback.onResult(playlist)
        }
    }

    /**
     * Reads the JSON from preferences only while the cached map is null. If parsing gives null,
     * the preferences are read again on the next call.
     */
    private fun loadHotNumbers(): MutableMap<Long, Long>? {
        if (hotNumbers == null) {
            hotNumbers = PublicPreferences.musicHotMap.fromJsonWithType(
                object : TypeToken<MutableMap<Long, Long>>() {}.type
            )
        }
        return hotNumbers
    }

    private fun saveHotNumbers(map: MutableMap<Long, Long>) {
        this.hotNumbers = map
        PublicPreferences.musicHotMap = map.toJson()
    }

    /**
     * Actions 6, 7 and 8 call back into action 0 with the stored volume. So every track change
     * runs the same start path and records one play.
     */
    fun performAction(
        entity: MusicEntity? = null,
        vol: Float = -1f,
        action: Int,
    ) {
        when (action) {
            // start playing the given music
            0 -> {
                // A negative vol, including the default of -1, means no volume was given, and
                // nothing happens.
                if (entity == null || vol < 0) return
                // The play is counted and the state is switched before the player params are
                // checked. If the params are null, the new track is marked as playing although
                // nothing was loaded.
                recordPlay(entity.musicId)
                volume = vol
                currentMusic?.isPlaying = false
                currentMusic = entity
                entity.isPlaying = true
                val playerListeners = ZegoManager.playerListeners
                val playerParams = playerListeners?.getPlayerParams()
                if (playerParams != null) {
                    playerParams.path = entity.address
                    // For example, vol 0.4 gives 40, which is used for both the play and publish
                    // volume.
                    val volumePercent = (vol * 100).toInt()
                    playerParams.playVolume = volumePercent
                    playerParams.publishVolume = volumePercent
                    playerParams.isVideo = false
                    // The current media is stopped before the new path is loaded.
                    ZegoManager.playerListeners!!.stop()
                    ZegoManager.playerListeners!!.load(playerParams)
                }
            }

            // pause
            1 -> {
                currentMusic?.isPlaying = false
                ZegoManager.playerListeners?.pause()
            }

            // resume
            2 -> {
                currentMusic?.isPlaying = true
                ZegoManager.playerListeners?.resume()
            }

            // stop
            3 -> {
                currentMusic = null
                ZegoManager.playerListeners?.stop()
            }

            // change volume
            4 -> {
                if (vol < 0) return
                volume = vol
                ZegoManager.playerListeners?.setPlayVolume((100 * vol).toInt())
                ZegoManager.playerListeners?.setPublishVolume((vol * 100).toInt())
            }

            // release the player
            5 -> {
                currentMusic = null
                ZegoManager.playerListeners?.release()
            }

            // previous music
            6 -> {
                val list = playlist
                if (!list.isNullOrEmpty()) {
                    var index = list.indexOf(currentMusic)
                    // If the current track is the first (index 0) or not in the list (-1), the
                    // index wraps to the end. With 5 tracks, list[4] is played.
                    if (index <= 0) index = list.size
                    val newMusic = list[index - 1]
                    performAction(newMusic, volume, 0)
                }
            }

            // next music
            7 -> {
                val list = playlist
                if (!list.isNullOrEmpty()) {
                    val index = list.indexOf(currentMusic)
                    // If the current track is not found, index -1 gives list[0]. From the last of
                    // 5 tracks, (4 + 1) % 5 = 0 goes back to the first.
                    val newMusic = list[(index + 1) % list.size]
                    performAction(newMusic, volume, 0)
                }
            }

            // playback completed, continue according to the play mode
            8 -> {
                val list = playlist
                if (!list.isNullOrEmpty()) {
                    // Mode 1 replays the current track, or the first one if there is none. Mode 2
                    // moves to the next track. Any other value does nothing, as does an empty or
                    // missing playlist.
                    with(playMode) {
                        if (this == 1) {
                            if (currentMusic == null) currentMusic = list[0]
                            performAction(currentMusic, volume, 0)
                        } else if (this == 2) {
                            performAction(action = 7)
                        }
                    }
                }
            }
        }
    }

    object MusicApi : BaseApi() {

        /**
         * 搜索音乐
         *
         * @param content  音乐名称
         */
        fun searchMusic(content: String, observer: BaseResultObserver<PageResult<MusicEntity>>) {
            val data = mapOf("music_name" to content)
            post("/service/music/music-search.htm", data, observer)
        }

        /**
         * 获取音乐
         */
        fun retrieveMusic(observer: BaseResultObserver<PageResult<MusicEntity>>) {
            post("/service/music/music-retrieve.htm", observer = observer)
        }

        /**
         * 收藏音乐
         *
         * @param musicId  音乐id
         */
        fun collectMusic(musicId: Long, observer: BaseResultObserver<Result<Any?>>) {
            val data = mapOf("music_id" to musicId.toString())
            post("/service/music/music-collect.htm", data, observer)
        }

        /**
         * 移除、取消收藏的音乐
         *
         * @param musicId  音乐id
         */
        fun removeMusic(musicId: Long, observer: BaseResultObserver<BaseResult>) {
            val data = mapOf("music_id" to musicId.toString())
            post("/service/music/music-remove.htm", data, observer)
        }

        /**
         * 推荐音乐
         *
         * @param sortType    排序类型
         * @param searchStart 获取起始索引
         */
        fun fetchRecommend(
            sortType: Int,
            searchStart: String,
            observer: BaseResultObserver<PageResult<MusicEntity>>,
        ) {
            val data = mapOf("sort_type" to sortType.toString(), "search_start" to searchStart)
            post("/service/music/music-recommend.htm", data, observer)
        }

        /**
         * 上传音乐
         *
         * @param params   参数
         */
        fun insertMusic(params: Map<String, String>, observer: BaseResultObserver<BaseResult>) {
            post("/service/music/music-insert.htm", params, observer)
        }
    }

    /**
     * For example, with stored counts {A: 6, B: 3}, one more play of B makes the total 6 + 4 = 10,
     * which triggers an upload.
     */
    fun recordPlay(musicId: Long) {
        val map = loadHotNumbers() ?: mutableMapOf()
        val num = map[musicId] ?: 0L
        map[musicId] = num + 1
        saveHotNumbers(map)
        var allNum = 0
        loadHotNumbers()?.forEach { allNum += it.value.toInt() }
        if (allNum >= 10) {
            uploadHotNumbers()
        }
    }

    fun uploadHotNumbers() {
        val dataList = mutableListOf<Map<String, Long>>()
        loadHotNumbers()?.forEach {
            dataList.add(mapOf("music_id" to it.key, "hotNumber" to it.value))
        }
        if (dataList.isNotEmpty()) {
            // The stored counts are cleared before the report is sent, so the same plays are not
            // reported twice.
            saveHotNumbers(mutableMapOf())
            AppApi.reportMusicHot(dataList)
        }
    }

}
