/*
 * Data holder for an indexed body; radius and angle are package-private, unlike the other fields.
 */
package app.physics;

import org.jbox2d.collision.shapes.Shape;

import org.jbox2d.common.Vec2;

public class PhysicsBody {

    public int index;
    public Shape shape;
    float radius;

    public Vec2 position;
    float angle;

}
