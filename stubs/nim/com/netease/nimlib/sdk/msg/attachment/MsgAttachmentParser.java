/* Stand-in for the chat SDK (not served here): the app's hook that turns stored custom-attachment JSON back into objects. */
package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

public interface MsgAttachmentParser extends Serializable {
    MsgAttachment parse(String attach);
}
