package com.brisavex.trend

import com.brisavex.base.components.PlayerCallback

class TrendFullPhotoLoadCallback(private val activity: TrendFullPhotoActivity) : PlayerCallback() {

    override fun onError(e: Exception?) {
        activity.binding.playerView.showCover()
    }

    override fun onPrepared() {
        activity.binding.playerView.hideCover()
    }

    override fun onPlayStateChanged(playing: Boolean) {
        activity.binding.playerView.showCover()
    }

}
