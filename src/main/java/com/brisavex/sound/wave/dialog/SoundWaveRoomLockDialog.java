/*
 * Asks for a four-digit room password and passes it to a callback. show or showWithCallback stores
 * the callback, clears the input and shows the dialog. onOkClick checks the entry before handing
 * it over and closing. The text views are used without null checks, so bindView must have run
 * before init or any show call.
 */
package com.brisavex.sound.wave.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brisavex.base.dialog.BaseDialog;
import com.brisavex.base.library.ResultCallback;
import com.brisavex.loveparty.R;

import lib.common.util.ToastUtils;

/**
 * 设为私密房间: asks the master for the room's password (4 digits) and hands it back.
 */
public class SoundWaveRoomLockDialog extends BaseDialog {

    /**
     * These views are read by init, showWithCallback and onOkClick. They must be set by the time
     * any of those runs.
     */
    TextView mTitle;
    EditText mInput;
    TextView mRange;

    private ResultCallback<String> callback;

    public SoundWaveRoomLockDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_sound_wave_room_lock;
    }

    @Override
    public void bindView(View view) {
        ButterKnife.bind(this, view);
    }

    /**
     * Sets the dialog up for a password.
     */
    public void init() {
        showPasswordInput();
    }

    public void showPasswordInput() {
        mTitle.setText("设置房间密码");
        mInput.setHint("请输入4位数字密码");
        mRange.setText("密码为4位数字");
        mInput.setText("");
    }

    public void show(ResultCallback<String> callback) {
        showWithCallback(callback);
    }

    public void showWithCallback(ResultCallback<String> callback) {
        this.callback = callback;
        mInput.setText("");
        super.show();
    }

    void onCancelClick() {
        dismiss();
    }

    void onOkClick() {
        String password = mInput.getText().toString().trim();
        // Example: "0123" passes. "123", "12345" and "12a4" are rejected with a toast, and the
        // dialog stays open. Trimming runs first, so " 1234 " is accepted as "1234".
        if (TextUtils.isEmpty(password) || password.length() != 4 || !TextUtils.isDigitsOnly(password)) {
            ToastUtils.show("密码为4位数字");
            return;
        }
        // The callback may be null when the dialog was shown without one, and OK then just closes
        // it.
        if (callback != null) {
            callback.onResult(password);
        }
        dismiss();
    }
}
