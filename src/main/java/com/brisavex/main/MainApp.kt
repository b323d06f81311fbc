package com.brisavex.main

import com.brisavex.app.AppContextHolder
import com.brisavex.loveparty.LoveApp
import com.brisavex.nim.NimConfig
import com.brisavex.base.components.NotificationCenter as EventCenter

/**
 * 主模块 Application. It extends [LoveApp], so the one Application the manifest names loads the
 * modules (LoveApp) and then sets up chat and the event observers (here).
 */
class MainApp : LoveApp() {

    private val listener = EventReceiver

    override fun onCreate() {
        super.onCreate()
        // The chat SDK is set up before any observer can receive events.
        NimConfig.getInstance().init(AppContextHolder.ActivityStack.context())
        // One shared receiver handles all three events and tells them apart by id.
        EventCenter.getInstance().addObserver(EventCenter.REFRESH_USER, listener)
        EventCenter.getInstance().addObserver(EventCenter.SCREEN_SHARE, listener)
        EventCenter.getInstance().addObserver(EventCenter.SHOW_PERSON_INFO, listener)
    }

    override fun onTerminate() {
        super.onTerminate()
        // Only the REFRESH_USER observer is removed here.
        EventCenter.getInstance().removeObserver(EventCenter.REFRESH_USER)
    }
}
