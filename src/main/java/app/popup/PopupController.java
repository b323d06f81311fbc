/*
 * Applies builder settings to a PopupWindow that it receives rather than creates. Params.apply
 * sets the content first, then the size, background and touch behaviour, then the optional window
 * alpha and animation. Content comes either from a layout id or from a supplied view. The
 * resulting contentView is read directly by DropDownPopup for sizing. setWindowAlpha casts the
 * stored context to Activity, so dimming needs an Activity context.
 */
package app.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class PopupController {

    Context context;
    private PopupWindow popupWindow;
    View contentView;

    private int layoutResId;
    private View customView;
    private Window window;

    PopupController(Context context, PopupWindow popupWindow) {
        this.context = context;
        this.popupWindow = popupWindow;
    }

    private void inflateContent() {
        // A nonzero layout id takes priority. With neither a layout id nor a view, contentView
        // keeps its previous value, which is null at first, and that value is set on the window.
        if (layoutResId != 0) {
            // Inflating with a null root means the layout's root params are not resolved against
            // any parent.
            contentView = LayoutInflater.from(context).inflate(layoutResId, null);
        } else if (customView != null) {
            contentView = customView;
        }
        popupWindow.setContentView(contentView);
    }

    private void applyTouchable(boolean outsideTouchable) {
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(outsideTouchable);
        // Focus follows the same flag as outside touch. With the default true, the popup is both
        // focusable and touchable outside.
        popupWindow.setFocusable(outsideTouchable);
    }

    private void applySize(int width, int height) {
        // If either dimension is zero, both fall back to WRAP_CONTENT. For example, setSize(300,
        // 0) yields wrap by wrap, and the 300 is discarded.
        if (width == 0 || height == 0) {
            popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            popupWindow.setWidth(width);
            popupWindow.setHeight(height);
        }
    }

    void setWindowAlpha(float alpha) {
        // A non-Activity context fails at this cast with ClassCastException.
        window = ((Activity) context).getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // The alpha applies to the whole activity window. For example, 0.4 leaves the host content
        // at 40 percent opacity until something resets it to 1.
        params.alpha = alpha;
        window.setAttributes(params);
    }

    public void setContentLayoutId(int layoutResId) {
        customView = null;
        this.layoutResId = layoutResId;
        inflateContent();
    }

    public void setCustomView(View customView) {
        this.customView = customView;
        this.layoutResId = 0;
        inflateContent();
    }

    private void applyAnimationStyle(int animationStyle) {
        popupWindow.setAnimationStyle(animationStyle);
    }

    static class Params {
        public Context context;
        public int layoutResId;

        public View customView;
        public int width;
        public int height;
        /**
         * Defaults to true and is passed unchanged to applyTouchable.
         */
        public boolean outsideTouchable = true;

        public boolean dimEnabled;
        public float dimAmount;

        public boolean animationEnabled;
        public int animationStyle;

        public Params(Context context) {
            this.context = context;
        }

        //赋值给PopupController，popupcontroller使用popupWindow设置各种各样的参数，如size,touchable等
        public void apply(PopupController controller) {
            // customView takes precedence over layoutResId. With neither set, this throws before
            // any size, touch, dim or animation setting is applied.
            if (customView != null) {
                controller.setCustomView(customView);
            } else if (layoutResId != 0) {
                controller.setContentLayoutId(layoutResId);
            } else {
                throw new IllegalArgumentException("PopupView's contentView is null");
            }

            controller.applySize(width, height);
            controller.applyTouchable(outsideTouchable);

            if (dimEnabled) {
                controller.setWindowAlpha(dimAmount);
            }

            if (animationEnabled) {
                controller.applyAnimationStyle(animationStyle);
            }
        }
    }
}
