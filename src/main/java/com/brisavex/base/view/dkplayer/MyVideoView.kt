/*
 * Subclasses the library VideoView with AbstractPlayer as its player type; the saveProgress
 * override only calls the base method, so behaviour is unchanged.
 */
package com.brisavex.base.view.dkplayer

import android.content.Context
import android.util.AttributeSet
import com.dueeeke.videoplayer.player.AbstractPlayer
import com.dueeeke.videoplayer.player.VideoView

class MyVideoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    VideoView<AbstractPlayer>(context, attrs, defStyleAttr) {

    override fun saveProgress() {
        super.saveProgress()
    }
}
