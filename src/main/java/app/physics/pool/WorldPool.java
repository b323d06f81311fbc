package app.physics.pool;

import org.jbox2d.dynamics.contacts.Contact;

import org.jbox2d.collision.Collision;
import org.jbox2d.collision.DistanceOutput;
import org.jbox2d.collision.TimeOfImpact;
import org.jbox2d.common.Vec2;

/***
 * Holds pools of intermediate objects used by the physics engine.
 */
public interface WorldPool {

    /**
     * Every stack getter returns Stack<Contact>, whatever its name says.
     */
    Stack<Contact> getVertexStack();

    /*** Get the stack of Contacts */
    Stack<Contact> getContactStack();

    Stack<Contact> getManifoldStack();

    Stack<Contact> getCircleStack();

    Stack<Contact> getPolygonStack();

    Stack<Contact> getTransformStack();

    Stack<Contact> getAabbStack();

    Vec2 getVec2Temp();

    Collision getCollision();

    DistanceOutput getDistanceOutput();

    TimeOfImpact getTimeOfImpact();

    /**
     * Sizes the stacks. The valid range is left to implementations.
     */
    void setStackSize(int argStackSize);
}
