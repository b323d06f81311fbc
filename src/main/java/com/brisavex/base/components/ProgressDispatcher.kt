/*
 * Fans progress events out to a list of ProgressListener instances. cancelAll and completeAll each
 * notify every listener once and then clear the list. Later dispatchProgress calls therefore reach
 * only listeners added afterwards.
 */
package com.brisavex.base.components

/**
 * 进度分发
 */
class ProgressDispatcher(listener: ProgressListener? = null) {
    private var listeners = arrayListOf<ProgressListener>()

    init {
        if(listener != null) {
            listeners.add(listener)
        }
    }

    /**
     * 取消所有监听
     */
    fun cancelAll() {
        for (listener in listeners) {
            listener.onCanceled()
        }
        listeners.clear()
    }

    fun completeAll() {
        for (listener in listeners) {
            listener.onCompleted()
        }
        listeners.clear()
    }

    /**
     * 分发进度
     */
    fun dispatchProgress(current: Long, total: Long, progress: Float) {
        for (listener in listeners) {
            listener.onProgress(current, total, progress)
        }
    }

    fun addListener(listener: ProgressListener) {
        listeners.add(listener)
    }
}
