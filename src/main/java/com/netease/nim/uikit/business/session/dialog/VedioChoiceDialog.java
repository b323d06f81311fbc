/*
 * Shows a two-choice dialog that does no picking itself; it reports which item was tapped to the
 * listener given at construction, then closes. The camera item reports index 2 and the album item
 * index 1. The listener must not be null, because a click calls it directly. bindView must bind
 * the two fields before initView sets the click listeners.
 */
package com.netease.nim.uikit.business.session.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brisavex.base.dialog.BaseDialog;

/**
 * description:短视频选择dialog
 */

public class VedioChoiceDialog extends BaseDialog implements View.OnClickListener {

    @BindView(2131297257)
    TextView mCamera;
    @BindView(2131297256)
    TextView mAlbum;


    private OnSeparateItemClickListener onSeparateItemClickListener;

    public VedioChoiceDialog(Activity context,OnSeparateItemClickListener clickListener) {
        super(context);
        this.onSeparateItemClickListener=clickListener;
    }

    @Override
    public int getLayoutId() {
        return 2131493117;
    }

    @Override
    public void bindView(View view) {
        ButterKnife.bind(this, view);
    }

    @Override
    public void initView() {

        mCamera.setOnClickListener(this);
        mAlbum.setOnClickListener(this);
        }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case 2131297257:
                onSeparateItemClickListener.onClick(2);
                dismiss();
                break;
            case 2131297256:
                onSeparateItemClickListener.onClick(1);
                dismiss();
                break;

        }
    }

    /**
     * Item点击事件
     */
    public interface OnSeparateItemClickListener {
        void onClick(int index);
    }
}
