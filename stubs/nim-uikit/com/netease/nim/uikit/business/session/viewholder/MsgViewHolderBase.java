/* Stand-in for the chat SDK's UI kit (not served here): the base of one message row: the subclass inflates its content layout and binds the message to it. */
package com.netease.nim.uikit.business.session.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.module.list.MsgAdapter;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public abstract class MsgViewHolderBase {
    protected final Object adapter;
    protected Context context;
    protected View view;
    protected IMMessage message;
    protected int position;
    protected boolean showAvatar = true;
    protected View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            return onItemLongClick();
        }
    };

    /** The adapter is whatever list adapter shows the row; holders that need more cast it via getMsgAdapter. */
    public MsgViewHolderBase(Object adapter) {
        this.adapter = adapter;
    }

    protected abstract int getContentResId();

    protected abstract void inflateContentView();

    protected abstract void bindContentView();

    /** Inflates the row's content under the parent (not attached) and lets the subclass find its views. */
    public View createView(ViewGroup parent) {
        context = parent.getContext();
        view = LayoutInflater.from(context).inflate(getContentResId(), parent, false);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick();
            }
        });
        view.setOnLongClickListener(longClickListener);
        inflateContentView();
        return view;
    }

    /** Uses a row view made elsewhere. */
    public void setView(View itemView) {
        view = itemView;
        context = itemView.getContext();
        inflateContentView();
    }

    public View getView() {
        return view;
    }

    public void bind(IMMessage message, int position) {
        this.message = message;
        this.position = position;
        bindContentView();
    }

    public IMMessage getMessage() {
        return message;
    }

    protected void onItemClick() {
    }

    /** Whether the row stands centred in the list (a tip) rather than at the sender's side. */
    protected boolean isMiddleItem() {
        return false;
    }

    protected boolean onItemLongClick() {
        return false;
    }

    /** Binds the same message again, e.g. after its state changed. */
    protected void refreshCurrentItem() {
        if (message != null) {
            bindContentView();
        }
    }

    protected boolean isReceivedMessage() {
        return message != null && message.getDirect() == MsgDirectionEnum.In && !NimUIKit.isMyAccount(message.getFromAccount());
    }

    /** The sender's name as the message carries it, else as the UI kit knows the account. */
    protected String getUserName(IMMessage message) {
        String nick = message.getFromNick();
        return nick != null && !nick.isEmpty() ? nick : UserInfoHelper.getUserName(message.getFromAccount());
    }

    protected <T extends View> T findViewById(int id) {
        return view.findViewById(id);
    }

    /** Whether the row shows the sender's avatar beside the content; holders of full-width rows turn it off. */
    protected void setShowAvatar(boolean showAvatar) {
        this.showAvatar = showAvatar;
    }

    /** The padding a bubble's content keeps from its background (12dp across, 8dp down). */
    protected void setBgPadding(View bubble) {
        float density = bubble.getResources().getDisplayMetrics().density;
        int horizontal = (int) (12 * density), vertical = (int) (8 * density);
        bubble.setPadding(horizontal, vertical, horizontal, vertical);
    }

    /** The plain bubble background: rounded, white for a received message, light blue for a sent one; with the bubble padding. */
    protected void attachNormalBackground(View bubble) {
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(10 * bubble.getResources().getDisplayMetrics().density);
        bg.setColor(message != null && !isReceivedMessage() ? Color.parseColor("#D6ECFF") : Color.WHITE);
        bubble.setBackground(bg);
        setBgPadding(bubble);
    }

    protected MsgAdapter getMsgAdapter() {
        return (MsgAdapter) adapter;
    }
}
