/*
 * Renders one settings-style row: an optional left icon, a name with optional tag, sub name and
 * unread marker, a value text with compound drawables, and a trailing arrow or switch. The
 * constructor inflates the row layout, looks up every child view once, then applies XML attributes
 * in order: padding, icon, name, value, arrow and switch, name tag, sub name. Later setters change
 * single children; setValue and setValueUnfilled also toggle the tip image, and switch changes
 * reach the caller through setCheckListener.
 */
package com.brisavex.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.brisavex.base.R;
import com.brisavex.base.library.AppHelper;

import com.bumptech.glide.RequestManager;

import app.ui.BaseActivity;

/**
 * KVCombinationView
 * 通用的键值组合组件，可显示图标、名称、值、箭头和开关
 */
public class KVCombinationView extends LinearLayout implements CompoundButton.OnCheckedChangeListener {
    /**
     * Glide request manager taken from the host activity; stays null when the context is not a
     * BaseActivity.
     */
    private RequestManager navigator;
    private ImageView leftIcon, arrowView, tipView;
    private TextView nameView, valueView, nameTagView, subNameView, unreadView;
    private Switch checkSwitch;
    /**
     * Caller's listener; the switch reports to this view, which forwards to it.
     */
    private CompoundButton.OnCheckedChangeListener checkListener;
    private View nameUnreadView;

    public KVCombinationView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        // Fallback color for name, value, tag and sub name text when their color attributes are
        // absent.
        int defaultTextColor = AppHelper.INSTANCE.getColor(R.color.black);

        if (getContext() instanceof BaseActivity) {
            navigator = ((BaseActivity) getContext()).getRequestManager();
        }
        // Attaching to this view puts the layout's children directly in the row, so every
        // findViewById below depends on this call coming first.
        LayoutInflater.from(context).inflate(R.layout.view_kv_combination, this, true);
        leftIcon = findViewById(R.id.vkc_icon);
        nameView = findViewById(R.id.vkc_name);
        valueView = findViewById(R.id.vkc_value);
        arrowView = findViewById(R.id.vkc_arrow);
        checkSwitch = findViewById(R.id.vkc_check);
        nameTagView = findViewById(R.id.vkc_name_tag);
        subNameView = findViewById(R.id.vkc_subname);
        unreadView = findViewById(R.id.vkc_unread);
        nameUnreadView = findViewById(R.id.vkcNameUnread);
        tipView = findViewById(R.id.vkc_tip);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.KVCombinationView, 0, 0);
        // Each side falls back to kvPadding, which defaults to 0; for example kvPadding 16px with
        // kvPaddingLeft 8px gives padding (8, 16, 16, 16).
        int padding = typedArray.getDimensionPixelSize(R.styleable.KVCombinationView_kvPadding, 0);
        int paddingLeft = typedArray.getDimensionPixelSize(R.styleable.KVCombinationView_kvPaddingLeft, padding);
        int paddingTop = typedArray.getDimensionPixelSize(R.styleable.KVCombinationView_kvPaddingTop, padding);
        int paddingRight = typedArray.getDimensionPixelSize(R.styleable.KVCombinationView_kvPaddingRight, padding);
        int paddingBottom = typedArray.getDimensionPixelSize(R.styleable.KVCombinationView_kvPaddingBottom, padding);
        setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);

        Drawable icon = typedArray.getDrawable(R.styleable.KVCombinationView_kvIcon);
        if (icon != null) {
            leftIcon.setVisibility(VISIBLE);
            leftIcon.setImageDrawable(icon);
        }
        // Final visibility comes from kvHasIcon alone, so a kvIcon drawable is shown, and the size
        // override applied, only when kvHasIcon is true.
        boolean hasIcon = typedArray.getBoolean(R.styleable.KVCombinationView_kvHasIcon, false);
        leftIcon.setVisibility(hasIcon ? VISIBLE : GONE);
        if (leftIcon.getVisibility() == VISIBLE) {
            int iconSide = typedArray.getDimensionPixelSize(R.styleable.KVCombinationView_kvIconSide, 0);
            // A side of 0 or an absent attribute keeps the layout's icon size; otherwise width and
            // height both become that pixel value on the existing layout params.
            if (iconSide > 0) {
                ViewGroup.LayoutParams params = leftIcon.getLayoutParams();
                params.width = iconSide;
                params.height = iconSide;
            }
        }

        nameView.setText(typedArray.getString(R.styleable.KVCombinationView_kvName));
        nameView.setTextColor(typedArray.getColor(R.styleable.KVCombinationView_kvNameColor, defaultTextColor));
        // getDimensionPixelSize already returns pixels, hence COMPLEX_UNIT_PX; 0 means absent and
        // the layout's text size stays.
        int nameSize = typedArray.getDimensionPixelSize(R.styleable.KVCombinationView_kvNameTextSize, 0);
        if (nameSize != 0) {
            nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, nameSize);
        }
        Drawable nameDrawableLeft = typedArray.getDrawable(R.styleable.KVCombinationView_kvNameDrawableLeft);
        Drawable nameDrawableRight = typedArray.getDrawable(R.styleable.KVCombinationView_kvNameDrawableRight);
        // setCompoundDrawables uses each drawable's current bounds, so bounds are set from the
        // minimum width and height before attaching.
        if (nameDrawableLeft != null) {
            nameDrawableLeft.setBounds(0, 0, nameDrawableLeft.getMinimumWidth(), nameDrawableLeft.getMinimumHeight());
        }
        if (nameDrawableRight != null) {
            nameDrawableRight.setBounds(0, 0,
                    nameDrawableRight.getMinimumWidth(), nameDrawableRight.getMinimumHeight());
        }
        // The 5dp gap is applied only when at least one side drawable exists.
        if (nameDrawableLeft != null || nameDrawableRight != null) {
            nameView.setCompoundDrawables(nameDrawableLeft, null, nameDrawableRight, null);
            nameView.setCompoundDrawablePadding(AppHelper.INSTANCE.dp2px(5.0F));
        }

        valueView.setText(typedArray.getString(R.styleable.KVCombinationView_kvValue));
        valueView.setTextColor(typedArray.getColor(R.styleable.KVCombinationView_kvValueColor, defaultTextColor));
        int valueSize = typedArray.getDimensionPixelSize(R.styleable.KVCombinationView_kvValueSize, 0);
        if (valueSize != 0) {
            valueView.setTextSize(TypedValue.COMPLEX_UNIT_PX, valueSize);
        }
        // A value of 1 aligns the value right; 0 or any other number aligns it left.
        int gravity = typedArray.getInt(R.styleable.KVCombinationView_kvValueGravity, 0);
        valueView.setGravity(gravity == 1 ? Gravity.RIGHT : Gravity.LEFT);
        // Defaults to one line when kvMaxLines is absent.
        valueView.setMaxLines(typedArray.getInteger(R.styleable.KVCombinationView_kvMaxLines, 1));
        Drawable drawableLeft = typedArray.getDrawable(R.styleable.KVCombinationView_kvDrawableLeft);
        Drawable drawableTop = typedArray.getDrawable(R.styleable.KVCombinationView_kvDrawableTop);
        Drawable drawableRight = typedArray.getDrawable(R.styleable.KVCombinationView_kvDrawableRight);
        Drawable drawableBottom = typedArray.getDrawable(R.styleable.KVCombinationView_kvDrawableBottom);
        if (drawableLeft != null) {
            drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
        }
        if (drawableTop != null) {
            drawableTop.setBounds(0, 0, drawableTop.getMinimumWidth(), drawableTop.getMinimumHeight());
        }
        if (drawableRight != null) {
            drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
        }
        if (drawableBottom != null) {
            drawableBottom.setBounds(0, 0, drawableBottom.getMinimumWidth(), drawableBottom.getMinimumHeight());
        }
        // Called even when all four are null, which clears any compound drawables the inflated
        // layout gave the value view.
        valueView.setCompoundDrawables(drawableLeft, drawableTop, drawableRight, drawableBottom);
        int drawablePadding = typedArray.getDimensionPixelSize(R.styleable.KVCombinationView_kvDrawablePadding, 0);
        if (drawablePadding != 0) {
            valueView.setCompoundDrawablePadding(drawablePadding);
        }
        Drawable valueBackground = typedArray.getDrawable(R.styleable.KVCombinationView_kvValueBackground);
        if (valueBackground != null) {
            valueView.setBackground(valueBackground);
        }

        // Arrow and switch are hidden unless their flag is true; this view listens to the switch
        // only when kvHasCheck is set, so otherwise no switch change is forwarded to
        // checkListener.
        boolean hasArrow = typedArray.getBoolean(R.styleable.KVCombinationView_kvHasArrow, false);
        arrowView.setVisibility(hasArrow ? VISIBLE : GONE);
        boolean hasCheck = typedArray.getBoolean(R.styleable.KVCombinationView_kvHasCheck, false);
        checkSwitch.setVisibility(hasCheck ? VISIBLE : GONE);
        if (hasCheck) {
            checkSwitch.setOnCheckedChangeListener(this);
        }
        boolean hasNameTag = typedArray.getBoolean(R.styleable.KVCombinationView_kvHasNameTag, false);
        // When the flag is false the tag attributes are not read and the view keeps the layout's
        // visibility; the sub name block below works the same way.
        if (hasNameTag) {
            nameTagView.setVisibility(VISIBLE);
            nameTagView.setText(typedArray.getString(R.styleable.KVCombinationView_kvNameTagText));
            nameTagView.setTextColor(typedArray.getColor(R.styleable.KVCombinationView_kvNameTagTextColor, defaultTextColor));
            int nameTagTextSize = typedArray.getDimensionPixelSize(R.styleable.KVCombinationView_kvNameTagTextSize, 0);
            if (nameTagTextSize != 0) {
                nameTagView.setTextSize(TypedValue.COMPLEX_UNIT_PX, nameTagTextSize);
            }
            Drawable background = typedArray.getDrawable(R.styleable.KVCombinationView_kvNameTagBackground);
            if (background != null) {
                nameTagView.setBackground(background);
            }
            int paddingH = typedArray.getDimensionPixelSize(R.styleable.KVCombinationView_kvNameTagPaddingHorizontal, 0);
            int paddingV = typedArray.getDimensionPixelSize(R.styleable.KVCombinationView_kvNameTagPaddingVertical, 0);
            // Horizontal padding goes to left and right, vertical to top and bottom, each
            // defaulting to 0.
            nameTagView.setPadding(paddingH, paddingV, paddingH, paddingV);
        }
        boolean hasSubName = typedArray.getBoolean(R.styleable.KVCombinationView_kvHasSubName, false);
        if (hasSubName) {
            subNameView.setVisibility(VISIBLE);
            subNameView.setText(typedArray.getString(R.styleable.KVCombinationView_kvSubName));
            int subNameSize = typedArray.getDimensionPixelSize(R.styleable.KVCombinationView_kvSubNameTextSize, 0);
            if (subNameSize != 0) {
                subNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, subNameSize);
            }
            subNameView.setTextColor(typedArray.getColor(R.styleable.KVCombinationView_kvSubNameTextColor, defaultTextColor));
        }

        // Recycled only after every attribute read above; the array must not be read afterwards.
        typedArray.recycle();
    }

    /**
     * Shows the sub name whatever the value, so null or empty text still makes the line visible.
     */
    public void setSubName(String value) {
        subNameView.setText(value);
        subNameView.setVisibility(VISIBLE);
    }

    /**
     * Any count of 0 or below hides the marker; the count itself is never displayed.
     */
    public void setUnread(int unreadCount) {
        unreadView.setVisibility(unreadCount > 0 ? VISIBLE : GONE);
    }

    /**
     * Only the text and the tip change; the value's text color stays whatever was last set,
     * including the gray from setValueUnfilled.
     */
    public void setValue(CharSequence value) {
        valueView.setText(value);
        setTipVisible(false);
    }

    /**
     * Replaces only the right drawable; getCompoundDrawables returns left, top, right, bottom, so
     * the other three are passed back unchanged. A resource that yields no drawable leaves the
     * view as it was.
     */
    public void setValueDrawableRight(int drawable) {
        Drawable d = AppHelper.INSTANCE.getDrawable(drawable);
        if (d != null) {
            d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
            Drawable[] drawables = valueView.getCompoundDrawables();
            valueView.setCompoundDrawables(drawables[0], drawables[1], d, drawables[3]);
        }
    }

    /**
     * Writes a fixed placeholder in gray_99 and shows the tip image; a later setValue hides the
     * tip again.
     */
    public void setValueUnfilled() {
        valueView.setText("未填写");
        valueView.setTextColor(getResources().getColor(R.color.gray_99));
        setTipVisible(true);
    }

    public void setUnread(boolean unread) {
        unreadView.setVisibility(unread ? VISIBLE : GONE);
    }

    public ImageView getLeftIcon() {
        return leftIcon;
    }

    /**
     * Returns whatever the value view holds, including the placeholder written by
     * setValueUnfilled.
     */
    public String getValue() {
        return valueView.getText().toString();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (checkListener != null) {
            checkListener.onCheckedChanged(buttonView, isChecked);
        }
    }

    public void setCheck(boolean check) {
        checkSwitch.setChecked(check);
    }

    /**
     * Replaces any previous listener; passing null stops forwarding.
     */
    public void setCheckListener(CompoundButton.OnCheckedChangeListener listener) {
        this.checkListener = listener;
    }

    public void setLeftIcon(int icon) {
        leftIcon.setImageResource(icon);
    }

    public void setName(CharSequence name) {
        nameView.setText(name);
    }

    /**
     * A true argument shows the marker beside the name and false hides it.
     */
    public void setNameUnread(boolean read) {
        nameUnreadView.setVisibility(read ? VISIBLE : GONE);
    }

    /**
     * The listener goes on the value text only, not on the whole row.
     */
    public void setOnValueClickListener(OnClickListener listener) {
        valueView.setOnClickListener(listener);
    }

    /**
     * Takes a raw View visibility constant such as VISIBLE, INVISIBLE or GONE.
     */
    public void setSubNameVisibility(int visibility) {
        subNameView.setVisibility(visibility);
    }

    public void setTipVisible(boolean visible) {
        tipView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setValueVisible(boolean visible) {
        valueView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

}
