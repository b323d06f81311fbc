package com.brisavex.base.components

import android.app.Activity
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder

/**
 * Keeps the process alive while the user is in a voice room: started when the room's voice
 * stream is joined, stopped when the room is left.
 */
class RoomService : Service() {

    companion object {
        @JvmStatic
        val instance: Starter = Starter()
    }

    class Starter {
        private var context: Context? = null

        fun startService(activity: Activity?) {
            val ctx = activity?.applicationContext ?: return
            context = ctx
            ctx.startService(Intent(ctx, RoomService::class.java))
        }

        fun stopService() {
            val ctx = context ?: return
            ctx.stopService(Intent(ctx, RoomService::class.java))
            context = null
        }
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int = START_NOT_STICKY
}
