/*
 * Handles the server reply to the line update: on code 200 it shows a toast, posts a
 * role-voice-changed event with the party id and false, and shows the new recording on the view;
 * other codes do nothing.
 */
package com.brisavex.party.view;

import com.brisavex.model.ResponseCallback;
import com.brisavex.model.entity.Result;

import com.brisavex.base.components.NotificationCenter;
import lib.common.util.ToastUtils;

class UpdateResponseCallback
        extends ResponseCallback<Result<Object>> {

    final AttachSaveCallback attachSaveCallback;

    UpdateResponseCallback(AttachSaveCallback attachSaveCallback) {
        this.attachSaveCallback = attachSaveCallback;
    }

    @Override
    public void onResponse(Result<Object> data) {
        if (data.getCode() == 200) {
            ToastUtils.show("更新配音成功!");

            // 通知音频有改动
            NotificationCenter.getInstance()
                    .post(NotificationCenter.EVENT_ROLE_VOICE_CHANGED, new Object[] { attachSaveCallback.audioEditCallback.permissionCallback.lines.partyId, false });
            // Shows the local path kept by AttachSaveCallback, which also makes the wave play that
            // file.
            attachSaveCallback.audioEditCallback.permissionCallback.lines.updateVoiceState(attachSaveCallback.path);
        }
    }
}
