/*
 * Moves the child views of a container with a JBox2D world. Each child gets a dynamic body stored
 * in its R.id.user_body_tag tag, and every draw call advances the world one fixed step, then
 * copies body positions and angles back onto the views. Positions convert at 50 pixels per meter,
 * and gravity of (0, 10) pulls toward larger y, which is down on screen. setWorldSize must come
 * before the first resetBodies, because the world and its four walls are built only once, during
 * that call, from the stored size. draw steps the world, so it needs resetBodies to have run
 * first, and start and stop turn draw on and off.
 */
package effect;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import com.brisavex.user.R;

import java.util.Random;

import org.jbox2d.collision.shapes.CircleShape;
import org.jbox2d.collision.shapes.PolygonShape;
import org.jbox2d.collision.shapes.Shape;

import org.jbox2d.dynamics.World;
import org.jbox2d.dynamics.Body;
import org.jbox2d.dynamics.FixtureDef;
import org.jbox2d.dynamics.BodyDef;

import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.BodyType;

public class BubbleFloatManager {

    private Context context;
    private ViewGroup container;
    private World world;
    private final Random random;
    /**
     * Density, friction and restitution apply to every child fixture built in addBody; the walls
     * use their own values.
     */
    private float density = 0.5f; //密度
    private float friction = 0.5f; //摩擦力
    private float restitution = 0.5f; //弹性
    private boolean enabled = true; //是否启用
    private int worldWidth;
    private int worldHeight;

    /**
     * Solver settings passed to world.step on each draw. Because timeStep is fixed, simulated time
     * advances 1/60 s per draw call, whatever real time has passed.
     */
    private int velocityIterations = 3; //速度迭代次数
    private int positionIterations = 10; //位置迭代次数
    private float timeStep = 1.0f / 60.0f; //模拟步长，1/60秒
    /**
     * Scale for toMeters and toPixels. It also sets the wall half-thickness of one meter, which is
     * 50 pixels.
     */
    private int pixelsPerMeter = 50; //每米对应的像素数

    public BubbleFloatManager(Context context, ViewGroup container) {
        this.context = context;
        this.container = container;
        random = new Random();
    }

    private void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void resetBodies(boolean reset) {
        syncBodies(reset);
    }

    /**
     * With reset false, only children without a body get one, such as views added since the last
     * call, and existing bodies keep their motion.
     */
    private void syncBodies(boolean reset) {
        if (world == null) {
            world = new World(new Vec2(0, 10));
            createBounds();
        }

        for (int i = 0; i < container.getChildCount(); i++) {
            View view = container.getChildAt(i);
            Body body = (Body) view.getTag(R.id.user_body_tag);
            // With reset true, every child gets a new body. The old body is destroyed first.
            if (body != null && reset) {
                world.destroyBody(body);
            }
            if (body == null || reset) {
                addBody(world, view);
            }
        }
    }

    /**
     * The body starts at the view's center converted to meters: for example, getX 100 and width 60
     * give 130 px, which is 2.6 m. Later changes to the view's position or size reach the body
     * only through resetBodies(true), which rebuilds it.
     */
    private void addBody(World world, View view) {
        BodyDef bodyDef = new BodyDef();
        bodyDef.type = BodyType.DYNAMIC;
        float x = view.getX() + view.getWidth() / 2;
        float y = view.getY() + view.getHeight() / 2;
        bodyDef.position.set(toMeters(x), toMeters(y));
        Boolean bubble = (Boolean) view.getTag(R.id.user_circle_tag);
        Shape shape = null;
        // Only views tagged true under R.id.user_circle_tag get a circle. Other views get a box
        // matching the view bounds.
        if (bubble != null && bubble) {
            shape = createCircleShape(view);
        } else {
            PolygonShape boxShape = new PolygonShape();
            // setAsBox takes half-extents, so halving the width and height gives a box as large as
            // the view. For example, a view 100 px wide has a half-width of 1 m and a full width
            // of 2 m.
            boxShape.setAsBox(toMeters(view.getWidth() / 2f), toMeters(view.getHeight() / 2f));
            shape = boxShape;
        }
        FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.shape = shape;
        fixtureDef.density = density;
        fixtureDef.friction = friction;
        fixtureDef.restitution = restitution;
        Body body = world.createBody(bodyDef);
        body.createFixture(fixtureDef);
        // Stored on the view so that syncBodies, draw and applyImpulse can find each child's body.
        view.setTag(R.id.user_body_tag, body);
        // Each velocity component is a random value from 0 up to 1 m/s, so bodies start drifting
        // right and down.
        body.setLinearVelocity(new Vec2(random.nextFloat(), random.nextFloat()));
    }

    public float toMeters(float pixels) {
        return pixels / (float) pixelsPerMeter;
    }

    private Shape createCircleShape(View view) {
        Shape shape = new CircleShape();
        // The radius comes from the width alone, so a non-square view tagged as a circle collides
        // as a circle as wide as the view.
        float radius = view.getWidth() / 2;
        shape.setRadius(toMeters(radius));
        return shape;
    }

    /**
     * Builds four static walls, each 2 m thick, with their inner faces on the world edges. For a
     * 500 x 1000 px world, w = 10 and h = 20: the top wall centered at y = -1 spans y -2 to 0, and
     * the bottom wall centered at 21 spans 20 to 22. The left wall spans x -2 to 0 and y 0 to 40,
     * and the right wall spans x 10 to 12 and y -20 to 20, so both cover 0 to h. Reusing bodyDef
     * works because each createBody call reads the position set just before it.
     */
    private void createBounds() {
        BodyDef bodyDef = new BodyDef();
        bodyDef.type = BodyType.STATIC;


        float w = toMeters(worldWidth);
        float h = toMeters(worldHeight);
        float wallThickness = toMeters(pixelsPerMeter);

        PolygonShape polygonShape = new PolygonShape();
        polygonShape.setAsBox(w, wallThickness);

        FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.shape = polygonShape;
        fixtureDef.density = 1f;
        fixtureDef.friction = 0.3f;
        fixtureDef.restitution = 0.5f;

        bodyDef.position.set(0, -wallThickness);
        Body bodyTop = world.createBody(bodyDef);
        bodyTop.createFixture(fixtureDef);

        bodyDef.position.set(0, h + wallThickness);
        Body bodyBottom = world.createBody(bodyDef);
        bodyBottom.createFixture(fixtureDef);

        PolygonShape polygonShapeSide = new PolygonShape();
        polygonShapeSide.setAsBox(wallThickness, h);

        FixtureDef fixtureDefSide = new FixtureDef();
        fixtureDefSide.shape = polygonShapeSide;
        fixtureDefSide.density = 0.5f;
        fixtureDefSide.friction = 0.3f;
        fixtureDefSide.restitution = 0.5f;

        bodyDef.position.set(-wallThickness, h);
        Body bodySideLeft = world.createBody(bodyDef);
        bodySideLeft.createFixture(fixtureDefSide);

        bodyDef.position.set(w + wallThickness, 0);
        Body bodySideRight = world.createBody(bodyDef);
        bodySideRight.createFixture(fixtureDefSide);
    }

    /**
     * Only stores the size: the walls read it when the world is first created, so later calls do
     * not move them.
     */
    public void setWorldSize(int worldWidth, int worldHeight) {
        this.worldWidth = worldWidth;
        this.worldHeight = worldHeight;
    }

    public float toPixels(float meters) {
        return meters * pixelsPerMeter;
    }

    public void draw(Canvas canvas) {
        // With enabled false, draw returns before stepping, so bodies and views stay where they
        // are until start is called.
        if (!enabled) {
            return;
        }
        world.step(timeStep, velocityIterations, positionIterations);
        for (int i = 0; i < container.getChildCount(); i++) {
            View view = container.getChildAt(i);
            Body body = (Body) view.getTag(R.id.user_body_tag);

            if (body != null) {
                // Body positions are centers, so half the view size is subtracted to get the
                // top-left corner that setX and setY expect.
                float x = toPixels(body.getPosition().x) - view.getWidth() / 2;
                float y = toPixels(body.getPosition().y) - view.getHeight() / 2;
                view.setX(x);
                view.setY(y);

                // getAngle is in radians. It is converted to degrees first, then wrapped by % 360.
                float rotation = toDegrees(body.getAngle());
                // For example, 7 rad is about 401.1 degrees and becomes about 41.1, while negative
                // angles stay negative.
                rotation = rotation % 360;
                view.setRotation(rotation);
            }
        }

        container.invalidate();
    }

    private float toDegrees(float radians) {
        return (float) Math.toDegrees(radians);
    }

    public void start() {
        setEnabled(true);
    }

    public void stop() {
        setEnabled(false);
    }

    /**
     * Applies the same impulse to every child body at its center, which changes velocity without
     * adding spin. x and y are used directly in physics units, not converted from pixels, and
     * children without a body are skipped.
     */
    public void applyImpulse(float x, float y) {
        for (int i = 0; i < container.getChildCount(); i++) {
            Vec2 impulse = new Vec2(x, y);
            View view = container.getChildAt(i);
            Body body = (Body) view.getTag(R.id.user_body_tag);

            if (body != null) {
                body.applyLinearImpulse(impulse, body.getPosition());
            }
        }
    }
}
