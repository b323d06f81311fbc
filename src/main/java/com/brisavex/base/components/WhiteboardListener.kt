/*
 * Callback contract for whiteboard view attach and detach and page switches, plus an optional
 * draw-state hook whose default does nothing.
 */
package com.brisavex.base.components

import im.zego.zegowhiteboard.ZegoWhiteboardView

/**
 * 白板回调
 */
abstract class WhiteboardListener {

    abstract fun onWhiteboardAttached(whiteboardView: ZegoWhiteboardView)

    abstract fun onWhiteboardDetached(whiteboardView: ZegoWhiteboardView?)

    open fun onWhiteboardStateChanged(enterDraw: Boolean) {
    }

    abstract fun onPageSwitched(page: Long)
}
