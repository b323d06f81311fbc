/* Stand-in for the chat SDK (not served here): the body of a non-text message; custom ones are the app's own classes. */
package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

public interface MsgAttachment extends Serializable {
    /** The attachment as JSON; send is true when it is about to go out. */
    String toJson(boolean send);
}
