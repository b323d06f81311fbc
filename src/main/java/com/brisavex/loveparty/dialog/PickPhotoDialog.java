/*
 * Menu dialog that lets the user pick a photo from the album or the camera through an ImagePicker.
 * The picker gets the crop options given at construction and reports to the supplied pick
 * listener. Each choice closes the dialog before the pick starts.
 */
package com.brisavex.loveparty.dialog;

import android.content.Intent;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import app.ui.BaseActivity;
import com.brisavex.util.ImagePicker;
import com.yalantis.ucrop.UCrop;

public class PickPhotoDialog extends BaseMenuDialog {

    private ImagePicker imagePicker;
    private UCrop.Options cropOptions;

    public PickPhotoDialog(BaseActivity context, UCrop.Options cropOptions, ImagePicker.PickListener pickListener) {
        super(context);
        imagePicker = new ImagePicker(context);
        imagePicker.setPickListener(pickListener);

        this.cropOptions = cropOptions;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_pick_photo;
    }

    @Override
    public void bindView(View v) {
        ButterKnife.bind(this, v);
    }


    @Override
    public void show() {
        super.show();
    }

    @OnClick(R.id.pick_photo_album)
    void clickAlbum() {
        dismiss();
        // The album passes 1 and clickCamera passes 2 to the same picker with the same crop
        // options.
        imagePicker.pick(1, cropOptions);
    }


    @OnClick(R.id.pick_photo_camera)
    void clickCamera() {
        dismiss();
        imagePicker.pick(2, cropOptions);
    }

    @OnClick(R.id.pick_photo_close)
    void onCloseClick() {
        dismiss();
    }

    /**
     * The hosting screen forwards its activity results here; the returned flag is whatever the
     * picker's handleActivityResult reports.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return imagePicker.handleActivityResult(requestCode, resultCode, data);
    }
}
