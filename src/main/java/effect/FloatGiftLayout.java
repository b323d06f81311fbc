/*
 * Plays a float effect for a gift image inside this FrameLayout. The image is added as a child,
 * then moves along a random cubic Bezier curve from the bottom middle to a random point on the top
 * edge. Over the same duration it fades from full opacity to the given alpha and scales from the
 * given start scale to full size. When the move ends and the host activity is still alive, the
 * image is removed and its drawable cleared, the layout is hidden if isReal was set, and
 * resultCallback, when set, is told the effect finished.
 */
package effect;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brisavex.base.library.AppHelper;
import com.brisavex.base.library.ResultCallback;

/**
 * 礼物飘浮动画布局
 */
public class FloatGiftLayout extends FrameLayout {

    /**
     * Called with null after each finished float while the activity is alive, and not called once
     * the activity is gone.
     */
    private ResultCallback<Void> resultCallback;

    public FloatGiftLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Starts at scale 0, so the image grows from nothing to full size as it rises.
     */
    public void show(ImageView imageView, long times, float alpha, boolean isReal) {
        showWithScale(imageView, times, alpha, 0f, isReal);
    }

    /**
     * times 动画时长(毫秒)
     * alpha 透明度
     * scale 起始缩放比例
     * isReal 动画结束后是否隐藏布局
     */
    public void showWithScale(ImageView imageView, long times, float alpha, float scale, boolean isReal) {
        // The path uses this layout's width and height as read at call time. A layout not yet
        // measured has a zero size, so every point of the path becomes (0, 0).
        addView(imageView);

        // 透明度变化 (只做渐隐不做渐显,设置fromAlpha大于toAlpha即可渐隐)
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(imageView, "alpha", 1f, alpha);
        alphaAnim.setDuration(times);

        //缩放动画
        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(imageView, "scaleX", scale, 1f);
        scaleXAnim.setDuration(times);
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(imageView, "scaleY", scale, 1f);
        scaleYAnim.setDuration(times);

        // 浮动动画
        ValueAnimator floatAnim = createFloatAnimator(imageView, getWidth(), getHeight(), times, isReal);

        //组合融合动画
        AnimatorSet animatorSet = new AnimatorSet();
        // All four animators start together with the same duration, so fade, growth and movement
        // finish together; only floatAnim carries the end listener.
        animatorSet.play(floatAnim).with(alphaAnim).with(scaleXAnim).with(scaleYAnim);
        animatorSet.start();
    }

    /**
     * Builds the movement animator. Its values are applied as translationX and translationY, so
     * the curve is an offset from where the image is laid out.
     */
    private ValueAnimator createFloatAnimator(final ImageView imageView, int width, int height, long times, boolean isReal) {
        //随机生成贝塞尔曲线的两个控制点
        float[] startControl = new float[]{(float) (0.1 * width) + (float) (Math.random() * width * 0.8), (float) (height - Math.random() * height * 0.5)};
        // The first control point has x in [0.1w, 0.9w) and y in (0.5h, h]. The second has x in
        // [0, w) and y in [0, h minus the first y), which keeps it in the upper half; for example,
        // with height 800 and a first y of 600, the second y is below 200.
        TypeEvaluator<float[]> evaluator = new BezierEvaluator(
                startControl,
                new float[]{(float) (Math.random() * width), (float) (Math.random() * (height - startControl[1]))});

        //随机生成结束点坐标
        ValueAnimator valueAnimator = ValueAnimator.ofObject(evaluator, new float[]{width / 2, height}, new float[]{(float) (Math.random() * width), 0});
        // The start point is the bottom middle (w/2, h), and the end point is a random x on y = 0.
        valueAnimator.setDuration(times);
        //每帧更新位置
        valueAnimator.addUpdateListener(animator -> {
            updateFloatPosition(imageView, animator);
        });

        //开启动画后的监听处理
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {

                // Cleanup and the callback run only while the hosting activity is alive; otherwise
                // the image stays attached and nothing is notified.
                if (AppHelper.isActivityAlive(getContext())) {
                    //结束就将这个view移除
                    removeView(imageView);
                    imageView.setImageDrawable(null);

                    if(isReal){
                        //控制动画的直接之后将布局隐藏，当前布局动画结束
                        setVisibility(View.GONE);
                    }

                    //回调
                    if (resultCallback != null) {
                        resultCallback.onResult(null);
                    }
                }

            }
        });

        return valueAnimator;
    }

    /**
     * Skips position updates once the activity is gone; the animator itself keeps running to its
     * end.
     */
    private void updateFloatPosition(ImageView imageView, ValueAnimator valueAnimator) {
        if (AppHelper.isActivityAlive(getContext())) {
            float[] floatPointF = (float[]) valueAnimator.getAnimatedValue();
            imageView.setTranslationX(floatPointF[0]);
            imageView.setTranslationY(floatPointF[1]);
        }
    }

    //由于需要操作中间的动画过程坐标，所以采取贝塞尔曲线思想；坐标状态曲线函数
    public class BezierEvaluator implements TypeEvaluator<float[]> {

        /**
         * Two control points fixed for one animation; the start and end points come from the
         * animator.
         */
        private float[] startControl;
        private float[] endControl;

        public BezierEvaluator(float[] startControl, float[] endControl) {
            this.startControl = startControl;
            this.endControl = endControl;
        }

        @Override
        public float[] evaluate(float time, float[] startValue, float[] endValue) {

            // Each axis follows the cubic Bezier B(t) = (1-t)^3 P0 + 3t(1-t)^2 P1 + 3(1-t)t^2 P2 +
            // t^3 P3, where t is the animator's interpolated fraction. t = 0 gives the start point
            // and t = 1 the end, and at t = 0.5 the weights are 0.125, 0.375, 0.375 and 0.125.
            float x = startValue[0] * (1 - time) * (1 - time) * (1 - time)
                    + startControl[0] * 3 * time * (1 - time) * (1 - time)
                    + endControl[0] * 3 * (1 - time) * time * time
                    + endValue[0] * time * time * time;

            float y = startValue[1] * (1 - time) * (1 - time) * (1 - time)
                    + startControl[1] * 3 * time * (1 - time) * (1 - time)
                    + endControl[1] * 3 * (1 - time) * time * time
                    + endValue[1] * time * time * time;

            // A new array is returned on each call, so the values read in updateFloatPosition are
            // never shared between frames.
            float[] floatPointF = new float[]{x, y};

            return floatPointF;
        }
    }
}
