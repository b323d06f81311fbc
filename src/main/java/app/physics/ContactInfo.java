/*
 * Plain data holder for a contact's count, two indices, normal and distance.
 */
package app.physics;

import org.jbox2d.common.Vec2;

public class ContactInfo {
    public int count;
    public int indexA;
    public int indexB;
    public Vec2 normal;
    public float distance;
}
