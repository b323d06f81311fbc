/*
 * Particle that starts at a given point and moves in a straight line, with its size and spread
 * shaped by one shared random draw. The constructor samples a radius, horizontal and vertical
 * velocities, and the start and end fractions font and later. advance then maps animation progress
 * onto position, radius and alpha.
 */
package com.jalrevel.particlesmasher.particle;

import android.graphics.Point;
import android.graphics.Rect;

import java.util.Random;

public class DropParticle extends Particle {


    public DropParticle(Point center, int color, int radius, Rect rect,
                        float initSpeed, Random random,
                        float randomFactorX, float randomFactorY) {
        this.color = color;
        alpha = 1F;

        // One draw is shared by the radius and both velocity components. At 0.85, for example,
        // horizontal spread is cut to 0.3, vertical speed is raised by 1.4 and radius by 1.6, so
        // large drops fall fast and narrow.
        final float densityRandom = random.nextFloat();
        this.baseRadius = getBaseRadius(radius, random, densityRandom);
        this.radius = baseRadius;
        float baseDx = getHorizontalElement(rect, random, densityRandom, randomFactorX);
        float baseDy = getVerticalElement(rect, random, densityRandom, randomFactorY);
        this.horizontalElement = baseDx;
        this.verticalElement = baseDy;
        baseCx = center.x;
        baseCy = center.y;
        this.cx = baseCx;
        this.cy = baseCy;
        font = (initSpeed / 10F) * random.nextFloat();
        later = 0.4F * random.nextFloat();
    }

    private static float getHorizontalElement(Rect rect, Random random, float densityRandom, float randomFactorX) {
        // Starts in [-width/2, width/2), so drops spread to both sides.
        float horizontalElement = rect.width() * (random.nextFloat() - 0.5F);;
        if (densityRandom < 0.2F) {  // 保持原值
            // do nothing
        } else if (densityRandom < 0.8F) { // 0.6倍
            horizontalElement *= 0.6F;
        } else { // 0.3倍
            horizontalElement *= 0.3F;
        }
        horizontalElement *= randomFactorX;
        return horizontalElement;
    }

    private static float getVerticalElement(Rect rect, Random random, float densityRandom, float randomFactorY) {
        float verticalElement = rect.height() * (random.nextFloat() * 0.5F + 0.5F);
        if (densityRandom < 0.2F) { // 保持原值
            // do nothing
        } else if (densityRandom < 0.8F) { // 1.2倍
            verticalElement *= 1.2F;
        } else { // 1.4倍
            verticalElement *= 1.4F;
        }
        verticalElement *= randomFactorY;
        return verticalElement;
    }

    private static float getBaseRadius(float radius, Random random, float densityRandomFactor) {
        float baseRadius = radius;
        // Jitters the radius by up to 25% either way: radius 10 with a draw of 0.9 gives 12, which
        // becomes 19.2 in the top band.
        baseRadius += radius * (random.nextFloat() - 0.5F) * 0.5F;
        if (densityRandomFactor < 0.6F) {  // 保持原值
            // do nothing
        } else if (densityRandomFactor < 0.8F) { // 放大1.4倍
            baseRadius *= 1.4F;
        } else {  // 放大1.6倍
            baseRadius *= 1.6F;
        }
        return baseRadius;
    }

    @Override
    public void advance(float ratio, float duration) {
        final float timeRatio = ratio / duration;
        if (timeRatio < this.font) { // lightUp
            // Before its start fraction, the drop is drawn fully opaque at its starting point.
            alpha = 1F;
        } else if (timeRatio > (1F - this.later)) {
            alpha = 0F;
        } else { // penetrate
            alpha = 1F;
            // Rescales the window between font and 1-later to 0..1. With font 0.1 and later 0.2,
            // timeRatio 0.7 gives 0.857, and alpha fades to about 0.48.
            final float penetrateTime = (timeRatio - this.font) / (1F - this.font - this.later);
            if (penetrateTime >= 0.7F) {
                alpha = 1F - (penetrateTime - 0.7F) / 0.3F;
            }
            float currentTime = penetrateTime * duration;
            cx = baseCx + currentTime * horizontalElement;
            cy = baseCy + currentTime * verticalElement;
            // Grows by one sixth of the base radius per unit of currentTime.
            radius = baseRadius + baseRadius / 6F * currentTime;
        }

    }
}
