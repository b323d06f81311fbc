/*
 * Builds a smooth Path through a list of points by joining consecutive points with cubic Bézier
 * curves. smoothPath makes three passes over the points, treated as a closed loop. The passes
 * compute the midpoint of each segment, a split point between adjacent midpoints weighted by
 * segment lengths, and two control points per vertex, made by shifting those midpoints onto the
 * vertex and scaling them toward it by amount. Only the open path from the first to the last point
 * is drawn, appended to the caller's Path.
 */
package im.zego.zegowhiteboard.path;

import android.graphics.Path;
import android.graphics.PointF;

import java.util.List;

public class PathSmoother {
    private static double distance(PointF p1, PointF p2){
        float xDiff = p1.x - p2.x;
        float yDiff = p1.y - p2.y;
        return Math.sqrt((xDiff * xDiff) + (yDiff * yDiff));
    }

    private static PointF interpolate(PointF p1, PointF p2, double fraction) {
        PointF newPoint = new PointF();
        // Returns p2 + (p1 - p2) × fraction with coordinates truncated to whole numbers, so
        // fraction 0 gives p2 and 1 gives p1.
        newPoint.x = (int) (p2.x + (p1.x - p2.x) * fraction);
        newPoint.y = (int) (p2.y + (p1.y - p2.y) * fraction);
        return newPoint;
    }

    public static void smoothPath(List<PointF> points, double amount, Path path) {
        int count = points.size();

        PointF[] mMid = new PointF[count];
        for (int i = 0; i < count; i++) {
            PointF p0 = points.get(i);
            PointF p1 = points.get((i + 1) % count);
            mMid[i] = new PointF((p0.x + p1.x) / 2, (p0.y + p1.y) / 2);
        }

        PointF[] mS = new PointF[count];
        for (int i = 0; i < count; i++) {
            PointF p0 = points.get(i);
            PointF p1 = points.get((i + 1) % count);
            PointF p2 = points.get((i + 2) % count);
            double p1p0 = distance(p0, p1);
            double p2p1 = distance(p1, p2);
            // Example: p0 (0,0), p1 (10,0) and p2 (10,30) give distances 10 and 30 and t 0.25;
            // with midpoints (5,0) and (10,15), mS is (6.25,3.75), truncated to (6,3).
            double t = p1p0 / (p1p0 + p2p1);
            mS[i] = interpolate(mMid[(i + 1) % count], mMid[i], t);
        }

        PointF[] mC = new PointF[count * 2];
        for (int i = 0, j = 0; i < count; i++) {
            PointF p1 = points.get((i + 1) % count);
            PointF s = mS[i];
            float xShift = s.x - p1.x;
            float yShift = s.y - p1.y;

            PointF c0 = new PointF(mMid[i].x - xShift, mMid[i].y - yShift);
            PointF c1 = new PointF(mMid[(i + 1) % count].x - xShift, mMid[(i + 1) % count].y - yShift);

            // amount 0 collapses both control points onto the vertex, giving straight joins, while
            // 1 keeps the full shifted midpoints.
            c0 = interpolate(c0, p1, amount);
            c1 = interpolate(c1, p1, amount);

            mC[j++] = c0;
            mC[j++] = c1;
        }

        // With fewer than two points this loop does not run and path is left unchanged.
        for (int i = 0; i < count - 1; i++) {
            PointF startPoint = points.get(i);
            PointF endPoint = points.get(i + 1);
            int controlId = i * 2;
            // Segment i uses the outgoing control of point i (index 2i-1, wrapping to the last
            // entry when i is 0) and the incoming control of point i+1.
            int controlPoint1 = (controlId + mC.length - 1) % mC.length;
            int controlPoint2 = controlId % mC.length;
            if(i == 0)
                path.moveTo(startPoint.x, startPoint.y);

            double jumpDist = Math.hypot(endPoint.x - startPoint.x, endPoint.y - startPoint.y);
            // Segments of 4 units or less are drawn as straight lines.
            if (jumpDist > 4){
                path.cubicTo(
                        mC[controlPoint1].x, mC[controlPoint1].y,
                        mC[controlPoint2].x, mC[controlPoint2].y,
                        endPoint.x, endPoint.y
                );
            }
            else{
                path.lineTo(endPoint.x, endPoint.y);
            }
        }
    }
}
