package com.brisavex.user.trend

import com.brisavex.loveparty.view.FamilyTrendV2AudioView
import core.common.util.AudioPlayer
import java.io.File

/**
 * Play callback for a recorded file that has not been sent. Stopping does nothing here.
 */
class AudioPlayCallback(private val file: File) : FamilyTrendV2AudioView.PlayCallback {

    override fun onStop() {
    }

    override fun onPlay() {
        AudioPlayer.play(file.path)
    }
}
