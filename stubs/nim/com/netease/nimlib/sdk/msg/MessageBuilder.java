/* Stand-in for the chat SDK (not served here): makes outgoing messages from this client's logged-in account. */
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.local.LocalMessage;
import com.netease.nimlib.local.Main;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.VideoAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;
import java.util.LinkedHashMap;

public final class MessageBuilder {
    private MessageBuilder() {
    }

    private static LocalMessage create(String sessionId, SessionTypeEnum type, MsgTypeEnum msgType) {
        return new LocalMessage(sessionId, type, msgType, Main.now());
    }

    public static IMMessage createTextMessage(String sessionId, SessionTypeEnum type, String text) {
        LocalMessage message = create(sessionId, type, MsgTypeEnum.text);
        message.setContent(text);
        return message;
    }

    public static IMMessage createImageMessage(String sessionId, SessionTypeEnum type, File file) {
        return createImageMessage(sessionId, type, file, file == null ? null : file.getName());
    }

    public static IMMessage createImageMessage(String sessionId, SessionTypeEnum type, File file, String displayName) {
        ImageAttachment attachment = new ImageAttachment();
        fill(attachment, file, displayName);
        LocalMessage message = create(sessionId, type, MsgTypeEnum.image);
        message.setAttachment(attachment);
        return message;
    }

    public static IMMessage createAudioMessage(String sessionId, SessionTypeEnum type, File file, long duration) {
        AudioAttachment attachment = new AudioAttachment();
        fill(attachment, file, null);
        attachment.setDuration(duration);
        LocalMessage message = create(sessionId, type, MsgTypeEnum.audio);
        message.setAttachment(attachment);
        return message;
    }

    public static IMMessage createVideoMessage(String sessionId, SessionTypeEnum type, File file, long duration,
                                               int width, int height, String displayName) {
        VideoAttachment attachment = new VideoAttachment();
        fill(attachment, file, displayName);
        attachment.setDuration(duration);
        attachment.setWidth(width);
        attachment.setHeight(height);
        LocalMessage message = create(sessionId, type, MsgTypeEnum.video);
        message.setAttachment(attachment);
        return message;
    }

    private static void fill(FileAttachment attachment, File file, String displayName) {
        if (file != null) {
            attachment.setPath(file.getPath());
        }
        attachment.setDisplayName(displayName);
    }

    public static IMMessage createCustomMessage(String sessionId, SessionTypeEnum type, MsgAttachment attachment) {
        return createCustomMessage(sessionId, type, null, attachment, null);
    }

    public static IMMessage createCustomMessage(String sessionId, SessionTypeEnum type, String content, MsgAttachment attachment) {
        return createCustomMessage(sessionId, type, content, attachment, null);
    }

    public static IMMessage createCustomMessage(String sessionId, SessionTypeEnum type, String content, MsgAttachment attachment,
                                                CustomMessageConfig config) {
        LocalMessage message = create(sessionId, type, MsgTypeEnum.custom);
        message.setContent(content);
        message.setAttachment(attachment);
        message.setConfig(config);
        return message;
    }

    public static IMMessage createTipMessage(String sessionId, SessionTypeEnum type) {
        return create(sessionId, type, MsgTypeEnum.tip);
    }

    /** A message that is never sent, only used as the anchor of a history query at the given time. */
    public static IMMessage createEmptyMessage(String sessionId, SessionTypeEnum type, long time) {
        return new LocalMessage(sessionId, type, MsgTypeEnum.undef, time);
    }

    /** A new message to another session carrying the same content; the body is rebuilt from its JSON. */
    public static IMMessage createForwardMessage(IMMessage source, String sessionId, SessionTypeEnum type) {
        LocalMessage message = create(sessionId, type, source.getMsgType());
        message.setContent(source.getContent());
        message.setAttachment(LocalMessage.reparse(source.getMsgType(), source.getAttachment()));
        message.setConfig(source.getConfig());
        if (source.getRemoteExtension() != null) {
            message.setRemoteExtension(new LinkedHashMap<>(source.getRemoteExtension()));
        }
        if (source.getLocalExtension() != null) {
            message.setLocalExtension(new LinkedHashMap<>(source.getLocalExtension()));
        }
        message.setAttachStatus(source.getAttachStatus());
        return message;
    }
}
