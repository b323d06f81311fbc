package com.brisavex.base.model

/**
 * The server's clock as this app sees it. Each answer of the server carries its timestamp
 * (AppUrlConfig.serverTimestamp, in milliseconds); the clock runs on from the last one by the
 * local time passed since it was seen, and is the local time before any answer.
 */
object ServerClock {

    private var seenServerTime = 0L
    private var seenLocalTime = 0L

    fun getNowTimeStamp(): Long {
        val server = AppUrlConfig.serverTimestamp
        if (server <= 0L) {
            return System.currentTimeMillis()
        }
        if (server != seenServerTime) {
            seenServerTime = server
            seenLocalTime = System.currentTimeMillis()
        }
        return server + (System.currentTimeMillis() - seenLocalTime)
    }
}
