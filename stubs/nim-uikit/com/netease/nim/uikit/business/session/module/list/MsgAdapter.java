/* Stand-in for the chat SDK's UI kit (not served here): what a message list's adapter offers its view holders (the app's adapter implements it). */
package com.netease.nim.uikit.business.session.module.list;

import android.content.Intent;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public interface MsgAdapter {
    String getSessionId();

    boolean isCpRoom();

    long getRoomTag();

    void sendMessage(IMMessage message);

    void delMessage(IMMessage message);

    void sendLocalBroadcast(Intent intent);

    void startMasterEvaluateActivity(Object box);

    Callback getCallback();

    /** Actions a holder hands back to the chat screen. */
    interface Callback {
        void onChangeCpInvite(long masqueId, String roomId, String content);

        void onPartyStart(long masqueId, String roomId, String content);
    }
}
