/*
 * Refreshes the party room in watch mode whenever this runs.
 */
package com.brisavex.party

import com.brisavex.mask.proxy.MaskProxy as PartyProxy

/**
 * 观战时延迟刷新房间
 */
internal object WatchDelayRunnable : Runnable {
    override fun run() {
        PartyProxy.refreshRoom(watch = true)
    }
}
