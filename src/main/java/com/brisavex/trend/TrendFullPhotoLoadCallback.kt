package com.brisavex.trend

import com.brisavex.base.components.PlayerCallback

class TrendFullPhotoLoadCallback(private val activity: TrendFullPhotoActivity) : PlayerCallback() {

    override fun onError(e: Exception?) {
        activity.binding.voiceView.stopAnimation()
    }

    override fun onPrepared() {
        activity.binding.voiceView.start5()
    }

    override fun onPlayStateChanged(playing: Boolean) {
        activity.binding.voiceView.stopAnimation()
    }

}
