/*
 * Builds one fade-in animator per view, taking the view's alpha from a configurable start value up
 * to fully opaque; the no-argument constructor starts from fully transparent.
 */
package app.animation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * 透明度动画工厂
 */
public class AlphaAnimatorFactory implements AnimatorFactory {
    private final float startAlpha;

    public AlphaAnimatorFactory() {
        this(0f);
    }

    public AlphaAnimatorFactory(float startAlpha) {
        this.startAlpha = startAlpha;
    }

    @Override
    public Animator[] createAnimators(View view) {
        return new Animator[]{
            ObjectAnimator.ofFloat(view, "alpha", startAlpha, 1f)
        };
    }
}
