/*
 * Declares one method that produces the animators to run on a given view.
 */
package app.animation;

import android.animation.Animator;
import android.view.View;

/**
 * 动画工厂接口
 * 用于创建不同类型的动画
 */
public interface AnimatorFactory {
    Animator[] createAnimators(View view);
}
