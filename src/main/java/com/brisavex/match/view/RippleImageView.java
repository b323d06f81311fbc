/*
 * Draws a pulsing ripple made of four copies of a circle image stacked at the centre, each with a
 * repeating scale-up-and-fade animation. startRipple starts the first copy at once and the other
 * three through delayed handler messages, one spacing apart. Because each animation lasts four
 * spacings, the rings stay evenly phased. clearAnimations drops any pending messages and stops all
 * four. The two-argument constructor reads size and spacing from XML before init builds the views
 * and animations from them.
 */
package com.brisavex.match.view;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.brisavex.loveparty.R;

public class RippleImageView extends RelativeLayout {

  private int show_spacing_time = 700;//帧间间隔时间 单位ms
  private AnimationSet[] animationSets = new AnimationSet[4];//帧动画集合数组，每一个帧动画包括缩放和渐变两个动画
  private ImageView[] rippleViews = new ImageView[4];//4个涟漪imageview数组
  private float iamgeViewWidth = 78;//imageview的宽度 单位dp
  private float iamgeViewHeigth = 78;//imageview的高度 单位dp

  //异步机制，用来启动下一帧动画
  @SuppressLint("HandlerLeak")
  private Handler handler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      // Message codes 1 to 3 are ring indexes; ring 0 is started directly by startRipple, so it
      // has no case.
      switch (msg.what) {
        case 1:
          //重复启动第二个涟漪的动画
          rippleViews[1].startAnimation(animationSets[1]);
          break;
        case 2:
          //重复启动第三个涟漪的动画
          rippleViews[2].startAnimation(animationSets[2]);
          break;
        case 3:
          //重复启动第四个涟漪的动画
          rippleViews[3].startAnimation(animationSets[3]);
          break;
      }
    }
  };

  /**
   * This constructor skips attribute reading, so the defaults of 700 ms and 78 dp apply.
   */
  public RippleImageView(Context context) {
    super(context);
    init(context);
  }

  /**
   * 创建动画的函数
   */
  private AnimationSet createAnimationSet() {
    // Passing true makes both animations share the set's interpolator, so growth and fade stay in
    // step.
    AnimationSet anim = new AnimationSet(true); //整套帧动画
    //缩放动画
    ScaleAnimation scale = new ScaleAnimation(1.0f, 2.5f, 1.0f, 2.5f,
        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
    // With the default 700 ms, each ring takes 2800 ms to grow to 2.5 times its size about its
    // centre and fade to 0.1 alpha. Rings start at 0, 700, 1400 and 2100 ms, so a new ring appears
    // every 700 ms.
    scale.setDuration(show_spacing_time * 4);//duration时间4倍spacing时间
    // Both parts repeat forever, so the rings stop only through clearAnimations.
    scale.setRepeatCount(ObjectAnimator.INFINITE);
    //重复次数无穷多次
    //渐变动画
    AlphaAnimation alphaAnim = new AlphaAnimation(1.0f, 0.1f);
    alphaAnim.setDuration(show_spacing_time * 4);
    alphaAnim.setRepeatCount(ObjectAnimator.INFINITE);
    //将动画加入集合
    anim.addAnimation(scale);
    anim.addAnimation(alphaAnim);
    return anim;
  }

  /**
   * 设置位置的布局函数
   */
  private void setLayout(Context ctx) {
    LayoutParams layoutParams =
        new LayoutParams(dpToPx(ctx, iamgeViewWidth), dpToPx(
            ctx, iamgeViewHeigth));
    // -1 is RelativeLayout.TRUE, so the rule is switched on; the same params object centres all
    // four rings on one another.
    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
    //循环设置，设置控件的大小和初始显示到正中心
    for (int i = 0; i < 4; i++) {
      rippleViews[i] = new ImageView(ctx);
      rippleViews[i].setImageResource(R.mipmap.rgb_circle);
      this.addView(rippleViews[i], layoutParams);
    }
    new LayoutParams(dpToPx(ctx, iamgeViewWidth), dpToPx(ctx, iamgeViewHeigth))
        .addRule(RelativeLayout.CENTER_IN_PARENT, -1);

  }

  public int getShow_spacing_time() {
    return show_spacing_time;
  }

  /**
   * Durations are fixed when init builds the animations, so a later value changes only the start
   * delays used by startRipple.
   */
  public void setShow_spacing_time(int show_spacing_time) {
    this.show_spacing_time = show_spacing_time;
  }

  /**
   * 读取xml文件中定义的属性
   */
  private void readAttributes(Context ctx, AttributeSet attrs) {
    TypedArray attributes =
        ctx.obtainStyledAttributes(attrs, R.styleable.custume_ripple_imageview);
    // Falls back to 700 ms when the attribute is absent.
    show_spacing_time = attributes.getInt(R.styleable.custume_ripple_imageview_show_spacing_time,
        700);
    // getDimension returns pixels, so the value is divided by density to keep it in dp for
    // setLayout.
    float density = ctx.getResources().getDisplayMetrics().density;
    iamgeViewWidth = attributes.getDimension(R.styleable.custume_ripple_imageview_imageview_width,
        78 * density) / density;
    iamgeViewHeigth =
        attributes
            .getDimension(R.styleable.custume_ripple_imageview_imageview_height, 78 * density)
            / density;
    //............................测试使用.......................................
    Log.d("TAG", "show_spacing_time=" + show_spacing_time + "mm" + " "
        + "imageViewWidth="
        + iamgeViewWidth + "px"
        + " imageViewHeigth=" + iamgeViewHeigth + "px");
    //...........................................................................

    attributes.recycle();
  }

  /**
   * 清除所有动画的函数
   */
  public void clearAnimations() {
    // A null token removes every pending message, so rings not yet started stay still.
    handler.removeCallbacksAndMessages(null);
    for (int i = 0; i < rippleViews.length; i++) {
      if (rippleViews[i] != null) {
        rippleViews[i].clearAnimation();
      }
    }
  }

  /**
   * 初始化函数
   */
  private void init(Context ctx) {
    // Must follow readAttributes, because setLayout sizes the rings from the dp fields and
    // createAnimationSet uses the spacing.
    setLayout(ctx);//初始化布局
    for (int i = 0; i < rippleViews.length; i++) {
      animationSets[i] = createAnimationSet();
    }

  }

  public RippleImageView(Context ctx, AttributeSet attrs) {
    super(ctx, attrs);
    readAttributes(ctx, attrs);//首先读取属性
    init(ctx);
  }

  /**
   * dp转化成Px的函数
   */
  private static int dpToPx(Context context, float dp) {
    float densityDpi = context.getResources().getDisplayMetrics().density;
    //将dp转换成px
    return (int) (dp * densityDpi + 0.5f);
  }

  /**
   * 启动动画
   */
  public void startRipple() {
    //重新启动第一个涟漪的动画
    rippleViews[0].startAnimation(animationSets[0]);
    //发送异步重新启动第二个涟漪的动画
    handler.sendEmptyMessageDelayed(1, show_spacing_time);
    //发送异步重新启动第三个涟漪的动画
    handler.sendEmptyMessageDelayed(2, show_spacing_time * 2);
    //发送异步重新启动第四个涟漪的动画
    handler.sendEmptyMessageDelayed(3, show_spacing_time * 3);
  }

}
