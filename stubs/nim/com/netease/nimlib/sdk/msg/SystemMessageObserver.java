/* Stand-in for the chat SDK (not served here): observers of system messages (team applications and invitations). */
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.local.Observers;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.SystemMessage;

public class SystemMessageObserver {
    public final Observers<SystemMessage> receiveSystemMsg = new Observers<>();

    public void observeReceiveSystemMsg(Observer<SystemMessage> observer, boolean register) {
        receiveSystemMsg.register(observer, register);
    }
}
