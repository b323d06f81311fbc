/*
 * Builds bottom-sheet menus. A subclass's getLayoutId becomes the sheet's layout resource, and
 * when the base dialog reports its content view created, bindView receives that view so the
 * subclass can look up its controls.
 */
package com.brisavex.loveparty.dialog;

import android.content.Context;
import android.view.View;

import com.brisavex.base.dialog.BaseBottomSheetDialog;

/**
 * 底部菜单弹窗：布局由 getLayoutId 给出，控件在 bindView 中绑定。
 * 布局在构造时加载并绑定，所以 bindView 运行时子类自己的字段还没有初始化。
 */
public abstract class BaseMenuDialog extends BaseBottomSheetDialog {

    public BaseMenuDialog(Context context) {
        super(context);
    }

    /**
     * @param age 1 按内容高度，2 展开到窗口高度（同 BaseBottomSheetDialog）
     */
    public BaseMenuDialog(Context context, int age) {
        // The mode number is passed to the base dialog unchanged.
        super(context, age);
    }

    public abstract int getLayoutId();

    @Override
    public int getLayoutRes() {
        return getLayoutId();
    }

    @Override
    public void onContentViewCreated(View contentView) {
        bindView(contentView);
    }

    /**
     * 绑定菜单的控件
     */
    public void bindView(View view) {
    }
}
