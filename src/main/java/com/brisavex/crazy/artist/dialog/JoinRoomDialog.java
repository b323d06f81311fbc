/*
 * Asks for a room number, and the input hint shows the last room id from UserConfig. OK passes the
 * raw text to the join callback and closes; cancel just closes. Empty input shows a toast and
 * keeps the dialog open.
 */
package com.brisavex.crazy.artist.dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brisavex.base.UserConfig;
import com.brisavex.crazy.artist.R;
import com.brisavex.crazy.artist.R2;
import com.brisavex.crazy.artist.ui.game.RoomJoinCallback;

import com.brisavex.base.dialog.BaseDialog;
import com.brisavex.util.StringUtils;
import lib.common.util.ToastUtils;

/**
 * 加入房间
 */
public class JoinRoomDialog extends BaseDialog {

    @BindView(R2.id.input) EditText mInput;

    private RoomJoinCallback joinListener;

    public JoinRoomDialog(Context mContext, RoomJoinCallback joinListener) {
        super(mContext);
        this.joinListener = joinListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_artist_joi_room_dialog;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        // For example, a last room id of 56 shows "上次房间号：56" as the hint, and the user's typed
        // text replaces it.
        mInput.setHint(String.format("上次房间号：%d", UserConfig.getInstance().getLastRoomId()));
    }

    @Override
    public void bindView(View view) {
        ButterKnife.bind(this, view);
    }

    @OnClick(R2.id.cancel)
    void onCancelClick() {
        dialog.dismiss();
    }

    @OnClick(R2.id.ok)
    void onOnClick() {
        String roodId = mInput.getText().toString();
        // Only emptiness is checked here, and the text goes on as a String, so any parsing of the
        // room number happens in the callback.
        if (StringUtils.isEmpty(roodId)) {
            ToastUtils.show("请输入正确的房间号");
            return;
        }
        if (joinListener != null) {
            // A null listener is tolerated; the dialog still closes.
            joinListener.onJoin(roodId);
        }
        dialog.dismiss();
    }
}
