package com.brisavex.base.anim.player

import android.content.Context
import android.util.AttributeSet
import app.gift.DroppingParams

/**
 * A player layer that does not wait: each params starts at once, over any animation still playing.
 */
class ImmediatePlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : PlayerQueueView(context, attrs) {

    override fun enqueue(params: DroppingParams) {
        play(params)
    }
}
