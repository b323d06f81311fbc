/* Stand-in for the chat SDK (not served here): observers of incoming messages, message status, revokes, recent contacts and custom notifications. */
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.local.Observers;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.msg.model.RevokeMsgNotification;

import java.util.List;

public class MsgServiceObserve {
    /**
     * These observer lists are public here so this stub's MsgService can fire them directly; the
     * SDK's class offers only the observe methods below.
     */
    public final Observers<List<IMMessage>> receiveMessage = new Observers<>();
    public final Observers<IMMessage> msgStatus = new Observers<>();
    public final Observers<RevokeMsgNotification> revokeMessage = new Observers<>();
    public final Observers<List<RecentContact>> recentContact = new Observers<>();
    public final Observers<RecentContact> recentContactDeleted = new Observers<>();
    public final Observers<CustomNotification> customNotification = new Observers<>();

    public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
        receiveMessage.register(observer, register);
    }

    public void observeMsgStatus(Observer<IMMessage> observer, boolean register) {
        msgStatus.register(observer, register);
    }

    public void observeRevokeMessage(Observer<RevokeMsgNotification> observer, boolean register) {
        revokeMessage.register(observer, register);
    }

    public void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
        recentContact.register(observer, register);
    }

    public void observeRecentContactDeleted(Observer<RecentContact> observer, boolean register) {
        recentContactDeleted.register(observer, register);
    }

    public void observeCustomNotification(Observer<CustomNotification> observer, boolean register) {
        customNotification.register(observer, register);
    }
}
