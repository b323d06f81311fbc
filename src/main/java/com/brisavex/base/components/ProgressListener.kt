package com.brisavex.base.components

/**
 * 进度接口
 */
interface ProgressListener {
    /**
     * 进度事件
     * @param current 接收了多少
     * @param total 总数量
     */
    fun onProgress(current: Long, total: Long, progress: Float)

    /**
     * 结束
     */
    fun onCompleted()

    /**
     * 取消
     */
    fun onCanceled()
}
