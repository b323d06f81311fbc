/*
 * Shows an invitation bubble naming a room number, and lets the recipient open a join dialog for
 * that room. bindContentView stores the room id and sender name from the bound message and
 * discards any dialog from an earlier bind. onItemClick builds the dialog from those stored values
 * on the first tap.
 */
package com.brisavex.nim.message;

import android.widget.TextView;

import recycler.BaseRecyclerAdapter;
import com.brisavex.crazy.artist.dialog.ArtistJoinDialog;
import com.brisavex.nim.message.attachment.ArtistInviteAttachment;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;

public class MsgViewHolderArtistInvite extends MsgViewHolderBase {
    private static final String contentFormat = "我在%d房间玩《疯狂艺术家》，来呀来呀！";
    private TextView mContent;
    private TextView mTitle;

    private ArtistJoinDialog joinDialog;
    private long roomid;
    private String name;

    public MsgViewHolderArtistInvite(BaseRecyclerAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void bindContentView() {
        // Cleared before anything else, so a recycled holder never reopens a dialog built for a
        // previous message's room and sender.
        joinDialog = null;
        ArtistInviteAttachment attachment = (ArtistInviteAttachment) message.getAttachment();
        if (attachment == null) {
            return;
        }
        roomid = attachment.getCdRoomId();
        name = getUserName(message);
        // The room id is a long, which %d accepts; room 1024 yields text beginning "我在1024房间".
        mContent.setText(String.format(contentFormat, roomid));
    }

    @Override
    protected void inflateContentView() {
        mContent = view.findViewById(R.id.content);
        mTitle = view.findViewById(R.id.title);
    }

    @Override
    protected void onItemClick() {
        super.onItemClick();
        // Only invitations received from others can be joined
        if (message.getDirect() != MsgDirectionEnum.In) {
            return;
        }
        // The dialog is built once per bound message and reused for later taps on that message;
        // rebinding the holder clears it.
        if (joinDialog == null) {
            joinDialog = new ArtistJoinDialog(context, name, roomid);
        }
        joinDialog.show();
    }

    @Override
    protected int getContentResId() {
        return R.layout.chat_bubble_artist_invite_layout;
    }
}
