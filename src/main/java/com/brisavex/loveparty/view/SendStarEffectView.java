/*
 * Plays a burst of star images through RedHeartView's animateHeart. showStars emits a timed
 * sequence of indices, and addStar turns each one into an ImageView. Every star but the last uses
 * a default drawable with a small, short animation. The last uses a numbered drawable looked up by
 * name and animates larger and longer.
 */
package com.brisavex.loveparty.view;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.brisavex.library.ResourceHelper;
import com.brisavex.library.rxjava.RxSchedulerTransformer;
import com.brisavex.loveparty.R;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class SendStarEffectView extends RedHeartView {
    /**
     * Normal and highlight scale/duration pairs; addStar picks a pair by whether the star is the
     * last one.
     */
    private float normalScale = 0.5f;
    private float highlightScale = 1f;
    private long normalDuration = 1500;
    private long highlightDuration = 2000;
    private int starSize = ResourceHelper.getInstance().dpToPx(55.0F);
    /**
     * Package used to resolve star drawables by name at runtime.
     */
    private String appPackage = getContext().getApplicationInfo().packageName;

    public SendStarEffectView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Builds the name ic_add_star_N and looks it up among this package's drawables; getIdentifier
     * returns 0 when no such drawable exists.
     */
    private int getStarResId(int starNum) {
        return getResources().getIdentifier(String.format("ic_add_star_%d", starNum), "drawable",
                appPackage);
    }

    /**
     * 显示星星特效
     *
     * @param starNum 最后会有一个高亮的特效
     */
    public void showStars(int starNum) {
        setVisibility(VISIBLE);
        // Emits starNum + 1 values from 0 after 10 ms; the gap shrinks as starNum grows, e.g.
        // starNum 3 gives 4 stars 170 ms apart ((10 - 3) * 10 + 100).
        Observable.intervalRange(0L, starNum + 1, 10L, (10 - starNum) * 10 + 100, TimeUnit.MILLISECONDS).compose(new RxSchedulerTransformer<Long>())
                .subscribe((Consumer<Long>) aLong -> {
                    int number = aLong.intValue();
                    // Only the final index equals starNum, so exactly the last star is
                    // highlighted.
                    addStar(number, number == starNum);
                });
    }

    private void addStar(int number, boolean isHighlight) {
        ImageView iv = new ImageView(getContext());
        int resId;
        if (isHighlight) {
            resId = getStarResId(number);
        } else {
            resId = R.drawable.ic_add_star_default;
        }
        iv.setImageResource(resId);
        iv.setScaleType(ImageView.ScaleType.FIT_XY);
        // Every star is a 55dp square with its image stretched to fill it.
        iv.setLayoutParams(new FrameLayout.LayoutParams(starSize, starSize));
        animateHeart(iv, isHighlight ? highlightDuration : normalDuration, isHighlight ? highlightScale :
                normalScale, isHighlight);
    }
}
