/*
 * Gives a FrameLayout container the same attribute-driven GradientDrawable background as
 * SuperButton, reading the SuperButton styleable but no text or drawable attributes. The
 * constructor loads the attributes, then initView builds gradientDrawable. The overridden
 * setBackgroundColor recolours that drawable instead of replacing the background, so colour
 * changes go through gradientDrawable. onTouchEvent switches colours on DOWN and restores the
 * normal look on UP or CANCEL, and setClickable keeps a local flag in step with the framework
 * flag.
 */
package com.fennofen;

import android.content.Context;
import widget.shape.ShadowDrawable;
import widget.shape.ThemeConfig;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import com.brisavex.base.R;

/**
 * @description: 自定义容器布局
 */
public class SuperLayout extends FrameLayout {

    /**
     * -1 means unset; it is the solid fill when there is no gradient, the DOWN colour when no
     * pressed colour is set, and the fill of the shadow drawable.
     */
    private int colorNormal = -1;            //正常的颜色
    private int colorPressed = -1;            //按下的颜色

    /**
     * 1 gives an oval; any other value gives a rectangle.
     */
    private int shape = 2;
    /**
     * Both ends must be set for a gradient; otherwise the solid normal colour is used.
     */
    private int colorStart = -1;
    private int colorEnd = -1;
    /**
     * 1:上到下
     * 2:右上到左下
     * 3:右到左
     * 4:右下到左上
     * 5:下到上
     * 6:左下到右上
     * 7:左到右
     * 8:左上到右下
     */
    private int colorDirection = 7;
    private int corner;                    //四个角的大小
    /**
     * Overrides corner for its own corner when not -1; the radii array lists x and y for top-left,
     * top-right, bottom-right, bottom-left, so corner 8 with cornerRightBottom 0 gives
     * {8,8,8,8,0,0,8,8}.
     */
    private int cornerLeftTop = -1;            //左上角
    private int cornerLeftBottom = -1;            //左下角
    private int cornerRightTop = -1;            //右上角
    private int cornerRightBottom = -1;            //右下角
    private int borderWidth;                //描边宽度
    private int borderColor;                //描边颜色
    /**
     * Also written by the overridden setClickable, which keeps the framework flag in step.
     */
    private boolean clickable = true;    //布局是否可以点击
    /**
     * Shared by initView, the touch handler and setBackgroundColor; it must exist before
     * setBackgroundColor runs.
     */
    private GradientDrawable gradientDrawable;
    private int colorShadowStart = -1;
    private int colorShadowEnd = -1;
    /**
     * All three shadow fields must be set for a shadow to be drawn.
     */
    private int shadowSize = -1;


    public SuperLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuperLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * setClickable here does not touch the background, so it is safe before gradientDrawable exists. The
     * overridden setBackgroundColor below needs gradientDrawable, so it must not run before that
     * line.
     */
    private void initView(Context context, @Nullable AttributeSet attrs) {
        //布局可以点击
        setClickable(true);
        //加载属性
        loadAttributes(context, attrs);
        //设置圆角矩形
        gradientDrawable = new GradientDrawable();

        //设置(背景)渐变
        if (colorStart != -1 && colorEnd != -1) {
            // Same mapping as the direction list: for example 6 gives BL_TR, and a value outside 1
            // to 8 falls back to LEFT_RIGHT.
            if (colorDirection == 1) {
                gradientDrawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
            } else if (colorDirection == 2) {
                gradientDrawable.setOrientation(GradientDrawable.Orientation.TR_BL);
            } else if (colorDirection == 3) {
                gradientDrawable.setOrientation(GradientDrawable.Orientation.RIGHT_LEFT);
            } else if (colorDirection == 4) {
                gradientDrawable.setOrientation(GradientDrawable.Orientation.BR_TL);
            } else if (colorDirection == 5) {
                gradientDrawable.setOrientation(GradientDrawable.Orientation.BOTTOM_TOP);
            } else if (colorDirection == 6) {
                gradientDrawable.setOrientation(GradientDrawable.Orientation.BL_TR);
            } else if (colorDirection == 7) {
                gradientDrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
            } else if (colorDirection == 8) {
                gradientDrawable.setOrientation(GradientDrawable.Orientation.TL_BR);
            } else {
                gradientDrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
            }
            gradientDrawable.setColors(new int[]{colorStart, colorEnd});
        } else {
            //设置背景 兼容5.0以下
            setBackgroundColor(colorNormal);
        }


        //形状
        if (shape == 1) {
            gradientDrawable.setShape(GradientDrawable.OVAL);
        } else {
            //默认是矩形
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        }
        //设置圆角
        gradientDrawable.setCornerRadii(new float[]{
                cornerLeftTop == -1 ? corner : cornerLeftTop,
                cornerLeftTop == -1 ? corner : cornerLeftTop,
                cornerRightTop == -1 ? corner : cornerRightTop,
                cornerRightTop == -1 ? corner : cornerRightTop,
                cornerRightBottom == -1 ? corner : cornerRightBottom,
                cornerRightBottom == -1 ? corner : cornerRightBottom,
                cornerLeftBottom == -1 ? corner : cornerLeftBottom,
                cornerLeftBottom == -1 ? corner : cornerLeftBottom,
        });
        //设置描边
        gradientDrawable.setStroke(borderWidth, borderColor);
        //设置背景
        setBackground(gradientDrawable);

        //设置阴影背景
        if (shadowSize != -1 && colorShadowStart != -1 && colorShadowEnd != -1) {
            // The theme goes to the shared ThemeConfig instance before the shadow drawable is
            // built. The shadow then becomes the background and uses only the uniform corner.
            ThemeConfig.INSTANCE.setTheme(getContext().getTheme());
            ShadowDrawable shadowDrawable = new ShadowDrawable(ColorStateList.valueOf(colorNormal), corner, colorShadowStart, colorShadowEnd, shadowSize, shadowSize);
            setBackground(shadowDrawable);
        }

    }

    /**
     * 加载属性
     */
    private void loadAttributes(Context context, @Nullable AttributeSet attrs) {
        // Only attributes that are present are visited, so absent ones keep their initializers.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SuperButton);
        int count = typedArray.getIndexCount();
        for (int i = 0; i < count; i++) {
            int attr = typedArray.getIndex(i);
            if (attr == R.styleable.SuperButton_color_normal) {
                //正常颜色
                colorNormal = typedArray.getColor(attr, -1);
            }
            if (attr == R.styleable.SuperButton_color_pressed) {
                //选中颜色
                colorPressed = typedArray.getColor(attr, -1);
            }
            if (attr == R.styleable.SuperButton_shape) {
                //形状 默认是矩形
                shape = typedArray.getInt(attr, 2);
            }
            if (attr == R.styleable.SuperButton_color_start) {
                //颜色渐变的起始颜色
                colorStart = typedArray.getColor(attr, 0);
            }
            if (attr == R.styleable.SuperButton_color_end) {
                //颜色渐变的结束颜色
                colorEnd = typedArray.getColor(attr, 0);
            }
            if (attr == R.styleable.SuperButton_color_direction) {
                //颜色方向
                colorDirection = typedArray.getInt(attr, 7);
            }
            if (attr == R.styleable.SuperButton_corner) {
                //四个角的大小
                corner = typedArray.getDimensionPixelSize(attr, 0);
            }
            if (attr == R.styleable.SuperButton_corner_left_top) {
                //左上角的大小
                cornerLeftTop = typedArray.getDimensionPixelSize(attr, -1);
            }
            if (attr == R.styleable.SuperButton_corner_right_top) {
                //右上角的大小
                cornerRightTop = typedArray.getDimensionPixelSize(attr, -1);
            }
            if (attr == R.styleable.SuperButton_corner_left_bottom) {
                //左下角的大小
                cornerLeftBottom = typedArray.getDimensionPixelSize(attr, -1);
            }
            if (attr == R.styleable.SuperButton_corner_right_bottom) {
                //右下角的大小
                cornerRightBottom = typedArray.getDimensionPixelSize(attr, -1);
            }
            if (attr == R.styleable.SuperButton_border_width) {
                //描边的宽度
                borderWidth = typedArray.getDimensionPixelSize(attr, 0);
            }
            if (attr == R.styleable.SuperButton_border_color) {
                //描边的颜色
                borderColor = typedArray.getColor(attr, 0);
            }
            // Written to the field directly, not through setClickable, so the framework flag stays
            // as initView set it.
            if (attr == R.styleable.SuperButton_button_click_able) {
                //是否可以点击
                clickable = typedArray.getBoolean(attr, true);
            }
            if (attr == R.styleable.SuperButton_color_shadow_start) {
                //阴影颜色开始
                colorShadowStart = typedArray.getColor(attr, -1);
            }
            if (attr == R.styleable.SuperButton_color_shadow_end) {
                //阴影颜色结束
                colorShadowEnd = typedArray.getColor(attr, -1);
            }
            if (attr == R.styleable.SuperButton_shadow_size) {
                //阴影大小
                shadowSize = typedArray.getDimensionPixelSize(attr, -1);
            }
        }
        // No attribute may be read after recycling.
        typedArray.recycle();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While disabled, every event is consumed, so no colour change or click handling happens.
        if (!clickable) {
            return true;
        }
        switch (event.getActionMasked()) {
            // A set pressed colour always wins. With none, a solid background is re-applied in the
            // normal colour, but a gradient background is left as it is: colorPressed -1 with both
            // gradient ends set changes nothing on DOWN.
            case MotionEvent.ACTION_DOWN: {
                //修改背景颜色
                if (colorPressed != -1 || colorStart == -1 || colorEnd == -1) {
                    setBackgroundColor(colorPressed == -1 ? colorNormal : colorPressed);
                }
                break;
            }
            // Only DOWN, UP and CANCEL switch colours; other actions keep the current one.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                //设置背景为非选中
                restoreNormalBackground();
                break;
            }
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    private void restoreNormalBackground() {
        // A solid setColor replaces the gradient, so the gradient pair is set again before the
        // drawable is shown.
        if (colorStart != -1 && colorEnd != -1) {
            gradientDrawable.setColors(new int[]{colorStart, colorEnd});
            setBackground(gradientDrawable);
        } else {
            setBackgroundColor(colorNormal);
        }
    }

    /**
     * 更改颜色
     */
    @Deprecated
    public void setUnableColor(@ColorInt int colorNormalResId) {
        this.colorNormal = colorNormalResId;
        //设置背景
        setBackgroundColor(this.colorNormal);
        // Goes through the override below, so it clears the flag checked in onTouchEvent and the framework flag.
        setClickable(false);
    }

    /**
     * 更改颜色
     */
    public void setColorNormal(@ColorInt int colorNormal) {
        // Stored so UP or CANCEL restores it, unless a gradient pair is set.
        this.colorNormal = colorNormal;
        //设置背景
        setBackgroundColor(this.colorNormal);
    }

    @Override
    public void setBackgroundColor(@ColorInt int color) {
        // Tints gradientDrawable instead of replacing the background with a plain colour, so
        // shape, corners and stroke are kept; ColorStateList on Lollipop and above, int below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            gradientDrawable.setColor(ColorStateList.valueOf(color));
        } else {
            gradientDrawable.setColor(color);
        }
        // Setting gradientDrawable again also replaces a shadow drawable set in initView.
        setBackground(gradientDrawable);
    }

    /**
     * Stores the flag used by onTouchEvent and passes it to the superclass method.
     */
    @Override
    public void setClickable(boolean clickable) {
        this.clickable = clickable;
        super.setClickable(clickable);
    }
}
