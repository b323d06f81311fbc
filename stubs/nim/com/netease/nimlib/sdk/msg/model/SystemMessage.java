/* Stand-in for the chat SDK (not served here): a system message (team application or invitation, friend request). */
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.constant.SystemMessageType;

import java.io.Serializable;

public class SystemMessage implements Serializable {
    private long messageId;
    private SystemMessageType type = SystemMessageType.undefined;
    private String fromAccount;
    private String targetId;
    private long time;
    private String content;
    private String attach;
    private boolean unread = true;

    public SystemMessage() {
    }

    public SystemMessage(long messageId, SystemMessageType type, String fromAccount, String targetId, String content) {
        this.messageId = messageId;
        this.type = type;
        this.fromAccount = fromAccount;
        this.targetId = targetId;
        this.content = content;
        this.time = System.currentTimeMillis();
    }

    public long getMessageId() {
        return messageId;
    }

    public SystemMessageType getType() {
        return type;
    }

    public String getFromAccount() {
        return fromAccount;
    }

    public String getTargetId() {
        return targetId;
    }

    public long getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }

    public String getAttach() {
        return attach;
    }

    public void setAttach(String attach) {
        this.attach = attach;
    }

    public boolean isUnread() {
        return unread;
    }

    public void setUnread(boolean unread) {
        this.unread = unread;
    }
}
