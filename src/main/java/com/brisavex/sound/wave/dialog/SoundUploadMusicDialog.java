/*
 * Lets the user add a music track by typing its name, singer and address. bindView wires the three
 * inputs and the cancel and upload buttons. upload checks the fields, builds the request map and
 * sends it through MusicPlayer.MusicApi.insertMusic. The dialog closes only when that call reports
 * a result. On failure it stays open with the typed values, so the user can send again.
 */
package com.brisavex.sound.wave.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.brisavex.base.components.MusicPlayer;
import com.brisavex.base.dialog.BaseDialog;
import com.brisavex.base.model.ApiCallback;
import com.brisavex.base.model.entity.BaseResult;
import com.brisavex.loveparty.R;

import lib.common.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 上传音乐: a track by its name, singer and web address goes into the user's music list (the same
 * server call the local-file upload makes once the file is up).
 */
public class SoundUploadMusicDialog extends BaseDialog {

    /**
     * These inputs are set in bindView, and upload reads them only from the upload button's
     * listener set up in the same place.
     */
    private EditText mName;
    private EditText mSinger;
    private EditText mAddress;

    public SoundUploadMusicDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_sound_upload_music;
    }

    @Override
    public void bindView(View view) {
        mName = view.findViewById(R.id.et_music_name);
        mSinger = view.findViewById(R.id.et_music_singer);
        mAddress = view.findViewById(R.id.et_music_address);
        view.findViewById(R.id.mCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.mUpload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upload();
            }
        });
    }

    private void upload() {
        // name is final because both asynchronous callbacks below put it into their toast text.
        final String name = mName.getText().toString().trim();
        String address = mAddress.getText().toString().trim();
        // Name and address are required, but singer may be empty and is then sent as an empty
        // string. Trimming happens first, so input made only of spaces counts as empty and shows
        // the toast.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(address)) {
            ToastUtils.show("请填写歌名和地址");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("name", name);
        params.put("singer", mSinger.getText().toString().trim());
        // type is sent as the fixed value 1 for every track added through this dialog.
        params.put("type", "1");
        params.put("address", address);
        MusicPlayer.MusicApi.INSTANCE.insertMusic(params, new ApiCallback<BaseResult>() {
            @Override
            public void onResult(BaseResult result) {
                // The dialog is dismissed only on success, so a failed request leaves the entered
                // values in place.
                ToastUtils.show(String.format("《%s》上传成功", name));
                dismiss();
            }

            @Override
            public void onFailure(int code, Throwable e) {
                ToastUtils.show(String.format("《%s》上传失败", name));
            }
        });
    }
}
