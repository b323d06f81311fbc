/*
 * Receives the finished recording from the audio edit dialog, stores its path on the view and in
 * the role's first line entry, then starts the voice upload with an AttachSaveCallback that
 * carries the same path.
 */
package com.brisavex.party.view;

import com.brisavex.party.dialog.PartyAudioEditDialog;
import com.brisavex.party.model.PartyCenter;
import com.brisavex.party.model.entity.RoleAttache;

import java.io.File;

class AudioEditCallback implements PartyAudioEditDialog.RecordFinishedListener {

    final PermissionCallback permissionCallback;

    AudioEditCallback(PermissionCallback permissionCallback) {
        this.permissionCallback = permissionCallback;
    }

    @Override
    public void onRecordFinished(File finalFile, int length) {
        String path = finalFile.getAbsolutePath();

        permissionCallback.lines.audioPath = path;

        ((RoleAttache) permissionCallback.lines.attaches.get(0)).setAttach(path);
        PartyCenter.getInstance()
                .submitVoice((RoleAttache) permissionCallback.lines.attaches.get(0),
                        new AttachSaveCallback(this, path));
    }
}
