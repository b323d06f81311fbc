package com.jalrevel.particlesmasher.particle;

/**
 * Base of the smash particles (ExplosionParticle, DropParticle): one round dot with its colour,
 * opacity, size and position, moved by advance on each animation frame. Written from the two
 * particle classes and SmashEffect (no file of the tree declares it).
 */
public abstract class Particle {

    /** Colour of the dot (ARGB). */
    public int color;

    /** Opacity from 0 (hidden) to 1, applied on top of the colour's own alpha. */
    public float alpha;

    /** Current radius and centre, in pixels of the host view. */
    public float radius;
    public float cx;
    public float cy;

    /** Radius and centre at the start of the animation. */
    protected float baseRadius;
    protected float baseCx;
    protected float baseCy;

    /** Movement per unit of animation time, sideways and downwards. */
    protected float horizontalElement;
    protected float verticalElement;

    /** Fractions of the animation before the dot starts moving and after it has gone. */
    protected float font;
    protected float later;

    /**
     * Moves the dot to the animation value ratio, which runs from 0 to duration.
     */
    public abstract void advance(float ratio, float duration);
}
