package com.brisavex.crazy.artist.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.brisavex.crazy.artist.R;
import com.brisavex.crazy.artist.ui.ArtistEntryActivity;

import com.brisavex.base.dialog.BaseDialog;

/**
 * 加入好友的房间：asks whether to join the room a chat invite names.
 */
public class ArtistJoinDialog extends BaseDialog {

    private TextView mContent;

    private final String name;
    private final long roomId;

    public ArtistJoinDialog(Context context, String name, long roomId) {
        super(context);
        this.name = name;
        this.roomId = roomId;
        // BaseDialog binds the views inside its constructor, before these fields are set, so the
        // text is filled here.
        if (mContent != null) {
            mContent.setText(String.format("%s邀请你加入%d号房间玩《疯狂艺术家》", name == null ? "" : name, roomId));
        }
    }

    public long getRoomId() {
        return roomId;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_artist_join_dialog;
    }

    @Override
    public void bindView(View view) {
        mContent = view.findViewById(R.id.content);
        view.findViewById(R.id.cancel).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.ok).setOnClickListener(v -> {
            dismiss();
            ArtistEntryActivity.join(getContext(), roomId);
        });
    }
}
