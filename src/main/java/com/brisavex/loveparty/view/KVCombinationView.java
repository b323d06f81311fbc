/*
 * Builds a horizontal, vertically centred key/value row by inflating a fixed layout into itself,
 * then reads the styled attributes once in the constructor to style the left icon, name, value,
 * tag, sub-name, right icon and switch. After construction, the setters only change the text or
 * visibility of those inflated child views. The switch forwards check changes to a listener given
 * through setCheckListener, but only when attributes made the switch visible, because that is the
 * only case in which the constructor registers itself. setValue and setEmpty both drive the arrow:
 * a set value hides it and the placeholder shows it.
 */
package com.brisavex.loveparty.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.BaseActivity;
import com.brisavex.library.ResourceHelper;
import com.brisavex.loveparty.R;

import java.util.List;

/**
 * K V结构的通用类view
 */

public class KVCombinationView extends LinearLayout implements CompoundButton.OnCheckedChangeListener {

    private ImageView leftIcon;
    private TextView nameView;
    private TextView valueView;
    private TextView tagView;
    private TextView subNameView;
    private SwitchCompat checkSwitch;
    private TextView unreadView;
    /**
     * May be null. Check changes are then dropped silently in onCheckedChanged until a listener is
     * set.
     */
    private CompoundButton.OnCheckedChangeListener checkListener;
    private ImageView arrowIcon;
    private ImageView rightIcon;
    private LinearLayout tagContainer;

    public KVCombinationView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        ResourceHelper h = ResourceHelper.getInstance();
        // Used as the fallback colour for the name, value, tag and sub-name whenever their own
        // colour attribute is absent.
        int defaultTextColor = h.getColor(R.color.t2);//默认的文字颜色

        if (getContext() instanceof BaseActivity) {
            ((BaseActivity) getContext()).getGlideRequests();
        }
        // With attachToRoot true the layout's children become children of this LinearLayout and
        // root is this view itself, so every lookup below searches this row.
        View root = LayoutInflater.from(context).inflate(R.layout.k_v_combination_view, this, true);

        leftIcon = root.findViewById(R.id.left_icon);
        nameView = root.findViewById(R.id.name);
        valueView = root.findViewById(R.id.value);
        rightIcon = root.findViewById(R.id.right_icon);
        checkSwitch = root.findViewById(R.id.check_switch);
        tagView = root.findViewById(R.id.tag_name);
        subNameView = root.findViewById(R.id.sub_name);
        tagContainer = root.findViewById(R.id.tags);
        unreadView = root.findViewById(R.id.unread);
        arrowIcon = root.findViewById(R.id.arrow_icon);
        //解析配置
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.KVCombinationView, 0, 0);
        //基本样式
        int padding = typedArray.getDimensionPixelSize(24, 0);
        // The dimension at index 24 is the fallback for all four sides, and each side's own index
        // overrides it. For example, a fallback of 16px with only index 26 set to 8px gives left
        // 8px and 16px on the other three sides.
        setPadding(typedArray.getDimensionPixelSize(26, padding),
                typedArray.getDimensionPixelSize(28, padding),
                typedArray.getDimensionPixelSize(27, padding),
                typedArray.getDimensionPixelSize(25, padding));
        //left icon
        Drawable iconDrawable = typedArray.getDrawable(10);
        if (iconDrawable != null) {
            leftIcon.setVisibility(View.VISIBLE);
            leftIcon.setImageDrawable(iconDrawable);
        }
        leftIcon.setVisibility(typedArray.getBoolean(7, false) ? VISIBLE : GONE);
        // The size is applied only to a visible icon. A missing or zero size keeps the width and
        // height from the layout file.
        if (leftIcon.getVisibility() == View.VISIBLE) {
            int iconSize = typedArray.getDimensionPixelSize(11, 0);
            if (iconSize > 0) {
                ViewGroup.LayoutParams lp = leftIcon.getLayoutParams();
                lp.width = iconSize;
                lp.height = iconSize;
            }
        }
        //name
        nameView.setText(typedArray.getString(13));
        nameView.setTextColor(typedArray.getColor(14, defaultTextColor));
        // Zero means the attribute is unset, so the layout's text size stays. The value is already
        // in pixels, so COMPLEX_UNIT_PX keeps it from being scaled a second time.
        int nameSize = typedArray.getDimensionPixelSize(23, 0);
        if (nameSize != 0) {
            nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, nameSize);
        }
        Drawable nameLeft = typedArray.getDrawable(15);
        Drawable nameRight = typedArray.getDrawable(16);
        //必须显出设置bounds，否则不显示
        if (nameLeft != null)
            nameLeft.setBounds(0, 0, nameLeft.getMinimumWidth(), nameLeft.getMinimumHeight());
        if (nameRight != null)
            nameRight.setBounds(0, 0, nameRight.getMinimumWidth(), nameRight.getMinimumHeight());

        // The 5dp gap is set only when at least one name drawable exists, so a name without
        // drawables keeps the layout's padding.
        if (nameLeft != null || nameRight != null) {
            nameView.setCompoundDrawables(nameLeft, null, nameRight, null);
            nameView.setCompoundDrawablePadding(h.dp2px(5.0F));
        }
        //value
        valueView.setText(typedArray.getString(32));
        valueView.setTextColor(typedArray.getColor(34, defaultTextColor));
        //value text size
        int valueSize = typedArray.getDimensionPixelSize(36, 0);
        if (valueSize != 0) {
            valueView.setTextSize(TypedValue.COMPLEX_UNIT_PX, valueSize);
        }
        // Only the value 1 gives right alignment. Any other value, including a missing attribute
        // (read as 0), aligns left.
        valueView.setGravity(typedArray.getInt(35, 0) == 1 ? Gravity.RIGHT : Gravity.LEFT);
        //max line
        valueView.setMaxLines(typedArray.getInteger(12, 1));
        //value compound drawables
        Drawable cdl = typedArray.getDrawable(1);
        Drawable cdr = typedArray.getDrawable(3);
        Drawable cdt = typedArray.getDrawable(4);
        Drawable cdb = typedArray.getDrawable(0);
        // Each drawable gets bounds equal to its minimum size. A missing one stays null and leaves
        // that side empty.
        if (cdl != null) {
            cdl.setBounds(0, 0, cdl.getMinimumWidth(), cdl.getMinimumHeight());
        }
        if (cdr != null) {
            cdr.setBounds(0, 0, cdr.getMinimumWidth(), cdr.getMinimumHeight());
        }
        if (cdt != null) {
            cdt.setBounds(0, 0, cdt.getMinimumWidth(), cdt.getMinimumHeight());
        }
        if (cdb != null) {
            cdb.setBounds(0, 0, cdb.getMinimumWidth(), cdb.getMinimumHeight());
        }
        // The argument order is left, top, right, bottom, so the top drawable (index 4) goes
        // second and the bottom one (index 0) goes fourth.
        valueView.setCompoundDrawables(cdl, cdt, cdr, cdb);

        //value drawable padding
        int valuePadding = typedArray.getDimensionPixelSize(2, 0);
        // A zero value keeps whatever drawable padding the layout already defines.
        if (valuePadding != 0) {
            valueView.setCompoundDrawablePadding(valuePadding);
        }
        //value background
        Drawable valueBackground = typedArray.getDrawable(33);
        if (valueBackground != null) {
            // setBackground exists only from API 16. Older devices get the same result through
            // setBackgroundDrawable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                valueView.setBackground(valueBackground);
            } else {
                valueView.setBackgroundDrawable(valueBackground);
            }
        }
        //right icon
        rightIcon.setVisibility(typedArray.getBoolean(5, false) ? View.VISIBLE : View.GONE);
        //switch

        boolean switchVisible = typedArray.getBoolean(6, false);
        checkSwitch.setVisibility(switchVisible ? View.VISIBLE : View.GONE);
        // The row listens to the switch only when it is shown here. A listener passed to
        // setCheckListener gets no callbacks if this attribute was false.
        if (switchVisible) {
            checkSwitch.setOnCheckedChangeListener(this);
        }
        //tag
        boolean tagVisible = typedArray.getBoolean(8, false);
        // The tag's text, colour, size, background and padding are read only when index 8 is true.
        // Otherwise the tag keeps the layout's defaults.
        if (tagVisible) {
            tagView.setVisibility(View.VISIBLE);
            tagView.setText(typedArray.getString(20));
            tagView.setTextColor(typedArray.getColor(21, defaultTextColor));
            int tagSize = typedArray.getDimensionPixelSize(22, 0);
            if (tagSize != 0) {
                tagView.setTextSize(TypedValue.COMPLEX_UNIT_PX, tagSize);
            }
            Drawable tagBg = typedArray.getDrawable(17);
            if (tagBg != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    tagView.setBackground(tagBg);
                } else {
                    tagView.setBackgroundDrawable(tagBg);
                }
            }
            // The padding variable is reused here. Its value goes to both left and right, and the
            // vertical value goes to top and bottom; each defaults to 0.
            padding = typedArray.getDimensionPixelSize(18, 0);
            int verticalPadding = typedArray.getDimensionPixelSize(19, 0);
            tagView.setPadding(padding, verticalPadding, padding, verticalPadding);
        }
        if (typedArray.getBoolean(9, false)) {
            subNameView.setVisibility(View.VISIBLE);
            subNameView.setText(typedArray.getString(29));
            // valueSize is reused for the sub-name text size. The value view's size was applied
            // earlier, so this reuse does not change it.
            valueSize = typedArray.getDimensionPixelSize(31, 0);
            if (valueSize != 0) {
                subNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, valueSize);
            }
            subNameView.setTextColor(typedArray.getColor(30, defaultTextColor));
        }
        // This is the last read from the array; any read after recycle would be invalid.
        typedArray.recycle();
    }

    /**
     * Unlike the constructor, this does not set bounds. Callers must set bounds on the drawables
     * themselves, or they will not show.
     */
    public void setNameDrawables(Drawable left, Drawable right) {
        nameView.setCompoundDrawables(left, null, right, null);
    }

    public void setValueVisible(boolean visible) {
        valueView.setVisibility(visible ? View.VISIBLE : GONE);
    }

    public ImageView getLeftIcon() {
        return leftIcon;
    }

    /**
     * Returns the text as displayed. After setEmpty this is the placeholder text, not an empty
     * string.
     */
    public String getValue() {
        return valueView.getText().toString();
    }

    /**
     * Called only by the switch, and only when the constructor registered this row. It passes the
     * button and its new state through unchanged.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (checkListener != null) {
            checkListener.onCheckedChanged(buttonView, isChecked);
        }
    }

    /**
     * setChecked fires the change callback when the state actually changes, so changes made in
     * code also reach checkListener if it is registered.
     */
    public void setCheck(boolean isCheck) {
        checkSwitch.setChecked(isCheck);
    }

    public void setCheckListener(CompoundButton.OnCheckedChangeListener listener) {
        this.checkListener = listener;
    }

    public void setName(String name) {
        nameView.setText(name);
    }

    /**
     * Also makes the sub-name visible, even if the attributes left it hidden.
     */
    public void setSubName(String subName) {
        subNameView.setText(subName);
        subNameView.setVisibility(View.VISIBLE);
    }

    public void setSubNameVisibility(int visibility) {
        subNameView.setVisibility(visibility);
    }

    /**
     * The count only decides visibility: a positive count shows the badge, and zero or a negative
     * count hides it.
     */
    public void setUnread(int count) {
        unreadView.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Any value, including an empty one, hides the arrow.
     */
    public void setValue(CharSequence value) {
        valueView.setText(value);
        setArrowVisible(false);
    }

    /**
     * Shows the placeholder in colour t6 and reveals the arrow. A later setValue hides the arrow
     * again but leaves the text colour at t6.
     */
    public void setEmpty() {
        valueView.setText("未填写");
        valueView.setTextColor(getResources().getColor(R.color.t6));
        setArrowVisible(true);
    }

    public void setUnread(boolean visible) {
        unreadView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setArrowVisible(boolean visible) {
        arrowIcon.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Earlier tags are removed first, so repeated calls replace the tags instead of appending. All
     * tags share one LayoutParams with right margin space, so the last tag also gets the trailing
     * gap. A view that already has a parent makes addView throw IllegalStateException.
     */
    public void setTags(List<View> views, int space, int gravity) {
        tagContainer.setVisibility(View.VISIBLE);
        tagContainer.setGravity(gravity);
        tagContainer.removeAllViews();
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.rightMargin = space;
        for (View v : views) {
            tagContainer.addView(v, lp);
        }
    }
}
