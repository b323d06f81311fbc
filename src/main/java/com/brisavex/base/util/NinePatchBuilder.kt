/*
 * Builds a NinePatch, and from it a NinePatchDrawable, from one bitmap and stretch ranges gathered
 * by the chainable add methods. Each add call appends a pair of pixel positions to the x or y
 * list. toDrawable calls toNinePatch, which serialises both lists into a chunk through buildChunk
 * and pairs it with the bitmap.
 */
package com.brisavex.base.util

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.NinePatch
import android.graphics.drawable.NinePatchDrawable
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * 九宫图构建器
 * 不过看不到九宫图的点
 */
class NinePatchBuilder(res: Resources?, bitmap: Bitmap) {

    private val xStretches: MutableList<Int> = arrayListOf()

    private val yStretches: MutableList<Int> = arrayListOf()

    private var width: Int = bitmap.width
    private var height: Int = bitmap.height
    private var bitmap: Bitmap? = bitmap
    private var resources: Resources? = res

    /**
     * Stores start and start + stop, so stop acts as an offset from start: addXStretch(10, 20)
     * stores 10 and 30.
     */
    fun addXStretch(start: Int, stop: Int): NinePatchBuilder {
        xStretches.add(start)
        xStretches.add(start + stop)
        return this
    }

    fun addYStretch(start: Int, stop: Int): NinePatchBuilder {
        yStretches.add(start)
        yStretches.add(start + stop)
        return this
    }

    fun toDrawable(): NinePatchDrawable? {
        val ninePatch = toNinePatch() ?: return null

        return NinePatchDrawable(resources, ninePatch)
    }

    /**
     * An empty list is filled with 0 and the full width or height, and that default stays in the
     * list for later calls. The buffer holds a 4-byte header, 7 ints, one int per stored position
     * and 9 ints. With 2 x and 2 y entries that is 4 * (8 + 2 + 2 + 9) = 84 bytes, exactly what
     * gets written.
     */
    fun buildChunk(): ByteArray {
        if (xStretches.size == 0) {
            xStretches.add(0)
            xStretches.add(width)
        }
        if (yStretches.size == 0) {
            yStretches.add(0)
            yStretches.add(height)
        }

        // 按本机字节序分配 chunk 内存
        val buffer =
            ByteBuffer.allocate(4 * (8 + yStretches.size + xStretches.size + 9)).order(ByteOrder.nativeOrder())
        //value:1
        buffer.put(1.toByte())

        // [2] numXDivs
        buffer.put(xStretches.size.toByte())

        // [3] numYDivs
        buffer.put(yStretches.size.toByte())
        // [4] 颜色区域数量：9
        buffer.put(9.toByte())

        // 7 个 int 占位（偏移量与 padding），均为 0
        buffer.putInt(0)
        buffer.putInt(0)
        buffer.putInt(0)
        buffer.putInt(0)
        buffer.putInt(0)
        buffer.putInt(0)
        buffer.putInt(0)

        // xStretches
        for (x in xStretches) {
            buffer.putInt(x)
        }

        // yStretches
        for (y in yStretches) {
            buffer.putInt(y)
        }
        // 9 个颜色区域，值均为 1
        for (i in 0 until 9) {
            buffer.putInt(1)
        }
        return buffer.array()
    }

    fun toNinePatch(): NinePatch? {
        // 使用 buildChunk() 生成 chunk
        val chunk = buildChunk()
        bitmap?.let {
            return NinePatch(it, chunk, null)
        }
        return null
    }
}
