/*
 * Produces PointF values along a Bezier curve for an Android value animator. The animator's start
 * and end values are the curve's endpoints. evaluate uses the quadratic form when only one control
 * point is given and the cubic form when a second one exists.
 */
package anim.bezier

import android.animation.TypeEvaluator
import android.graphics.PointF

class BezierEvaluator(private val controlPoint1: PointF, private val controlPoint2: PointF?) :
        TypeEvaluator<PointF> {


    override fun evaluate(
            fraction: Float,
            startValue: PointF,
            endValue: PointF
    ): PointF {
        // A null second control point selects the quadratic curve. At fraction 0 both forms return
        // startValue's coordinates, and at 1 endValue's.
        return if (controlPoint2 == null) {
            quadraticBezier(fraction, startValue, controlPoint1, endValue)
        } else {
            cubicInterpolate(fraction, startValue, controlPoint1, controlPoint2, endValue)
        }
    }

    fun quadraticBezier(
            t: Float,
            p0: PointF,
            p1: PointF,
            p2: PointF
    ): PointF {
        val result = PointF()
        val oneMinusT = 1 - t
        // The weights (1-t)^2, 2t(1-t) and t^2 always sum to one. At t=0.5 with p0.x=0, p1.x=100
        // and p2.x=0 this gives 0 + 50 + 0 = 50.
        result.x = oneMinusT * oneMinusT * p0.x + 2 * t * oneMinusT * p1.x + t * t * p2.x
        result.y = oneMinusT * oneMinusT * p0.y + 2 * t * oneMinusT * p1.y + t * t * p2.y
        return result
    }

    private fun cubicInterpolate(
            t: Float,
            p0: PointF,
            p1: PointF,
            p2: PointF,
            p3: PointF
    ): PointF {
        val result = PointF()
        val oneMinusT = 1 - t
        // The cubic weights are (1-t)^3, 3(1-t)^2·t, 3(1-t)·t^2 and t^3. Each call returns a newly
        // allocated PointF.
        result.x = oneMinusT * oneMinusT * oneMinusT * p0.x + 3 * oneMinusT * oneMinusT * t * p1.x +
                   3 * oneMinusT * t * t * p2.x + t * t * t * p3.x
        result.y = oneMinusT * oneMinusT * oneMinusT * p0.y + 3 * oneMinusT * oneMinusT * t * p1.y +
                   3 * oneMinusT * t * t * p2.y + t * t * t * p3.y
        return result
    }

}
