/*
 * Popup window assembled through its Builder. The builder collects PopupController.Params, creates
 * the popup with a fresh controller and applies content, size, touch, dim and animation settings.
 * For layout-resource content it then notifies the show listener, and finally it measures the
 * content with unspecified specs. The show overrides skip display when AppHelper reports the
 * anchor's context as not valid, and isShowing also requires AppHelper to report the controller
 * context alive. getWidth and getHeight return the measured content size, not the configured
 * window size. dismiss resets the host window alpha to 1, which undoes a dim applied at build
 * time.
 */
package app.popup;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import com.brisavex.base.library.AppHelper;

public class DropDownPopup extends PopupWindow {

    private final PopupController controller;

    /**
     * The controller starts with no content. contentView is set only when Builder.build applies
     * the params.
     */
    private DropDownPopup(Context context) {
        controller = new PopupController(context, this);
    }

    public interface OnPopupShowListener {
        void onPopupShow(View contentView, int layoutResId);
    }

    @Override
    public void showAsDropDown(View anchor) {
        if (AppHelper.isActivityValid(anchor.getContext())) {
            super.showAsDropDown(anchor);
        }
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        if (AppHelper.isActivityValid(anchor.getContext())) {
            super.showAsDropDown(anchor, xoff, yoff);
        }
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        if (AppHelper.isActivityValid(anchor.getContext())) {
            super.showAsDropDown(anchor, xoff, yoff, gravity);
        }
    }

    @Override
    public int getHeight() {
        // This depends on build having set and measured contentView. For example, content measured
        // at 240 by 120 px gives 120 here even if the window height is WRAP_CONTENT.
        return controller.contentView.getMeasuredHeight();
    }

    @Override
    public int getWidth() {
        return controller.contentView.getMeasuredWidth();
    }

    @Override
    public boolean isShowing() {
        // Reports false after the host activity is no longer alive, even if the underlying window
        // still counts as shown.
        return super.isShowing() && controller != null && AppHelper.isActivityAlive(controller.context);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        setWindowAlpha(1f);
    }

    public void setWindowAlpha(float alpha) {
        controller.setWindowAlpha(alpha);
    }

    public static class Builder {
        private final PopupController.Params params;
        private OnPopupShowListener showListener;

        public Builder(Context context) {
            params = new PopupController.Params(context);
        }

        public Builder setSize(int width, int height) {
            params.width = width;
            params.height = height;
            return this;
        }

        public Builder setContentView(View view) {
            params.customView = view;
            // The content setters clear each other, so the last call decides. Params.apply also
            // prefers customView when both are set.
            params.layoutResId = 0;
            return this;
        }

        public Builder setContentLayoutId(int layoutResId) {
            params.customView = null;
            params.layoutResId = layoutResId;
            return this;
        }

        public Builder setDimAmount(float dimAmount) {
            // Any call enables dimming. The amount becomes the activity window's alpha at build
            // time, not at show time, so 0.5 dims the host as soon as build runs.
            params.dimEnabled = true;
            params.dimAmount = dimAmount;
            return this;
        }

        public Builder setAnimationStyle(int animationStyle) {
            params.animationEnabled = true;
            params.animationStyle = animationStyle;
            return this;
        }

        public Builder setOnShowListener(OnPopupShowListener showListener) {
            this.showListener = showListener;
            return this;
        }

        public DropDownPopup build() {
            DropDownPopup popup = new DropDownPopup(params.context);
            params.apply(popup.controller);
            // The listener fires only for layout-resource content. It receives the inflated view
            // and its id, after apply and before measuring.
            if (showListener != null && params.layoutResId != 0) {
                showListener.onPopupShow(popup.controller.contentView, params.layoutResId);
            }
            measureView(popup.controller.contentView);
            return popup;
        }

        public static void measureView(View view) {
            try {
                // Zero-size UNSPECIFIED specs let the content report its own desired size. If
                // measure throws, the exception is dropped and the view keeps whatever measured
                // size it already had.
                view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View
                        .MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            } catch (Exception ignore) {
            }
        }
    }

}
