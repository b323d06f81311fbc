/*
 * Plays the recorded file from its path through AudioPlayer when the audio view asks; stopping
 * does nothing here.
 */
package com.brisavex.user.trend

import com.brisavex.loveparty.view.FamilyTrendV2AudioView
import core.common.util.AudioPlayer
import java.io.File

class AudioPlayCallback(private val file: File) : FamilyTrendV2AudioView.PlayCallback {

    override fun onPlay() {
        AudioPlayer.play(file.path)
    }

    override fun onStop() {
    }
}
