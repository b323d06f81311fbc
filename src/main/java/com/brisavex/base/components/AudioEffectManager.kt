/*
 * Plays sound files through one Zego audio effect player taken from ZegoManager.engine, giving
 * each path a numeric effect id. A path is loaded once and its id kept in loadedEffectIds, so
 * later plays reuse that id. release stops and destroys the player and resets all ids, and the
 * next play creates a fresh player through createPlayerIfNeeded.
 */
package com.brisavex.base.components

import im.zego.zegoexpress.ZegoAudioEffectPlayer
import im.zego.zegoexpress.entity.ZegoAudioEffectPlayConfig

class AudioEffectManager {
    /**
     * Created lazily by createPlayerIfNeeded, and stays null while ZegoManager.engine is null.
     */
    private var audioEffectPlayer: ZegoAudioEffectPlayer? = null
    private var lastEffectId = 0
    private val loadedEffectIds: MutableMap<String, Int> = LinkedHashMap<String, Int>()
    /**
     * Ids handed out without a load once 15 ids are taken; getOrPut reuses the same id for the
     * same path.
     */
    private val pendingEffectIds: MutableMap<String, Int> = LinkedHashMap<String, Int>()

    fun release() {
        pendingEffectIds.clear()
        loadedEffectIds.clear()
        lastEffectId = 0

        val curPlayDevice = audioEffectPlayer
        val engine = ZegoManager.engine
        // Without an engine the player cannot be destroyed, so the reference is kept.
        if (curPlayDevice != null && engine != null) {
            curPlayDevice.stopAll()
            engine.destroyAudioEffectPlayer(curPlayDevice)
            audioEffectPlayer = null
        }
    }

    fun play(path: String, isPublishOut: Boolean) {
        createPlayerIfNeeded()
        val engine = ZegoManager.engine
        if (engine == null) {
            MediaManager.preload(path)
            return
        }

        val loadId = loadedEffectIds.get(path)
        // Example: the first play of a path with lastEffectId 0 loads it as id 1. Only a zero
        // error code records the id and starts the effect, so after a failed load the path stays
        // unmapped and the next play tries again.
        if (loadId == null && lastEffectId < 15) {
            // lastEffectId advances when the load starts, so concurrent loads get distinct ids.
            val effectId = ++lastEffectId
            audioEffectPlayer?.loadResource(
                effectId,
                path
            )
            { errorCode ->
                if (errorCode == 0) {
                    loadedEffectIds.put(path, effectId)
                    startEffect(effectId, path, isPublishOut)
                }
            }
            return
        }

        // Reached when the path is already loaded, or when 15 ids are taken; in the second case
        // the path gets a pending id that is started without loadResource.
        val effectId = loadedEffectIds.get(path) ?: run {
            // 如果loadedEffectIds没有找到，尝试从pendingEffectIds获取，如果都没有则创建新的ID
            pendingEffectIds.getOrPut(path) {
                ++lastEffectId
            }
        }
        startEffect(effectId, path, isPublishOut)
    }

    private fun createPlayerIfNeeded() {
        if (audioEffectPlayer == null) {
            val engine = ZegoManager.engine
            audioEffectPlayer = engine?.createAudioEffectPlayer()
        }
    }

    private fun startEffect(effectId: Int, path: String, isPublishOut: Boolean) {
        val config = ZegoAudioEffectPlayConfig()
        config.isPublishOut = isPublishOut
        audioEffectPlayer?.start(effectId, path, config)
    }
}
