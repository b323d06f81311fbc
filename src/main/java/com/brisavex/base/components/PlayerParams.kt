/*
 * Holds mutable player settings (volumes, ear-back, video mode, audio track, path) as an IEntity,
 * with default values for each.
 */
package com.brisavex.base.components

import com.brisavex.base.model.entity.IEntity

data class PlayerParams(
        var playVolume: Int = 60,
        var publishVolume: Int = 60,
        var captureVolume: Int = 150,
        var isEarBack: Boolean = false,
        var isVideo: Boolean = false)
    : IEntity {
    var audioTrackIndex: Int = 0
    var isFirstOrigin: Boolean = false
    var path: String = ""
    var isAudioOrigin = true
}
