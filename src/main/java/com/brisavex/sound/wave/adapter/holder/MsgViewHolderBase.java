package com.brisavex.sound.wave.adapter.holder;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.brisavex.base.AccountIdUtils;
import com.brisavex.sound.wave.adapter.SoundWaveRoomImAdapter;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;

/**
 * One message row of the sound-wave room's chat: the subclass inflates its content layout into the
 * row and binds the message to it. Received messages sit on the left, sent ones on the right and
 * middle items (notifications) in the centre; a tap on a received message opens its sender's
 * actions.
 */
public abstract class MsgViewHolderBase {

    protected final SoundWaveRoomImAdapter adapter;
    protected Context context;
    protected View view;
    protected ChatRoomMessage message;
    protected int position;

    protected View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            return onItemLongClick();
        }
    };

    public MsgViewHolderBase(SoundWaveRoomImAdapter adapter) {
        this.adapter = adapter;
    }

    protected abstract int getContentResId();

    protected abstract void inflateContentView();

    protected abstract void bindContentView();

    /**
     * Inflates the content layout into the row.
     */
    public void setView(View row) {
        context = row.getContext();
        if (row instanceof ViewGroup) {
            view = LayoutInflater.from(context).inflate(getContentResId(), (ViewGroup) row, false);
            ((ViewGroup) row).addView(view);
        } else {
            view = row;
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick();
            }
        });
        view.setOnLongClickListener(longClickListener);
        inflateContentView();
    }

    public void bind(ChatRoomMessage message, int position) {
        this.message = message;
        this.position = position;
        if (view.getLayoutParams() instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.gravity = isMiddleItem() ? Gravity.CENTER_HORIZONTAL : isReceivedMessage() ? Gravity.START : Gravity.END;
            view.setLayoutParams(params);
        }
        bindContentView();
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findViewById(int id) {
        return (T) view.findViewById(id);
    }

    protected boolean isReceivedMessage() {
        return message.getDirect() == MsgDirectionEnum.In;
    }

    /**
     * Notifications are shown in the middle of the list.
     */
    protected boolean isMiddleItem() {
        return false;
    }

    protected void onItemClick() {
        if (message != null && isReceivedMessage() && !isMiddleItem()) {
            adapter.onAvatarClick(AccountIdUtils.toUid(message.getFromAccount()));
        }
    }

    protected boolean onItemLongClick() {
        return false;
    }
}
