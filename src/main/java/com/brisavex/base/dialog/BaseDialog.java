/*
 * Wraps an AlertDialog around a content view chosen by subclass hooks: the constructor inflates
 * getLayoutId() or calls createContentView(), builds the dialog, then calls bindView(), initView()
 * and initData() in that order. Showing goes through show2(), which needs a built dialog and a
 * valid activity, then applies the cancel flags and calls onShown(). The hooks run inside this
 * constructor, so subclass fields assigned after super() are still unset there.
 */
package com.brisavex.base.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.appcompat.app.AlertDialog;

import com.brisavex.base.R;
import com.brisavex.base.library.AppHelper;
import com.brisavex.base.library.ResultCallback;

public abstract class BaseDialog {
    public Context context;
    public AlertDialog dialog;
    protected View contentView;

    public BaseDialog(Context context) {
        this.context = context;

        // Any exception during construction is printed and swallowed, leaving dialog null;
        // show2(), dismiss(), hide() and isShowing() check for that.
        try {
            int layoutId = getLayoutId();
            // A positive layout id wins; 0 falls through to createContentView(), and a null view
            // from there stops construction with dialog still null.
            if (layoutId > 0) {
                contentView = LayoutInflater.from(context).inflate(layoutId, null);
            } else {
                contentView = createContentView(context);
            }
            if (contentView == null) return;

            dialog = new AlertDialog.Builder(context, getThemeResId())
                    .setView(contentView)
                    .create();
            dialog.getWindow().setBackgroundDrawableResource(R.mipmap.ic_transparency);
            bindView(contentView);
            initView();
            initData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public abstract void bindView(View view);

    /** Runs after bindView, for dialogs that look up their views here. */
    public void initView() {
    }

    /** Runs after initView, for dialogs that fill their views from data here. */
    public void initData() {
    }

    public Context getContext() {
        return context;
    }

    public AlertDialog getDialog() {
        return dialog;
    }

    public void show() {
        show2();
    }

    public boolean isCancelable() {
        return true;
    }

    public boolean isCanceledOnTouchOutside() {
        return true;
    }

    public int getLayoutId() {
        return 0;
    }

    public int getThemeResId() {
        return 0;
    }

    public View createContentView(Context context) {
        return null;
    }

    public void dismiss() {
        if (dialog != null) {
            try {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (Exception e) {
            }
        }
    }

    /** Hides the window without dismissing it; a later show() brings it back. */
    public void hide() {
        if (dialog != null) {
            dialog.hide();
        }
    }

    protected void showDialog() {

        try {
            // The flags come from the overridable getters on every show, so a subclass can base
            // them on fields set after construction.
            dialog.setCancelable(isCancelable());
            dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside());
            dialog.show();
            // Called only if show() did not throw; an exception from it is swallowed along with
            // any from show().
            onShown();
        } catch (Exception e) {

        }
    }

    public void onShown() {
    }

    public void onDismiss() {

    }

    public void show2() {
        if (dialog != null
                && AppHelper.isActivityValid(dialog.getContext())) {
            showDialog();
        }
    }

    /**
     * Same lookup as findView(); both search only the content view.
     */
    public <T extends View> T findViewById(@IdRes int id) {
        return contentView.findViewById(id);
    }

    public <T extends View> T findView(@IdRes int id) {
        return contentView.findViewById(id);
    }

    /**
     * Each call replaces the dialog's dismiss listener; onDismiss() is reached only through the
     * listener installed here.
     */
    public void setDismissCallback(ResultCallback<Void> callback) {
        // Without a callback, dismissal falls back to onDismiss()
        dialog.setOnDismissListener(dialog -> {
            if (callback != null) {
                callback.onResult(null);
            } else {
                onDismiss();
            }
        });
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }
}
