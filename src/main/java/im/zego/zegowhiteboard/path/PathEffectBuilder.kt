/*
 * Turns a growing list of touch points into an android Path as a plain polyline, a curve drawn by
 * PathSmoother, or a filled outline whose width follows point spacing. addPoint stores a copy of
 * each point and rebuilds the whole path from the full list on each call, so points stay until
 * clear is called. In the outline mode computeOffsets builds matching left and right edge lists,
 * and fillOutline traces out along one and back along the other.
 */
package im.zego.zegowhiteboard.path

import android.graphics.Path
import android.graphics.PointF
import kotlin.math.hypot
import kotlin.math.max
import kotlin.math.min

/**
 * 路径效果构建类，支持普通折线、平滑曲线及粗细变化描边。
 */
class PathEffectBuilder {
    private val name = "PathEffect"

    /** 笔触宽度 */
    private var strokeWidth = 1.0f

    /** 当前平滑模式 */
    private var mode = NONE

    /** 输入点集合 */
    private val points = mutableListOf<PointF>()

    /**
     * 设置笔触宽度
     * @param width 笔触宽度
     */
    fun setStrokeWidth(width: Float) {
        strokeWidth = width
    }

    /**
     * 设置绘制模式
     * @param mode 模式 0-2（超出范围按 NONE 处理）
     */
    fun setMode(mode: Int) {
        // Any code other than SMOOTH (1) or CURVE (2), such as 5 or -1, becomes NONE.
        this.mode = when (mode) {
            SMOOTH -> SMOOTH
            CURVE -> CURVE
            else -> NONE
        }
    }

    /**
     * 添加点并将结果绘制到 path
     * @param point 点坐标
     * @param pressure 线宽系数
     * @param resultPath 输出路径
     */
    fun addPoint(point: PointF, pressure: Float, resultPath: Path) {
        // A copy is stored, so later changes to the caller's PointF leave the recorded stroke
        // unchanged.
        points.add(PointF(point.x, point.y))
        buildPath(points, pressure, resultPath)
    }

    /**
     * 构建路径
     * @param points 点集合
     * @param pressure 线宽系数
     * @param resultPath 输出路径
     */
    fun buildPath(points: List<PointF>, pressure: Float, resultPath: Path) {
        // When the list is too short for the mode, resultPath is left exactly as it was, neither
        // reset nor redrawn.
        when (mode) {
            SMOOTH -> if (points.size > 2) {
                smoothPath(points, resultPath)
            }

            CURVE -> if (points.size > 2) {
                val left = mutableListOf<PointF>()
                val right = mutableListOf<PointF>()
                computeOffsets(points, left, right, pressure * strokeWidth)
                fillOutline(left, right, resultPath)
                // The first and last inputs are always kept, so left has at least two entries; if
                // no middle point survived the spacing filter, the drawn outline is cleared.
                if (left.size < 3) resultPath.reset()
            }

            else -> if (points.size > 1) {
                drawPolyline(points, resultPath)
            }
        }
    }

    /**
     * 清空内部点列表
     */
    fun clear() {
        points.clear()
    }

    /**
     * 绘制平滑折线
     */
    private fun smoothPath(values: List<PointF>, path: Path) {
        path.reset()
        path.moveTo(values[0].x, values[0].y)
        PathSmoother.smoothPath(values.toList(), 0.5, path)
    }

    /**
     * 添加贝塞尔曲线片段
     */
    private fun appendQuadSegments(
        leftPoints: List<PointF>,
        rightPoints: List<PointF>,
        count: Int,
        path: Path
    ) {
        // Left edge forward: a line to the midpoint of the first two points, then a quad per
        // middle point with that point as control and the next midpoint as end, then a line to the
        // last point.
        if (count > 0) {
            var index = 0
            do {
                val nextIndex = index + 1
                val point = leftPoints[index]
                if (index == count - 1) {
                    path.lineTo(point.x, point.y)
                } else if (index == 0) {
                    path.lineTo(
                        (leftPoints[index].x + leftPoints[nextIndex].x) / 2f,
                        (leftPoints[index].y + leftPoints[nextIndex].y) / 2f
                    )
                } else {
                    path.quadTo(
                        point.x,
                        point.y,
                        (leftPoints[index].x + leftPoints[nextIndex].x) / 2f,
                        (leftPoints[index].y + leftPoints[nextIndex].y) / 2f
                    )
                }
                index = nextIndex
            } while (nextIndex < count)
        }
        // Right edge backward, from the midpoint before its last entry down to right[0]; the ends
        // of both lists are the same unoffset inputs, so the two edges join there.
        for (i in count - 1 downTo 1) {
            val point = rightPoints[i]
            val x = (rightPoints[i].x + rightPoints[i - 1].x) / 2f
            val y = (rightPoints[i].y + rightPoints[i - 1].y) / 2f
            if (i == count - 1) {
                path.lineTo(x, y)
            } else if (i == 1) {
                path.quadTo(point.x, point.y, x, y)
                path.lineTo(rightPoints[0].x, rightPoints[0].y)
            } else {
                path.quadTo(point.x, point.y, x, y)
            }
        }
    }

    /**
     * 将轮廓转换为填充多边形
     */
    private fun fillOutline(leftPoints: List<PointF>, rightPoints: List<PointF>, path: Path) {
        path.reset()
        val count = leftPoints.size
        path.moveTo(leftPoints[0].x, leftPoints[0].y)
        path.fillType = Path.FillType.WINDING
        if (count <= 3) {
            for (point in leftPoints) {
                path.lineTo(point.x, point.y)
            }
            for (point in rightPoints.asReversed()) {
                path.lineTo(point.x, point.y)
            }
        } else {
            appendQuadSegments(leftPoints, rightPoints, count, path)
        }
    }

    /**
     * 计算左右侧偏移点，并进行最小距离过滤
     */
    private fun computeOffsets(
        inputPoints: List<PointF>,
        outLeft: MutableList<PointF>,
        outRight: MutableList<PointF>,
        baseWidth: Float
    ) {
        val size = inputPoints.size
        if (size > 0) {
            var index = 0
            var lastKept = 0
            do {
                val next = index + 1
                // Ends get no offset, so the outline narrows to the bare input point at each end.
                if (index == 0 || index == inputPoints.size - 1) {
                    outLeft.add(PointF(inputPoints[index].x, inputPoints[index].y))
                    outRight.add(PointF(inputPoints[index].x, inputPoints[index].y))
                } else {
                    val prev = inputPoints[lastKept]
                    val cur = inputPoints[index]
                    val dx = prev.x - cur.x
                    val dy = prev.y - cur.y
                    val d = hypot(dx.toDouble(), dy.toDouble()).toFloat()
                    // A middle point needs distance 7.5 × strokeWidth from the last kept point,
                    // not from the previous input; with strokeWidth 2 that is 15.
                    val min = strokeWidth * 2.5f * 3f
                    if (!(d < min)) {
                        val tw = getTaperWidth(d, baseWidth) * 0.5f
                        // This places left and right tw away from cur, perpendicular to prev→cur:
                        // moving along +x, left sits at cur.y + tw and right at cur.y − tw.
                        val ox = tw * (cur.y - prev.y) / d
                        val oy = tw * (cur.x - prev.x) / d
                        outLeft.add(PointF(cur.x - ox, cur.y + oy))
                        outRight.add(PointF(cur.x + ox, cur.y - oy))
                        lastKept = index
                    }
                }
                index = next
            } while (next < size)
        }
    }

    /**
     * 绘制普通折线
     */
    private fun drawPolyline(inputPoints: List<PointF>, path: Path) {
        path.reset()
        var i = 0
        // The loop also draws a line to the first point, giving a zero-length first segment.
        path.moveTo(inputPoints[0].x, inputPoints[0].y)
        val n = inputPoints.size
        while (i < n) {
            val next = i + 1
            path.lineTo(inputPoints[i].x, inputPoints[i].y)
            if (i == n - 1) break
            i = next
        }
    }

    companion object {
        /** 普通直线模式 */
        private val NONE = 0

        /** 平滑模式 */
        val SMOOTH = 1

        /** 变宽描边模式 */
        val CURVE = 2

        val FRAME_INTERVAL = 0.016f
        val CURVE_SCALE = 1.2f
        val MIN_DISTANCE = 0.05f

        /**
         * 根据距离动态计算线宽
         * @param distance 两点距离
         * @param baseWidth 基础线宽
         * @return 动态线宽
         */
        fun getTaperWidth(distance: Float, baseWidth: Float): Float {
            val minWidth = 0.5f * baseWidth
            val maxWidth = baseWidth * CURVE_SCALE
            // t is distance × 0.016 clamped to [0.05, 1.2], divided by 1.2, so width falls from
            // about 1.17 × baseWidth toward 0.5 × baseWidth as spacing grows; baseWidth 10 with
            // distance 25 gives t ≈ 0.333 and width ≈ 9.67, and distance 75 or more gives 5.
            val t = max(min(distance * FRAME_INTERVAL, CURVE_SCALE), MIN_DISTANCE) / CURVE_SCALE
            return (1 - t) * (maxWidth - minWidth) + minWidth
        }
    }
}
