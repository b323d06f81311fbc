package com.brisavex.crazy.artist.view;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

/**
 * Moves a coin from its start to its end point along a curve: a quadratic Bezier whose control
 * point lies level with the end point above the start, so the coin first rises and then glides
 * across to its slot.
 */
public class PointEvaluator implements TypeEvaluator<PointF> {

    private final PointF controlPoint;

    public PointEvaluator(PointF startPoint, PointF endPoint) {
        controlPoint = new PointF(startPoint.x, endPoint.y);
    }

    @Override
    public PointF evaluate(float fraction, PointF startValue, PointF endValue) {
        float oneMinusT = 1 - fraction;
        PointF point = new PointF();
        point.x = oneMinusT * oneMinusT * startValue.x + 2 * fraction * oneMinusT * controlPoint.x + fraction * fraction * endValue.x;
        point.y = oneMinusT * oneMinusT * startValue.y + 2 * fraction * oneMinusT * controlPoint.y + fraction * fraction * endValue.y;
        return point;
    }
}
