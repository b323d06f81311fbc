/*
 * Wraps the whiteboard manager singleton so a screen can join a room's boards, keep one board
 * named after the current user, draw on it and tear everything down. initialize starts the SDK
 * through initSdk, then lists existing boards, tracks the user's own board in whiteboardId, sets
 * modes through applyOperationMode and may add a board with createView. The initialized flag gates
 * creating, mode changes and clearing, and the listener field receives the view events. Teardown
 * runs clearWhiteboards and then release, which uninitializes the SDK.
 */
package com.brisavex.base.components

import android.graphics.Color
import com.brisavex.base.library.AppHelper
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.UserManager
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.ViewStyleUtils
import com.brisavex.base.util.file.FileUtil
import im.zego.zegowhiteboard.ZegoWhiteboardConfig
import im.zego.zegowhiteboard.ZegoWhiteboardManager
import im.zego.zegowhiteboard.ZegoWhiteboardView
import im.zego.zegowhiteboard.callback.IZegoWhiteboardManagerListener
import im.zego.zegowhiteboard.model.ZegoWhiteboardViewModel

class WhiteboardHelper {

    /**
     * Set true only by a successful init callback and reset by release, so a second initialize is
     * ignored until release.
     */
    private var initialized = false
    private var listener: WhiteboardListener? = null
    /**
     * Id of the board whose name equals the current user's uid, found by the scan in initialize or
     * set by createView.
     */
    private var whiteboardId: Long? = null

    /**
     * Calls back once per call chain, on success or final failure, so callers must check
     * initialized themselves.
     */
    private fun initSdk(retryCount: Int, callback: ResultCallback<Void?>) {
        if (initialized) {
            callback.onResult(null)
            return
        }
        // The log and cache config is applied only when the log directory resolves to a non-blank
        // path.
        val logDir = FileUtil.getFileTypeDir("zego_log")?.absolutePath
        if (!logDir.isNullOrBlank()) {
            val config = ZegoWhiteboardConfig().apply {
                setLogPath(logDir)
                cacheFolder = FileUtil.getCacheDirPath()
            }
            ZegoWhiteboardManager.getInstance().setConfig(config)
        }
        ZegoWhiteboardManager.getInstance().init(AppHelper.getApplication()) { errorCode ->
            when (errorCode) {
                0 -> {
                    initialized = true
                    ZegoWhiteboardManager.getInstance().setCustomFontFromAsset("", "")
                    // The callback runs before the state change is sent, so a listener assigned
                    // inside that callback already receives it.
                    callback.onResult(null)
                    listener?.onWhiteboardStateChanged(true)
                }

                // 可重试的错误码
                3000003, 3000004 -> {
                    // Starting from 1, attempts 1, 2 and 3 run; after the third failure 3 < 3 is
                    // false and the failure path runs.
                    if (retryCount < 3) {
                        initSdk(retryCount + 1, callback)
                    } else {
                        initialized = false
                        CommUtil.showToast("画板初始化失败")
                        callback.onResult(null)
                        listener?.onWhiteboardStateChanged(false)
                    }
                }

                else -> {
                    initialized = false
                    CommUtil.showToast("画板初始化失败")
                    callback.onResult(null)
                    listener?.onWhiteboardStateChanged(false)
                }
            }
        }
    }

    /**
     * 添加画板
     */
    private fun createView(userId: Long, retryCount: Int) {
        if (!initialized) {
            return
        }
        // Boards are named by the creator's uid, which is how initialize and applyOperationMode
        // recognise the user's own board.
        val model = ZegoWhiteboardViewModel().apply {
            aspectWidth = 16
            aspectHeight = 9
            name = userId.toString()
            pageCount = 1
            roomId = ZegoManager.roomId
        }
        ZegoWhiteboardManager.getInstance().createWhiteboardView(model) { errorCode, zegoWhiteboardView ->
            when (errorCode) {
                0 -> {
                    whiteboardId = zegoWhiteboardView?.whiteboardViewModel?.whiteboardID
                    zegoWhiteboardView?.setWhiteboardOperationMode(2)
                    // Success hands the new view to onWhiteboardDetached; both failure paths below
                    // pass null to the same method.
                    listener?.onWhiteboardDetached(zegoWhiteboardView)
                }

                // 可重试的错误码
                3000003, 3000004 -> {
                    if (retryCount < 3) {
                        createView(userId, retryCount + 1)
                    } else {
                        listener?.onWhiteboardDetached(null)
                        CommUtil.showToast("画板创建失败")
                    }
                }

                else -> {
                    listener?.onWhiteboardDetached(null)
                    CommUtil.showToast("画板创建失败")
                }
            }
        }
    }

    /**
     * The board owned by the current user gets mode 2, any other board gets mode 4.
     */
    private fun applyOperationMode(view: ZegoWhiteboardView?) {
        if (!initialized || view == null) {
            return
        }
        if (view.whiteboardViewModel.name?.equals(UserManager.getUid2().toString()) == true) {
            view.setWhiteboardOperationMode(2)
        } else {
            view.setWhiteboardOperationMode(4)
        }
    }

    /**
     * With all, destroys every board in the room; otherwise only the tracked whiteboardId.
     */
    private fun clearWhiteboards(all: Boolean, callback: ResultCallback<Void?>?) {
        if (!initialized) {
            callback?.onResult(null)
            return
        }
        if (all) {
            ZegoWhiteboardManager.getInstance().getWhiteboardViewList { _, zegoWhiteboardViewList ->
                if (zegoWhiteboardViewList == null || zegoWhiteboardViewList.size == 0) {
                    callback?.onResult(null)
                    return@getWhiteboardViewList
                }
                for (view in zegoWhiteboardViewList) {
                    val whiteboardID: Long = view.whiteboardViewModel.whiteboardID
                    // Destroy results are ignored, and the loop does not wait for them.
                    ZegoWhiteboardManager.getInstance().destroyWhiteboardView(whiteboardID) { _, _ -> }
                }
                // The callback fires on a fixed 500 ms delay rather than after the destroys report
                // back.
                CommUtil.runOnMainThreadDelayed(500) { callback?.onResult(null) }
            }
        } else {
            if (whiteboardId != null) {
                // The callback runs whatever error code the destroy returns.
                ZegoWhiteboardManager.getInstance().destroyWhiteboardView(whiteboardId!!) { _, _ ->
                    whiteboardId = null
                    callback?.onResult(null)
                }
            } else {
                callback?.onResult(null)
            }
        }
    }

    /**
     * 画笔
     */
    fun setBrush(color: String, width: Int) {
        // Width is scaled and truncated, e.g. width 5 gives 11 and width 3 gives 6.
        ZegoWhiteboardManager.getInstance().setToolType(1)
        ZegoWhiteboardManager.getInstance().setBrushColor(ViewStyleUtils.parseColorSafe(color))
        ZegoWhiteboardManager.getInstance().setBrushSize((width * 2.2).toInt())
    }

    /**
     * 橡皮擦
     */
    fun setEraser(width: Int) {
        ZegoWhiteboardManager.getInstance().setToolType(1)
        // Erasing is drawing in white with the same tool and size scaling as setBrush.
        ZegoWhiteboardManager.getInstance().setBrushColor(Color.WHITE)
        ZegoWhiteboardManager.getInstance().setBrushSize((width * 2.2).toInt())
    }

    /**
     * 删除所有白板view
     */
    fun destroyAllViews() {
        // Dropping the listener first keeps teardown events from reaching the screen; release runs
        // only after clearing reports back.
        listener = null
        clearWhiteboards(true) { release() }
    }

    fun destroyCurrentView() {
        listener = null
        clearWhiteboards(false) { release() }
    }

    /**
     * SDK cleanup runs only when initialized, but the fields below are reset in either case.
     */
    fun release() {
        listener = null
        try {
            if (initialized) {
                ZegoWhiteboardManager.getInstance().clearCacheFolder()
                ZegoWhiteboardManager.getInstance().clear()
                ZegoWhiteboardManager.getInstance().uninit()
            }
            whiteboardId = null
            initialized = false
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * createIfMissing and listener take effect only on the first call after a release.
     */
    fun initialize(createIfMissing: Boolean, listener: WhiteboardListener?) {
        if (initialized) {
            return
        }
        initSdk(1) { unused: Void? ->
            if (!initialized) {
                return@initSdk
            }
            this.listener = listener
            whiteboardId = null
            ZegoWhiteboardManager.getInstance().getWhiteboardViewList { i, list ->
                if (list != null) {
                    for (zegoWhiteboardView in list) {
                        // If several boards carry the user's uid, the last one listed wins.
                        if (zegoWhiteboardView.whiteboardViewModel.name?.equals(UserManager.getUid2().toString()) == true) {
                            whiteboardId = zegoWhiteboardView.whiteboardViewModel.whiteboardID
                        }
                        // Every listed board is reported to the listener, including the user's
                        // own.
                        this@WhiteboardHelper.listener?.onWhiteboardAttached(zegoWhiteboardView)
                        applyOperationMode(zegoWhiteboardView)
                    }
                }
                // Runs after the scan, so a board is added only when none named after the user
                // exists.
                if (createIfMissing && whiteboardId == null) {
                    createView(UserManager.getUid2(), 1) }
            }
            // Registered right after the list request, without waiting for its result.
            ZegoWhiteboardManager.getInstance()
                .setWhiteboardManagerListener(object : IZegoWhiteboardManagerListener {
                    override fun onError(i: Int) {}

                    override fun onRoomStatusChanged(s: String, i: Int) {}

                    override fun onWhiteboardAdded(zegoWhiteboardView: ZegoWhiteboardView) {
                        this@WhiteboardHelper.listener?.onWhiteboardAttached(zegoWhiteboardView)
                        applyOperationMode(zegoWhiteboardView)
                    }

                    override fun onWhiteboardRemoved(id: Long) {
                        // A removed board's id is forwarded to onPageSwitched.
                        this@WhiteboardHelper.listener?.onPageSwitched(id)
                    }

                    override fun onWhiteboardSwitched(oldId: Long, newId: Long) {}

                    override fun onWhiteboardAuthChanged(hashMap: HashMap<String, Int>) {}

                    override fun onWhiteboardGraphicAuthChanged(hashMap: HashMap<String, Int>) {}
                })
        }
    }
}
