/*
 * Measures and cuts Paths with one shared PathMeasure, which each call first points at the given
 * path, so every result depends only on the path passed to that call.
 */
package im.zego.zegowhiteboard.graph

import android.graphics.Path
import android.graphics.PathMeasure

object PathMeasureUtil {

    private var lastValue = 0F

    private val measure = PathMeasure()

    fun measureLength(path: Path): Float {
        measure.setPath(path, false)
        return measure.length
    }

    /**
     * Returns null when PathMeasure yields nothing, as for an empty path or a start not below
     * stop; the cut begins with a moveTo.
     */
    fun extractSegment(path: Path, start: Float, stop: Float): Path? {
        measure.setPath(path, false)
        val dst = Path()
        if (!measure.getSegment(start, stop, dst, true)) {
            return null
        }
        return dst
    }

    fun setLastValue(value: Float) {
        lastValue = value
    }

}
