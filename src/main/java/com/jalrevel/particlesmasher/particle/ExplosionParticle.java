/*
 * Particle that bursts from near the centre of a rectangle and follows a parabolic path. The
 * constructor jitters the start point around the rect's centre and samples radius, velocity and
 * start and end fractions from one shared draw. advance maps animation progress to position,
 * radius and alpha, and keeps the particle hidden outside its window.
 */
package com.jalrevel.particlesmasher.particle;

import android.graphics.Rect;

import java.util.Random;

public class ExplosionParticle extends Particle {


    public ExplosionParticle(int color, int radius, Rect rect,
                             float initSpeed, Random random,
                             float randomFactorX, float randomFactorY) {
        this.color = color;
        alpha = 1F;

        final float densityRandomFactor = random.nextFloat();
        this.baseRadius = getBaseRadius(radius, random, densityRandomFactor);
        this.radius = baseRadius;
        float baseDx = getHorizontalElement(rect, random, densityRandomFactor, randomFactorX);
        float baseDy = getVerticalElement(rect, random, densityRandomFactor, randomFactorY);
        this.horizontalElement = baseDx;
        this.verticalElement = baseDy;
        // Integer division: width 100 gives 25, so baseCx lands within 12.5 of the centre on
        // either side.
        float initCenterSubX = rect.width() / 4;
        float initCenterSubY = rect.height() / 4;
        baseCx = rect.centerX() + initCenterSubX * (random.nextFloat() - 0.5F);
        baseCy = rect.centerY() + initCenterSubY * (random.nextFloat() - 0.5F);
        this.cx = baseCx;
        this.cy = baseCy;
        font = (initSpeed / 10F) * random.nextFloat();
        later = 0.4F * random.nextFloat();
    }


    private static float getHorizontalElement(Rect rect, Random random, float densityRandomFactor, float randomFactorX) {
        float horizontalElement = rect.width() * (random.nextFloat() - 0.5F);;
        if (densityRandomFactor < 0.2F) {  // 保持原值
            // do nothing
        } else if (densityRandomFactor < 0.8F) { // 0.6倍
            horizontalElement *= 0.6F;
        } else { // 0.3倍
            horizontalElement *= 0.3F;
        }
        horizontalElement *= randomFactorX;
        return horizontalElement;
    }

    private static float getVerticalElement(Rect rect, Random random, float densityRandomFactor, float randomFactorY) {
        // Always at least half the height before scaling, so with a positive randomFactorY every
        // particle gets a positive vertical term.
        float verticalElement = rect.height() * (random.nextFloat() * 0.5F + 0.5F);
        if (densityRandomFactor < 0.2F) { // 保持原值
            // do nothing
        } else if (densityRandomFactor < 0.8F) { // 1.2倍
            verticalElement *= 1.2F;
        } else { // 1.4倍
            verticalElement *= 1.4F;
        }
        verticalElement *= randomFactorY;
        return verticalElement;
    }

    private static float getBaseRadius(float radius, Random random, float densityRandomFactor) {
        float baseRadius = radius;
        baseRadius += radius * (random.nextFloat() - 0.5F) * 0.5F;
        if (densityRandomFactor < 0.6F) {  // 保持原值
            // do nothing
        } else if (densityRandomFactor < 0.8F) { // 放大1.4倍
            baseRadius *= 1.4F;
        } else {  // 缩小到0.8倍
            // The top band shrinks the radius rather than enlarging it: a radius jittered to 12
            // becomes 9.6.
            baseRadius *= 0.8F;
        }
        return baseRadius;
    }

    @Override
    public void advance(float ratio, float duration) {
        final float timeRatio = ratio / duration;
        if (timeRatio < this.font) { // 尚未开始, 不可见
            // Hidden until its start fraction, so particles appear at staggered times.
            alpha = 0F;
        } else if (timeRatio > (1F - this.later)) {
            alpha = 0F;
        } else { // penetrate
            alpha = 1F;
            // Maps timeRatio between font and 1-later onto 0..1; over the last 30% of that range,
            // alpha fades linearly from 1 to 0.
            final float penetrateTime = (timeRatio - this.font) / (1F - this.font - this.later);
            if (penetrateTime >= 0.7F) {
                alpha = 1F - (penetrateTime - 0.7F) / 0.3F;
            }
            float currentTime = penetrateTime * duration;
            cx = baseCx + currentTime * horizontalElement;
            // (currentTime - 1) * currentTime is negative between 0 and 1, with its lowest value
            // of -0.25 at 0.5. With a positive verticalElement, the particle first rises on screen
            // by up to a quarter of verticalElement. It is back at baseCy at currentTime 1 and
            // then falls below it.
            cy = baseCy + (currentTime - 1F) * currentTime * verticalElement;
            // Grows by a quarter of the base radius per unit of currentTime.
            radius = baseRadius + baseRadius / 4F * currentTime;
        }

    }
}
