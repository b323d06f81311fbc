/* Stand-in for the chat SDK (not served here): the kind of a message's body. */
package com.netease.nimlib.sdk.msg.constant;

public enum MsgTypeEnum {
    /**
     * The SDK's robot type (11) is missing here, so typeOfValue(11) returns undef.
     */
    undef(-1, ""), text(0, ""), image(1, "[图片]"), audio(2, "[语音]"), video(3, "[视频]"), location(4, "[位置]"),
    notification(5, "[通知消息]"), file(6, "[文件]"), avchat(7, "[音视频通话]"), tip(10, ""), custom(100, "[自定义消息]");

    private final int value;
    private final String sendMessageTip;

    MsgTypeEnum(int value, String sendMessageTip) {
        this.value = value;
        this.sendMessageTip = sendMessageTip;
    }

    public int getValue() {
        return value;
    }

    public String getSendMessageTip() {
        return sendMessageTip;
    }

    public static MsgTypeEnum typeOfValue(int value) {
        for (MsgTypeEnum type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return undef;
    }
}
