/*
 * When the record-permission request reports its result, opens the audio edit dialog with the
 * view's lines, passing itself to an AudioEditCallback so later steps can reach the view.
 */
package com.brisavex.party.view;

import com.brisavex.base.library.ResultCallback;
import com.brisavex.party.dialog.PartyAudioEditDialog;

class PermissionCallback implements ResultCallback<Boolean> {

    final PartyRoleLines lines;

    PermissionCallback(PartyRoleLines roleLines) {
        this.lines = roleLines;
    }

    @Override public void onResult(Boolean granted) {
        // 显示对应角色的编辑弹框
        new PartyAudioEditDialog(lines.getContext()).showRoles(lines.attaches, new AudioEditCallback(this));
    }
}
