/* Stand-in for the chat SDK (not served here): the SDK's own message object behind IMMessage, kept in MsgService's history. */
package com.netease.nimlib.local;

import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.attachment.VideoAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MemberPushOption;
import com.netease.nimlib.sdk.msg.model.NIMAntiSpamOption;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class LocalMessage implements IMMessage {
    /** The parser the app registered for custom attachments. */
    public static volatile MsgAttachmentParser parser;

    protected String uuid = UUID.randomUUID().toString();
    protected String sessionId;
    protected SessionTypeEnum sessionType;
    protected MsgTypeEnum msgType;
    protected String fromAccount;
    protected String fromNick;
    protected MsgStatusEnum status = MsgStatusEnum.sending;
    protected MsgDirectionEnum direct = MsgDirectionEnum.Out;
    protected String content;
    protected long time;
    protected long serverId;
    protected MsgAttachment attachment;
    protected String attachStr;
    protected AttachStatusEnum attachStatus = AttachStatusEnum.def;
    protected CustomMessageConfig config;
    protected Map<String, Object> remoteExtension;
    protected Map<String, Object> localExtension;
    protected String pushContent;
    protected Map<String, Object> pushPayload;
    protected MemberPushOption memberPushOption;
    protected NIMAntiSpamOption antiSpamOption;
    protected boolean remoteRead;
    protected boolean msgAck;
    protected boolean sendAck;

    public LocalMessage(String sessionId, SessionTypeEnum sessionType, MsgTypeEnum msgType, long time) {
        this.sessionId = sessionId;
        this.sessionType = sessionType;
        this.msgType = msgType;
        this.time = time;
        this.fromAccount = Client.account();
        this.fromNick = Client.nick(fromAccount);
    }

    /** A copy as a fresh read from storage gives it: custom bodies go back through the app's parser. */
    public LocalMessage copy() {
        LocalMessage copy = newInstance();
        copyInto(copy);
        return copy;
    }

    protected LocalMessage newInstance() {
        return new LocalMessage(sessionId, sessionType, msgType, time);
    }

    protected void copyInto(LocalMessage copy) {
        copy.uuid = uuid;
        copy.fromAccount = fromAccount;
        copy.fromNick = fromNick;
        copy.status = status;
        copy.direct = direct;
        copy.content = content;
        copy.serverId = serverId;
        copy.attachment = reparse(msgType, attachment);
        copy.attachStr = attachStr;
        copy.attachStatus = attachStatus;
        copy.config = config;
        copy.remoteExtension = copyMap(remoteExtension);
        copy.localExtension = copyMap(localExtension);
        copy.pushContent = pushContent;
        copy.pushPayload = copyMap(pushPayload);
        copy.memberPushOption = memberPushOption;
        copy.antiSpamOption = antiSpamOption;
        copy.remoteRead = remoteRead;
        copy.msgAck = msgAck;
        copy.sendAck = sendAck;
    }

    /** Rebuilds an attachment from its JSON, as the SDK does when it loads a stored message. */
    public static MsgAttachment reparse(MsgTypeEnum type, MsgAttachment attachment) {
        if (attachment == null) {
            return null;
        }
        try {
            String json = attachment.toJson(false);
            switch (type) {
                case image:
                    return new ImageAttachment(json);
                case audio:
                    return new AudioAttachment(json);
                case video:
                    return new VideoAttachment(json);
                case file:
                    return attachment.getClass() == FileAttachment.class ? new FileAttachment(json) : attachment;
                case custom:
                    MsgAttachmentParser current = parser;
                    MsgAttachment parsed = current == null || json == null ? null : current.parse(json);
                    return parsed != null ? parsed : attachment;
                default:
                    return attachment;
            }
        } catch (RuntimeException e) {
            // An attachment whose JSON does not read back is kept as it is.
            return attachment;
        }
    }

    private static Map<String, Object> copyMap(Map<String, Object> map) {
        return map == null ? null : new LinkedHashMap<>(map);
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setFromNick(String fromNick) {
        this.fromNick = fromNick;
    }

    public void setRemoteRead(boolean remoteRead) {
        this.remoteRead = remoteRead;
    }

    public void setServerId(long serverId) {
        this.serverId = serverId;
    }

    @Override
    public String getUuid() {
        return uuid;
    }

    @Override
    public boolean isTheSame(IMMessage other) {
        return other != null && uuid.equals(other.getUuid());
    }

    @Override
    public String getSessionId() {
        return sessionId;
    }

    @Override
    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    @Override
    public String getFromAccount() {
        return fromAccount;
    }

    @Override
    public void setFromAccount(String account) {
        this.fromAccount = account;
        this.fromNick = Client.nick(account);
    }

    @Override
    public String getFromNick() {
        return fromNick;
    }

    @Override
    public MsgTypeEnum getMsgType() {
        return msgType;
    }

    @Override
    public MsgStatusEnum getStatus() {
        return status;
    }

    @Override
    public void setStatus(MsgStatusEnum status) {
        this.status = status;
    }

    @Override
    public MsgDirectionEnum getDirect() {
        return direct;
    }

    @Override
    public void setDirect(MsgDirectionEnum direct) {
        this.direct = direct;
    }

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public long getTime() {
        return time;
    }

    @Override
    public long getServerId() {
        return serverId;
    }

    @Override
    public MsgAttachment getAttachment() {
        return attachment;
    }

    @Override
    public void setAttachment(MsgAttachment attachment) {
        this.attachment = attachment;
        this.attachStr = attachment == null ? null : attachment.toJson(false);
    }

    @Override
    public String getAttachStr() {
        return attachment != null ? attachment.toJson(false) : attachStr;
    }

    @Override
    public AttachStatusEnum getAttachStatus() {
        return attachStatus;
    }

    @Override
    public void setAttachStatus(AttachStatusEnum status) {
        this.attachStatus = status;
    }

    @Override
    public CustomMessageConfig getConfig() {
        return config;
    }

    @Override
    public void setConfig(CustomMessageConfig config) {
        this.config = config;
    }

    @Override
    public Map<String, Object> getRemoteExtension() {
        return remoteExtension;
    }

    @Override
    public void setRemoteExtension(Map<String, Object> extension) {
        this.remoteExtension = extension;
    }

    @Override
    public Map<String, Object> getLocalExtension() {
        return localExtension;
    }

    @Override
    public void setLocalExtension(Map<String, Object> extension) {
        this.localExtension = extension;
    }

    @Override
    public String getPushContent() {
        return pushContent;
    }

    @Override
    public void setPushContent(String pushContent) {
        this.pushContent = pushContent;
    }

    @Override
    public Map<String, Object> getPushPayload() {
        return pushPayload;
    }

    @Override
    public void setPushPayload(Map<String, Object> payload) {
        this.pushPayload = payload;
    }

    @Override
    public MemberPushOption getMemberPushOption() {
        return memberPushOption;
    }

    @Override
    public void setMemberPushOption(MemberPushOption option) {
        this.memberPushOption = option;
    }

    @Override
    public NIMAntiSpamOption getNIMAntiSpamOption() {
        return antiSpamOption;
    }

    @Override
    public void setNIMAntiSpamOption(NIMAntiSpamOption option) {
        this.antiSpamOption = option;
    }

    @Override
    public boolean isRemoteRead() {
        return remoteRead;
    }

    @Override
    public boolean needMsgAck() {
        return msgAck;
    }

    @Override
    public void setMsgAck() {
        this.msgAck = true;
    }

    @Override
    public boolean hasSendAck() {
        return sendAck;
    }

    public void setSendAck(boolean sendAck) {
        this.sendAck = sendAck;
    }

    /** Whether the message counts toward its session's unread number. */
    public boolean countsUnread() {
        return direct == MsgDirectionEnum.In && (config == null || config.enableUnreadCount)
                && msgType != MsgTypeEnum.notification;
    }
}
