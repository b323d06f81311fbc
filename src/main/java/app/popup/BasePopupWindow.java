/*
 * Base class for focusable popups that darken the host activity's window while they are shown. The
 * constructor captures the activity window and installs a dismiss listener that restores full
 * brightness. It then calls initContentView so that subclasses can bind their views before
 * display. showDimmed and showDimmedAsDropDown dim the window and then show the popup under an
 * anchor, and dismissing undoes the dim.
 */
package app.popup;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

public abstract class BasePopupWindow extends PopupWindow {

    /**
     * Passed to setWindowDim before each dropdown show, so it decides whether showing dims the
     * window.
     */
    private boolean dimBackground = true;
    private Window window;

    // Initialize a new instance of popup window 实例化一个新窗口
    public BasePopupWindow(Activity activity, View contentView, int width, int height) {
        super(contentView, width, height, true);   //设置了焦点

        this.window = activity.getWindow();
        // This calls super directly because this class's override ignores null and wraps
        // listeners. The default listener therefore restores brightness even if no caller listener
        // is set.
        super.setOnDismissListener(() -> setWindowDim(false));
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // 设置可以触摸弹出框以外的区域
        setOutsideTouchable(true);

        // 扫描获取的取控件及其Event
        initContentView(getContentView());
    }
    /**
     * 自定义初始化view
     */
    public abstract void initContentView(View view);


    /**
     * 回调关闭监听, 并恢复窗口背景亮度.
     */
    private void notifyDismissed(OnDismissListener onDismissListener) {
        onDismissListener.onDismiss();
        setWindowDim(false);
    }

    /**
     * When shown, the window alpha is 0.4 with FLAG_DIM_BEHIND added. Otherwise alpha returns to 1
     * and the flag is cleared. The modified params take effect only through setAttributes.
     */
    private void setWindowDim(boolean show) {
        WindowManager.LayoutParams params = window.getAttributes();
        if (show) {
            params.alpha = 0.4f;
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            params.alpha = 1f;
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        window.setAttributes(params);
    }

    public void showDimmed(View anchor) {
        this.showDimmedAsDropDown(anchor, 0, 0);
    }

    //带蒙版
    public void showDimmedAsDropDown(View anchor, int offsetX, int offsetY) {
        // Dim is set before showing. It is restored on dismiss, also when a non-null listener is
        // passed to setOnDismissListener.
        setWindowDim(dimBackground);
        this.showAsDropDown(anchor, offsetX, offsetY);
    }

    @Override
    public void dismiss() {
        // Calling dismiss on a popup that is not showing does nothing, so the dismiss listener and
        // brightness reset do not run twice.
        if (isShowing()) {
            super.dismiss();
        }
    }

    @Override
    public void setOnDismissListener(OnDismissListener onDismissListener) {
        // A null listener is ignored and keeps the current dim-restoring listener. A non-null
        // listener is wrapped so it runs first and brightness is restored afterwards.
        if (null != onDismissListener) {
            super.setOnDismissListener(() -> notifyDismissed(onDismissListener));
        }
    }
}
