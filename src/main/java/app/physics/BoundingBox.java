/*
 * Lower and upper Vec2 corners; the references are final, but their coordinates can change.
 */
package app.physics;

import org.jbox2d.common.Vec2;

public class BoundingBox {
    public final Vec2 lower = new Vec2();

    public final Vec2 upper = new Vec2();
}
