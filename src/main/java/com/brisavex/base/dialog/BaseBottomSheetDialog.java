/*
 * Builds a bottom-sheet dialog whose content view comes from the first subclass hook that yields
 * one: a positive layout id from getLayoutRes, else createViewFromContext, else
 * createViewFromInflater. The three-argument constructor does all of the setup. It installs the
 * view, adjusts the sheet's peek height and gravity by mode, applies the cancel rules, replaces
 * the sheet background and then hands the view to onContentViewCreated. show and dismiss act only
 * while the host activity is usable, and both swallow any exception.
 */
package com.brisavex.base.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.brisavex.base.R;
import com.brisavex.base.library.AppHelper;

public abstract class BaseBottomSheetDialog extends BottomSheetDialog {
    /**
     * Set once in the constructor. It stays null when no hook returns a view, and in that case the
     * rest of the setup is skipped.
     */
    protected View contentView;

    public BaseBottomSheetDialog(Context context) {
        this(context, 0);
    }

    @Override
    public void dismiss() {
        try {
            // A focused TextView, EditText included, may own the soft keyboard, so the keyboard is
            // hidden before the window goes away.
            View view = getCurrentFocus();
            if (view instanceof TextView) {
                InputMethodManager input = (InputMethodManager) getContext().getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                input.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
            // A dialog that is not showing, or whose activity is no longer alive, is left alone
            // rather than dismissed.
            if (isShowing() && AppHelper.isActivityAlive(getContext())) {
                super.dismiss();
            }
        } catch (Exception exception) {
            //ignore
        }

    }


    @Override
    public void show() {
        if (AppHelper.isActivityValid(getContext())) {
            try {
                super.show();
            } catch (Exception e) {
                //ignore
            }
        }
    }

    public void setHideable2(boolean hideable) {
        // Looks up the material container that holds the content; when it is not found the call
        // does nothing.
        View bottomSheet = getDelegate().findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            BottomSheetBehavior<?> behavior = BottomSheetBehavior.from(bottomSheet);
            behavior.setHideable(hideable);
        }
    }

    /**
     * 设置是否可取消 并且点击外部是否可取消
     *
     * @param cancelable            期望是否可取消
     * @param cancelableOnTouchSide 期望是否点击外部可以取消
     * @return 当前实例
     */
    public BaseBottomSheetDialog configureCancel(boolean cancelable, boolean cancelableOnTouchSide) {
        super.setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelableOnTouchSide);
        return this;
    }

    /**
     * Mode 0 makes no peek-height or gravity changes, and cancelable defaults to true.
     */
    public BaseBottomSheetDialog(Context context, int age) {
        this(context, age, true);
    }

    /**
     * 回调接口
     *
     * @param contentView
     */
    public abstract void onContentViewCreated(View contentView);

    public int getLayoutRes() {
        return 0;
    }


    public View createViewFromContext(Context context) {
        return null;
    }

    public View createViewFromInflater(LayoutInflater layoutInflater) {
        return null;
    }

    /**
     * The hooks run from this superclass constructor, before a subclass's own field initializers,
     * so overrides must not rely on subclass instance fields.
     */
    public BaseBottomSheetDialog(Context context, int age, boolean cancelable) {
        super(context);
        int layoutId = getLayoutRes();
        if (layoutId > 0) {
            contentView = View.inflate(context, getLayoutRes(), null);
        } else {
            contentView = createViewFromContext(context);
            if (contentView == null) {
                contentView = createViewFromInflater(LayoutInflater.from(context));
            }
        }

        if (contentView == null) return;

        setContentView(contentView);

        // Mode 2 sets the peek height to the full window height. Mode 1 uses the content's
        // measured height, so a view measuring 300px peeks at 300px. Any other value leaves the
        // sheet behavior untouched.
        if (age == 1 || age == 2) {
            View parent = (View) contentView.getParent();
            BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(parent);

            if (age == 2) {
                // full screen
                behavior.setPeekHeight(AppHelper.INSTANCE.getWindowHeight());
            } else {
                // age 1, fit content
                // hack
                contentView.measure(0, 0);
                behavior.setPeekHeight(contentView.getMeasuredHeight());
            }

            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) parent.getLayoutParams();
            // Anchors the sheet container to the top of the coordinator and centers it
            // horizontally.
            params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            parent.setLayoutParams(params);
        }

        // Touch-outside cancel follows cancelable.
        configureCancel(cancelable, cancelable);

        if (getWindow() != null) {
            // Replaces the default background of the sheet container with the ic_transparency
            // resource.
            getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(R.mipmap.ic_transparency);
        }

        onContentViewCreated(contentView);
    }

    /**
     * 去掉窗口背景变暗
     */
    public void clearDimAmount() {
        if (getWindow() != null) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            // A dim amount of zero leaves the area behind the dialog undarkened.
            lp.dimAmount = 0.0f;
            getWindow().setAttributes(lp);
        }
    }
}
