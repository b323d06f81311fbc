/*
 * Shows a two-choice dialog over an activity that starts either a camera capture or an album pick
 * through PickImageHelper, then closes itself. bindView fills the two text fields through
 * ButterKnife, and initView then sets this dialog as their click listener, so initView depends on
 * bindView having run first. Both routes pass request code 4 and the constructor's activity. That
 * activity therefore receives the result under the same code whichever source was chosen.
 */
package com.netease.nim.uikit.business.session.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.netease.nim.uikit.common.media.picker.PickImageHelper;
import com.netease.nim.uikit.common.util.storage.StorageType;
import com.netease.nim.uikit.common.util.storage.StorageUtil;
import com.netease.nim.uikit.common.util.string.StringUtil;

import com.brisavex.base.dialog.BaseDialog;

/**
 * description:拍照/相册选图dialog
 */

public class PhotoChoiceDialog extends BaseDialog implements View.OnClickListener {

    @BindView(2131297222)
    TextView mCamera;
    @BindView(2131297221)
    TextView mAlbum;

    private Activity activity;

    public PhotoChoiceDialog(Activity context) {
        super(context);
        activity = context;
    }


    @Override
    public int getLayoutId() {
        return 2131493093;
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


    /**
     * 相册选取图片
     */
    private void pickImageFromAlbum() {
        final PickImageHelper.PickImageOption option = new PickImageHelper.PickImageOption();
        option.multiSelect = true;//允许选择多张图片
        option.multiSelectMaxCount = 9;//多选最大数9
        PickImageHelper.pickImageFromAlbum(activity, 4, option);
    }

    /**
     * 相机拍摄
     */
    private void pickImageFromCamera() {
        final PickImageHelper.PickImageOption option = new PickImageHelper.PickImageOption();
        option.multiSelect = false;
        option.crop = false;
        // Each camera shot is written to a new temp path named by a fresh UUID plus ".jpg", so
        // later shots do not overwrite earlier ones.
        option.outputPath = tempFile();
        PickImageHelper.pickImageFromCamera(activity, 4, option);
    }

    private String tempFile() {
        return StorageUtil.getWritePath(StringUtil.get32UUID() + ".jpg", StorageType.TYPE_TEMP);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Cases match the two @BindView ids; a click from any other view neither picks nor
            // dismisses.
            case 2131297222:
                pickImageFromCamera();
                dismiss();
                break;
            case 2131297221:
                pickImageFromAlbum();
                dismiss();
                break;

        }
    }
}
