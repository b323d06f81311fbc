/*
 * Request that carries a single message id under "message_id". The one-argument constructor fixes
 * the action to message removal, while the two-argument form accepts any action, such as the
 * mentor-registration confirm or reject constants.
 */
package com.brisavex.base.model;

import com.brisavex.base.model.base.Request;

import java.util.Map;

public class MessageIdRequest extends Request {

    public static final String ACTION_UN_AGREE_MENTOR_RELATION = "MENTOR-REGISTER-REJECT";

    public static final String ACTION_AGREE_MENTOR_RELATION = "MENTOR-REGISTER-CONFIRM";

    private long messageId;

    /**
     * 移除消息
     *
     * @param messageId 消息ID
     */
    public MessageIdRequest(long messageId) {
        super("MESSAGE-REMOVE");
        this.messageId = messageId;
    }

    public MessageIdRequest(String action, long messageId) {
        super(action);
        this.messageId = messageId;
    }

    @Override
    public void appendParam(Map<String, String> params) {
        // The id is always sent, even when it is zero.
        params.put("message_id", Long.toString(messageId));
    }
}
