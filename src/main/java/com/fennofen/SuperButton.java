/*
 * Builds a clickable LinearLayout whose background is a GradientDrawable set up from SuperButton
 * XML attributes, and whose single centred child is either a TextView or, when a middle drawable
 * is given, an ImageView. The constructor reads the attributes into fields through loadAttributes,
 * then initView turns those fields into the background, the text styling and the child view.
 * onTouchEvent and the colour setters share gradientDrawable: they recolour it and set it as the
 * background again. A value of -1 in the colour, corner, size and shadow fields means not set.
 */
package com.fennofen;

import android.content.Context;
import widget.shape.ShadowDrawable;
import widget.shape.ThemeConfig;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import com.brisavex.base.R;

/**
 * @description: 自定义按钮
 */
public class SuperButton extends LinearLayout {

    /**
     * Created in initView before the attributes load; it is added to the layout only when no
     * middle drawable is given, but setText and setTextColor always write to it.
     */
    private TextView textView;

    /**
     * Pixel size from getDimensionPixelSize; it stays 0 when the attribute is absent, which also
     * makes the auto drawable size 0.
     */
    private int textSize;
    private CharSequence text = null;
    private int textColor;
    private boolean singleLine = true;
    /**
     * -1 means unset; used as the solid fill when no gradient pair is given, and as the fill
     * passed to the shadow drawable.
     */
    private int colorNormal = -1;            //正常的颜色
    /**
     * -1 means no pressed colour, so a press keeps the normal background.
     */
    private int colorPressed = -1;            //按下的颜色
    /**
     * Left, top, right and bottom go to the TextView as compound drawables; the middle one
     * replaces the text view entirely.
     */
    private Drawable drawableLeft = null, drawableRight = null, drawableTop = null, drawableBottom = null, drawableMiddle = null;
    private boolean drawableAuto = true;    //图片是否自动调整大小
    /**
     * Used only when both are set; otherwise the ImageView gets 40 by 40 in layout pixels.
     */
    private int drawableMiddleWidth = -1, drawableMiddleHeight = -1;    //中间图片宽高
    private int drawablePadding;        //图片和文字的间距
    /**
     * 1 gives an oval; every other value, including the default 2, gives a rectangle.
     */
    private int shape = 2;
    /**
     * The gradient is used only when both colorStart and colorEnd differ from -1; otherwise the
     * solid colorNormal is used.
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
    /**
     * Fallback radius in pixels for any corner whose own field is still -1.
     */
    private int corner;                    //四个角的大小
    /**
     * Each per-corner field overrides corner when not -1; the radii array passes each one as an x
     * and y pair in the order top-left, top-right, bottom-right, bottom-left, so corner 10 with
     * cornerLeftTop 20 gives {20,20,10,10,10,10,10,10}.
     */
    private int cornerLeftTop = -1;            //左上角
    private int cornerLeftBottom = -1;            //左下角
    private int cornerRightTop = -1;            //右上角
    private int cornerRightBottom = -1;            //右下角
    private int borderWidth;                //描边宽度
    private int borderColor;                //描边颜色
    /**
     * When false, onTouchEvent consumes every touch without changing colour or reaching the View
     * click handling.
     */
    private boolean buttonClickable = true;    //按钮是否可以点击
    /**
     * Shared background drawable: built in initView, then recoloured by the touch handler and the
     * setters.
     */
    private GradientDrawable gradientDrawable;
    /**
     * A shadow is drawn only when shadowSize and both shadow colours are all set.
     */
    private int colorShadowStart = -1;
    private int colorShadowEnd = -1;
    private int shadowSize = -1;


    public SuperButton(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuperButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * Order matters: attributes load first, and gradientDrawable is created before
     * setButtonBackgroundColor can use it. The shadow drawable, if configured, is set last, so it
     * replaces the gradient as the background.
     */
    private void initView(Context context, @Nullable AttributeSet attrs) {
        //按钮可以点击
        setClickable(true);
        setGravity(Gravity.CENTER);
        textView = new TextView(context);
        //加载属性
        loadAttributes(context, attrs);
        //设置圆角矩形
        gradientDrawable = new GradientDrawable();

        //设置背景渐变
        if (colorStart != -1 && colorEnd != -1) {
            // Maps colorDirection 1 to 8 onto the orientations in the order listed on the field;
            // for example 3 gives RIGHT_LEFT, and an out-of-range value such as 0 falls back to
            // LEFT_RIGHT, like the default 7.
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
            // The two colours make a two-stop gradient along the chosen orientation.
            gradientDrawable.setColors(new int[]{colorStart, colorEnd});
        } else {
            //设置背景 兼容5.0以下
            setButtonBackgroundColor(colorNormal);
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

        //设置文字相关属性
        textView.setText(text);
        // textSize is already in pixels from getDimensionPixelSize, so it is applied with the
        // pixel unit to avoid scaling it again.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        textView.setTextColor(textColor);
        textView.setCompoundDrawablePadding(drawablePadding);
        if (singleLine) {
            // singleLine defaults to true, so the text is one line unless the attribute sets
            // false.
            textView.setSingleLine();
        }
        textView.setGravity(Gravity.CENTER);

        //图片自动调整大小
        if (drawableAuto) {
            //根据文字大小计算图片大小
            int size = (int) (textSize * 1.2F);
            // The auto size is textSize times 1.2, truncated: a 30 px text gives 36 px square
            // bounds. setDrawableBounds skips null drawables.
            setDrawableBounds(drawableLeft, size);
            setDrawableBounds(drawableTop, size);
            setDrawableBounds(drawableRight, size);
            setDrawableBounds(drawableBottom, size);
            // setCompoundDrawables uses the bounds set just above, unlike the intrinsic-bounds
            // call in the else branch.
            textView.setCompoundDrawables(drawableLeft, drawableTop, drawableRight, drawableBottom);
        } else {
            // Each drawable keeps its own intrinsic size here.
            textView.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, drawableTop, drawableRight, drawableBottom);
        }

        //添加布局
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // With a middle drawable only the ImageView is added, so the text, its colour and its
        // compound drawables are not shown.
        if (drawableMiddle != null) {
            ImageView imageView = new ImageView(getContext());
            if ((drawableMiddleWidth != -1 && drawableMiddleHeight != -1)) {
                layoutParams.width = drawableMiddleWidth;
                layoutParams.height = drawableMiddleHeight;
            } else {
                // Fallback used when either middle size is missing.
                layoutParams.width = 40;
                layoutParams.height = 40;
            }
            imageView.setImageDrawable(drawableMiddle);
            addView(imageView, layoutParams);
        } else {
            addView(textView, layoutParams);
        }

        //设置阴影背景
        if (shadowSize != -1 && colorShadowStart != -1 && colorShadowEnd != -1) {
            // The context theme is given to the shared ThemeConfig instance before the
            // ShadowDrawable is built. The shadow takes only the uniform corner, not the
            // per-corner values.
            ThemeConfig.INSTANCE.setTheme(getContext().getTheme());
            ShadowDrawable shadowDrawable = new ShadowDrawable(ColorStateList.valueOf(colorNormal), corner, colorShadowStart, colorShadowEnd, shadowSize, shadowSize);
            setBackground(shadowDrawable);
        }

    }
    /**
     * 加载属性
     */
    private void loadAttributes(Context context, @Nullable AttributeSet attrs) {
        // getIndexCount visits only attributes present in the XML or style, so any absent
        // attribute keeps its field initializer.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SuperButton);
        int count = typedArray.getIndexCount();
        for (int i = 0; i < count; i++) {
            int attr = typedArray.getIndex(i);
            if (attr == R.styleable.SuperButton_text) {
                //文字
                text = typedArray.getText(attr);
            }
            if (attr == R.styleable.SuperButton_textColor) {
                //文字颜色
                textColor = typedArray.getColor(attr, 0);
            }
            if (attr == R.styleable.SuperButton_textSize) {
                //文字的大小
                textSize = typedArray.getDimensionPixelSize(attr, 0);
            }
            if (attr == R.styleable.SuperButton_color_normal) {
                //正常颜色
                colorNormal = typedArray.getColor(attr, -1);
            }
            if (attr == R.styleable.SuperButton_color_pressed) {
                //选中颜色
                colorPressed = typedArray.getColor(attr, -1);
            }
            if (attr == R.styleable.SuperButton_drawable_left) {
                //左侧图片
                drawableLeft = typedArray.getDrawable(attr);
            }
            if (attr == R.styleable.SuperButton_drawable_right) {
                //右侧图片
                drawableRight = typedArray.getDrawable(attr);
            }
            if (attr == R.styleable.SuperButton_drawable_top) {

                //顶部图片
                drawableTop = typedArray.getDrawable(attr);
            }
            if (attr == R.styleable.SuperButton_drawable_bottom) {
                //底部图片
                drawableBottom = typedArray.getDrawable(attr);
            }
            if (attr == R.styleable.SuperButton_drawable_middle) {
                //中间图片
                drawableMiddle = typedArray.getDrawable(attr);
            }
            // Read separately from the height; both must be present for the middle image to use
            // them.
            if (attr == R.styleable.SuperButton_drawable_middle_width) {
                //中间图片宽高
                drawableMiddleWidth = typedArray.getDimensionPixelSize(attr, 0);
            }
            if (attr == R.styleable.SuperButton_drawable_middle_height) {
                //中间图片宽高
                drawableMiddleHeight = typedArray.getDimensionPixelSize(attr, 0);
            }
            if (attr == R.styleable.SuperButton_drawable_auto) {
                //图片是否自动调整大小 true:Drawable的大小=字号 * 1.2
                //false:为当前Drawable的原生大小
                drawableAuto = typedArray.getBoolean(attr, true);
            }
            if (attr == R.styleable.SuperButton_singleLine) {
                //文字是否单行显示
                singleLine = typedArray.getBoolean(attr, true);
            }
            if (attr == R.styleable.SuperButton_drawable_padding) {
                //图片和文字的间距
                drawablePadding = typedArray.getDimensionPixelSize(attr, 0);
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
            // A present per-corner attribute overrides corner for that corner only.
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
            // Written straight to the field; the View's own clickable flag, set true in initView,
            // is not changed.
            if (attr == R.styleable.SuperButton_button_click_able) {
                //按钮是否可以点击
                buttonClickable = typedArray.getBoolean(attr, true);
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
        // Returns the TypedArray to the framework; no attribute may be read after this.
        typedArray.recycle();
    }

    /**
     * 改变颜色的时候需求刷新
     */
    private void setButtonBackgroundColor(@ColorInt int color) {
        // The ColorStateList form is used on Lollipop and above and the plain int form below; both
        // make gradientDrawable a solid fill, replacing any gradient colours.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            gradientDrawable.setColor(ColorStateList.valueOf(color));
        } else {
            gradientDrawable.setColor(color);
        }
        // Setting gradientDrawable again also replaces a shadow drawable set in initView.
        setBackground(gradientDrawable);
    }

    /**
     * 恢复未按下时的背景
     */
    private void restoreButtonBackground() {
        // A press with a solid colour overwrote the gradient, so the gradient pair is set again
        // instead of only re-setting the background.
        if (colorStart != -1 && colorEnd != -1) {
            gradientDrawable.setColors(new int[]{colorStart, colorEnd});
            setBackground(gradientDrawable);
        } else {
            setButtonBackgroundColor(colorNormal);
        }
    }

    //设置图片的大小
    private void setDrawableBounds(Drawable mDrawable, int drawableSize) {
        // Null drawables are skipped, so every side can be passed without a check.
        if (mDrawable == null) {
            return;
        }
        //设置图标大小
        mDrawable.setBounds(0, 0, drawableSize, drawableSize);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true consumes the whole gesture, so neither the colour change nor the click
        // handling in super runs.
        if (!buttonClickable) {
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                //修改背景颜色
                if (colorPressed == -1) {
                    // With no pressed colour, DOWN just re-applies the normal look.
                    restoreButtonBackground();
                } else {
                    setButtonBackgroundColor(colorPressed);
                }
                break;
            }
            // Only DOWN, UP and CANCEL change the colour; other actions leave the current background.
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                //设置背景为非选中
                restoreButtonBackground();
                break;
            }
            default:
                break;
        }
        // super does the click handling, which works because initView made the view clickable.
        return super.onTouchEvent(event);
    }

    /**
     * 更改颜色
     */
    @Deprecated
    public void setUnableColor(@ColorInt int colorNormalResId) {
        // Recolours the button, then turns touches off through setButtonClickable; the View
        // clickable flag itself stays unchanged.
        this.colorNormal = colorNormalResId;
        //设置背景
        setButtonBackgroundColor(this.colorNormal);
        setButtonClickable(false);
    }

    /**
     * 更改颜色
     */
    public void setColorNormal(@ColorInt int colorNormal) {
        // Stored so a later UP or CANCEL restores it, unless a gradient pair is set, in which case
        // the gradient comes back.
        this.colorNormal = colorNormal;
        //设置背景
        setButtonBackgroundColor(this.colorNormal);
    }

    /**
     * 设置文字
     */
    public void setText(CharSequence text) {
        // Null is ignored, so the previous text stays.
        if (text == null) {
            return;
        }
        textView.setText(text);
    }

    /**
     * 设置文字颜色
     */
    public void setTextColor(@ColorInt int color) {
        // Only the TextView changes; the textColor field keeps its XML value.
        textView.setTextColor(color);
    }

    /**
     * 设置点击可以有效
     * @param clickAble true:可点击 false:不可点击
     */
    public void setButtonClickable(boolean clickAble) {
        // onTouchEvent reads this on every event, so the change applies from the next touch event.
        buttonClickable = clickAble;

    }
}
