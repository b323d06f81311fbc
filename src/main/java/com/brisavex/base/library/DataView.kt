package com.brisavex.base.library

/**
 * Contract for a view bound to one data value of type T; clear has an empty default, so
 * implementers only override it when they hold state to reset.
 */
interface DataView<T> {
    /**
     * 清空
     */
    fun clear() {
    }

    /**
     * 设置数据
     *
     * @param data t
     */
    fun setData(data: T)

    /**
     * 获得数据
     *
     * @return t
     */
    fun getData(): T
}
