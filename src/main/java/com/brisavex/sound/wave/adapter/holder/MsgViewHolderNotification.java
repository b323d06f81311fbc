/*
 * Turns a chat-room notification message into one line of text that names its target.
 * getDisplayText reads the message's notification attachment and fills one format string with the
 * first target nickname, choosing the format by the attachment type. bindContentView shows the
 * label when that text is non-empty and sets it GONE otherwise. inflateContentView must run before
 * bindContentView, because bindContentView writes to the label that inflateContentView looks up.
 */
package com.brisavex.sound.wave.adapter.holder;

import android.view.View;
import android.widget.TextView;

import com.brisavex.sound.wave.adapter.SoundWaveRoomImAdapter;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomNotificationAttachment;

import com.brisavex.util.StringUtils;

public class MsgViewHolderNotification extends MsgViewHolderBase {
    /**
     * Each format takes a single %s, which is the first target nickname, and the switch in
     * getDisplayText maps each notification type to its format.
     */
    private static final String FORMAT_1 = "%s成为管理员";
    private static final String FORMAT_2 = "%s取消管理员";
    private static final String FORMAT_3 = "%s进入房间";
    private static final String FORMAT_4 = "%s离开房间";
    private static final String FORMAT_5 = "%s被踢出房间";

    public MsgViewHolderNotification(SoundWaveRoomImAdapter adapter) {
        super(adapter);
    }

    protected TextView notificationTextView;

    @Override
    protected void bindContentView() {
        String text = getDisplayText();
        if (!StringUtils.isEmpty(text)) {
            notificationTextView.setText(text);
            notificationTextView.setVisibility(View.VISIBLE);
        } else {
            notificationTextView.setVisibility(View.GONE);
        }
    }


    protected String getDisplayText() {
        ChatRoomNotificationAttachment attachment = (ChatRoomNotificationAttachment) message.getAttachment();
        // A null or empty nickname list returns null, and bindContentView then hides the label
        // instead of showing a blank line.
        if (attachment.getTargetNicks() == null || attachment.getTargetNicks().size() <= 0) {
            return null;
        }

        // Only the first nickname is used, so a ChatRoomMemberKicked notice with two targets names
        // just the first one.
        String targetName = attachment.getTargetNicks().get(0);
        String text = null;
        switch (attachment.getType()) {
            case ChatRoomMemberIn:
                text = String.format(FORMAT_3, targetName);
                break;
            case ChatRoomMemberExit:
                text = String.format(FORMAT_4, targetName);
                break;
            case ChatRoomMemberKicked:
                text = String.format(FORMAT_5, targetName);
                break;
            case ChatRoomManagerAdd:
                text = String.format(FORMAT_1, targetName);
                break;
            case ChatRoomManagerRemove:
                text = String.format(FORMAT_2, targetName);
                break;
            // Any other notification type leaves text null, so the row collapses to GONE in the
            // same way as a missing nickname.
            default:
                break;
        }
        return text;
    }

    @Override
    protected void inflateContentView() {
        notificationTextView = view.findViewById(R.id.message_item_notification_label);
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_notification;
    }

    @Override
    protected boolean isMiddleItem() {
        return true;
    }
}
