/* Stand-in for the chat SDK (not served here): the app's filter that drops incoming messages before they are stored or announced. */
package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public interface IMMessageFilter {
    boolean shouldIgnore(IMMessage message);
}
