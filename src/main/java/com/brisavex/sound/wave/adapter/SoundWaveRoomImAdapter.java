/*
 * Chat list adapter for a room IM fragment. The constructor registers two view types, text and
 * notification, keyed by the message type value that getViewType returns; each uses its own holder
 * class on the same layout. Holders reach the fragment through getFragment, getGlideRequests and
 * onAvatarClick. updateMessage copies status changes onto the stored message with the same uuid.
 */
package com.brisavex.sound.wave.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.image.glide.ImageLoader;
import com.brisavex.sound.wave.adapter.holder.MsgViewHolderNotification;
import com.brisavex.sound.wave.adapter.holder.MsgViewHolderText;
import com.brisavex.sound.wave.ui.SoundWaveRoomImFragment;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;

import com.brisavex.util.StringUtils;

import java.util.List;

public class SoundWaveRoomImAdapter extends BaseSoundWaveImAdapter {
    private SoundWaveRoomImFragment fragment;

    public SoundWaveRoomImAdapter(SoundWaveRoomImFragment fragment, RecyclerView recyclerView,
                                  List<ChatRoomMessage> data) {
        super(recyclerView, data);

        this.fragment = fragment;
        addItemType(MsgTypeEnum.text.getValue(), R.layout.recycler_item_sound_wave_im,
                MsgViewHolderText.class);
        addItemType(MsgTypeEnum.notification.getValue(), R.layout.recycler_item_sound_wave_im,
                MsgViewHolderNotification.class);
    }

    public SoundWaveRoomImFragment getFragment() {
        return fragment;
    }

    /**
     * Returns null when no fragment is set, so callers must check before loading images.
     */
    public ImageLoader getGlideRequests() {
        if (getFragment() != null) {
            return getFragment().getGlideRequests();
        }
        return null;
    }

    public void onAvatarClick(long uid) {
        fragment.handleAvatarClick(uid);
    }

    public void updateMessage(ChatRoomMessage chatRoomMessage) {
        // Scans from the end of the list toward the start. The first stored message whose
        // non-empty uuid matches takes the new status and attachment status, only that row is
        // refreshed, and the loop stops.
        for (int i = getDataSize() - 1; i >= 0; i--) {
            ChatRoomMessage message = (ChatRoomMessage) getItem(i);
            if (!StringUtils.isEmpty(message.getUuid())
                    && message.getUuid().equals(chatRoomMessage.getUuid())) {
                message.setStatus(chatRoomMessage.getStatus());
                message.setAttachStatus(chatRoomMessage.getAttachStatus());
                notifyItemChanged(i);
                break;
            }
        }
    }

    @Override
    protected int getViewType(ChatRoomMessage message) {
        return message.getMsgType().getValue();
    }

    @Override
    protected String getItemKey(ChatRoomMessage item) {
        return item.getUuid();
    }
}
