package app.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * A popup built from a layout, with a fixed size and an optional dim behind it while it shows.
 */
public class TipPopup extends PopupWindow {

    private float dimAmount;

    private TipPopup(View contentView, int width, int height, float dimAmount, int animationStyle) {
        super(contentView, width, height, true);
        this.dimAmount = dimAmount;
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        if (animationStyle != -1) {
            setAnimationStyle(animationStyle);
        }
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        applyDim();
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        super.showAsDropDown(anchor, xoff, yoff, gravity);
        applyDim();
    }

    // Dims the window behind the popup; the popup's own window is the root of its content view.
    private void applyDim() {
        if (dimAmount <= 0f || getContentView() == null) return;
        View root = getContentView().getRootView();
        if (!(root.getLayoutParams() instanceof WindowManager.LayoutParams)) return;
        WindowManager wm = (WindowManager) root.getContext().getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) root.getLayoutParams();
        params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        params.dimAmount = dimAmount;
        try {
            wm.updateViewLayout(root, params);
        } catch (Exception ignored) {
        }
    }

    public static class Builder {
        private final Activity activity;
        private int layoutId;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private float dimAmount;
        private int animationStyle = -1;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder contentLayout(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        public Builder size(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder dimAmount(float dimAmount) {
            this.dimAmount = dimAmount;
            return this;
        }

        public Builder animationStyle(int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        public TipPopup build() {
            View view = LayoutInflater.from(activity).inflate(layoutId, null);
            return new TipPopup(view, width, height, dimAmount, animationStyle);
        }
    }
}
