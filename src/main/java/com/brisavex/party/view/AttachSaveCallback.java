/*
 * Second-to-last step of the voice-edit chain: once the recording is uploaded, it sends the role's
 * line list to the server and passes the reply on, keeping the local path for the view.
 */
package com.brisavex.party.view;

import com.brisavex.party.model.PartyCenter;
import com.brisavex.party.model.PartyApiHolder;
import com.brisavex.party.model.entity.RoleAttache;

import core.common.util.GsonHolder;

class AttachSaveCallback extends PartyCenter.PartyCallback {

    final AudioEditCallback audioEditCallback;

    final String path;

    AttachSaveCallback(AudioEditCallback audioEditCallback, String path) {
        this.audioEditCallback = audioEditCallback;
        this.path = path;
    }

    @Override
    public void onAttachUploaded(RoleAttache attache) {
        PartyRoleLines lines = audioEditCallback.permissionCallback.lines;

        // Serializes the whole list held by the view, not only the attache passed in.
        String json = GsonHolder.getGson().toJson(lines.attaches);
        PartyApiHolder.getInstance()
                .updateRoleAttaches(lines.partyId, lines.roleId, json,
                        new UpdateResponseCallback(this));
    }
}
